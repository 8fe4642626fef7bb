/*
 * Keeps the client-side state of a six-seat spy game and drives its UI. Request methods forward
 * actions to SpyTransmit with this object as the callback, and the overloads taking a
 * TRoomResultType handle the matching acks. Server pushes arrive through the notification
 * callbacks, chiefly onSpyStageNotification. That handler stores the broadcast in mKeyInfo, copies
 * each player's status into the shared mSeats array, and recomputes the speak mode and the
 * middle-button action. UI code hears about changes only through NotificationCenter observers such
 * as IWWCallback and IPlayerSeat. Joining runs sendJoinGame, then its ack, then sendGetStageInfo,
 * whose ack replays the snapshot through the stage handler with mIsProcessingGetStage set.
 */
package com.duowan.makefriends.spy;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.SparseArray;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.Constants;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.GameDialogManager;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.IWWModelInterface;
import com.duowan.makefriends.werewolf.WerewolfAudioManager;
import com.duowan.makefriends.werewolf.WerewolfBaseModel;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfOperationTip;
import com.duowan.makefriends.werewolf.WerewolfResultModel;
import com.duowan.makefriends.werewolf.WerewolfRookieManager;
import com.duowan.makefriends.werewolf.WerewolfTypes;
import com.duowan.makefriends.werewolf.achievement.AchieveObtainManager;
import com.duowan.makefriends.werewolf.dialog.WWGangUpDialog;
import com.duowan.makefriends.werewolf.dialog.WWGangUpSuccessDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfCommonDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfConfirmDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfDeathInfoDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfMultiSelectRoleDialog;
import com.duowan.makefriends.werewolf.star.WerewolfRoomStarModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.widget.MarkView;
import com.duowan.makefriends.werewolf.widget.TimerListener;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.SpyTransmit;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SpyTransmitCallback;

/**
 * One object implements every request callback and server notification of the spy game.
 * initSpyModel creates it and publishes it in the static instance field, and the native layer
 * calls back into it with results and pushes.
 */
public class SpyModel extends WerewolfBaseModel implements IWWModelInterface, NativeMapModelCallback.LoginNotificationCallback,
        SpyTransmitCallback.SendJoinGameCallback, SpyTransmitCallback.SendGetStageInfoCallback, SpyTransmitCallback.SendChangeSeatCallback,
        SpyTransmitCallback.SendGetInWordsCallback, NativeMapModelCallback.WWSpyGameMasterNotification,
        SpyTransmitCallback.SendGameMasterKickCallback, SpyTransmitCallback.SendMuteOtherCallback, NativeMapModelCallback.WWSpyMuteMicNotification,
        SpyTransmitCallback.SendReadyCallback, SpyTransmitCallback.SendWolfKillCallback, NativeMapModelCallback.SpyStageNotification,
        SpyTransmitCallback.SendLikeRequestCallback, SpyTransmitCallback.SendGetHistoryRecordCallback, SpyTransmitCallback.SendGetRoleStatisticCallback,
        SpyTransmitCallback.SendGetGameUserInfoCallback, SpyTransmitCallback.SendFinishWordsCallback, IWWCallback.IQuitGameCallback,
        SpyTransmitCallback.SendChangeJoinTypeCallback, NativeMapModelCallback.WWSpyVoteResultNotification, NativeMapModelCallback.WWWolfMuteNotification,
        NativeMapModelCallback.WWSpyRoleNotification, SpyTransmitCallback.SendFinishGameCallback, NativeMapModelCallback.WWSpyGameFinishNotification,
        SpyTransmitCallback.SendFetchFormWolvesTeamReqCallback, SpyTransmitCallback.SendSnatchRoleCallback,
        NativeMapModelCallback.WWSpyFormWolvesTeamNotification, NativeMapModelCallback.WWSpyFormWolvesTeamPriceNotification,
        NativeMapModelCallback.WWSpyBeingKickedNotification, NativeMapModelCallback.WWSpyCardNotification, SpyTransmitCallback.SendVoteCallback {
    private static final String TAG = "SpyModel";

    // Null until initSpyModel runs; every caller must go through it after that call.
    public static SpyModel instance = null;
    // Session start in wall-clock milliseconds, shared by the class. It is set on a join ack only
    // while still zero, and moved to the current time at every game finish, so it never returns to
    // zero after the first join.
    public static long sGameSession;

    // Seat this client picked during the wolf action, or -1. onWWWolfMuteNotification moves it,
    // and a type 1 vote result clears both it and that seat's actionTarget.
    private int mKilledSeat = -1;
    private boolean mIsMicOpened;
    // Absolute deadline in wall-clock milliseconds, written by setActionTimeout and read back by
    // getActionRestSeconds.
    private long mActionTimestamp;
    // True while the server has stopped this client's mic. It comes from stopMicSeat in a snapshot
    // or from the mute notification, and it is cleared when the speaker changes.
    private boolean mMute = false;
    // Stage deadline on the System.nanoTime clock, meaningful only while mStageHasTimeout is true;
    // the monotonic clock keeps the countdown independent of wall-clock changes.
    private long mStageEndNanoTime;
    private boolean mStageHasTimeout;
    private WerewolfOperationTip mOperationTip;
    // Speak mode rebuilt on every stage broadcast, with values 0 to 5 assigned in
    // onSpyStageNotification. Mode 2 marks this client as the mic holder (isMyMic and canOpenMic),
    // mode 3 is what isInterrupt checks, and mode 5 goes to a muted player.
    private int mSpeakMode = 0;
    // Mode reported for the previous broadcast. onMicStatus fires only when the new mode differs
    // from it, or when the new mode is neither 3 nor 4.
    private int mLastSpeakMode = 0;
    // Seat muted for the coming day, or -1. It is taken from the first muteSeats entry on a
    // snapshot or the first personSeats entry at stage 1007, and it is cleared at stages 1003 and
    // 1005.
    private int mWolfMutedSeat = -1;
    // When true, the next forced getMyFightHistory call refetches even though a record is already
    // cached.
    private boolean mFightHistoryDirty = true;
    private String mGuessWords;
    // Marking options shown to the user. While this list is empty, markedAble returns false for
    // every seat. initRoleDatas fills it at stage 1002 and clearMarkRole empties it at stage 1003.
    private List<BaseAdapterData> mMarkedAbleData = new ArrayList<>();
    // Set when a type 3 vote result arrives and cleared when stage 1005 begins.
    private boolean isVoteAgain = false;
    // Wall-clock time of the last heartbeat report. quitGame subtracts it from now to report only
    // the partial interval since that report.
    private long mTimestampSecond;
    private Types.SSpyUserInfo mFightHistory;
    // True only for the duration of the synchronous replay inside the stage info ack. While it is
    // set, onSpyStageNotification neither starts death animations nor opens the dawn death dialog.
    private boolean mIsProcessingGetStage = false;
    // Maps a seat index to the role the user marked on it; getMarkedRole returns -1 for unmarked
    // seats.
    private SparseArray<Integer> mSeatMarkedRole = new SparseArray<>();
    // Price from the last price notification; it stays 50 until one arrives.
    private int mGangUpPrice = 50;
    private String mGameRoleRules;
    private String mGameWinRules;
    // Size of mSeats; every seat check compares against mSeats.length, so valid indexes run from 0
    // to 5.
    private static final int kSeatCount = 6;
    private Runnable mHeartRunnable;
    // Seat holding the game-master flag, or -1. It is public, so other classes read it directly.
    public int mMasterSeat = -1;
    // Seat that held the mic in the last speaking stage, or -1. The next broadcast uses it to stop
    // that seat's speaking state, and the auto-finish timer is cancelled only when it equals this
    // client's seat.
    private int mLastSpeakSeat = -1;
    // Ready timeout copied from the join ack and left public for other classes to read.
    public int mReadyTimeout = 0;
    private int exitGameWaitingTime = 0;
    // Local player's role, taken from the snapshot or the role notification. Role 1 gets the extra
    // handling: the stage 1006 targeting, the wolf action tip, and the fellow-seat roles from
    // wolfSeats.
    private int mRole = 0;
    // Current action of the shared middle button. Changes made through setMiddleButtonAction
    // notify observers only on a real transition; clearGameState writes the field directly.
    private int mMiddleButtonAction = 0;
    private int mMyLastSeatStatus = 0;

    public static final String GAME_RULE = "http://rules.example/a/rule/spy.html?gameMode=0"; //游戏规则
    // Latest stage broadcast, null before the first snapshot. getPlayersCount,
    // getPlayersReadyCount and clearGameState read its players list by index, so they need a
    // snapshot first.
    public Types.SWerewolfBroadcast mKeyInfo;

    // Private, so the only instance comes from initSpyModel. Every seat gets a fresh status object
    // here, which lets later code index mSeats without null checks. The base fields for template
    // type and mode are set at the end.
    private SpyModel() {
        mSeats = new WerewolfModel.WerewolfSeatStatus[kSeatCount];
        for (int i = 0; i < mSeats.length; ++i) {
            mSeats[i] = new WerewolfModel.WerewolfSeatStatus();
        }
        // 每分钟上报一次游戏心跳
        mHeartRunnable = new Runnable() {

            @Override
            public void run() {
                // The runnable reposts itself only while a stage broadcast exists, so the chain
                // ends on its own once mKeyInfo is gone; quitGame also removes it explicitly.
                if (mKeyInfo != null && mKeyInfo.stageInfo != null) {
                    // Each tick reports a full 60 seconds for the current stage. The timestamp
                    // lets quitGame report just the remainder when the player leaves.
                    WereWolfStatistics.reportGameHeartEvent(mKeyInfo.stageInfo.stage, 60, false);
                    mTimestampSecond = System.currentTimeMillis();
                    TaskScheduler.getMainHandler().postDelayed(this, 60000);
                }
            }
        };

        mGameTemplateType = 2;
        mGameMode = 0;
    }

    public int getRole() {
        return mRole;
    }

    public static void initSpyModel() {
        instance = new SpyModel();
    }

    public boolean isSpyActivityAlive() {
        // True whenever a SpyActivity exists anywhere in the activity stack, not only when it is
        // on top.
        return MakeFriendsApplication.instance().hasActivityInStack(SpyActivity.class);
    }

    @Override
    public boolean isValidSeat(int index) {
        // -1 is used throughout for "no seat" and fails this check, as does any index from 6 up.
        return index >= 0 && index < mSeats.length;
    }

    @Override
    public boolean isDead(int index) {
        // Status 3 is the dead status. It is copied from the broadcast, and the tie-breaking vote
        // round also sets it locally.
        return isValidSeat(index) && mSeats[index].seatStatus == 3;
    }

    public boolean isMyAlive() {
        // An invalid seat is never dead, so a watcher with seat -1 counts as alive here; quitGame
        // relies on this when it decides whether to keep mKeyInfo.
        return !isDead(mSeatIndex);
    }

    public int getMutedSeat() {
        return mWolfMutedSeat;
    }

    @Override
    public boolean isMySeat(int index) {
        // While this client has no valid seat, the result is false for every index, including -1.
        return isValidSeat(mSeatIndex) && mSeatIndex == index;
    }

    public boolean isCurrentStage(int stage) {
        return mKeyInfo != null && mKeyInfo.stageInfo != null && mKeyInfo.stageInfo.stage == stage;
    }

    public boolean isInGame() {
        // True only for a seated player who is not dead while a game is running.
        return isGamePlaying() && isValidSeat(mSeatIndex) && mSeats[mSeatIndex].seatStatus != 3;
    }

    @Override
    public boolean isGameMaster() {
        // The master flag counts only outside a running game; during play nobody is treated as
        // master.
        return isValidSeat(mMasterSeat) && mSeatIndex == mMasterSeat && !isGamePlaying();
    }

    @Override
    public boolean isPrivateRoom() {
        return false;
    }

    public boolean isSpyGame() {
        return MakeFriendsApplication.instance().hasActivityInStack(SpyActivity.class);
    }

    private void resetAllSeatsSelected() {
        for (WerewolfModel.WerewolfSeatStatus seat : mSeats) {
            seat.actionSelected = false;
        }
    }

    public int getMiddleButtonAction() {
        return mMiddleButtonAction;
    }

    @Override
    public List<Types.SWerewolfPlayerInfo> getPlayers() {
        return mKeyInfo == null ? null : mKeyInfo.players;
    }

    @Override
    public int getMySeatIndex() {
        return mSeatIndex;
    }

    public int getExitGameWaitingTime() {
        return exitGameWaitingTime;
    }

    @Override
    public WerewolfModel.WerewolfSeatStatus[] getSeatStatus() {
        return mSeats;
    }

    @Override
    public int getGameMode() {
        return WerewolfModel.instance.getGameMode();
    }

    @Override
    public int joinGameByWay() {
        return 1;
    }

    @Override
    public int getGameRegion() {
        return WerewolfModel.instance.getGameRegion();
    }

    public String getGuessWords() {
        return mGuessWords;
    }

    @Override
    public int getMyRole() {
        // Returns 0 for a watcher or an empty seat entry, the same value used for a hidden role.
        return isValidSeat(mSeatIndex) && mSeats != null && mSeats[mSeatIndex] != null ? mSeats[mSeatIndex].role : 0;
    }

    // Drops queued audio, and cancels the pending auto-finish only when this client was the last
    // speaker, because only that speaker ever posts the timer.
    private void removeDelayWorks() {
        WerewolfAudioManager.clear();
        if (mLastSpeakSeat == mSeatIndex) {
            mHandler.removeCallbacks(autoFinishWords);
        }
    }

    // Only roles 1 and 2 have an id-card drawable; any other role returns 0, so callers must treat
    // 0 as "no card".
    public int getRoldCardId(int role) {
        int resId = 0;
        switch (role) {
            case 1:
                resId = R.drawable.ww_spy_id_card_bg_wolf;
                break;
            case 2:
                resId = R.drawable.ww_spy_id_card_bg_villager;
                break;
            default:
                break;
        }

        return resId;
    }

    @Override
    public boolean isGamePlaying() {
        // Stages 1001 and 1003 count as not playing, and so does a missing broadcast.
        return mKeyInfo != null && mKeyInfo.stageInfo.stage != 1001
                && mKeyInfo.stageInfo.stage != 1003;
    }

    /**
     * 基于当前的阶段判断是天亮还是黑夜
     *
     * @return true 是天亮  false 为黑夜
     */
    public boolean isDay() {
        // Stages 1004 to 1007 are night. With no broadcast yet the result is day, so isSpeakStage
        // is also true before the first snapshot.
        return mKeyInfo == null || (mKeyInfo.stageInfo.stage != 1005
                && mKeyInfo.stageInfo.stage != 1004 && mKeyInfo.stageInfo.stage != 1006
                && mKeyInfo.stageInfo.stage != 1007);
    }

    // 是否已经显示过MuteTips
    @Override
    public boolean isMuteTipsShowed() {
        // The flag lives in a SharedPreferences file named after the current uid, so each account
        // on the device keeps its own value.
        String user_id = Long.toString(NativeMapModel.myUid());
        SharedPreferences sp = VLModel.getApplication().getSharedPreferences(user_id, Context.MODE_PRIVATE);
        return sp.getBoolean("MuteTipsShowed", false);
    }

    @Override
    public boolean isSpecialtyGameType() {
        return false;
    }

    @Override
    public boolean isShowDeadGuide() {
        return false;
    }

    public int getCurrentSpeakingIndex() {
        // Only stages 1008 and 1011 have a current speaker; in every other stage, or with no
        // broadcast, the result is -1.
        return (mKeyInfo == null || (mKeyInfo.stageInfo.stage != 1008
                && mKeyInfo.stageInfo.stage != 1011)) ? -1 : mKeyInfo.speakInfo.micSeat;
    }

    @Override
    public long getUidBySeat(int seat) {
        // Returns -1 for an invalid seat, a missing broadcast or an empty player entry; players is
        // read by seat index.
        return isValidSeat(seat) && mKeyInfo != null && mKeyInfo.players != null && mKeyInfo.players.get(seat) != null ?
                mKeyInfo.players.get(seat).uid : -1;
    }

    @Override
    public int getSeatIndexByUid(long uid) {
        if (mKeyInfo != null && mKeyInfo.players != null) {
            // Scans in seat order; the first uid match wins, and -1 means the uid is not seated.
            for (int i = 0; i < mKeyInfo.players.size(); ++i) {
                if (mKeyInfo.players.get(i).uid == uid) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public long getGameID() {
        return mKeyInfo != null && mKeyInfo.stageInfo != null ? mKeyInfo.stageInfo.gameId : -1;
    }

    @Override
    public long getGameSession() {
        return sGameSession;
    }

    public String getGameRoleRules() {
        return mGameRoleRules;
    }
    public String getGameWinRules() {
        return mGameWinRules;
    }

    public int getCurrentStage() {
        return mKeyInfo != null && mKeyInfo.stageInfo != null ? mKeyInfo.stageInfo.stage : -1;
    }

    @Override
    public int getPlayersCount() {
        int count = 0;
        // Statuses 1 to 4 count as occupying a seat. Statuses such as 0 and 10 do not. For
        // example, statuses [1,2,0,4,10,3] give 4.
        for (Types.SWerewolfPlayerInfo p : mKeyInfo.players) {
            switch (p.status) {
                case 1:
                case 2:
                case 3:
                case 4:
                    ++count;
                    break;
                default:
                    break;
            }
        }

        return count;
    }

    @Override
    public int getPlayersReadyCount() {
        int count = 0;
        // Counts only status 2, the value isReady also treats as ready.
        for (Types.SWerewolfPlayerInfo p : mKeyInfo.players) {
            switch (p.status) {
                case 2:
                    ++count;
                    break;
                default:
                    break;
            }
        }

        return count;
    }

    @Override
    public int getDay() {
        return mKeyInfo == null ? 0 : mKeyInfo.stageInfo.day;
    }

    @Override
    public int getMasterSeat() {
        return mMasterSeat;
    }

    @Override
    public int getReportGameType() {
        return 19;
    }

    public void updateLastSpeakMode(int speakMode) {
        mLastSpeakMode = speakMode;
    }

    @Override
    public int getSpeakMode() {
        return mSpeakMode;
    }

    // Writes one action to all six seats and refreshes them. Action 0 disables the tap handling in
    // onSeatPressed beyond a seat change.
    public void setAllSeatAction(int action) {
        LogFacade.info(TAG, "set all seat action: %d", action);
        for (WerewolfModel.WerewolfSeatStatus seat : mSeats) {
            seat.actionType = action;
        }
        refreshAllSeat();
    }

    @Override
    public void restartGame() {
        LogFacade.info(TAG, "[restartGame]");
        clearGameState();
        if (imWatcher()) {
            if (isForbidden()) {
                setMiddleButtonAction(12);
            } else if (hasEmptySeat()) {
                setMiddleButtonAction(10);
            } else {
                setMiddleButtonAction(11);
            }
        } else {
            setMiddleButtonAction(1);
        }

        // Puts the master flag back on the recorded master seat after the state reset, then
        // refreshes every seat.
        if(isValidSeat(mMasterSeat)) {
            mSeats[mMasterSeat].isGameMaster = true;
        }

        refreshAllSeat();

        // Tells listeners to drop whatever they show for the finished round.
        NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onClearAll();
    }

    private void resetAllSeatsActionAndSelected() {
        for (WerewolfModel.WerewolfSeatStatus seat : mSeats) {
            seat.actionType = 0;
            seat.actionSelected = false;
        }
    }

    private void resetVotePK() {
        for (WerewolfModel.WerewolfSeatStatus seat : mSeats) {
            seat.votePK = false;
        }
    }

    // Rounds the remaining stage time half up. With 2.4 seconds left, 2.4 + 0.5 truncates to 2;
    // with 2.6 left it gives 3. Once the deadline passes the result is 0, and a stage without a
    // timeout returns -1.
    public int getRestSeconds() {
        if (mStageHasTimeout) {
            long nanoTime = System.nanoTime();
            return (nanoTime < mStageEndNanoTime ?
                    (int) ((1.0f * (mStageEndNanoTime - nanoTime)) / Constants.kNanoToSeconds + 0.5f) : 0);
        } else {
            return -1;
        }
    }

    public WerewolfOperationTip getOperationTip() {
        return mOperationTip;
    }

    private int getActionRestSeconds() {
        // Rounds to the nearest whole second and clamps to 0 once the deadline has passed.
        return Math.max(0, (int) ((mActionTimestamp - System.currentTimeMillis()) / 1000.0f + 0.5));
    }

    private void setActionTimeout(int timeout) {
        // A negative timeout is treated as 0, so the deadline is never earlier than the moment of
        // the call.
        mActionTimestamp = Math.max(0, timeout) * 1000 + System.currentTimeMillis();
    }

    public void setMiddleButtonAction(int action) {
        LogFacade.info(TAG, "setMiddleButtonAction: %d", action);
        // Repeated calls with the same action are silent, so callers can set the button on every
        // broadcast without flooding observers.
        if (mMiddleButtonAction != action) {
            mMiddleButtonAction = action;
            NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onRefreshMiddleButton(mMiddleButtonAction);
        }
    }


    private void refreshAllSeat() {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeat.class).onRefreshAllSeat();
    }

    private void refreshSeat(int seat) {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeat.class).onRefreshSeat(seat);
    }

    // Decides whether the tip asks the local player to act. At stage 1006 a role-1 player on a
    // status 4 seat gets the wolf action text instead of the server message. At stage 1009 a
    // status 4 player with any non-zero role is flagged to act. Every other stage passes the
    // message through with action false.
    private void notifyTip(int secondsLeft, String msg, TimerListener timerListener, int prop) {
        boolean action = false;
        switch (prop) {
            case 1006: {
                // 狼人行动阶段，通知狼人操作信息
                if (isAliveUser(mSeatIndex) && getMyRole() == 1) {
                    msg = getString(R.string.ww_spy_wolf_action);
                    action = true;
                }
                break;
            }
            case 1009: {
                if(isAliveUser(mSeatIndex) && getMyRole() != 0)
                {
                    action = true;
                }
                break;
            }
            default:
                break;
        }

        notifyTip(secondsLeft, msg, timerListener, action);
    }

    private void notifyTip(int secondsLeft, String msg, TimerListener timerListener, boolean action) {
        LogFacade.info(TAG, "notify operation tip: %s, timeout: %d", msg, secondsLeft);
        WerewolfOperationTip operationTip = new WerewolfOperationTip();
        // Stage 1003 gets no countdown, signalled by -1, whatever time the caller passed.
        operationTip.timeout_second = isCurrentStage(1003) ? -1 : secondsLeft;
        operationTip.msg = msg;
        operationTip.timerListener = timerListener;
        operationTip.action = action;
        // Observers fetch the new tip through getOperationTip once onOperationTipChange fires, so
        // the field must be set before the notification.
        mOperationTip = operationTip;
        NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onOperationTipChange();
    }

    private void notifyGiveUpTip() {
        LogFacade.debug(TAG, "[notifyGiveUpTip]");
        String msg = "";
        int timeOut = -1;
        // Only stage 1009 has a give-up tip; in any other stage msg stays empty and nothing is
        // posted.
        if (isCurrentStage(1009)) {
            msg = WerewolfModel.getString(R.string.ww_werewolf_police_tip7);
            timeOut = getRestSeconds();
        }

        if (!FP.empty(msg)) {
            notifyTip(timeOut, msg, null, false);
        }
    }

    // Dispatches taps on the middle button. Actions 1 and 2 toggle readiness and flip the button
    // before the ack arrives. Action 3 shows the give-up tip and, at stage 1009, votes for seat
    // -1. Action 10 calls sendChangeToWatch(false), and 12 only shows the no-permission toast.
    // Every other action does nothing.
    public void onFirstActionPressed() {
        switch (mMiddleButtonAction) {
            case 1:
                sendReady(true);
                setMiddleButtonAction(2);
                break;
            case 2:
                sendReady(false);
                setMiddleButtonAction(1);
                break;

            case 3:
                notifyGiveUpTip();
                if (isCurrentStage(1009)) {
                    // Seat -1 goes straight to the server; sendVote highlights no seat for it
                    // because the index is out of range.
                    sendVote(-1);
                    setAllSeatAction(0);
                    setMiddleButtonAction(0);
                }
                break;

            case 10:
                sendChangeToWatch(false);
                break;
            case 12:
                showNoPermitToSeatToast();
                break;
            default:
                break;
        }
    }

    @Override
    public void tryQuitGame() {
        // Quitting is handed to SpyActivity only when it is the current activity; from any other
        // screen the call does nothing.
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (activity instanceof SpyActivity) {
            ((SpyActivity) activity).tryQuitGame();
        }
    }

    @Override
    public void onQuitGame() {
        // Ignored until a stage broadcast has arrived.
        if(mKeyInfo != null) {
            quitGame();
        }
    }

    @Override
    public void quitGame() {
        // Teardown order: the heartbeat is reported and stopped, the game and voice channel are
        // left, audio and timers stop, and seat state is cleared last.
        super.quitGame();
        LogFacade.info(TAG, "quitGame");
        if(mKeyInfo != null && mKeyInfo.stageInfo != null) {
            // A player who is not in a running game, such as a watcher or a dead player, also
            // sends a finish request for the current game id.
            if (!isInGame()) {
                sendFinishGame(mKeyInfo.stageInfo.gameId);
            }

            // Reports only the seconds since the last heartbeat tick, so the reports add up to the
            // time spent in the game.
            WereWolfStatistics.reportGameHeartEvent(mKeyInfo.stageInfo.stage, (System.currentTimeMillis() - mTimestampSecond) / 1000, true);
            TaskScheduler.getMainHandler().removeCallbacks(mHeartRunnable);
        }
        setAudioFilter(false);
        // Sent with isJoin false, so its ack skips all join handling apart from the mic token
        // step.
        SpyTransmit.sendJoinGame(false, 1, 0, WereWolfStatistics.sJoinWay, this);
        VLScheduler.instance.run(2, new VLBlock() {
            @Override
            protected void process(boolean isSameTask) {
                NativeMapModel.quitChannel();
            }
        });

        WerewolfAudioManager.stopAll();
        removeDelayWorks();
        clearGameState();
        // The broadcast is kept for a living player. Watchers also keep it, because isMyAlive is
        // true for an invalid seat.
        if(!isMyAlive()) {
            mKeyInfo = null;
        }
        AchieveObtainManager.instance().setIsGameTime(false);
        mIsInGameForResultDialog = false;
    }

    // A seat whose player went offline is emptied to status 0 before the reset. The players list
    // is read by seat index, so it must hold at least six entries.
    private void clearGameState() {
        if (mKeyInfo != null) {
            for (int i = 0; i < mSeats.length; ++i) {
                WerewolfModel.WerewolfSeatStatus seat = mSeats[i];
                if (mKeyInfo.players.get(i).offline) {
                    seat.seatStatus = 0;
                }
                seat.reset();
            }
        }

        // These direct writes skip setMiddleButtonAction, so observers are not told; restartGame
        // sets the button again right after.
        mMiddleButtonAction = 0;
        mRole = 0;
        mKilledSeat = -1;
        mLastSpeakSeat = -1;
        mWolfMutedSeat = -1;
        mMyLastSeatStatus = 0;
    }

    // Turns the audio filter on before asking to join; quitGame turns it off again. The ack
    // arrives in the overload below.
    public void sendJoinGame(int fromWay, int watchType) {
        LogFacade.info(TAG, "[sendJoinGame], fromType: %d, joinType: %d", fromWay, watchType);
        setAudioFilter(true);
        SpyTransmit.sendJoinGame(true, fromWay, watchType, WereWolfStatistics.sJoinWay, this);
   }

    @Override
    public void sendJoinGame(Types.TRoomResultType result, Types.SWerewolfJoinGameResultInfo info) {
        int seatIndex = info.seat;
        boolean isJoin = info.isJoin;
        int readyTimeOut = info.timeout;
        String errMsg = info.errMsg;
        // The rule texts and exit wait time are stored before the result is checked, so even a
        // failed ack overwrites them.
        mGameRoleRules = info.roleRule;
        mGameWinRules = info.winCondition;
        exitGameWaitingTime = info.exitGameWaitingTime;
        // Only the first join ack starts a session; after that only a game finish moves the value.
        if (sGameSession == 0) {
            sGameSession = System.currentTimeMillis();
        }
        LogFacade.info(TAG, "sendJoinGame ack, result:" + result + ", seat:" + seatIndex);
        if (result == Types.TRoomResultType.kRoomResultTypeOk ||
                result == Types.TRoomResultType.kRoomResultTypeAlreadyInGame ||
                result == Types.TRoomResultType.kRoomResultTypeAutoOnTree) {
            if (isJoin) {
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onJoinGame(1, 100, null);
                mSeatIndex = seatIndex;
                mReadyTimeout = readyTimeOut;
                if (isValidSeat(mSeatIndex)) {
                    if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                        setMiddleButtonAction(1);
                    }else {
                        setMiddleButtonAction(0);
                    }
                } else {
                    if(result == Types.TRoomResultType.kRoomResultTypeOk) {
                        if (isForbidden()) {
                            setMiddleButtonAction(12);
                            showNoPermitToSeatToast();
                        } else {
                            setMiddleButtonAction(10);
                        }
                    }else {
                        setMiddleButtonAction(0);
                    }
                }

                sendGetStageInfo();
                WerewolfModel.instance.userModel().sendBroadcastSelfPriv();
            } else {
                LogFacade.info(TAG, "sendJoinGame ack, user is leave");
            }
            // A non-empty mic token is passed to the SDK for joins and leaves alike, with isJoin
            // telling which.
            if (info.micToken.length() > 0) {
                SdkWrapper.instance().openMicWhiteList(isJoin, 1494133388L, info.micToken);
            }
        } else {
            LogFacade.info(TAG, "sendJoinGame ack, with error code:" + result);
            // A failed leave is dropped silently. Only a failed join is reported to observers and
            // ends the voice channel.
            if (!isJoin) return;

            int resultError = convertJoinFailType(result);
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onJoinGame(resultError, -1, errMsg);
            SdkWrapper.quitChannel();
        }
    }

    @Override
    public void sendChangeJoinType(boolean isWatcher) {
        // The argument is inverted because the transmit call takes whether to sit: asking for
        // watcher mode sends false.
        SpyTransmit.sendChangeJoinType(!isWatcher, this);
    }

    @Override
    public void sendChangeJoinType(Types.TRoomResultType result, boolean isOnMic, int seatIndex) {
        LogFacade.info(TAG, "sendChangeJoinType, result:%d  takeSeat:%b seat:%d", result.getValue(), isOnMic, seatIndex);
        switch (result) {
            case kRoomResultTypeOk:
                // 切换成围观或者上坑成功，退出麦序排队
                WerewolfRoomStarModel.instance.sendRoomStarLeaveReq(false);
                if (isOnMic) {
                    setMiddleButtonAction(1);
                } else {
                    if (isForbidden()) {
                        setMiddleButtonAction(12);
                    } else {
                        setMiddleButtonAction(10);
                    }
                }
                mSeatIndex = seatIndex;
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWatcher.class).onSeatChanged(isOnMic);
                break;
            case kRoomResultTypeChangeWatcherFullPeople:
                break;
            default:
                if(isOnMic) {
                    ToastUtil.show(R.string.ww_viewer_to_seat_fail);
                }else {
                    ToastUtil.show(R.string.ww_viewer_to_viewer_fail);
                }
                break;
        }
    }

    // Moves the master flag and refreshes both the old and the new seat. An invalid seat leaves
    // the current master untouched and is only logged.
    private void setGameMaster(int masterSeat) {
        if (isValidSeat(masterSeat)) {
            if(isValidSeat(mMasterSeat)) {
                mSeats[mMasterSeat].isGameMaster = false;
                refreshSeat(mMasterSeat);
            }

            mMasterSeat = masterSeat;
            mSeats[mMasterSeat].isGameMaster = true;
            refreshSeat(masterSeat);
        } else {
            LogFacade.info(TAG, "sendGetStageInfo ack, mastSeat not valid:" + masterSeat);
        }
    }

    public void sendGetStageInfo() {
        SpyTransmit.sendGetStageInfo(this);
    }

    @Override
    public void sendGetStageInfo(Types.TRoomResultType result, Types.SWerewolfFullGameInfo info) {
        LogFacade.info(TAG, "[sendGetStageInfo], result: %s, info: %s", result, JsonHelper.toJson(info));
        // A negative seat means the user is only watching, so any open mic is closed before the
        // seat is stored.
        if (info.mySeat < 0) {
            LogFacade.info(TAG, "sendGetStageInfo ack, my seat < 0; closeMyMic");
            closeMyMic();
        }
        micTimeout = info.micTimeout;
        mSeatIndex = info.mySeat;
        mKeyInfo = info.bc;
        mRole = info.role;
        // Any stopMicSeat of 0 or more means this client is muted; -1 leaves the mic free.
        mMute = (info.stopMicSeat >= 0);
        if(mMute) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onMuteMic();
        }
        setGameMaster(info.mastSeat);
        if (isValidSeat(info.mySeat)) {
            mSeats[info.mySeat].role = info.role;
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameRole.class).onRoleNotify(mRole, false);
        } else {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameRole.class).onRoleNotify(0, false);
        }

        // Only a role-1 player learns the other role-1 seats, and invalid indexes sent by the
        // server are skipped.
        if (mRole == 1) {
            for (int i = 0; i < info.wolfSeats.size(); ++i) {
                int seat = info.wolfSeats.get(i);
                if (isValidSeat(seat)) {
                    mSeats[seat].role = 1;
                }
            }
        }

        List<Long> uidList = new ArrayList<>();
        for (Types.SWerewolfPlayerInfo player : info.bc.players) {
            uidList.add(player.uid);
        }

        // Privileges for all players are fetched in one batch request.
        WerewolfModel.instance.userModel().sendBatchGetUserPriv(uidList);

        // Only the first muted seat is kept; an empty or missing list clears it.
        if (mKeyInfo != null && mKeyInfo.muteSeats != null && mKeyInfo.muteSeats.size() > 0) {
            mWolfMutedSeat = (int)mKeyInfo.muteSeats.get(0);
        } else {
            mWolfMutedSeat = -1;
        }
        mGuessWords = info.guessWords;
        // With the last mode reset to 0, the replay below always reports the mic status: any
        // non-zero mode differs from 0, and mode 0 is neither 3 nor 4.
        updateLastSpeakMode(0);
        // The flag is set only around this synchronous call, so live broadcasts still animate
        // deaths and show the dawn dialog.
        mIsProcessingGetStage  = true;
        onSpyStageNotification(info.bc);
        mIsProcessingGetStage  = false;

        mTimestampSecond = System.currentTimeMillis();
        WereWolfStatistics.reportGameHeartEvent(mKeyInfo.stageInfo.stage, 0, false);
        // Reports 0 seconds right away, then mHeartRunnable reports every 60 seconds.
        TaskScheduler.getMainHandler().postDelayed(mHeartRunnable, 60000);

        onGetStageInfo(mKeyInfo.players, isGamePlaying());

    }

    public void sendReady(boolean ready) {
        SpyTransmit.sendReady(ready, this);
    }

    public boolean isReady(int seat) {
        return isValidSeat(seat) && mSeats[seat].seatStatus == 2;
    }

    @Override
    public void sendReady(Types.TRoomResultType result) {
        // A wrong-stage rejection is treated like success. Any other failure raises onReadyFail.
        LogFacade.info(TAG, "send Ready ack:" + result);
        if(result != Types.TRoomResultType.kRoomResultTypeOk &&
                result != Types.TRoomResultType.kRoomResultTypeWrongStageReq) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onReadyFail();
        }
    }

    // Sends only during stage 1009. Selection is cleared on every seat, then the chosen seat is
    // highlighted before the ack; -1 leaves nothing highlighted.
    public void sendVote(int seatIndex) {
        if (mKeyInfo != null && mKeyInfo.stageInfo != null) {
            LogFacade.info(TAG, "send vote: " + seatIndex);
            resetAllSeatsSelected();
            if (mKeyInfo.stageInfo.stage == 1009) {
                SpyTransmit.sendVote(seatIndex, this);

                if (seatIndex >= 0 && seatIndex < mSeats.length) {
                    mSeats[seatIndex].actionSelected = true;
                }
            }
        }
    }

    @Override
    public void sendVote(Types.TRoomResultType result) {
        LogFacade.info(TAG, "on send vote result: " + result);
    }

    public void sendLikeRequest(int targetSeat) {
        // The uid comes from WerewolfResultModel. A uid of 0 or less is logged and no request is
        // sent.
        long targetUid = MakeFriendsApplication.instance().getModel(WerewolfResultModel.class).getUidBySeat(targetSeat);
        if (targetUid > 0) {
            SpyTransmit.sendLikeRequest(targetUid, targetSeat, mSeatIndex, this);
        } else {
            LogFacade.error(TAG, "[sendLikeRequest] wrong targetUid: %d, seat: %d", targetUid, targetSeat);
        }
    }

    public boolean isAliveUser(int index) {
        // Status 4 is the living-player status. Unlike isDead, this returns false for empty seats
        // as well as dead ones.
        return isValidSeat(index) && mSeats[index] != null && mSeats[index].seatStatus == 4;
    }

    @Override
    public void onWWSpyVoteResultNotification(Types.SWerewolfVoteResult result) {
        LogFacade.info(TAG, "on vote result, type: %d, drawCount: %d, size: %d", result.voteType, result.drawCount, FP.size(result.voteInfos));
        if (result.voteType == 1) {
            LogFacade.info(TAG, "receive wolf kill result");
            if (isValidSeat(mKilledSeat)) {
                mSeats[mKilledSeat].actionTarget = -1;
                mKilledSeat = -1;
            }
            setAllSeatAction(0);
        } else if(result.voteType == 3) {
            LogFacade.info(TAG, "receive vote result, drawCount: " + result.drawCount + ", vote size: " + FP.size(result.voteInfos));
            LogFacade.debug(TAG, "[onWWSpyVoteResultNotification] info: %s", JsonHelper.toJson(result));
            for (int i = 0; i < mSeats.length; ++i) {
                mSeats[i].votePK = false;
            }
            isVoteAgain = true;
            // 先刷新重新投票 再刷新死人
            if (result.drawCount > 1 && result.drawCount <= FP.size(result.voteInfos)) {
                for (int i = 0; i < result.drawCount; i++) {
                    if(result.drawCount <= FP.size(result.voteInfos) && isValidSeat(result.voteInfos.get(i).targetSeat)){
                        mSeats[result.voteInfos.get(i).targetSeat].votePK = true;
                    }

                    WerewolfModel.WerewolfSeatStatus status = mSeats[result.voteInfos.get(i).targetSeat];
                    if(status == null) {
                        LogFacade.error(TAG, "[onWWSpyVoteResultNotification] null status for seat: %d", result.voteInfos.get(i).targetSeat);
                        continue;
                    }

                    // 从第二轮起仍平票，被投的人死亡
                    if(result.round >= 2) {
                        status.seatStatus = 3;
                        status.dieReason = 5;
                        status.needPlayDeathAnim = true;
                        // The death sound plays once for each tied seat that dies.
                        playDeadAudio();
                        status.votePK = false;
                    } else {
                        status.votePK = true;
                    }
                }
            }
            NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onVoteResult(result);
            setAllSeatAction(0);
            refreshAllSeat();
        }

        // Posted for every vote type, including ones that neither branch handles.
        notifyRoomMessage(buildVoteRoomMessage(result));
    }

    @Override
    public void onSpyStageNotification(Types.SWerewolfBroadcast info) {
        LogFacade.debug(TAG, "[onSpyStageNotification] stage: %d, info: %s", info.stageInfo.stage, JsonHelper.toJson(info));
        mKeyInfo = info;

        onSeatedPlayerChanged(info.players);
        String msg = "";
        // Only the first non-empty server message becomes the tip text.
        if(info.stageInfo != null && !FP.empty(info.stageInfo.stageMessages)){
            for(String message : info.stageInfo.stageMessages){
                if(!StringUtils.isNullOrEmpty(message)) {
                    msg = message;
                    LogFacade.info(TAG, "service stageMessages:" + msg);
                    break;
                }
            }
        }
        long timeout = info.stageInfo.timeout;
        // For example, a timeout of 30 puts the deadline 30 seconds ahead on the nanosecond clock.
        // A value of 0 or less turns the countdown off, so getRestSeconds returns -1.
        if (timeout > 0) {
            mStageHasTimeout = true;
            mStageEndNanoTime = System.nanoTime() + timeout * Constants.kNanoToSeconds;
        } else {
            mStageHasTimeout = false;
        }

        // Stage 1013 opens the gang-up dialog with the stage timeout as its countdown.
        if (info.stageInfo.stage == 1013) {
            WWGangUpDialog.showDialog((int) timeout);
        }

        // The speak mode is rebuilt from 0 for every broadcast.
        mSpeakMode = 0;
        IWWCallback.IPlayerSeat observer = NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeat.class);
        // The previous speaker is told to stop. If that was this client, it drops to mode 1 and
        // the middle button to 0.
        if(mLastSpeakSeat >= 0) {
            observer.onStopSpeak(mLastSpeakSeat);
            if (isValidSeat(mSeatIndex) && mLastSpeakSeat == mSeatIndex) {
                mSpeakMode = 1;
                setMiddleButtonAction(0);
            }
        }

        // Java groups this as (stage is 1011) or (the speaker changed from a known seat), since
        // stage 1011 already differs from 1008. Either case lifts the mute.
        if (info.stageInfo.stage != 1008
                && info.stageInfo.stage == 1011
                || info.speakInfo.micSeat != mLastSpeakSeat && mLastSpeakSeat >= 0) {
            mMute = false;
        }

        // 关闭自己的麦
        if (info.stageInfo.stage != 1001) {
            closeMyMic();
        }

        boolean died = false;
        // A death counts as new only when a seat moves into status 3 from another status and no
        // replay is running, so each death animates once. The players list is indexed into mSeats,
        // so it holds at most six entries.
        for (int i = 0; i < info.players.size(); ++i) {
            int status = info.players.get(i).status;
            if (!mIsProcessingGetStage && mSeats[i].seatStatus != 3 && status == 3) {
                mSeats[i].needPlayDeathAnim = true;
                died = true;
            }
            mSeats[i].seatStatus = status;
            mSeats[i].dieReason = info.players.get(i).dieReason;
        }

        if (died) {
            playDeadAudio();
        }

        // Uses the statuses copied just above.
        updateMiddleButtonAction(info);

        switch (info.stageInfo.stage) {
            // Mode 4 is used here and at stage 1003, and the master may change.
            case 1001:
                mSpeakMode = 4;
                setGameMaster(info.masterSeat);
                break;
            // Stage 1002 starts a game. It records the start for the result model, prepares the
            // marking options, forces a fresh fight-history fetch, clears pending dialogs and
            // flags the session as in game for the result dialog.
            case 1002:
            {
                WerewolfResultModel.setStartTime(info.stageInfo.gameId);
                initRoleDatas();
                setMyFightHistoryDirty();
                getMyFightHistory(true);
                GameDialogManager.instance().clearAll();
                AchieveObtainManager.instance().setIsGameTime(true);
                mIsInGameForResultDialog = true;
            }
                break;
            // Stage 1003 clears the mute and every mark along with the marking options.
            case 1003:
                mWolfMutedSeat = -1;
                mSpeakMode = 4;
                clearMarkRole();
                break;
            // Stage 1005 begins the night. It clears the mute and the revote flags, and it starts
            // the background music that stage 1007 stops.
            case 1005: {
                mWolfMutedSeat = -1;
                isVoteAgain = false;
                resetVotePK();
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_DARK_BGM_AUDIO);
                break;
            }
            case 1006: {
                LogFacade.info(TAG, "onSpyWolfNotification kSpyStageMuteVillager");
                // Only role-1 players act here. Each seat in personSeats is reset, and if alive it
                // gets action 17, the kill target that onSeatPressed handles. Every other living
                // seat gets killProtect. For example, personSeats [0,4] make seats 0 and 4
                // targets, and the living seats among 1, 2, 3 and 5 are protected. A dead or
                // seatless role-1 player only sees a refresh.
                if (mRole == 1) {
                    List<Integer> voteIndex = new LinkedList<Integer>();
                    for (int i = 0; i < mSeats.length; ++i) {
                        voteIndex.add(i);
                    }

                    if(!isDead(mSeatIndex) && isValidSeat(mSeatIndex)) {
                        for (int index : info.personSeats) {
                            mSeats[index].actionTarget = -1;
                            mSeats[index].actionSelected = false;
                            int status = mSeats[index].seatStatus;
                            LogFacade.info(TAG, "onSpyWolfNotification kSpyStageMuteVillager index %d, seatStatus %d", index, status);
                            if (status == 4) {
                                mSeats[index].actionType = 17;
                            }

                            // The cast to Integer makes this remove by value; remove(int) would
                            // remove by position instead.
                            voteIndex.remove((Integer) index);
                        }

                        for (int index : voteIndex) {
                            if (mSeats[index].seatStatus == 4) {
                                mSeats[index].killProtect = true;
                            }
                        }
                    }

                    refreshAllSeat();
                }

                break;
            }
            case 1007: {
                // At dawn the first personSeats entry becomes the muted seat, the death dialog
                // shows only for live pushes, kill protection is cleared, a muted local player
                // gets mode 5, and the night music stops.
                LogFacade.debug(TAG, "[onSpyStageNotification-dawn], personSeats: %s, isProcessingGetStage: %b", mKeyInfo.personSeats, mIsProcessingGetStage);
                if(mKeyInfo.personSeats != null && mKeyInfo.personSeats.size() > 0) {
                    mWolfMutedSeat = mKeyInfo.personSeats.get(0);
                }else {
                    mWolfMutedSeat = -1;
                }

                if (!mIsProcessingGetStage) {
                    WerewolfDeathInfoDialog.show(9, mKeyInfo.personSeats);
                }

                for (int i = 0; i < mSeats.length; ++i) {
                    mSeats[i].killProtect = false;
                }

                if(mWolfMutedSeat == mSeatIndex && isValidSeat(mSeatIndex)) {
                    mSpeakMode = 5;
                }
                WerewolfAudioManager.stop(WerewolfTypes.WEREWOLF_DARK_BGM_AUDIO);
                break;
            }
            // Speaking stages: the mic holder gets mode 2 and a game push, a muted local player
            // gets mode 5, and everyone else gets mode 3.
            case 1008:
            case 1011:
            {
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_PASS_SPEAK);
                if(isValidSeat(mSeatIndex) && mSeatIndex == info.speakInfo.micSeat) {
                    mSpeakMode = 2;
                    MainModel.pushGameNotification(2, MainModel.GameStatePushStage.GameStatePushMySpeakTime);
                }else {
                    if(mWolfMutedSeat == mSeatIndex && isValidSeat(mSeatIndex)) {
                        mSpeakMode = 5;
                    }else {
                        mSpeakMode = 3;
                    }
                }

                LogFacade.warn(TAG, "info.stageInfo.timeout " + info.stageInfo.timeout +",micTimeout = "+micTimeout);
                observer.onStartSpeak(info.speakInfo.micSeat, info.stageInfo.timeout,micTimeout);
                // The auto-finish timer is armed only for the speaker when micTimeout is positive.
                // It ends the turn after micTimeout seconds unless openMyMic or sendFinishWords
                // cancels it first.
                if(mSpeakMode == 2 && micTimeout > 0 && micTimeout > 0) {
                    mHandler.postDelayed(autoFinishWords, micTimeout * 1000);
                }
                // Recorded after the timer is posted, so the next broadcast stops this speaker and
                // the cancel checks compare against the right seat.
                mLastSpeakSeat = info.speakInfo.micSeat;
                LogFacade.info("SpyModel", "Stage Speak seat is " + info.speakInfo.micSeat + ",speakMode = "+mSpeakMode);
                setMiddleButtonAction(0);

                // 如果是重新发言，清除之前投过的
                if (mKeyInfo.speakInfo.speakType == 1011) {
                    resetVotePK();
                }
                WerewolfModel.instance.showSpeakPrivilege(info.speakInfo.micSeat);

                // Seat actions and highlights from the previous stage are cleared so that taps
                // during speaking do nothing but a seat change.
                resetAllSeatsActionAndSelected();

                NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onMuteMic();
                break;
            }
            case 1009: {
                showVoteButtons(mKeyInfo.personSeats, mKeyInfo.players);
                break;
            }
            default:
                break;
        }

        // The tip is posted only when the server sent a message; notifyTip may still swap the text
        // at stage 1006.
        if (msg.length() > 0) {
            notifyTip((int) timeout, msg, null, mKeyInfo.stageInfo.stage);
        }
        refreshAllSeat();


        // Final corrections, skipped at stage 1003: a dead player keeps only mode 2 and otherwise
        // gets 0, everyone gets 0 at night, and a muted player gets 5 in the daytime.
        if (mKeyInfo.stageInfo.stage != 1003) {
            if (isDead(mSeatIndex)) {
                //死人禁言等于被禁言
                if (mSpeakMode != 2) {
                    mSpeakMode = 0;
                }
            } else if (!isDay()) {
                mSpeakMode = 0;
            } else if (mWolfMutedSeat == mSeatIndex && isValidSeat(mSeatIndex)) {
                mSpeakMode = 5;
            }
        }

        NotificationCenter.INSTANCE.getObserver(IWWCallback.StageChange.class).onStageChanged(info.stageInfo.stage);
        LogFacade.info("SpyModel", "mLastSpeakMode is " + mLastSpeakMode + " ;; current speakMode is " + this.mSpeakMode);
        // The mic status is sent whenever the mode changes, and on every broadcast for modes other
        // than 3 and 4.
        if(mLastSpeakMode != this.mSpeakMode || (this.mSpeakMode != 3 && this.mSpeakMode != 4)){
            NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onMicStatus(this.mSpeakMode);
        }

        updateLastSpeakMode(mSpeakMode);

        refreshAllSeat();
    }

    private void updateMiddleButtonAction(Types.SWerewolfBroadcast info) {
        // Outside stage 1001 the button is set to 0. In 1001 a seated player gets 2 for status 2
        // and 1 for status 1, and any other status leaves the button as it is. A watcher gets 12,
        // 10 or 11 exactly as in restartGame.
        if (info.stageInfo.stage == 1001) {
            if (isValidSeat(mSeatIndex)) {
                int status = info.players.get(mSeatIndex).status;
                if (status == 2) {
                    setMiddleButtonAction(2);
                } else if (status == 1){
                    setMiddleButtonAction(1);
                }
            } else {
                if (isForbidden()) {
                    setMiddleButtonAction(12);
                } else if (hasEmptySeat()) {
                    setMiddleButtonAction(10);
                } else {
                    setMiddleButtonAction(11);
                }
            }
        } else {
            setMiddleButtonAction(0);
        }
    }

    // Per-turn speaking limit in seconds, taken from the snapshot; 0 or less disables the auto
    // finish.
    private int micTimeout = 0;
    // Ends this client's speaking turn; it is posted only while this client holds the mic.
    private Runnable autoFinishWords = new Runnable() {
        @Override
        public void run() {
            sendFinishWords();
        }
    };

    @Override
    public boolean canOpenMic() {
        // The current speaker may open the mic even while muted; everyone else needs the mute
        // lifted.
        return !mMute || mSpeakMode == 2;
    }

    @Override
    public boolean isMute() {
        return mMute;
    }

    @Override
    public void openMyMic() {
        // The open flag stops repeated calls from resending. Opening also tells the server through
        // sendGetInWords(true), and when this client was the last speaker it cancels the
        // auto-finish timer.
        if(!mIsMicOpened) {
            NativeMapModel.openMic(true);
            mIsMicOpened = true;
            LogFacade.info(TAG, "NativeMapModel.openMic:true");
            NotificationCenter.INSTANCE.getObserver(IWWCallback.MicHandleNotification.class).onOpenMyMic(true);
            sendGetInWords(true);

            if(mLastSpeakSeat == mSeatIndex) {
                mHandler.removeCallbacks(autoFinishWords);
            }
        }
    }

    @Override
    public void closeMyMic() {
        // Closing only acts when the mic is open, and it tells the server with
        // sendGetInWords(false).
        if(mIsMicOpened) {
            NativeMapModel.openMic(false);
            mIsMicOpened = false;
            LogFacade.info(TAG, "NativeMapModel.openMic:false");
            NotificationCenter.INSTANCE.getObserver(IWWCallback.MicHandleNotification.class).onOpenMyMic(false);
            sendGetInWords(false);
        }
    }

    public void setMyFightHistoryDirty() {
        mFightHistoryDirty = true;
    }

    public void resetMyFightHistory() {
        // Clearing both fields makes the next forced call refetch and makes the unforced getter
        // return null until the reply arrives.
        mFightHistory = null;
        mFightHistoryDirty = true;
    }

    @Override
    public void onLoginSucceccedNotification() {
        // Login success and login failure both discard the cached record, so the next forced fetch
        // asks again for the current uid.
        resetMyFightHistory();
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginResultData) {
        resetMyFightHistory();
    }

    public Types.SSpyUserInfo getMyFightHistory() {
        return getMyFightHistory(false);
    }

    public Types.SSpyUserInfo getMyFightHistory(boolean force) {
        // Without force this only returns the cache, which may be null. With force and a non-zero
        // uid it requests a refresh when nothing is cached or the dirty flag is set, clearing the
        // flag first. The reply arrives asynchronously, so the value returned here is still the
        // old cache.
        if (!force) {
            return mFightHistory;
        }

        long uid = NativeMapModel.myUid();
        if (uid == 0) {
            return mFightHistory;
        }

        if (mFightHistory == null) {
            mFightHistoryDirty = false;
            sendGetGameUserInfo(uid);
        } else if (mFightHistoryDirty) {
            mFightHistoryDirty = false;
            sendGetGameUserInfo(uid);
        }

        return mFightHistory;
    }

    @Override
    public void sendGetGameUserInfo(Types.TRoomResultType result, int type, List<Types.SSpyUserInfo> infos) {
        LogFacade.info(this, "[sendGetGameUserInfo] result: %s, size: %d", result, infos == null ? 0 : infos.size());
        // Only spy-type replies are handled. A single record for the local uid updates the cache
        // on success or marks it dirty again on failure. The single-record observer fires for any
        // one-entry reply, the list observer fires only on success, and the common observer fires
        // for every spy-type reply.
        if (type == Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeSpy.getValue()) {
            Types.SSpyUserInfo info = null;
            if (infos != null && infos.size() == 1) {
                info = infos.get(0);
                if (info != null && info.uid == NativeMapModel.myUid()) {
                    if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                        mFightHistory = info;
                    } else {
                        mFightHistoryDirty = true;
                    }

                    LogFacade.info(TAG, "[sendGetGameUserInfo] result: %s, info: %s", result, JsonHelper.toJson(info));
                }

                NotificationCenter.INSTANCE.getObserver(IWWCallback.ISpyUserInfo.class).onGetGameUserInfo(result, Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeSpy, info);
            }

            if(result == Types.TRoomResultType.kRoomResultTypeOk) {
                NotificationCenter.INSTANCE.getObserver(IWWCallback.ISpyUserInfoCallback.class).onSpyUserInfos(infos);
            }

            NotificationCenter.INSTANCE.getObserver(IWWCallback.ICommonGameUserInfoCallback.class).onGameUserInfoUpdate(result,
                    2, infos);

        }

    }

    public void sendWolfKill(int seat) {
        SpyTransmit.sendWolfKill(seat, this);
    }

    @Override
    public void sendWolfKill(Types.TRoomResultType result) {
        LogFacade.info(TAG, "sendWolfKill ack:" + result);
    }

    @Override
    public void sendFinishWords() {
        LogFacade.info(TAG, "sendFinishWords");

        // The timer is cancelled before the request so that a manual finish does not send a second
        // one later.
        if(mLastSpeakSeat == mSeatIndex) {
            mHandler.removeCallbacks(autoFinishWords);
        }
        SpyTransmit.sendFinishWords(this);
    }

    @Override
    public boolean isSpeakStage() {
        return isDay();
    }

    @Override
    public boolean isGiftStage() {
        // Stages 1001, 1003 and 1008 allow gifts; with no broadcast the result is false.
        return mKeyInfo != null && (mKeyInfo.stageInfo.stage == 1001 ||
                mKeyInfo.stageInfo.stage == 1003
                || mKeyInfo.stageInfo.stage == 1008);
    }
    @Override
    public void sendFinishWords(Types.TRoomResultType result) {

    }

    @Override
    public void sendGetGameUserInfo(long uid) {
        List<Long> uids = new ArrayList<Long>();
        uids.add(uid);
        SpyTransmit.sendGetGameUserInfo(uids, this);
    }

    public void sendGetGameUserInfo(List<Long> uids) {
        // Null or empty lists are logged and not sent.
        if(FP.empty(uids)) {
            LogFacade.error(TAG, "sendGetGameUserInfo UIDS NULL");
            return;
        }

        SpyTransmit.sendGetGameUserInfo(uids, this);
    }

    public void getRecordsByUid(long uid, int pageNo, int pageSize) {
        SpyTransmit.sendGetHistoryRecord(uid, pageNo, pageSize, this);

    }

    @Override
    public void sendGetHistoryRecord(Types.TRoomResultType result, Types.SWerewolfGameHistoryInfo info) {
        // Histories of other game types are ignored.
        if (info.gameType == Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeSpy.getValue()) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.ISpyUserGameHistory.class).onSpyUserGameHistory(result, info);
        }
    }

    //获取各身份出局率信息
    @Override
    public void sendGetRoleStatistic(Types.TRoomResultType result, List<Types.SWerewolfRoleStatInfo> infos) {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.ISpyUserGameHistory.class).onSpyRoleStat(result, infos);
    }

    private boolean checkGamingStatus(int seat) {
        // True only when the seat has no pending action (0); seats set up as vote or kill targets
        // open no info dialog.
        boolean bValid = false;
        LogFacade.info(TAG, "mSeats[seatIndex].actionType=" + mSeats[seat].actionType);
        switch (mSeats[seat].actionType) {
            case 0:
                bValid = true;
                break;
        }
        return bValid;
    }

    private void checkAndShowWerewolfInfoDialog(int index) {
        if (mKeyInfo != null && checkGamingStatus(index)) {
            // 剔除empty的玩家
            if (!(mSeats[index].seatStatus == 0 || mSeats[index].seatStatus == 10)) {
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWWolfInfoDialog.class).onShowInfoDialog(index);
            }
        }
    }

    // 点击头像位置事件处理
    public void onSeatPressed(int index) {
        // Ignored for invalid seats or without a network. The info dialog check runs first, then
        // the seat's action decides: 0 tries a seat change and returns without a refresh, 17 sends
        // a wolf kill on a living seat, and 5 casts a vote.
        if (!isValidSeat(index) || !WerewolfModel.instance.isConnectNetWork()) {
            return;
        }

        checkAndShowWerewolfInfoDialog(index);

        switch (mSeats[index].actionType) {
            case 0:
                changeSeat(index);
                return;
            case 17:
                if(!isDead(index)) {
                    sendWolfKill(index);
                    resetAllSeatsSelected();
                    mSeats[index].actionSelected = true;
                } else {
                    return;
                }
                break;
            case 5:
                sendVote(index);
                break;
            default:
                break;
        }

        refreshAllSeat();
    }

    // Throttle for seat changes. It is cleared when a request goes out or the server answers
    // too-often, and set again by a successful ack or by the two-second timer a blocked tap
    // starts.
    private boolean canChangeSeat = true;
    private void changeSeat(int index) {
        // 坐下状态下才能换座位
        if(!isValidSeat(mSeatIndex) || isGamePlaying() || mSeats[index].seatStatus != 0 || mSeats[index].seatStatus == 10) {
            return;
        }

        // The local uid also needs privilege 5; without it the tap does nothing.
        if (WerewolfModel.instance.userModel().hasPriv(NativeMapModel.myUid(), 5)) {
            // Status 1 may move; status 2 only gets a toast, and any other status does nothing.
            if(mSeats[mSeatIndex].seatStatus == 1) {
                if (canChangeSeat) {
                    sendChangeSeat(index);
                    canChangeSeat = false;
                } else {
                    // A blocked tap sends nothing; it only reopens the throttle after two seconds.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            canChangeSeat = true;
                        }
                    }, 2000);
                }
            } else if(mSeats[mSeatIndex].seatStatus == 2) {
                ToastUtil.show(R.string.ww_werewolf_change_seat_limit);
            }
        }
    }


    // Dead players get no vote buttons. The local player entry is found by uid, and noVote holds
    // whether that entry has stageTag 11; voting proceeds only when it is true. All seats are then
    // cleared, each living candidate gets action 5, and the button switches to 3 so the player can
    // abstain.
    private void showVoteButtons(List<Integer> candidates, List<Types.SWerewolfPlayerInfo> cachePlayers) {
        LogFacade.info(TAG, "show vote buttons, size: %d, cachePlayers size", FP.size(candidates),FP.size(cachePlayers));
        if (isDead(mSeatIndex)) {
            LogFacade.info(TAG, "i m dead, can't vote");
            return;
        }

        boolean noVote = false;
        if(cachePlayers != null) {
            for(Types.SWerewolfPlayerInfo playerInfo : cachePlayers) {
                if(playerInfo.uid == getUidBySeat(getMySeatIndex())) {
                    noVote = playerInfo.stageTag == 11;
                    LogFacade.info(TAG, "can i vote: %b", noVote);
                }
            }
        }

        if(!noVote) {
            LogFacade.info(TAG, "i can't vote");
            return;
        }

        resetAllSeatsSelected();
        setAllSeatAction(0);

        if (candidates != null) {
            for (int seat : candidates) {
                if (!isDead(seat)) {
                    setSeatDisplayAction(seat, 5);
                }
            }
        }

        MainModel.pushGameNotification(2, MainModel.GameStatePushStage.GameStatePushVote);
        setMiddleButtonAction(3);
    }

    private void setSeatDisplayAction(int index, int action) {
        // Rejects indexes outside 0 to 5 with an error log and leaves the seats unchanged.
        if (index < 0 || index >= mSeats.length) {
            LogFacade.error(TAG, "set seat display action index error, index: %d", index);
            return;
        }

        LogFacade.info(TAG, "set seat display action: %d, seat: %d", action, index);
        mSeats[index].actionType = action;
    }

    @Override
    public void onWWWolfMuteNotification(Types.SWerewolfFriendActionInfo info) {
        int killerSeat = info.actionSeat;
        int targetSeat = info.targetSeat;
        if (isValidSeat(killerSeat) && isValidSeat(targetSeat)) {
            mSeats[killerSeat].actionTarget = targetSeat;
            if (killerSeat == mSeatIndex) {
                if (isValidSeat(mKilledSeat)) {
                    mSeats[mKilledSeat].actionSelected = false;
                }
                mSeats[targetSeat].actionSelected = true;
                mKilledSeat = targetSeat;
            }
        }

        refreshAllSeat();

        LogFacade.info(TAG, "onWWWolfMuteNotification, target seat:" + info.targetSeat + ", killer:" + killerSeat);
    }

    @Override
    public void onWWSpyMuteMicNotification(boolean mute) {
        Log.d(TAG, "onWWMuteMicNotification: " + mute);
        // Stores the flag and lets observers read it through isMute and canOpenMic.
        mMute = mute;
        NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onMuteMic();
    }

    @Override
    public void onWWSpyRoleNotification(Types.SRoleNotifyInfo roleNotify) {
        int role = roleNotify.role;
        mGuessWords = roleNotify.words;

        LogFacade.info(TAG, "Role received: " + role);
        IWWCallback.IWWGameRole observer = NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameRole.class);
        if (mSeatIndex >= 0 && mSeatIndex <= mSeats.length) {
            if(isValidSeat(mMasterSeat)) {
                mSeats[mMasterSeat].isGameMaster = false;
            }

            for (int i = 0; i < mSeats.length; ++i) {
                mSeats[i].role = 0;
            }

            if (roleNotify.company != null && roleNotify.company.size() > 0) {

                for (int seat : roleNotify.company) {
                    LogFacade.info("SpyModel", "wolf friend seat: " + seat);
                    if (seat >= 0 && seat < mSeats.length) {
                        mSeats[seat].role = role;
                    }
                }
            }

            mRole = role;
            mSeats[mSeatIndex].role = role;
            refreshAllSeat();
        } else {
            LogFacade.error(TAG, "bad mSeatIndex!!" + mSeatIndex);
        }

        //显示自身身份
        observer.onRoleNotify(mRole, !imWatcher());
    }

    public String getReplayUrl() {
        // Always empty, so the game finish reports onReplayNotify(false).
        return "";
    }

    private void sendFinishGame(long gameId) {
        LogFacade.info(TAG, "sendFinishGame");
        SpyTransmit.sendFinishGame(gameId, 0, 0, 0, 0, this);
    }

    @Override
    public void sendFinishGame(Types.TRoomResultType result) {
    }

    @Override
    public void onWWSpyGameFinishNotification(final Types.SGameFinishInfo finishInfo) {
        LogFacade.info(TAG, "on game finish, game result: %d, replayUrl: %s, shareUrl: %s, timeout: %d", finishInfo.gameResult, finishInfo.playbackUrl, finishInfo.shareUrl, finishInfo.timeOut);
        if (mKeyInfo != null && mKeyInfo.players != null) {
            List<Long> gameUids = new ArrayList<Long>();
            for (int i = 0; i < mKeyInfo.players.size(); ++i) {
                gameUids.add(mKeyInfo.players.get(i).uid);
            }

            WerewolfModel.instance.userModel().saveSameGameUsers(gameUids, finishInfo);
        }

        // roles is indexed by seat, so it holds at most six entries.
        for (int i = 0; i < finishInfo.roles.size(); ++i) {
            int role = finishInfo.roles.get(i);
            mSeats[i].role = role;
        }

        sGameSession = System.currentTimeMillis();
        sendFinishGame(finishInfo.lastGameId);

        WerewolfRookieManager.instance().markGameResult(finishInfo.gameResult);

        final WerewolfResultModel model = MakeFriendsApplication.instance().getModel(WerewolfResultModel.class);
        model.cache(finishInfo, this);
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWolfReplayNotify.class).onReplayNotify(!FP.empty(getReplayUrl()));
        if (finishInfo.gameResult == 11) {
            WerewolfConfirmDialog.show(4, null, new WerewolfCommonDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGame.class).onQuitGame();
                }
            });

            NotificationCenter.INSTANCE.getObserver(IWWCallback.IGameFinish.class).onGameFinish(finishInfo.gameResult, finishInfo.timeOut * 1000);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (model.isFinishDelay()) {
                        model.cacheFinishInfo(finishInfo);
                    } else {
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.IGameFinish.class).onGameFinish(finishInfo.gameResult, finishInfo.timeOut * 1000);
                    }
                }
            }, 500);
        }
    }

    private void sendChangeSeat(int index) {
        SpyTransmit.sendChangeSeat(index, this);
    }

    @Override
    public void sendChangeSeat(Types.TRoomResultType result, int seatIndex) {
        LogFacade.info(TAG, "sendChangeSeat ack: " + result + ", new seat=" + seatIndex);
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {

            if(seatIndex == mSeatIndex) {
                ToastUtil.show(getString(R.string.ww_werewolf_seat_have_player));
            }
            mSeatIndex = seatIndex;
            canChangeSeat = true;

        } else if (result == Types.TRoomResultType.kRoomResultTypeTooOften) {
            canChangeSeat = false;
            ToastUtil.show(R.string.ww_werewolf_change_seat_too_often);
        } else {
            ToastUtil.show(R.string.ww_werewolf_seat_have_player);
        }
    }

    @Override
    public void sendMuteOther(boolean mute) {
        SpyTransmit.sendMuteOther(mute, this);
    }

    @Override
    public void sendMuteOther(Types.TRoomResultType result) {
    }

    @Override
    public void sendGameMasterKick(int seat, boolean kick) {
        LogFacade.info(TAG, "sendGameMasterKick seat:" + seat);
        // The kick request goes out only outside a running game; during play an error toast
        // appears instead.
        if(!isGamePlaying()) {
            SpyTransmit.sendGameMasterKick(seat, kick, this);
        }else {
            MFToast.showError(R.string.ww_spy_game_playing);
        }
    }

    @Override
    public void sendGameMasterKick(Types.TRoomResultType result) {
    }

    public void sendGetInWords(boolean getIn) {
        SpyTransmit.sendGetInWords(getIn, this);
    }

    @Override
    public void sendGetInWords(Types.TRoomResultType result) {
    }

    @Override
    public void onWWSpyGameMasterNotification(int seatIndex) {
        LogFacade.info(TAG, "onWWGameMasterNotification, seatIndex:" + seatIndex);
        if (isValidSeat(mMasterSeat)) {
            mSeats[mMasterSeat].isGameMaster = false;
            refreshSeat(mMasterSeat);
        }
        if (isValidSeat(seatIndex)) {
            mSeats[seatIndex].isGameMaster = true;
            refreshSeat(seatIndex);
        }
        int oldMasterIndex = mMasterSeat;
        mMasterSeat = seatIndex;
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IGameMasterNotify.class).onGameMasterNotify(oldMasterIndex, mMasterSeat);
    }

    public boolean isInterrupt() {
        return mSpeakMode == 3;
    }

    @Override
    public boolean isMyMic() {
        return mSpeakMode == 2;
    }

    @Override
    public void sendLikeRequest(Types.TRoomResultType result, Types.SWerewolfLikeInfo info) {
        LogFacade.debug(TAG, "sendLikeRequest ack: %s, target_uid: %d, url: %s",
                result.name(), info == null ? -1L : info.target_uid, info == null || info.play_back_url == null ? "" : info.play_back_url);
        // A chat message is sent only when the server sets needSendIm; the message text is empty.
        if (info != null && info.needSendIm) {
            MsgModel msgModel = MakeFriendsApplication.instance().getModel(MsgModel.class);
            msgModel.sendClickLikeMsg(info.target_uid, "");
        }
    }

    @Override
    public void onWWSpyBeingKickedNotification(String reason) {
        Log.d(TAG, "onWWSpyBeingKickedNotification");
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IKicked.class).onBeingKicked(reason);
    }

    @Override
    public void sendFetchFormWolvesTeam(String token, List<Integer> seats) {
        SpyTransmit.sendFetchFormWolvesTeamReq(token, seats, this);
    }

    @Override
    public void sendFetchFormWolvesTeamReq(Types.TRoomResultType result, boolean isGrab) {
        LogFacade.info(TAG, "sendFetchFormWolvesTeamReq %s \uff0c result %s", isGrab, result);
        // A lost grab shows a toast and closes the gang-up dialog. A successful grab only logs
        // here; the success dialog comes from the team notification.
        if (!isGrab) {
            MFToast.showInfo("手慢了已被抢,等待游戏开始");
            NotificationCenter.INSTANCE.getObserver(IWWCallback.ICloseGangUpDialog.class).onGangUpResult(false);
        }
    }

    @Override
    public void onWWSpyFormWolvesTeamNotification(Types.SFormWolvesTeamNotify notify) {
        LogFacade.info(TAG, "onWWGuardFormWolvesTeamNotification %s", JsonHelper.toJson(notify));
        WWGangUpSuccessDialog.showDialog(notify);
    }

    @Override
    public void onWWSpyFormWolvesTeamPriceNotification(Types.SFormWolvesTeamPriceNotify notify) {
        // A null notification leaves the previous price in place.
        if (notify != null) {
            LogFacade.info(TAG, "onWWSpyFormWolvesTeamPriceNotification %s", notify.price);
            mGangUpPrice = notify.price;
        }
    }

    @Override
    public void sendSnatchRole(int role, String token, boolean sendAll) {
        LogFacade.info(TAG, "sendSnatchRole role: %d,token:%s", role, token);
        SpyTransmit.sendSnatchRole(role, token, sendAll, this);
    }

    @Override
    public int getGangUpPrice() {
        return mGangUpPrice;
    }

    @Override
    public void setIsInGameForResultDialog(boolean isInGameForResultDialog) {
        mIsInGameForResultDialog = isInGameForResultDialog;
    }

    @Override
    public boolean isInGameUntilResultDialogDismiss() {
        return mIsInGameForResultDialog;
    }

    @Override
    public void sendSnatchRole(Types.TRoomResultType result, int roleType) {
        LogFacade.info(TAG, "sendSnatchRole result%s", result);
        // Success needs an Ok result and a non-zero role; the coin balance is then queried again
        // after five seconds. Observers hear the result either way.
        boolean isOk = result == Types.TRoomResultType.kRoomResultTypeOk && roleType != 0;
        if (isOk) {
            TaskScheduler.executeDelayed(new Runnable() {
                @Override
                public void run() {
                    WerewolfModel.instance.giftModel().sendQueryWerewolfCoin();
                }
            }, 5000);
        }
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IMultiSnatchCardResult.class).onMultiSnatchCardResult(isOk, roleType);
    }

    @Override
    public void onWWSpyCardNotification(Types.SCardNotify notify) {
        LogFacade.debug(TAG, "onWWSnatchRoleNotification");
        if (notify != null) {
            WerewolfMultiSelectRoleDialog.showDialog(notify.roleCards);
        }
    }

    public boolean markedAble(int position) {
        // A seat can be marked only after stage 1002 and outside 1003, while marking options
        // exist, when its role is still hidden (0), and when it is not the local seat. position
        // must be a valid seat index.
        return mKeyInfo != null && mKeyInfo.stageInfo.stage > 1002 &&
                mKeyInfo.stageInfo.stage != 1003 &&
                mMarkedAbleData.size() > 0 && mSeats[position].role == 0 && position != mSeatIndex;
    }

    public void markRole(int position, int role) {
        mSeatMarkedRole.put(position, role);
        refreshSeat(position);
    }

    public int getMarkedRole(int position) {
        // -1 means the seat is unmarked.
        return mSeatMarkedRole.get(position, -1);
    }

    public List<BaseAdapterData> getRoleDatas() {
        return mMarkedAbleData;
    }

    private void clearMarkRole() {
        mSeatMarkedRole.clear();
        mMarkedAbleData.clear();
    }
    private void initRoleDatas() {
        // Replaces any earlier marks and offers roles 1 and 2 as the only marking options.
        clearMarkRole();
        mMarkedAbleData.add(new MarkView.RoleData(1));
        mMarkedAbleData.add(new MarkView.RoleData(2));
    }


}
