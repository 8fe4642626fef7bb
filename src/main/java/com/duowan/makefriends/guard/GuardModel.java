/*
 * Tracks the client side of a six-seat team-mission game and turns server pushes and request
 * acknowledgements into seat state, middle-button actions and observer callbacks through
 * NotificationCenter. One shared instance holds the latest broadcast in mKeyInfo, the per-seat
 * status array, mission results and a per-round operation board. Each stage notification replaces
 * mKeyInfo and then runs a per-stage switch that drives speaking turns, team selection, votes and
 * mission results. Outgoing requests go through GuardTransmit with this object as the callback, so
 * most send methods have a matching acknowledgement overload. Joining comes first: the join ack
 * requests the full stage info, and that reply fills mKeyInfo, which most getters read.
 */
package com.duowan.makefriends.guard;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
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
import com.duowan.makefriends.guard.dialog.GuardConvoyDialog;
import com.duowan.makefriends.guard.holder.BoardNum;
import com.duowan.makefriends.guard.holder.BoardOpened;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.msg.RoomMessage;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.GameDialogManager;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.IWWCallback.ICloseGangUpDialog;
import com.duowan.makefriends.werewolf.IWWCallback.ICommonGameUserInfoCallback;
import com.duowan.makefriends.werewolf.IWWCallback.IGuardChangeMemberCallback;
import com.duowan.makefriends.werewolf.IWWCallback.IGuardVoteResultCallback;
import com.duowan.makefriends.werewolf.IWWCallback.IQuitGame;
import com.duowan.makefriends.werewolf.IWWModelInterface;
import com.duowan.makefriends.werewolf.WerewolfAudioManager;
import com.duowan.makefriends.werewolf.WerewolfBaseModel;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfModel.WerewolfSeatStatus;
import com.duowan.makefriends.werewolf.WerewolfOperationTip;
import com.duowan.makefriends.werewolf.WerewolfResultModel;
import com.duowan.makefriends.werewolf.WerewolfRookieManager;
import com.duowan.makefriends.werewolf.WerewolfTypes;
import com.duowan.makefriends.werewolf.achievement.AchieveObtainManager;
import com.duowan.makefriends.werewolf.dialog.GuardMissionStartDialog;
import com.duowan.makefriends.werewolf.dialog.WWGangUpDialog;
import com.duowan.makefriends.werewolf.dialog.WWGangUpSuccessDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfCommonDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfConfirmDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfMultiSelectRoleDialog;
import com.duowan.makefriends.werewolf.star.WerewolfRoomStarModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.widget.MarkView;
import com.duowan.makefriends.werewolf.widget.TimerListener;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.GuardTransmit;
import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.Types.SCardNotify;
import nativemap.java.Types.SFormWolvesTeamNotify;
import nativemap.java.Types.SFormWolvesTeamPriceNotify;
import nativemap.java.Types.SGuardBroadcast;
import nativemap.java.Types.SGuardFullGameInfo;
import nativemap.java.Types.SGuardMissionResult;
import nativemap.java.Types.SGuardVoteInfo;
import nativemap.java.Types.SSpyUserInfo;
import nativemap.java.Types.SWerewolfPlayerInfo;
import nativemap.java.callback.GuardTransmitCallback;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * The class implements every transmit and notification callback interface it passes to
 * GuardTransmit, so each request is sent with this and its reply comes back to the same object.
 */
public class GuardModel extends WerewolfBaseModel implements
        NativeMapModelCallback.GuardStageNotification,
        NativeMapModelCallback.WWGuardMuteMicNotification,
        NativeMapModelCallback.LoginNotificationCallback,
        NativeMapModelCallback.WWGuardRoleNotification,
        GuardTransmitCallback.SendJoinGameCallback,
        GuardTransmitCallback.SendChangeSeatCallback,
        GuardTransmitCallback.SendChangeJoinTypeCallback,
        GuardTransmitCallback.SendGetStageInfoCallback,
        GuardTransmitCallback.SendReadyCallback,
        NativeMapModelCallback.WWMakeTeamNotification,
        GuardTransmitCallback.SendChooseMemberCallback,
        GuardTransmitCallback.SendEditMemberCallback,
        GuardTransmitCallback.SendMemberVoteCallback,
        NativeMapModelCallback.WWGuardGameFinishNotification,
        IWWCallback.IQuitGameCallback,
        IWWModelInterface.IWGuardModel,
        NativeMapModelCallback.WWGuardMemberVoteNotification,
        GuardTransmitCallback.SendFinishGameCallback,
        GuardTransmitCallback.SendGuardVoteCallback,
        GuardTransmitCallback.SendLikeRequestCallback,
        NativeMapModelCallback.WWGuardGameMasterNotification,
        GuardTransmitCallback.SendGameMasterKickCallback,
        GuardTransmitCallback.SendFinishWordsCallback,
        GuardTransmitCallback.SendMuteOtherCallback,
        GuardTransmitCallback.SendSnatchRoleCallback,
        NativeMapModelCallback.WWGuardCardNotification,
        GuardTransmitCallback.SendFetchFormWolvesTeamReqCallback,
        NativeMapModelCallback.WWGuardFormWolvesTeamNotification,
        NativeMapModelCallback.WWGuardFormWolvesTeamPriceNotification,
        NativeMapModelCallback.WWGuardBeingKickedNotification,
        GuardTransmitCallback.SendGetHistoryRecordCallback,
        GuardTransmitCallback.SendGetGameUserInfoCallback,
        GuardTransmitCallback.SendGetInWordsCallback {

    // Set to the current time by the first successful join ack while it is still zero, and reset
    // to the current time at every game finish. getGameSession reports it.
    public static long sGameSession;
    // -1 means no master. setGameMaster and onWWGuardGameMasterNotification keep the isGameMaster
    // flag on the seat this field names.
    public int mMasterSeat = -1;
    private int mCaptainSeat = -1;
    // Mic seat from the most recent stage 8. The next stage notification uses it to stop that
    // seat's speaking indicator, and several methods compare it with mSeatIndex to decide whether
    // an autoFinishWords callback could be pending.
    private int mLastSpeakSeat = -1;
    // Team size from the latest make-team notification. canAddMember compares the count of
    // selected seats against it.
    private int mCurrentTeamSize = 0;
    private boolean mMute = false;
    // Throttle for seat changes. changeSeat clears it after sending a request, and the change-seat
    // ack or a delayed 2-second runnable sets it again.
    private boolean canChangeSeat = true;
    // Seconds the local speaker may hold the mic before autoFinishWords fires. Taken from the full
    // stage info; 0 disables the auto finish.
    private int micTimeout = 0;
    public int mReadyTimeout = 0;
    private int exitGameWaitingTime = 0;
    // Used until a price notification overwrites it.
    private int mGangUpPrice = 50;
    // Holds a System.currentTimeMillis value despite its name. quitGame divides the elapsed
    // milliseconds by 1000 for its heartbeat report.
    private long mTimestampSecond;
    private long mActionTimestamp;
    // Latest broadcast from the server, null until the first stage info or stage notification. The
    // getters that guard against null return 0, -1 or null in that case.
    public Types.SGuardBroadcast mKeyInfo;
    private boolean mIsMicOpened;
    private String mGameRoleRules;
    private String mGameWinRules;
    // One BoardOpened per round, built lazily from mRoundMemberSize. The entry at index day-1 is
    // the current round's board.
    private List<BoardOpened> mOperationOpenedList = new ArrayList<>();
    public List<Types.SGuardMissionResult> mMissionResults = new ArrayList<>();
    private List<Integer> mRoundMemberSize = new ArrayList<>();
    private boolean mStageHasTimeout;
    private long mStageEndNanoTime;
    // 4 in stages 1 and 16, 2 when this user holds the mic in stage 8, 3 for everyone else in
    // stage 8, 0 otherwise. canOpenMic, isMyMic and isInterrupt read it.
    private int mSpeakMode = 0;
    // Mode reported with the last onMicStatus call, used to skip repeated callbacks for modes 3
    // and 4.
    private int mLastSpeakMode = 0;
    // Seats on the current team, from the broadcast's personSeats. Stage 14 sets it to null.
    private List<Integer> mCurrentRoundMembers;
    private boolean isVoteAgain = false;

    public static final String GAME_RULE = "http://game-rules.example/a/rule/resist.html?gameMode=0";
    private static final String TAG = "GuardModel";

    // Shared instance used across the game screens.
    public static GuardModel instance = new GuardModel();
    private int mRole = 0;
    // Replaces the shared instance with a fresh object, so all seat, board and history state
    // starts over. References to the old instance keep its state.
    public static void initGuardModel() {
        instance = new GuardModel();
    }

    // Size of the seat array; isValidSeat accepts only 0 to kSeatCount-1.
    private static final int kSeatCount = 6;

    private WerewolfOperationTip mOperationTip;
    private int mMiddleButtonAction = 0;

    // Fills every slot with a fresh seat status so the loops over mSeats never meet a null entry,
    // and sets the inherited template type and game mode.
    private GuardModel() {
        mSeats = new WerewolfSeatStatus[kSeatCount];
        for(int index = 0; index < mSeats.length; index++) {
            mSeats[index] = new WerewolfSeatStatus();
        }

        mGameTemplateType = 3;
        mGameMode = 0;
    }

    public int getCaptainSeat() {
      return mCaptainSeat;
    }

    public List<Integer> getRoundMemberSize() {
        return mRoundMemberSize;
    }

    // Returns the broadcast's day, or 0 before any stage info. The board methods turn this into
    // the index day-1, clamped to 0.
    public int getCurrentRound() {
        if(mKeyInfo == null || mKeyInfo.stageInfo == null) {
            return 0;
        }
        return mKeyInfo.stageInfo.day;
    }

    public int getRole() {
        return mRole;
    }


    public int getCurrentMemberCount() {
        return getSelectedMemberCount();
    }

    public int getCurrentTeamSize() {
        return mCurrentTeamSize;
    }

    public boolean isGuardActivityAlive() {
        return MakeFriendsApplication.instance().hasActivityInStack(GuardActivity.class);
    }

    @Override
    public boolean isValidSeat(int seatIndex) {
        // Accepts 0 to 5. The -1 used for watchers and for unknown seats fails.
        return !(seatIndex < 0 || seatIndex >= mSeats.length);
    }

    @Override
    public boolean isSpeakStage() {
        // Stages 1 and 16 count here as well as 8, and isGiftStage reuses this result.
        return mKeyInfo != null && mKeyInfo.stageInfo != null && (mKeyInfo.stageInfo.stage == 8
                || mKeyInfo.stageInfo.stage == 1
                || mKeyInfo.stageInfo.stage == 16);
    }

    @Override
    public boolean isDead(int seat) {
        return false;
    }


    @Override
    public boolean isGiftStage() {
        return isSpeakStage();
    }

    @Override
    public boolean isMySeat(int index) {
        // False whenever the own seat is invalid, so a watcher with seat -1 never matches, even
        // for index -1.
        return isValidSeat(mSeatIndex)&& mSeatIndex == index;
    }

    public boolean isCurrentStage(int stage){
        return mKeyInfo != null && mKeyInfo.stageInfo != null && mKeyInfo.stageInfo.stage == stage;
    }

    public boolean isInGame() {
        return isGamePlaying() && isValidSeat(mSeatIndex);
    }

    @Override
    public boolean isGameMaster() {
        // True only outside play, so a master loses master rights while isGamePlaying is true.
        return isValidSeat(mMasterSeat) && mSeatIndex == mMasterSeat && !isGamePlaying();
    }

    @Override
    public boolean isPrivateRoom() {
        return false;
    }

    public boolean isGuardGame() {
        return MakeFriendsApplication.instance().hasActivityInStack(GuardActivity.class);
    }

    @Override
    public int getPlayersCount() {
        // Counts players whose status is 1 to 4. Reads mKeyInfo.players directly, so it needs a
        // broadcast to have arrived first.
        int count = 0;
        for (Types.SWerewolfPlayerInfo info : mKeyInfo.players) {
            switch (info.status) {
                case 1:
                case 2:
                case 3:
                case 4:
                    count++;
                    break;
            }
        }

        return count;

    }

    @Override
    public int getPlayersReadyCount() {
        // Counts only status 2, the same value isReady treats as ready.
        int count = 0;
        for (Types.SWerewolfPlayerInfo info : mKeyInfo.players) {
            switch (info.status) {
                case 2:
                    count++;
                    break;
            }
        }

        return count;
    }

    public int getMiddleButtonAction() {
        return mMiddleButtonAction;
    }

    @Override
    public int getMyRole() {
        // Returns 0 for watchers or an out-of-range own seat.
        if(!isValidSeat(mSeatIndex) || mSeats == null || mSeats[mSeatIndex] == null) {
            return 0;
        }
        return mSeats[mSeatIndex].role;
    }

    @Override
    public List<Types.SWerewolfPlayerInfo> getPlayers() {
        if(mKeyInfo == null) {
            return null;
        }

        return mKeyInfo.players;
    }

    @Override
    public int getMySeatIndex() {
        return mSeatIndex;
    }

    public int getExitGameWaitingTime() {
        return exitGameWaitingTime;
    }

    @Override
    public WerewolfSeatStatus[] getSeatStatus() {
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

    @Override
    public long getGameID() {
        return (mKeyInfo != null && mKeyInfo.stageInfo != null) ? mKeyInfo.stageInfo.gameId : -1;
    }

    @Override
    public long getGameSession() {
        return sGameSession;
    }

    @Override
    public int getReportGameType() {
        // Fixed report type for this game.
        return 22;
    }

    public static String getString(int resId, Object... args) {
        return MakeFriendsApplication.getApplication().getString(resId, args);
    }

    // autoFinishWords is posted only when the local user became the speaker, so it is removed only
    // when the last speaker is this user.
    private void removeDelayWorks() {
        WerewolfAudioManager.clear();
        if(mLastSpeakSeat == mSeatIndex)
            mHandler.removeCallbacks(autoFinishWords);
    }

    // Maps role 1 and role 2 to their card backgrounds. Any other role gives 0, which the caller
    // must treat as no drawable.
    public int getRoldCardId(int role) {
        int temp = 0;
        switch (role) {
        case 1:
            temp = R.drawable.ww_guard_id_card_bg_wolf;
            break;
        case 2:
            temp = R.drawable.ww_guard_id_card_bg_villager;
            break;
        }
        return temp;
    }

    @Override
    public boolean isGamePlaying() {
        // False before any broadcast and in stages 1 and 16. Dereferences stageInfo whenever
        // mKeyInfo exists.
        return !(mKeyInfo == null || mKeyInfo.stageInfo.stage == 1 || mKeyInfo.stageInfo.stage == 16);
    }

    public boolean isGameMater() {
        return isValidSeat(mMasterSeat) && mSeatIndex == mMasterSeat && !isGamePlaying();
    }

    @Override
    public boolean isMuteTipsShowed() {
        // Preferences are kept in a file named after the current uid, so each account has its own
        // flag.
        SharedPreferences sp = VLModel.getApplication().getSharedPreferences(
                Long.toString(NativeMapModel.myUid()), Context.MODE_PRIVATE);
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
        // Reports the mic seat only during stage 8; every other stage and a missing broadcast give
        // -1.
        if(mKeyInfo != null && mKeyInfo.stageInfo.stage == 8)
            return mKeyInfo.speakInfo.micSeat;
        return -1;
    }

    @Override
    public long getUidBySeat(int seatIndex) {
        // Returns -1 for an invalid seat, a missing broadcast or a null player entry.
        if(!isValidSeat(seatIndex)) {
            return -1;
        }

        if(mKeyInfo != null && mKeyInfo.players != null && mKeyInfo.players.get(seatIndex) != null) {
            return mKeyInfo.players.get(seatIndex).uid;
        }

        return -1;
    }

    @Override
    public int getSeatIndexByUid(long uid) {

        // Linear search over the broadcast's players. The first match wins, and no broadcast or no
        // match gives -1.
        if(mKeyInfo != null && mKeyInfo.players != null) {
            for(int i = 0; i < mKeyInfo.players.size(); i++) {
                if(mKeyInfo.players.get(i).uid == uid) {
                    return i;
                }
            }
        }

        return -1;
    }


    public int getCurrentStage() {
        return mKeyInfo == null || mKeyInfo.stageInfo == null ? -1 : mKeyInfo.stageInfo.stage;
    }

    @Override
    public int getDay() {
        return mKeyInfo == null ? 0 : mKeyInfo.stageInfo.day;
    }

    @Override
    public int getMasterSeat() {
        return mMasterSeat;
    }

    public void updateLastSpeakMode(int speakMode) {
        mLastSpeakMode = speakMode;
    }

    @Override
    public int getSpeakMode() {
        return mSpeakMode;
    }

    // Overwrites every seat's action, then asks observers to redraw all seats.
    public void setAllSeatAction(int action) {
        LogFacade.info(TAG, "set all seat action: %d", action);
        for(WerewolfSeatStatus status : mSeats) {
            status.actionType = action;
        }
        refreshAllSeat();
    }

    @Override
    public void restartGame() {
        LogFacade.info(TAG, "[restartGame]");
        clearGameState();
        if(imWatcher()) {
            if(isForbidden()) {
                setMiddleButtonAction(12);
            } else if(hasEmptySeat()) {
                setMiddleButtonAction(10);
            } else {
                setMiddleButtonAction(11);
            }
        }
        else {
            setMiddleButtonAction(1);
        }

        if(isValidSeat(mMasterSeat)) {
            mSeats[mMasterSeat].isGameMaster = true;
        }

        setTeamStatus(false);
        clearOperationBoard();
        refreshAllSeat();

        NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onClearAll();
    }

    private void resetAllSeatsActionAndSelected() {
        for (WerewolfSeatStatus status : mSeats) {
            status.actionType = 0;
            status.actionSelected = false;
        }
    }

    public int getRestSeconds() {
        // Returns -1 when the stage has no timeout and 0 once it has passed. Otherwise it rounds
        // half up: with 2.6 s left, (2.6 s in nanos / kNanoToSeconds) + 0.5 = 3.1, truncated to 3.
        int second = -1;
        if(mStageHasTimeout) {

            long now = System.nanoTime();
            if(now < mStageEndNanoTime) {
                second = (int) ((mStageEndNanoTime - now + 0.0f) / Constants.kNanoToSeconds + 0.5f);
            } else {
                second = 0;
            }
        }

        return second;
    }

    public WerewolfOperationTip getOperationTip() {
        // Hands back a new, unstored tip when none was ever set, so callers never get null.
        if(mOperationTip == null) {
            return new WerewolfOperationTip();
        }

        return mOperationTip;
    }

    public List<BoardNum> getOperationNumList() {
        // Day 3 gives index 2 and day 0 gives 0, and stage 16 always uses round 0. An index beyond
        // the list returns a new empty list rather than null.
        int curRound = getCurrentRound() - 1 < 0 ? 0 : getCurrentRound() - 1;
        if (getCurrentStage() == 16) {
            curRound = 0;
        }

        List<BoardOpened> list = getOperationOpenedList();
        if (curRound >= 0 && curRound < FP.size(list)) {
            return list.get(curRound).boardNums;
        }
        return new ArrayList<>();
    }

    public List<BoardOpened> getOperationOpenedList() {
        if (mOperationOpenedList == null) {
            return new ArrayList<>();
        }
        return mOperationOpenedList;
    }

    private void clearOperationBoard() {
        // Keeps the boards and their sizes. Every round goes back to result type 1 and every
        // number to -1.
        if(FP.empty(mOperationOpenedList)) {
            return;
        }

        for (int i = 0; i < mOperationOpenedList.size(); i++) {
            BoardOpened opend = mOperationOpenedList.get(i);
            opend.resultType = 1;

            for (int j = 0; j < FP.size(opend.boardNums); j++) {
                opend.boardNums.get(j).num = -1;
            }
        }
    }

    private void clearCurrentOperationBoard() {
        if(FP.empty(mOperationOpenedList)) {
            return;
        }
        // Only the current round's numbers are cleared; its result type and the other rounds stay.
        int round = getCurrentRound() - 1 < 0 ? 0 : getCurrentRound() - 1;
        if (round < mOperationOpenedList.size()) {
            BoardOpened opend = mOperationOpenedList.get(round);
            if (opend != null && opend.boardNums != null) {
                for (int i = 0; i < opend.boardNums.size(); i++) {
                    opend.boardNums.get(i).num = -1;
                }
            }
        }
    }

    private void updateOperationOpenList() {
        // Builds the boards only while the list is empty, one per round with memberSize blank
        // numbers. Later calls reuse them, so a change to mRoundMemberSize after the first build
        // does not resize them.
        if (mOperationOpenedList == null) {
            mOperationOpenedList = new ArrayList<>();
        }

        if (FP.empty(mOperationOpenedList)) {
            List<Integer> roundMemberSize = getRoundMemberSize();
            if (!FP.empty(roundMemberSize)) {
                for(Integer memberSize : roundMemberSize) {
                    BoardOpened board = new BoardOpened();
                    board.boardNums = new ArrayList<>();
                    board.resultType = 1;
                    for (int i = 0; i < memberSize; i++) {
                        board.boardNums.add(new BoardNum());
                    }

                    mOperationOpenedList.add(board);
                }

            }
        }

        // Clears first and then replays all mission results, copying each result's status and
        // seats up to the shorter length. With round sizes [2,3,3] and one result with seats
        // [0,4], board 0 gets that status and the numbers 0 and 4, while boards 1 and 2 stay at
        // -1.
        clearOperationBoard();
        if (!FP.empty(mMissionResults)) {
            int openListSize = FP.size(mOperationOpenedList);
            int resultSize = FP.size(mMissionResults);
            int min = Math.min(openListSize, resultSize);

            for (int i = 0; i < min; i++) {
                BoardOpened openResult = mOperationOpenedList.get(i);
                Types.SGuardMissionResult missionResult = mMissionResults.get(i);
                openResult.resultType = missionResult.status;

                int openResultNumberSize = FP.size(openResult.boardNums);
                int missionMemberSize = FP.size(missionResult.memberSeats);
                int min2 = Math.min(openResultNumberSize, missionMemberSize);
                for (int j = 0; j < min2; j++) {
                    openResult.boardNums.get(j).num = missionResult.memberSeats.get(j);
                }
            }
        }
    }

    private void updateOperationOpenListFromCurrentMembers() {
        // Overlays the current team onto the current round's board so selected seats show before
        // the mission result exists. Does nothing if there is no team or the boards are not built
        // yet.
        if (FP.empty(mCurrentRoundMembers) || FP.empty(mOperationOpenedList)) {
            return;
        }

        int currentRound = getCurrentRound() - 1 < 0 ? 0 : getCurrentRound() - 1;

        if (currentRound < mOperationOpenedList.size()) {
            BoardOpened openResult = mOperationOpenedList.get(currentRound);
            int openSize = FP.size(openResult.boardNums);
            int roundMembers = FP.size(mCurrentRoundMembers);
            int min = Math.min(openSize, roundMembers);
            for (int i = 0; i < min; i++) {
                openResult.boardNums.get(i).num = mCurrentRoundMembers.get(i);
            }
        }

    }

    @Override
    public boolean canOpenMic() {
        // Being muted is overridden while this user holds the mic (mode 2).
        return !mMute || mSpeakMode == 2;
    }

    @Override
    public boolean isMute() {
        return mMute;
    }

    private void notifyTip(int timeout, String msg, TimerListener timerListener, int stage) {
        // The stage argument is ignored; this overload always creates a tip without an action.
        notifyTip(timeout, msg, timerListener, false);
    }

    private void notifyTip(int timeout, String msg, TimerListener timerListener, boolean action) {
        LogFacade.info(TAG, "notify operation tip: %s, timeout: %d", msg, timeout);

        WerewolfOperationTip tip = new WerewolfOperationTip();

        // Stage 16 tips get -1 in place of a countdown.
        tip.timeout_second = isCurrentStage(16) ? -1 : timeout;
        tip.msg = msg;
        tip.timerListener = timerListener;
        tip.action = action;
        mOperationTip = tip;
        NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onOperationTipChange();
    }

    public void setMiddleButtonAction(int action) {
        LogFacade.info(TAG, "setMiddleButtonAction: %d", action);
        // Notifies only on a change, except that 8 and 9 are always sent again.
        // notityMemberSizeChanged relies on this to redraw the button when the value stays the
        // same.
        if (mMiddleButtonAction != action || action == 9 ||
                action == 8) {
            mMiddleButtonAction = action;
            NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onRefreshMiddleButton(mMiddleButtonAction);
        }
    }

    private void refreshAllSeat() {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeat.class).onRefreshAllSeat();
    }

    private void refreshSeat(int seatIndex) {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeat.class).onRefreshSeat(seatIndex);
    }

    public void onFirstActionPressed() {

        LogFacade.debug(TAG, "[onFirstActionPressed] middle button action: %d", mMiddleButtonAction);
        // 1 and 2 toggle ready and flip the button between each other. 8 and 9 submit the team
        // only when it is full, since canAddMember still being true means seats are missing;
        // otherwise a tip is shown. 10 calls sendChangeToWatch(false) and 12 shows the
        // no-permission toast; other actions do nothing.
        switch (mMiddleButtonAction) {

            case 1:
                sendReady(true);
                setMiddleButtonAction(2);
                break;
            case 2:
                sendReady(false);
                setMiddleButtonAction(1);
                break;
            case 8:
                if(canAddMember()) {
                    ToastUtil.showCenter(getString(R.string.ww_guard_tip1));
                    return;
                }
                sendChooseMember(true);
                break;
            case 9:
                if(canAddMember()) {
                    ToastUtil.showCenter(getString(R.string.ww_guard_tip1));
                    return;
                }
                sendEditMember(true);
                break;
            case 10:
                sendChangeToWatch(false);
                break;
            case 12:
                showNoPermitToSeatToast();
                break;
        }
    }

    public void notifyMemberVoteRoomMessage(Types.SGuardVoteInfo info) {
        RoomMessage msg = new RoomMessage();
        msg.setGuardVoteInfo(info);
        // Type 23 is the room-message type this class uses for member vote results.
        msg.setType(23);
        notifyRoomMessage(msg);
    }

    public void notifyMissionResultRoomMessage(Types.SGuardMissionResult info) {
        LogFacade.debug(TAG, "notifyMissionResultRoomMessage : %s", JsonHelper.toJson(info));
        // Results with status 1 produce no room message; other results post a type 24 message.
        if (info.status != 1) {
            RoomMessage msg = new RoomMessage();
            msg.setGuardMissionResult(info);
            msg.setType(24);
            notifyRoomMessage(msg);
        }
    }


    @Override
    public void tryQuitGame() {
        // Does nothing unless the current activity is the game screen, which shows its own quit
        // flow.
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if(activity instanceof GuardActivity) {
            GuardActivity w = (GuardActivity) activity;
            w.tryQuitGame();
        }
    }

    @Override
    public void quitGame() {
        // Order matters: a finish request when not seated in a running game, a final heartbeat
        // with the elapsed seconds and removal of the repeating heartbeat, then the leave request.
        // The channel is quit in a block run later through VLScheduler, after which audio, delayed
        // work and game state are cleared.
        super.quitGame();
        LogFacade.info(TAG, "quitGame");
        if(mKeyInfo != null && mKeyInfo.stageInfo != null) {
            if(!isInGame()) {
                sendFinishGame(mKeyInfo.stageInfo.gameId);
            }
            WereWolfStatistics.reportGameHeartEvent(mKeyInfo.stageInfo.stage,(System.currentTimeMillis()-mTimestampSecond)/1000L,true);
            TaskScheduler.getMainHandler().removeCallbacks(mHeartRunnable);
        }
        setAudioFilter(false);
        // The leave request is sent even when no stage info was ever received.
        GuardTransmit.sendJoinGame(false, 1, 0, WereWolfStatistics.sJoinWay, this);
        VLScheduler.instance.run(2, new VLBlock(){

            @Override
            protected void process(boolean success) {
                NativeMapModel.quitChannel();
            }
        });

        WerewolfAudioManager.stopAll();
        removeDelayWorks();
        clearGameState();
        AchieveObtainManager.instance().setIsGameTime(false);
        mIsInGameForResultDialog = false;
    }

    private void clearGameState() {

        if(mKeyInfo != null) {
            for(int i = 0; i < mSeats.length; i++) {
                WerewolfSeatStatus status = mSeats[i];

                SWerewolfPlayerInfo info = mKeyInfo.players.get(i);
                if(info.offline) {
                    status.seatStatus = 0;
                }

                status.reset();
            }
        }

        if (mMissionResults != null) {
            mMissionResults.clear();
        }
         // mKeyInfo is left in place, so isGamePlaying and the getters keep reading the last
         // broadcast after a clear.
         mMiddleButtonAction = 0;
         mRole = 0;
         mLastSpeakSeat = -1;
         mCaptainSeat = -1;
    }

    public void sendJoinGame(int roomOwnerRole, int gameMode) {
        LogFacade.info(TAG, "[sendJoinGame], fromType: %d, joinType: %d", roomOwnerRole, gameMode);
        // The audio filter is switched on before joining; quitGame switches it off.
        setAudioFilter(true);
        GuardTransmit.sendJoinGame(true, roomOwnerRole, gameMode, WereWolfStatistics.sJoinWay,this);
    }

    @Override
    public void sendJoinGame(Types.TRoomResultType result, Types.SWerewolfJoinGameResultInfo info) {
        int seat = info.seat;
        boolean isJoin = info.isJoin;
        int timeout = info.timeout;
        String errMsg = info.errMsg;
        mGameRoleRules = info.roleRule;
        mGameWinRules = info.winCondition;
        exitGameWaitingTime = info.exitGameWaitingTime;
        if(sGameSession == 0) {
            sGameSession = System.currentTimeMillis();
        }
        LogFacade.info(TAG, "sendJoinGame ack, result:" + result + ", seat:" + seat);
        Types.TRoomResultType kRoomResultTypeOk = Types.TRoomResultType.kRoomResultTypeOk;

        // Ok, AlreadyInGame and AutoOnTree all count as success; any other result reports a
        // failure type, and on a join it also leaves the channel.
        if(result != kRoomResultTypeOk && result != Types.TRoomResultType.kRoomResultTypeAlreadyInGame && result != Types.TRoomResultType.kRoomResultTypeAutoOnTree) {
            LogFacade.info(TAG,"sendJoinGame ack, with error code:" + result);
            if(isJoin) {
                int type =  convertJoinFailType(result);

                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onJoinGame(type, -1, errMsg);

                //如果是进频道后的信令返回失败，直接关闭频道
                SdkWrapper.quitChannel();
            }
        } else {
            if(isJoin) {
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onJoinGame(1, 200, null);
                mSeatIndex = seat;
                mReadyTimeout = timeout;
                // Button choice: 12 when forbidden; 1 for a valid seat with a plain Ok; 0 for a
                // valid seat with one of the other accepted results; 10 when no seat was given.
                if(isForbidden()) {
                    setMiddleButtonAction(12);
                    showNoPermitToSeatToast();
                } else {
                    if(isValidSeat(mSeatIndex)) {
                        if(result == kRoomResultTypeOk) {
                            setMiddleButtonAction(1);
                        } else {
                            setMiddleButtonAction(0);
                        }
                    } else {
                        setMiddleButtonAction(10);
                    }
                }

                // Asks for the full stage snapshot; its reply is what fills mKeyInfo.
                sendGetStageInfo();
                WerewolfModel.instance.userModel().sendBroadcastSelfPriv();
            } else {
                LogFacade.info(TAG, "sendJoinGame ack, user is leave");
            }

            // The mic whitelist is opened on join and closed on leave whenever the reply carries a
            // token.
            if (info.micToken.length() > 0) {
                SdkWrapper.instance().openMicWhiteList(isJoin, 1494133388L, info.micToken);
            }
        }
    }

    @Override
    public void sendChangeJoinType(boolean isWatcher) {
        // The negation of isWatcher is passed to the transmit call.
        GuardTransmit.sendChangeJoinType(!isWatcher,this);
    }

    @Override
    public void sendChangeJoinType(Types.TRoomResultType result, boolean takeSeat, int seat) {
        // On Ok the button follows the direction: 1 after taking a seat, 12 if forbidden, else 10,
        // and the new seat is stored. The full-people result is ignored without a toast; any other
        // failure shows a toast for the direction asked.
        LogFacade.info(TAG, "sendChangeJoinType, result:%d  takeSeat:%b seat:%d", result.getValue(), takeSeat, seat);
        switch (result){
            case kRoomResultTypeOk:
                WerewolfRoomStarModel.instance.sendRoomStarLeaveReq(false);
                if(takeSeat){
                    setMiddleButtonAction(1);
                }else if(isForbidden()) {
                    setMiddleButtonAction(12);
                }else{
                    setMiddleButtonAction(10);
                }
                mSeatIndex = seat;
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWatcher.class).onSeatChanged(takeSeat);
                break;
            case kRoomResultTypeChangeWatcherFullPeople:
                break;
            default:
                if(takeSeat){
                    ToastUtil.show(R.string.ww_viewer_to_seat_fail);
                }else{
                    ToastUtil.show(R.string.ww_viewer_to_viewer_fail);
                }
                break;
        }
    }

    private void setGameMaster(int masterSeat) {
        // An invalid seat leaves the old master in place. A valid one clears the old flag, sets
        // the new one and redraws both seats.
        if(isValidSeat(masterSeat)) {
            if(isValidSeat(mMasterSeat)) {
                mSeats[mMasterSeat].isGameMaster = false;
                refreshSeat(mMasterSeat);
            }
            mMasterSeat = masterSeat;
            mSeats[mMasterSeat].isGameMaster = true;
            refreshSeat(masterSeat);
        } else {
            LogFacade.info(TAG, "setGameMaster , mastSeat not valid:" + masterSeat);
        }
    }

    private void setCaptain(int captainSeat) {
        // Same flag handover as setGameMaster, but for the captain marker.
        if(isValidSeat(captainSeat)) {
            if(isValidSeat(mCaptainSeat)) {
                mSeats[mCaptainSeat].isCaptain = false;
                refreshSeat(mCaptainSeat);
            }
            mCaptainSeat = captainSeat;
            mSeats[mCaptainSeat].isCaptain = true;
            refreshSeat(captainSeat);
        } else {
            LogFacade.info(TAG, "setCaptain:" + captainSeat);
        }
    }

    public void sendGetStageInfo() {
        GuardTransmit.sendGetStageInfo(this);
    }

    @Override
    public void sendGetStageInfo(Types.TRoomResultType result, SGuardFullGameInfo info) {
        LogFacade.info(TAG, "[sendGetStageInfo], result: %s, info: %s", result,  JsonHelper.toJson(info));
        if(info.mySeat < 0) {
            LogFacade.info(TAG,"sendGetStageInfo ack, my seat < 0; closeMyMic");
            closeMyMic();
        }
        micTimeout = info.micTimeout;
        mSeatIndex = info.mySeat;
        mKeyInfo = info.bc;
        mRole = info.role;
        mRoundMemberSize = info.roundMemberSize;
        mMute = (info.stopMicSeat >= 0);
        if(mMute) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onMuteMic();
        }
        setGameMaster(info.bc.masterSeat);
        if(isValidSeat(info.villagerSeat)) {
            mSeats[info.villagerSeat].role = 2;
        }
        if(isValidSeat(info.mySeat)) {
            mSeats[info.mySeat].role = info.role;
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameRole.class).onRoleNotify(mRole, false);
        } else {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameRole.class).onRoleNotify(0, false);
        }
        if(mRole == 1) {
            for(int i = 0; i < info.companions.size(); i++) {
                int companion = info.companions.get(i);
                if(isValidSeat(companion)) {
                    mSeats[companion].role = 1;
                }
            }
        }

        // Privileges are fetched for every uid in the broadcast, including empty seats.
        List<Long> uids = new ArrayList<>();
        for(Types.SWerewolfPlayerInfo player: info.bc.players) {
            uids.add(player.uid);
        }

        WerewolfModel.instance.userModel().sendBatchGetUserPriv(uids);
        mMissionResults = info.missionResults;

        mTimestampSecond = System.currentTimeMillis();
        mCurrentRoundMembers = info.bc.personSeats;
        // Boards are rebuilt from mission results before the current team is overlaid; the overlay
        // needs the boards to exist.
        updateOperationOpenList();
        updateOperationOpenListFromCurrentMembers();
        updateLastSpeakMode(0);
        WereWolfStatistics.reportGameHeartEvent(mKeyInfo.stageInfo.stage,0L,false);
        // Starts the one-minute heartbeat; mHeartRunnable posts itself again while stage info
        // exists.
        TaskScheduler.getMainHandler().postDelayed(mHeartRunnable,DateUtils.MINUTE_IN_MILLIS);
        onGetStageInfo(mKeyInfo.players,isGamePlaying());
    }

    public void sendReady(boolean flag) {
        GuardTransmit.sendReady(flag, this);
    }

    public boolean isReady(int seatIndex) {
        // Status 2 is the ready status that getPlayersReadyCount also counts.
        return isValidSeat(seatIndex) && mSeats[seatIndex].seatStatus == 2;
    }

    @Override
    public void sendReady(Types.TRoomResultType result) {
        LogFacade.info(TAG, "send Ready ack:" + result);
        // WrongStageReq is not reported as a failure; every other non-Ok result triggers
        // onReadyFail.
        if(result != Types.TRoomResultType.kRoomResultTypeOk
                && result != Types.TRoomResultType.kRoomResultTypeWrongStageReq) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onReadyFail();
        }
    }

    public void sendChooseMember(boolean flag) {
        // Sends every seat marked 19, in seat order. onFirstActionPressed passes true when the
        // player submits, and onSeatPressed passes false when the team just became full or drops
        // below full.
        List<Integer> members = new ArrayList<>();
        for (int i = 0; i < mSeats.length; i++) {
            if (mSeats[i].actionType == 19) {
                members.add(i);
            }
        }
        GuardTransmit.sendChooseMember(members, flag, this);
    }

    @Override
    public void sendChooseMember(Types.TRoomResultType result) {
    }

    public void sendEditMember(boolean flag) {
        List<Integer> members = new ArrayList<>();
        for (int i = 0; i < mSeats.length; i++) {
            if (mSeats[i].actionType == 19) {
                members.add(i);
            }
        }
        GuardTransmit.sendEditMember(members, flag, this);
    }

    @Override
    public void sendEditMember(Types.TRoomResultType result) {
    }


    public void sendMemberVote(int vote) {
        // Does nothing before stage info arrives.
        if(mKeyInfo == null || mKeyInfo.stageInfo == null) {
            return;
        }

        LogFacade.info(TAG,"sendMemberVote: " + vote);
        GuardTransmit.sendMemberVote(vote,this);
    }

    @Override
    public void sendMemberVote(Types.TRoomResultType result) {
        LogFacade.info(TAG, "on send vote result: " + result);
    }

    // Same stage-info guard as sendMemberVote.
    public void sendGuardVote(int voteType) {
        if(mKeyInfo == null || mKeyInfo.stageInfo == null) {
            return;
        }

        LogFacade.info(TAG,"sendCarVote: " + voteType);
        GuardTransmit.sendGuardVote(voteType,this);
    }

    @Override
    public void sendGuardVote(Types.TRoomResultType result) {
        LogFacade.info(TAG, "on send vote result: " + result);
    }

    public void sendLikeRequest(int seatIndex) {
        // The uid comes from the result model, not mKeyInfo. A uid of 0 or less sends nothing and
        // is logged.
        long uid = MakeFriendsApplication.instance().getModel(WerewolfResultModel.class).getUidBySeat(seatIndex);
        if (uid > 0){
            GuardTransmit.sendLikeRequest(uid,seatIndex,mSeatIndex,this);
        }else{
            LogFacade.error(TAG,"[sendLikeRequest] wrong targetUid: %d, seat: %d",uid, seatIndex);
        }
    }

    @Override
    public void onGuardStageNotification(Types.SGuardBroadcast info) {
        LogFacade.debug(TAG, "[onGuardStageNotification] stage: %d, info: %s", info.stageInfo.stage, JsonHelper.toJson(info));
        mKeyInfo = info;
        onSeatedPlayerChanged(mKeyInfo.players);

        String msg = "";
        // The first non-empty server message becomes this stage's tip; it is shown only after the
        // switch, so the tip reflects the new state.
        if(info.stageInfo != null && !FP.empty(info.stageInfo.stageMessages)) {
            for(String tmp: info.stageInfo.stageMessages) {
                if(!StringUtils.isNullOrEmpty(tmp)) {
                    msg = tmp;
                    LogFacade.info(TAG, "service stageMessages:" + msg);
                    break;
                }
            }
        }

        // Timeout is in seconds; the end time is kept on the monotonic nano clock, so changing the
        // wall clock does not affect getRestSeconds.
        long timeout = info.stageInfo.timeout;
        if(timeout > 0) {
            mStageHasTimeout = true;
            long now = System.nanoTime();
            mStageEndNanoTime = now + timeout * Constants.kNanoToSeconds;
        } else {
            mStageHasTimeout = false;
        }

        if (info.stageInfo.stage == 18) {
            WWGangUpDialog.showDialog((int) timeout);
        }


        IWWCallback.IPlayerSeat observer = NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeat.class);
        // The previous speaker's indicator is stopped on every new stage. If that speaker was this
        // user, the button is reset.
        if(mLastSpeakSeat >= 0) {
            observer.onStopSpeak(mLastSpeakSeat);
            if(isValidSeat(mSeatIndex) && mLastSpeakSeat == mSeatIndex) {
                mSpeakMode = 1;
                setMiddleButtonAction(0);
            }
        }
        if(info.captainSeat >= 0)
            setCaptain(info.captainSeat);
        // && binds tighter than ||. Mute is lifted on any stage other than 8, or in stage 8 when
        // the mic moved away from an earlier speaker. With last speaker 2 and mic seat 3 it is
        // lifted; with the same seat again, or no earlier speaker (-1), it stays.
        if( info.stageInfo.stage != 8 || info.speakInfo.micSeat != mLastSpeakSeat && mLastSpeakSeat >= 0) {
            mMute = false;
        }
        mSpeakMode = 0;
        // The local mic is closed on every stage except 1.
        if(info.stageInfo.stage!= 1)
            closeMyMic();

        // Status index i maps to seat i, so the player list must not be longer than the seat
        // array.
        for(int i = 0; i < info.players.size(); i++) {

            int status = info.players.get(i).status;
            mSeats[i].seatStatus = status;
        }

        updateMiddleButtonAction(info);
        mCurrentRoundMembers = mKeyInfo.personSeats;
        updateOperationOpenListFromCurrentMembers();
        switch (info.stageInfo.stage) {
            case 1:
                mSpeakMode = 4;
                setGameMaster(info.masterSeat);
                break;
            case 2:
                // Game start: records the start time, builds the two mark-role entries and forces
                // a fresh fetch of this user's history.
                WerewolfResultModel.setStartTime(info.stageInfo.gameId);
                initRoleDatas();
                setMyFightHistoryDirty();
                getMyFightHistory(true);
                break;
            case 4:
                GameDialogManager.instance().clearAll();
                AchieveObtainManager.instance().setIsGameTime(true);
                mIsInGameForResultDialog = true;
                break;
            case 5:
                // Mission results are refreshed from the broadcast and team highlights are
                // cleared.
                mMissionResults = mKeyInfo.missionResults;
                setTeamStatus(false);
                break;
            case 7:
                resetAllSeatsActionAndSelected();
                setTeamStatus(true);
                break;
            case 8:
                // 发言
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_PASS_SPEAK);
                // Only the mic holder gets mode 2 and a push notification; everyone else gets mode
                // 3.
                if((isValidSeat(mSeatIndex) && mSeatIndex == info.speakInfo.micSeat)) {
                    mSpeakMode = 2;
                    MainModel.pushGameNotification(3,MainModel.GameStatePushStage.GameStatePushMySpeakTime);
                } else {
                    mSpeakMode = 3;
                }

                LogFacade.verbose(TAG,"info.speakInfo.micSeat" + info.speakInfo.micSeat + "info.stageInfo.timeout "+ info.stageInfo.timeout + ",micTimeout = " + micTimeout );
                observer.onStartSpeak(info.speakInfo.micSeat, info.stageInfo.timeout, micTimeout);
                // The auto finish is scheduled only for the local speaker with a positive
                // micTimeout, converted to milliseconds. openMyMic, sendFinishWords and
                // removeDelayWorks cancel it.
                if(mSpeakMode == 2 && micTimeout > 0 && micTimeout > 0)
                    mHandler.postDelayed(autoFinishWords, micTimeout * 1000);
                // Stored here so the next stage can stop this seat's indicator.
                mLastSpeakSeat = info.speakInfo.micSeat;
                LogFacade.info(TAG, "Stage Speak seat is " + mKeyInfo.speakInfo.micSeat + ",speakMode = " + mSpeakMode);

                setMiddleButtonAction(0);
                WerewolfModel.instance.showSpeakPrivilege(mKeyInfo.speakInfo.micSeat);
                resetAllSeatsActionAndSelected();
                NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onMuteMic();
                break;
            case 10:
                WerewolfAudioManager.play("guard_bgm");
                setAllSeatAction(0);
                // The start dialog is shown only to seated players when the server asks for a
                // vote.
                if(mKeyInfo.needVote && !imWatcher()) {
                    GuardMissionStartDialog.showDialog(mCaptainSeat, mCurrentRoundMembers);
                    MainModel.pushGameNotification(3,MainModel.GameStatePushStage.GameStatePushVote);
                }
                resetAllSeatsActionAndSelected();
                setTeamStatus(true);
                break;
            case 11:
                WerewolfAudioManager.stop("guard_bgm");
                break;
            case 12:
                resetAllSeatsActionAndSelected();
                setTeamStatus(false);
                clearCurrentOperationBoard();
                break;
            case 13:
                WerewolfAudioManager.play("guard_bgm");
                mMissionResults = mKeyInfo.missionResults;
                // Only the newest result matters. If this seat is among its members and a vote is
                // needed, the convoy dialog gets the stage timeout.
                if(mMissionResults.size() > 0) {
                    SGuardMissionResult missionResult = mMissionResults.get(mMissionResults.size() - 1);
                    int index = missionResult.memberSeats.indexOf(mSeatIndex);
                    if(index != -1) {
                       LogFacade.info(TAG, "start mission, i am member");

                       if(mKeyInfo.needVote) {
                           GuardConvoyDialog.show((int) info.stageInfo.timeout);
                           MainModel.pushGameNotification(3,MainModel.GameStatePushStage.GameStatePushVote);
                       }

                     }else {
                         LogFacade.info(TAG, "start mission, not memeber");
                     }
                }
                resetAllSeatsActionAndSelected();
                break;
            case 14:
                WerewolfAudioManager.stop("guard_bgm");
                // The team is dropped, the newest result is posted to the room, and the boards are
                // rebuilt so they show it.
                mCurrentRoundMembers = null;
                mMissionResults = mKeyInfo.missionResults;
                if(mMissionResults != null && mMissionResults.size() != 0) {
                    notifyMissionResultRoomMessage(mMissionResults.get(mMissionResults.size() - 1));
                }
                updateOperationOpenList();
                break;
            case 15:
                // The revealed villager seat is marked role 2.
                if(isValidSeat(info.villagreSeat)) {
                    mSeats[info.villagreSeat].role = 2;
                }
                resetAllSeatsActionAndSelected();
                break;
            case 16:
                // Clears marks and boards; markedAble stays false until stage 2 builds the role
                // data again.
                mSpeakMode = 4;
                clearMarkRole();
                clearOperationBoard();
                break;
        }
        if(msg.length() > 0) {
            notifyTip((int) timeout, msg, null,info.stageInfo.stage);
        }

        NotificationCenter.INSTANCE.getObserver(IWWCallback.StageChange.class).onStageChanged(info.stageInfo.stage);

        LogFacade.info(TAG, "mLastSpeakMode is "+ mLastSpeakMode +" ;; current speakMode is " + mSpeakMode);
        // Observers hear about the mode when it changed, or on every stage for modes other than 3
        // and 4. Two stage 8 notifications in a row for another seat (mode 3 both times) give one
        // callback; mode 0 gives one every time.
        if(mLastSpeakMode != mSpeakMode || (mSpeakMode != 3 && mSpeakMode != 4)) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onMicStatus(mSpeakMode);

        }

        updateLastSpeakMode(mSpeakMode);

        refreshAllSeat();
    }

    @Override
    public void sendSnatchRole(int index, String token, boolean isSnatch) {
        LogFacade.info(TAG, "sendSnatchRole role: %d,token:%s", index, token);
        GuardTransmit.sendSnatchRole(index, token, isSnatch, this);
    }

    @Override
    public void sendSnatchRole(Types.TRoomResultType result, int leftPrivCard) {
        LogFacade.info(TAG, "sendSnatchRole %s", result);
        boolean success = false;
        if (result == Types.TRoomResultType.kRoomResultTypeOk && leftPrivCard != 0) {
            success = true;
        }
        if (success) {
            TaskScheduler.executeDelayed(new Runnable() {
                @Override
                public void run() {
                    WerewolfModel.instance.giftModel().sendQueryWerewolfCoin();
                }
            }, 5000);
        }
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IMultiSnatchCardResult.class).onMultiSnatchCardResult(success, leftPrivCard);
    }

    @Override
    public void onWWGuardCardNotification(SCardNotify info) {
        LogFacade.info(TAG, "onWWGuardCardNotification %s", JsonHelper.toJson(info));
        if (info != null) {
            WerewolfMultiSelectRoleDialog.showDialog(info.roleCards);
        }
    }

    @Override
    public int getGangUpPrice() {
        return mGangUpPrice;
    }

    @Override
    public void setIsInGameForResultDialog(boolean isInGameUntilResultDialogDismiss) {
      mIsInGameForResultDialog = isInGameUntilResultDialogDismiss;
    }

    @Override
    public boolean isInGameUntilResultDialogDismiss() {
        return mIsInGameForResultDialog;
    }

    @Override
    public void sendFetchFormWolvesTeam(String token, List<Integer> seats) {
        GuardTransmit.sendFetchFormWolvesTeamReq(token, seats, this);
    }

    @Override
    public void sendFetchFormWolvesTeamReq(Types.TRoomResultType result, boolean success) {
        LogFacade.info(TAG, "sendFetchFormWolvesTeamReq %s", result);

        if (!success) {
            MFToast.showInfo("手慢了已被抢,等待游戏开始");
            NotificationCenter.INSTANCE.getObserver(ICloseGangUpDialog.class).onGangUpResult(false);
        }

    }

    @Override
    public void onWWGuardFormWolvesTeamNotification(final SFormWolvesTeamNotify info) {
        LogFacade.info(TAG, "onWWGuardFormWolvesTeamNotification %s", JsonHelper.toJson(info));
        WWGangUpSuccessDialog.showDialog(info);
    }

    private void setTeamStatus(boolean isOn) {
        // Turning on marks seats by membership in the current team, and a null team leaves the
        // flags as they were. Turning off clears every seat.
        if (isOn) {

            if (mCurrentRoundMembers != null) {
                for (int i = 0; i < mSeats.length; i++) {
                    boolean isTeam = mCurrentRoundMembers.contains(i);
                    mSeats[i].isTeam = isTeam;
                }
            }
        } else {
            for (WerewolfSeatStatus status : mSeats) {
                status.isTeam = false;
            }
        }
    }

    // In stage 1 a seated player gets 2 for status 2 and 1 for status 1, while other statuses
    // leave the button unchanged; watchers follow the same rule as restartGame. Every other stage
    // sets 0.
    private void updateMiddleButtonAction(SGuardBroadcast info) {
        if(info.stageInfo.stage == 1) {
            if(isValidSeat(mSeatIndex)) {
                int status  = info.players.get(mSeatIndex).status;
                if(status == 2)
                    setMiddleButtonAction(2);
                else if(status == 1) {
                    setMiddleButtonAction(1);
                }
            } else {
                if(isForbidden()) {
                    setMiddleButtonAction(12);
                } else {
                    if(hasEmptySeat()) {
                        setMiddleButtonAction(10);
                    } else {
                        setMiddleButtonAction(11);
                    }
                }
            }

        } else {
            setMiddleButtonAction(0);
        }
    }

    @Override
    public void onWWGuardMuteMicNotification(boolean isMute) {
        Log.d(TAG, "onWWMuteMicNotification: " + isMute);
        // Stores the server's mute flag and tells observers; canOpenMic still allows the mic in
        // mode 2.
        mMute = isMute;
        NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onMuteMic();
    }

    @Override
    public void openMyMic() {

        // Guarded by mIsMicOpened so repeated calls send nothing. Opening also reports to the
        // server and cancels the pending auto finish.
        if(!mIsMicOpened) {
            NativeMapModel.openMic(true);
            mIsMicOpened = true;
            LogFacade.info(TAG, "NativeMapModel.openMic:true");
            NotificationCenter.INSTANCE.getObserver(IWWCallback.MicHandleNotification.class).onOpenMyMic(true);
            sendGetInWords(true);
            if(mLastSpeakSeat == mSeatIndex)
                mHandler.removeCallbacks(autoFinishWords);

        }
    }

    @Override
    public void closeMyMic() {

        // Mirror of openMyMic; closing a closed mic does nothing.
        if(mIsMicOpened) {
            NativeMapModel.openMic(false);
            mIsMicOpened = false;
            LogFacade.info(TAG, "NativeMapModel.openMic:false");
            NotificationCenter.INSTANCE.getObserver(IWWCallback.MicHandleNotification.class).onOpenMyMic(false);
            sendGetInWords(false);
        }
    }

    // Cached history for the current uid; login success or failure drops it.
    private SSpyUserInfo mFightHistory;

    @Override
    public void onLoginSucceccedNotification() {

        resetMyFightHistory();
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginResultData) {
        resetMyFightHistory();
    }

    public SSpyUserInfo getMyFightHistory() {
        return getMyFightHistory(false);
    }

    // Starts true so the first refresh always requests.
    private boolean mFightHistoryDirty = true;
    public void setMyFightHistoryDirty() {
        mFightHistoryDirty = true;
    }

    public void resetMyFightHistory() {
        mFightHistory = null;
        mFightHistoryDirty = true;
    }

    // Without refresh it only returns the cache. With refresh and a known uid it requests when the
    // cache is empty or dirty and returns the current cache at once; the ack fills it later. Dirty
    // is cleared before sending so repeated calls don't send again, and a failed ack sets it
    // again.
    public SSpyUserInfo getMyFightHistory(boolean refresh) {
        if(!refresh) {
            return mFightHistory;
        }
        long uid = NativeMapModel.myUid();
        if(uid == 0) {
            return mFightHistory;
        }

        if(mFightHistory == null) {
            mFightHistoryDirty = false;
            sendGetGameUserInfo(uid);
        } else if(mFightHistoryDirty) {
            mFightHistoryDirty = false;
            sendGetGameUserInfo(uid);
        }

        return mFightHistory;
    }


    @Override
    public void sendGetGameUserInfo(Types.TRoomResultType result, int gameType, List<SSpyUserInfo> info) {
        LogFacade.info(this, "[sendGetGameUserInfo] result: %s, size: %d", result, info == null ? 0 : info.size());
        if(gameType != Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeGuard.getValue()) {
            return;
        }

        if(info != null && info.size() == 1) {
            SSpyUserInfo fightHistory = info.get(0);
            if(fightHistory != null && fightHistory.uid == NativeMapModel.myUid()) {
                if(result == Types.TRoomResultType.kRoomResultTypeOk) {
                    mFightHistory = fightHistory;
                } else {
                    mFightHistoryDirty = true;
                }
                LogFacade.info(TAG, "[sendGetGameUserInfo] result: %s, info: %s", result, JsonHelper.toJson(fightHistory));
            }
            NotificationCenter.INSTANCE.getObserver(IWWCallback.ISpyUserInfo.class).onGetGameUserInfo(result, Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeGuard, fightHistory);
        }

        if(result == Types.TRoomResultType.kRoomResultTypeOk) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.ISpyUserInfoCallback.class).onSpyUserInfos(info);
        }

        NotificationCenter.INSTANCE.getObserver(ICommonGameUserInfoCallback.class).onGameUserInfoUpdate(result,  3, info);
    }

    // Posted on mHandler when the local user starts speaking; it ends the turn by calling
    // sendFinishWords.
    private Runnable autoFinishWords = new Runnable() {
        @Override
        public void run() {
            sendFinishWords();
        }
    };

    @Override
    public void sendFinishWords() {
        LogFacade.info(TAG,"sendFinishWords");
        if(mLastSpeakSeat == mSeatIndex)
            mHandler.removeCallbacks(autoFinishWords);
        GuardTransmit.sendFinishWords(this);
    }

    @Override
    public void sendGetGameUserInfo(long uid) {
        List<Long> uids = new ArrayList<>();
        uids.add(uid);
        GuardTransmit.sendGetGameUserInfo(uids, this);
    }

    public void sendGetGameUserInfo(List<Long> uids) {
        // Refuses an empty list instead of sending it.
        if(FP.empty(uids)) {
            LogFacade.error(TAG, "GuardModel sendGetGameUserInfo uids null");
            return;
        }
        GuardTransmit.sendGetGameUserInfo(uids, this);
    }

    public void getRecordsByUid(long uid, int start, int num) {
        GuardTransmit.sendGetHistoryRecord(uid, start, num,this);
    }

    @Override
    public void sendGetHistoryRecord(Types.TRoomResultType result, Types.SWerewolfGameHistoryInfo info) {
        // History for other game types is dropped without a callback.
        if(info.gameType == Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeGuard.getValue()) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.ISpyUserGameHistory.class).onSpyUserGameHistory(result, info);
        }
    }

    private boolean checkGamingStatus(int seatIndex){
        // True only when the seat has no pending action (0), so the info dialog never opens over
        // team selection.
        LogFacade.info(TAG,"mSeats[seatIndex].actionType="+mSeats[seatIndex].actionType);
        switch(mSeats[seatIndex].actionType) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    private void checkAndShowWerewolfInfoDialog(int seatIndex) {
        // Also needs a broadcast and a seat status other than 0 and 10.
        if(mKeyInfo != null && checkGamingStatus(seatIndex) && mSeats[seatIndex].seatStatus != 0 && mSeats[seatIndex].seatStatus != 10) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWWolfInfoDialog.class).onShowInfoDialog(seatIndex);
       }
    }

    // Counts seats marked 19, the selected marker onSeatPressed sets.
    private int getSelectedMemberCount() {
        int count = 0;
        if (mSeats != null) {
            for (int i = 0; i < mSeats.length; i++) {
                if (mSeats[i].actionType == 19) {
                    count++;
                }
            }
        }

        return count;
    }

    public boolean canAddMember() {
      // True while strictly fewer seats are selected than mCurrentTeamSize; with a team size of 0
      // it is always false.
      return getSelectedMemberCount() < mCurrentTeamSize;
    }

    private void notityMemberSizeChanged() {
        // Resending the current action redraws the button only for 8 and 9, as
        // setMiddleButtonAction decides.
        setMiddleButtonAction(mMiddleButtonAction);
        NotificationCenter.INSTANCE.getObserver(IGuardChangeMemberCallback.class).onMemberChanged();
    }

    public void onSeatPressed(int seatIndex) {
        // Ignores invalid seats and taps while the network is down.
        if(!isValidSeat(seatIndex) || !WerewolfModel.instance.isConnectNetWork()){
            return;

        }

        checkAndShowWerewolfInfoDialog(seatIndex);
        // 0 tries a seat change and returns without a redraw. 18 and 19 toggle team membership for
        // the captain.
        switch(mSeats[seatIndex].actionType) {
            case 0:
                changeSeat(seatIndex);

                return;
            case 18:
                // With team size 3 and two selected, tapping a third seat marks it 19.
                // canAddMember then turns false, so in stage 6 the list is sent with false and the
                // button becomes 8 (stage 9: edit request, button 9).
                if (canAddMember()) {
                    mSeats[seatIndex].actionType = 19;
                    mSeats[seatIndex].isTeam = true;
                    notityMemberSizeChanged();
                    if (!canAddMember()) {
                        if (getCurrentStage() == 6) {
                            sendChooseMember(false);
                            setMiddleButtonAction(8);
                        }
                         else if (getCurrentStage() == 9) {
                            sendEditMember(false);
                            setMiddleButtonAction(9);
                        }
                    }

                } else {
                    ToastUtil.showCenter("车已满员，先点击取消再换队员吧。");
                }
                break;
            case 19:
                // canAdd is read before the seat is removed, so the list is sent again only when
                // the team was full. Going from 3/3 to 2/3 sends the two remaining seats with
                // false.
                boolean canAdd = canAddMember();
                mSeats[seatIndex].actionType = 18;
                mSeats[seatIndex].isTeam = false;
                if (!canAdd) {
                    if (getCurrentStage() == 6) {
                        sendChooseMember(false);
                        setMiddleButtonAction(8);

                    } else if (getCurrentStage() == 9) {
                        sendEditMember(false);
                        setMiddleButtonAction(9);
                    }
                }
                notityMemberSizeChanged();
                break;
        }
        refreshAllSeat();
    }

    private void changeSeat(int seatIndex) {

        // Needs a valid own seat, no game running, an empty target (status 0) and privilege 5.
        if(isValidSeat(mSeatIndex)
                && !isGamePlaying()
                && mSeats[seatIndex].seatStatus == 0
                && mSeats[seatIndex].seatStatus != 10
                && WerewolfModel.instance.userModel().hasPriv(NativeMapModel.myUid(), 5))
        {
            // Only a player with status 1 may move; status 2 shows a limit toast. A request clears
            // canChangeSeat, and a tap while it is cleared posts a runnable that sets it again
            // after 2000 ms.
            if(mSeats[mSeatIndex].seatStatus == 1) {
                if(canChangeSeat) {
                    sendChangeSeat(seatIndex);

                    canChangeSeat = false;
                } else {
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

    private void setSeatDisplayAction(int seatIndex, int actionType) {
        // Out-of-range seats are logged and ignored.
        if(seatIndex < 0 || seatIndex >= mSeats.length) {
            LogFacade.error(TAG, "set seat display action index error, index: %d", seatIndex);
            return;
        }

        LogFacade.info(TAG, "set seat display action: %d, seat: %d", actionType , seatIndex);
        mSeats[seatIndex].actionType = actionType;
    }


    @Override
    public void onWWGuardRoleNotification(Types.SRoleNotifyInfo info) {
        int role = info.role;
        LogFacade.info(TAG, "Role received: " + role);
        IWWCallback.IWWGameRole  gameRole = NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameRole.class);
        if(mSeatIndex >= 0 && mSeatIndex <= mSeats.length) {
            if(isValidSeat(mMasterSeat)) {
                mSeats[mMasterSeat].isGameMaster = false;
            }
            //清除角色信息
            for(int i = 0; i < mSeats.length; i++) {
                mSeats[i].role = 0;
            }
            if(info.company != null && info.company.size() > 0) {
                for (int t : info.company) {
                    LogFacade.info(TAG, "wolf friend seat: " + t);
                    if (t >= 0 && t < mSeats.length) {
                        mSeats[t].role = role;
                    }
                }
            }
            mRole = role;
            mSeats[mSeatIndex].role = role;
            refreshAllSeat();
        } else {
            LogFacade.error(TAG, "bad mSeatIndex!!" + mSeatIndex);
        }
        gameRole.onRoleNotify(mRole, !imWatcher());
    }


    // Always empty, so game finish reports false to the replay observer.
    public String getReplayUrl() {
        return "";
    }

    // Reports a 60-second heartbeat and reposts itself every minute while stage info exists.
    // quitGame removes it.
    private Runnable mHeartRunnable = new Runnable() {
        @Override
        public void run() {
            if(mKeyInfo != null && mKeyInfo.stageInfo != null) {
                WereWolfStatistics.reportGameHeartEvent(mKeyInfo.stageInfo.stage,60,false);
                mTimestampSecond = System.currentTimeMillis();
                TaskScheduler.getMainHandler().postDelayed(this,DateUtils.MINUTE_IN_MILLIS);
            }
        }
    };

    private void sendFinishGame(long gameId) {
        LogFacade.info(TAG,"sendFinishGame");
        // The extra zero arguments are passed as given.
        GuardTransmit.sendFinishGame(gameId, 0, 0, 0, 0, this);
    }

    // Marking needs a stage above 2 other than 16, the role data built at stage 2, a seat whose
    // role is still unknown (0), and a seat other than this user's.
    public boolean markedAble(int seatIndex) {

        return mKeyInfo != null && mKeyInfo.stageInfo.stage > 2
                && mKeyInfo.stageInfo.stage != 16
                && mMarkedAbleData.size() > 0
                && mSeats[seatIndex].role == 0
                && seatIndex != mSeatIndex;
    }

    public void markRole(int position, int role) {
        mSeatMarkedRole.put(position, role);
        refreshSeat(position);
    }

    public int getMarkedRole(int seatIndex) {
        // -1 means the seat has no mark.
        return mSeatMarkedRole.get(seatIndex, -1);
    }

    private SparseArray<Integer> mSeatMarkedRole = new SparseArray<>();
    private List<BaseAdapterData> mMarkedAbleData = new ArrayList<>();

    public List<BaseAdapterData> getRoleDatas() {
        return mMarkedAbleData;
    }

    private void clearMarkRole() {
        mSeatMarkedRole.clear();
        mMarkedAbleData.clear();
    }

    // Rebuilds the mark choices as exactly two entries, roles 1 and 2.
    private void initRoleDatas() {
        clearMarkRole();
        mMarkedAbleData.add(new MarkView.RoleData(1));
        mMarkedAbleData.add(new MarkView.RoleData(2));
    }

    @Override
    public void sendFinishGame(Types.TRoomResultType result) {

    }

    @Override
    public void sendFinishWords(Types.TRoomResultType result) {
    }

    private void sendChangeSeat(int seatIndex) {
        GuardTransmit.sendChangeSeat(seatIndex, this);
    }

    @Override
    public void sendChangeSeat(Types.TRoomResultType result, int newSeat) {
        // Ok stores the new seat and lifts the throttle; getting back the current seat shows the
        // seat-taken toast. TooOften keeps the throttle, and any other failure shows the
        // seat-taken toast.
        LogFacade.info(TAG, "sendChangeSeat ack: " + result + ", new seat=" + newSeat);
        if(result == Types.TRoomResultType.kRoomResultTypeOk) {
            if(newSeat == mSeatIndex) {
                ToastUtil.show(getString(R.string.ww_werewolf_seat_have_player));
            }
            mSeatIndex = newSeat;
            canChangeSeat = true;
        } else if(result == Types.TRoomResultType.kRoomResultTypeTooOften){
            canChangeSeat = false;
            ToastUtil.show(R.string.ww_werewolf_change_seat_too_often);
        } else {
            ToastUtil.show(R.string.ww_werewolf_seat_have_player);
        }
    }

    @Override
    public void sendMuteOther(boolean mute) {
        GuardTransmit.sendMuteOther(mute, this);
    }

    @Override
    public void sendMuteOther(Types.TRoomResultType result) {
        LogFacade.info(TAG, "sendMuteOther result = " + result);
    }

    @Override
    public void sendGameMasterKick(int seat, boolean isKick) {
        LogFacade.info(TAG,"sendGameMasterKick seat:" + seat);
        // Kicks are sent only outside a running game; otherwise an error toast is shown.
        if(!isGamePlaying()) {
            GuardTransmit.sendGameMasterKick(seat, isKick, this);
        } else {
            MFToast.showError(R.string.ww_spy_game_playing);
        }
    }

    @Override
    public void sendGameMasterKick(Types.TRoomResultType result) {

    }

    public void sendGetInWords(boolean isOpen) {
        GuardTransmit.sendGetInWords(isOpen, this);
    }

    @Override
    public void sendGetInWords(Types.TRoomResultType result) {

    }

    public boolean isInterrupt() {
        // Mode 3 is set for listeners while another seat holds the mic.
        return mSpeakMode == 3;
    }

    @Override
    public boolean isMyMic() {
        return mSpeakMode == 2;
    }


    @Override
    public void sendLikeRequest(Types.TRoomResultType result, Types.SWerewolfLikeInfo info) {
        // An IM is sent to the target only when the server sets needSendIm.
        LogFacade.debug(TAG,"sendLikeRequest ack: %s, target_uid: %d, url: %s", result.name(), (info == null ? -1 : info.target_uid), (info != null && info.play_back_url != null ? info.play_back_url : ""));

        if (info != null && info.needSendIm) {
            MsgModel msgModel = MakeFriendsApplication.instance().getModel(MsgModel.class);
            msgModel.sendClickLikeMsg(info.target_uid, "");
        }
    }


    @Override
    public void onWWMakeTeamNotification(Types.SGuardMakeTeamInfo info) {
        mCurrentTeamSize = info.teamSize;
        if (info.stage == 5
                || info.stage == 12) {
            // NOP
        } else if (info.stage == 6
                || info.stage == 9) {
            String tip = info.stage == 6
                    ? getString(R.string.ww_guard_captain_tip1)
                    : getString(R.string.ww_guard_captain_tip2);

            if (info.captainSeat == mSeatIndex) {
                // Seats with status 4 become selectable (18) or selected (19) by whether they are
                // in the broadcast's personSeats, so a re-edit starts from the current team.
                for (int index = 0; index < mSeats.length; index++) {
                    mSeats[index].actionTarget = -1;
                    mSeats[index].actionSelected = false;

                    int seatStatus = mSeats[index].seatStatus;
                    LogFacade.info(TAG, "onWWWolfNotification index %d, seatStatus %d", index,seatStatus);
                    if (seatStatus == 4) {
                        if (mKeyInfo.personSeats.indexOf(index) != -1) {
                            mSeats[index].actionType = 19;
                        } else {
                            mSeats[index].actionType = 18;
                        }
                    }
                }

                // The tip carries the action flag and the stage timeout; the button becomes 8 for
                // stage 6 and 9 for stage 9.
                notifyTip((int) mKeyInfo.stageInfo.timeout, tip, null, true);
                refreshAllSeat();

                if (info.stage == 6) {
                    setMiddleButtonAction(8);
                } else if (info.stage == 9) {
                    setMiddleButtonAction(9);
                }
            }
        }
    }

    @Override
    public void onWWGuardMemberVoteNotification(SGuardVoteInfo info) {
        // A failed vote clears the current round's board so the proposed team no longer shows.
        LogFacade.info(TAG,"onWWGuardMemberVoteNotification");
        if(info != null) {
            NotificationCenter.INSTANCE.getObserver(IGuardVoteResultCallback.class).onGuardVoteResult(info);
            if (!info.success) {
                clearCurrentOperationBoard();
            }
        }
        notifyMemberVoteRoomMessage(info);
    }

    @Override
    public void onWWGuardGameFinishNotification(Types.SGameFinishInfo info) {
        LogFacade.info(TAG, "on game finish, game result: %d, timeout: %d", info.gameResult, info.timeOut);

        if (mKeyInfo != null && mKeyInfo.players != null) {
            List<Long> users = new ArrayList<>();
            for (int i = 0; i < mKeyInfo.players.size(); i++) {
                users.add(mKeyInfo.players.get(i).uid);
            }
            WerewolfModel.instance.userModel().saveSameGameUsers(users, info);
        }

        //回复角色信息
        for(int i = 0; i < info.roles.size(); i++) {

            int role = info.roles.get(i);
            mSeats[i].role = role;
        }

        sGameSession = System.currentTimeMillis();
        sendFinishGame(info.lastGameId);
        WerewolfRookieManager.instance().markGameResult(info.gameResult);
        final WerewolfResultModel model = MakeFriendsApplication.instance().getModel(WerewolfResultModel.class);
        model.cache(info, this);
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWolfReplayNotify.class).onReplayNotify(!FP.empty(getReplayUrl()));
        // Result 11 shows a confirm dialog whose confirm quits the game, and reports the finish at
        // once. Other results wait 500 ms and then either cache the info, when the result model is
        // delaying, or report it. timeOut is converted from seconds to milliseconds.
        if (info.gameResult == 11) {
            WerewolfConfirmDialog.show(4, null, new WerewolfCommonDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    NotificationCenter.INSTANCE.getObserver(IQuitGame.class).onQuitGame();
                }
            });
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IGameFinish.class).onGameFinish(info.gameResult, info.timeOut * 1000);
        }
        else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(model.isFinishDelay()) {
                        model.cacheFinishInfo(info);
                    } else {
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.IGameFinish.class).onGameFinish(info.gameResult, info.timeOut * 1000);
                    }

                }
            }, 500);
        }
    }

    @Override
    public void onWWGuardGameMasterNotification(int seatIndex) {
        LogFacade.info(TAG,"onWWGameMasterNotification, seatIndex:" + seatIndex);
        if(isValidSeat(mMasterSeat)) {
            mSeats[mMasterSeat].isGameMaster = false;
            refreshSeat(mMasterSeat);
        }
        if(isValidSeat(seatIndex)) {
            mSeats[seatIndex].isGameMaster = true;
            refreshSeat(seatIndex);
        }
        int old = mMasterSeat;
        mMasterSeat = seatIndex;
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IGameMasterNotify.class).onGameMasterNotify(old, mMasterSeat);
    }

    @Override
    @Nullable
    public List<SGuardMissionResult> getGuardMissionResult() {
        LogFacade.debug(TAG, "[getGuardMissionResult] result: %s", JsonHelper.toJson(mMissionResults));
        return mMissionResults;
    }

    @Override
    public void onWWGuardBeingKickedNotification(String reason) {
        Log.d(TAG, "onWWGuardBeingKickedNotification");
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IKicked.class).onBeingKicked(reason);

    }

    @Override
    public void onWWGuardFormWolvesTeamPriceNotification(SFormWolvesTeamPriceNotify info) {
        // A null notification keeps the current price.
        if (info != null) {
            LogFacade.info(TAG, "onWWGuardFormWolvesTeamPriceNotification %s", info.price);
            mGangUpPrice = info.price;
        }
    }

    @Override
    public void onQuitGame() {
        if (mKeyInfo != null) {
            quitGame();
        }
    }

}
