package com.duowan.makefriends.werewolf;
import android.text.TextUtils;
import android.util.SparseArray;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.achievement.AchieveObtainManager;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.duowan.makefriends.werewolf.statiscs.SpeakPercentage;
import com.duowan.makefriends.werewolf.statiscs.SpeakReport;
import com.duowan.makefriends.werewolf.statiscs.TestMicListener;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.widget.TimerListener;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.WerewolfTransmit;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.WerewolfTransmitCallback;

public class WerewolfModel extends WerewolfBaseModel implements NetworkChangeCallbacks,
        RoomCallbacks.TextMessageDelegateCallBack, IWWCallback.ILoadingDialog, IWWCallback.IQuitGameCallback,
        IWWCallback.IServerConnect, IWWCallback.MsgArrivedNotification, IWWModelInterface,
        NearbyRoomModel.INearbyCallback, NativeMapModelCallback.JoinChannelFailedNotificationCallback,
        NativeMapModelCallback.JoinChannelSuccessNotificationCallback, NativeMapModelCallback.LoginNotificationCallback,
        NativeMapModelCallback.LogoutNotificationCallback, NativeMapModelCallback.QueryInitInfoNotificationCallback,
        NativeMapModelCallback.WWAvengerNotification, NativeMapModelCallback.WWExtraGameStartNotification,
        NativeMapModelCallback.WWGameDroppedNotification, NativeMapModelCallback.WWGameFinishNotification,
        NativeMapModelCallback.WWGameMasterNotification, NativeMapModelCallback.WWGrandmaNotification,
        NativeMapModelCallback.WWGuardNotification, NativeMapModelCallback.WWHunterNotification,
        NativeMapModelCallback.WWMuteMicNotification, NativeMapModelCallback.WWPlayerStatusChangedNotification,
        NativeMapModelCallback.WWProphetNotification, NativeMapModelCallback.WWPunishInfoNotification,
        NativeMapModelCallback.WWRefreshMyGameInfoNotification, NativeMapModelCallback.WWRoleNotification,
        NativeMapModelCallback.WWServerErrorTextNotification, NativeMapModelCallback.WWServerTextNotification,
        NativeMapModelCallback.WWSetRoomPublicNotification, NativeMapModelCallback.WWSnatchNoFirstKillNotification,
        NativeMapModelCallback.WWSnatchRoleNotification, NativeMapModelCallback.WWStageNotification,
        NativeMapModelCallback.WWUserPrivNotification, NativeMapModelCallback.WWVoteResultNotification,
        NativeMapModelCallback.WWWerewolfFormTeamNotification,
        NativeMapModelCallback.WWWerewolfFormWolvesTeamPriceNotification, NativeMapModelCallback.WWWitchNotification,
        NativeMapModelCallback.WWWolfBeingKickedNotification, NativeMapModelCallback.WWWolfKillNotification,
        NativeMapModelCallback.WWWolfNotification, NativeMapModelCallback.WWWolfPhophetResultNotification,
        NativeMapModelCallback.WWWolfPhophetSelectTargetNotification,
        NativeMapModelCallback.WWolfWatcherKickedNotification, WerewolfTransmitCallback.SendAttendPoliceCallback,
        WerewolfTransmitCallback.SendAvengerActionCallback, WerewolfTransmitCallback.SendChangeJoinTypeCallback,
        WerewolfTransmitCallback.SendChangeSeatCallback, WerewolfTransmitCallback.SendCreateGameRoomCallback,
        WerewolfTransmitCallback.SendFetchFormWolvesTeamReqCallback, WerewolfTransmitCallback.SendFinishGameCallback,
        WerewolfTransmitCallback.SendFinishWordsCallback, WerewolfTransmitCallback.SendFowardPoliceCallback,
        WerewolfTransmitCallback.SendGameMasterKickCallback, WerewolfTransmitCallback.SendGetDieGuideInfoReqCallback,
        WerewolfTransmitCallback.SendGetGameRoomByIdCallback, WerewolfTransmitCallback.SendGetGameRoomBySidCallback,
        WerewolfTransmitCallback.SendGetGameRoomPermissionCallback,
        WerewolfTransmitCallback.SendGetGameUserInfoCallback, WerewolfTransmitCallback.SendGetGamingRoomCallback,
        WerewolfTransmitCallback.SendGetHistoryRecordCallback, WerewolfTransmitCallback.SendGetInWordsCallback,
        WerewolfTransmitCallback.SendGetProxyGameRoomCallback, WerewolfTransmitCallback.SendGetPublicPermissionCallback,
        WerewolfTransmitCallback.SendGetRoleStatisticCallback, WerewolfTransmitCallback.SendGetRunAwaySealCallback,
        WerewolfTransmitCallback.SendGetStageInfoCallback, WerewolfTransmitCallback.SendGrandmaCheckCallback,
        WerewolfTransmitCallback.SendGuardActionCallback, WerewolfTransmitCallback.SendHunterActionCallback,
        WerewolfTransmitCallback.SendJoinGameCallback, WerewolfTransmitCallback.SendMuteOtherCallback,
        WerewolfTransmitCallback.SendPoliceSpeakOrderCallback, WerewolfTransmitCallback.SendProphetCheckCallback,
        WerewolfTransmitCallback.SendReadyCallback, WerewolfTransmitCallback.SendSetGameRoomPublicCallback,
        WerewolfTransmitCallback.SendSetUserPhoneReqCallback, WerewolfTransmitCallback.SendSnatchRoleCallback,
        WerewolfTransmitCallback.SendUseNoFirstKillCallback, WerewolfTransmitCallback.SendVoteCallback,
        WerewolfTransmitCallback.SendVotePoliceCallback, WerewolfTransmitCallback.SendWitchActionCallback,
        WerewolfTransmitCallback.SendWolfBombCallback, WerewolfTransmitCallback.SendWolfKillCallback {

    // Single shared instance, read elsewhere through this static field.
    public static WerewolfModel instance = null;
    public Types.SWerewolfBroadcast mKeyInfo;
    private SpeakPercentage mSpeakPercentage;
    private TestMicListener mTestMicListener;
    private long mTimestampSecond;
    private String mReplayUrl;
    public int mMasterSeat;
    private int mLastSpeakSeat;
    public int mReadyTimeout;
    private int mMyLastSeatStatus;
    public WerewolfVSData mVsData;
    private boolean mWitchHadActioned;
    private Runnable autoFinishWords;
    private SparseArray<Integer> mSeatMarkedRole;
    private List<BaseAdapterData> mMarkedAbleData;

    private Map<Long, Double> mNearbyUserInfos;

    private Runnable mHeartRunnable;

    // Per-seat state shown by the seat views. actionTarget -1 means no target has been chosen.
    public static class WerewolfSeatStatus {
        public boolean actionSelected;
        public int role;
        public int actionType;
        public int seatStatus;
        public boolean needPlayDeathAnim = false;
        public int dieReason = 1;
        public int actionTarget = -1;
        public boolean attendPolice = false;
        public boolean votePK = false;
        public boolean isGameMaster = false;
        public boolean killProtect = false;
        public boolean isCaptain = false;

        public boolean isTeam;

        public double distance;

        /**
         * seatStatus is left unchanged. Only per-game fields go back to their defaults, with
         * dieReason 1 and actionTarget -1 as the no-target value.
         */
        public void reset() {
            dieReason = 1;
            needPlayDeathAnim = false;
            actionTarget = -1;
            attendPolice = false;
            votePK = false;
            isGameMaster = false;
            role = 0;
            actionType = 0;
            actionSelected = false;
            killProtect = false;
            isCaptain = false;
            isTeam = false;
            distance = 0;
        }
    }

    private void notifyGameOverTip() {
        LogFacade.debug("WerewolfModel", "[notifyGameOverTip]");
        // A seated player sees either the private room id or their 1-based seat number. A watcher
        // sees the generic game-over text.
        String msg = isValidSeat(mSeatIndex) ?  (isPrivateRoom() ? getString(R.string.ww_werewolf_normal_tip26, getPrivateRoomId()) : getString(R.string.ww_werewolf_normal_tip18, mSeatIndex + 1)) : getString(R.string.ww_werewolf_normal_tip4);
        notifyTip(-1, msg);
    }

    private void notifyProphetOperationTip(Types.SProphetNotifyInfo info) {
        LogFacade.debug("WerewolfModel", "[notifyProphetOperationTip]");
        if (info != null) {
            boolean highLight = false;
            String msg = "";
            TimerListener timerListener = null;
            // The highlight and the timeout follow-up apply only while some seat is still
            // unchecked.
            if (!info.allChecked) {
                msg = getString(R.string.ww_werewolf_prophet_tip1);
                highLight = true;
                timerListener = new TimerListener() {
                    @Override
                    public void onTimeout() {
                        notifyAfterOperationTip();
                    }
                };
            } else {
                msg = getString(R.string.ww_werewolf_prophet_tip2);
            }
            setActionTimeout(info.timeout);
            notifyTip(info.timeout, msg, timerListener, highLight);
        } else {
            LogFacade.error("WerewolfModel", "[notifyProphetOperationTip] null info");
        }
    }

    private void notifyWitchTip(Types.SWitchActionInfo info) {
        LogFacade.debug("WerewolfModel", "[notifyWitchTip]");
        int lastTime = -1;
        String msg = "";
        TimerListener timerListener = new TimerListener() {
            @Override
            public void onTimeout() {
                // The give-up notice is posted only if no potion was used before the countdown ran
                // out.
                if (!mWitchHadActioned) {
                    notifyRoomMessage(true, getString(R.string.ww_werewolf_witch_give_up_potion));
                    notifyAfterOperationTip();
                }
            }
        };
        boolean delayQuit = false;
        if (info != null) {
            boolean deadSeatValid = isValidSeat(info.deadSeat);
            boolean useAntidote = info.antidote > 0;
            // The antidote is offered only when one is left, someone actually died tonight, and
            // the victim is another seat or the rules allow saving oneself.
            boolean canAntidote = useAntidote && deadSeatValid && (info.deadSeat != mSeatIndex || info.canSaveSelf);
            boolean usePoison = info.poison > 0;
            // Seat indexes are 0-based but shown 1-based, e.g. deadSeat 4 is shown as seat 5.
            int deadSeatNum = info.deadSeat + 1;
            // This branch needs this seat to be alive, and the night's victim must not be this
            // seat unless self-saving is allowed. Any other case falls through to the poison,
            // antidote and plain messages below.
            boolean isWitch = isAliveUser(mSeatIndex) && (info.deadSeat != mSeatIndex || info.canSaveSelf);

            if (isWitch) {
                // An antidote is left but nobody died, so the message depends only on whether
                // poison is still available.
                if (useAntidote && !deadSeatValid) {
                    if (usePoison) {
                        msg = getString(R.string.ww_werewolf_witch_no_death_can_use_poison);
                        delayQuit = true;
                    } else {
                        msg = getString(R.string.ww_werewolf_witch_no_death_wait_dawn);
                    }
                } else if (canAntidote && usePoison) {
                    msg = getString(R.string.ww_werewolf_witch_tip8);
                    delayQuit = true;
                } else if (canAntidote) {
                    msg = getString(R.string.ww_werewolf_witch_tip4, deadSeatNum);
                    delayQuit = true;
                } else if (usePoison) {
                    msg = getString(R.string.ww_werewolf_witch_tip5);
                    delayQuit = true;
                } else {
                    msg = getString(R.string.ww_werewolf_witch_tip6);
                    delayQuit = true;
                    // Nothing is left to use, so no timeout listener is set and the give-up
                    // message below is never posted.
                    timerListener = null;
                }
            } else if (usePoison){
                msg = getString(R.string.ww_werewolf_witch_tip3);
                delayQuit = true;
            } else if (useAntidote){
                msg = getString(R.string.ww_werewolf_witch_tip7);
                timerListener = null;
            } else {
                msg = getString(R.string.ww_werewolf_normal_tip16);
                timerListener = null;
            }
            lastTime = info.timeout;
        } else if (isCurrentStage(4)) {
            msg = getString(R.string.ww_werewolf_normal_tip5);
            lastTime = getRestSeconds();
            timerListener = null;
        }
        if (!FP.empty(msg)) {
            setActionTimeout(lastTime);
            notifyTip(lastTime, msg, timerListener, delayQuit);
        }
    }

    private void notifyNightTip() {
        LogFacade.debug("WerewolfModel", "[notifyNightTip]");
        if (isCurrentStage(4)) {
            String msg = "";
            // Dead seats get the same text whatever their role. Watchers share a tip with roles 5
            // and 2.
            if (!isAliveUser(mSeatIndex)) {
                msg = getString(R.string.ww_werewolf_normal_tip16);
            } else if (isMyRole(5) || isMyRole(2) || imWatcher()) {
                msg = getString(R.string.ww_werewolf_normal_tip20);
            } else if (isMyRole(4)) {
                msg = getString(R.string.ww_werewolf_normal_tip21);
            } else {
                msg = getString(R.string.ww_werewolf_night);
            }
            if (!FP.empty(msg)) {
                notifyTip(getRestSeconds(), msg);
            }
        }
    }

    private void notifyReadyTip() {
        LogFacade.debug("WerewolfModel", "[notifyReadyTip]");
        if (isValidSeat(mSeatIndex)) {
            String msg = "";
            int seatNum = mSeatIndex + 1;
            if (isCurrentStage(1) || isCurrentStage(2)) {
                // The countdown applies only to status 1 with a positive ready timeout. Status 1
                // without a timeout shows the room or seat tip instead.
                if (mSeats[mSeatIndex].seatStatus == 1 && mReadyTimeout > 0) {
                    msg = getString(R.string.ww_werewolf_normal_tip17);
                } else if (mSeats[mSeatIndex].seatStatus == 1) {
                    msg = isPrivateRoom() ? getString(R.string.ww_werewolf_normal_tip26, getPrivateRoomId()) : getString(R.string.ww_werewolf_normal_tip18, seatNum);
                } else if (mSeats[mSeatIndex].seatStatus == 2) {
                    msg = getString(R.string.ww_werewolf_normal_tip19);
                } else {
                    // Status 2 and every other status share the same message.
                    msg = getString(R.string.ww_werewolf_normal_tip19);
                }
            }
            LogFacade.info(this, "notifyReadyTip myLastStatus %d, myCurrentStatus %d, msg %s", mMyLastSeatStatus, mSeats[mSeatIndex].seatStatus, msg);
            if (!FP.empty(msg)) {
                if (mSeats[mSeatIndex].seatStatus == 1 && mReadyTimeout > 0) {
                    // The countdown tip starts only when the seat status differs from the last
                    // recorded one, so repeated refreshes in the same state do not restart it.
                    if (mMyLastSeatStatus != mSeats[mSeatIndex].seatStatus) {
                        notifyTip(mReadyTimeout, msg, new TimerListener() {
                            @Override
                            public void onTimeout() {
                                // When the countdown expires, observers are told to leave the
                                // channel.
                                NotificationCenter.INSTANCE.getObserver(IWWCallback.TimeOutQuitChannel.class).onTimeOutQuit();
                            }
                        }, false);
                    }
                } else {
                    notifyTip(getRestSeconds(), msg);
                }
                // The status is recorded only when a tip was produced, so an empty message does
                // not count as a transition.
                mMyLastSeatStatus = mSeats[mSeatIndex].seatStatus;
            }
        } else if (imWatcher()) {
            String msg = "";
            if (isCurrentStage(1)) {
                msg = getString(R.string.ww_werewolf_normal_tip25);
            } else if (isCurrentStage(2)) {
                msg = getString(R.string.ww_werewolf_normal_tip19);
            }
            if (!TextUtils.isEmpty(msg)) {
                notifyTip(getRestSeconds(), msg);
            }
        }
    }

    // Clears every seat's pending action and resets the middle button, so no skill selection
    // remains after giving up.
    private void giveUpSkill() {
        setAllSeatAction(0);
        refreshAllSeat();
        notifyRoomMessage(true, R.string.ww_werewolf_abandon_skill);
        setMiddleButtonAction(0);
    }

    private void notifyGuardOperationTip(Types.SGuardNotifyInfo info) {
        LogFacade.debug("WerewolfModel", "[notifyGuardOperationTip]");
        if (info != null) {
            boolean highLight = false, canProtect = false;
            String msg = "";
            TimerListener timerListener = null;
            // Protection is possible if at least one seat, other than the one guarded last time,
            // is non-null and not in status 3 (the status checkVSGroup counts as dead). If the
            // only such seat is lastGuard, the tip says no one can be protected.
            for (int i = 0; i < mSeats.length; i++) {
                if (mSeats[i] != null && mSeats[i].seatStatus != 3) {
                    if (i != info.lastGuard) {
                        canProtect = true;
                        break;
                    }
                }
            }
            if (canProtect) {
                msg = getString(R.string.ww_werewolf_guard_tip3);
                highLight = true;
                timerListener = new TimerListener() {
                    @Override
                    public void onTimeout() {
                        notifyAfterOperationTip();
                    }
                };
            } else {
                msg = getString(R.string.ww_werewolf_guard_tip2);
            }
            setActionTimeout(info.timeout);
            notifyTip(info.timeout, msg, timerListener, highLight);
        } else {
            LogFacade.error("WerewolfModel", "[notifyGuardOperationTip] null info");
        }
    }

    private void checkVSGroup() {
        if (canShowVS() && (isGamePlaying() || isCurrentStage(3))) {
            int werewolfDeadCount = 0, godDeadCount = 0, villagerDeadCount = 0;
            List<Integer> statusArr = new ArrayList<>();
            int seatRole = 0;
            // Only seats in status 3 are tallied. Roles outside 1 to 6 add to no count.
            for (WerewolfSeatStatus seat : mSeats) {
                statusArr.add(seat.seatStatus);
                if (seat.seatStatus == 3) {
                    seatRole = seat.role;
                    // role 1 is a werewolf, 2 a villager, 3 to 6 count as gods
                    switch (seatRole) {
                        case 1:
                            ++werewolfDeadCount;
                            break;

                        case 2:
                            ++villagerDeadCount;
                            break;

                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            ++godDeadCount;
                            break;
                    }
                }
            }
            mVsData.werewolfDeadCount = werewolfDeadCount;
            mVsData.godDeadCount = godDeadCount;
            mVsData.villagerDeadCount = villagerDeadCount;
            // Counts are updated whenever the VS view applies, but observers are told to
            // initialise it only in stage 2.
            if (isCurrentStage(2)) {
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IVsCallback.class).onVsInit();
            }
        }
    }

    @Override
    public void restartGame() {
        // Template types 2 and 3 restart through their own models and return before any werewolf
        // state is cleared.
        if (mGameTemplateType == 2) {
            SpyModel.instance.restartGame();
            return;
        }
        if (mGameTemplateType == 3) {
            GuardModel.instance.restartGame();
            return;
        }
        LogFacade.info("WerewolfModel", "[restartGame]");
        clearGameState();
        // A watcher gets button 11 when no seat is free, 12 when forbidden outside a private room,
        // and 10 otherwise. A seated player always gets 1.
        if (imWatcher()) {
            if (!hasEmptySeat()) {
                setMiddleButtonAction(11);
            } else if (isForbidden() && !isPrivateRoom()) {
                setMiddleButtonAction(12);
            } else {
                setMiddleButtonAction(10);
            }
        } else {
            setMiddleButtonAction(1);
        }
        // The master flag is set after clearGameState, so the refresh below shows the master seat.
        if(isValidSeat(mMasterSeat)) {
            mSeats[mMasterSeat].isGameMaster = true;
        }
        refreshAllSeat();
        NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onClearAll();
    }

    @Override
    public void tryQuitGame() {
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (activity instanceof WerewolfActivity) {
            ((WerewolfActivity) activity).tryQuitGame();
        }
    }

    @Override
    public void quitGame() {
        // The base quit runs first, before any werewolf-specific teardown.
        super.quitGame();
        LogFacade.info("WerewolfModel", "quitGame");
        // A game left while playing and not alive is recorded with result -1.
        if (isGamePlaying() && !isMyAlive()) {
            WerewolfRookieManager.instance().markGameResult(-1);
        }
        // Speaking reports, the finish request and heartbeat cleanup need stage info. Without it
        // they are all skipped, including removal of the heart runnable.
        if (mKeyInfo != null && mKeyInfo.stageInfo != null) {
            // Quitting mid-game reports behaviour type 2. Otherwise the game is finished on the
            // server and type 1 is reported.
            if (isInGame()) {
                VLScheduler.instance.run(3, new VLBlock() {
                    @Override
                    protected void process(boolean isAfterEnd) {
                        SpeakReport.reportSpeakerBehaviour(2, getGameID(), mSpeakPercentage, mTestMicListener);
                    }
                });
            } else {
                sendFinishGame(mKeyInfo.stageInfo.gameId, false);
                if (mTestMicListener != null) {
                    // Time spent before the game is measured only when quitting during stage 1.
                    if (mKeyInfo.stageInfo.stage == 1) {
                        mTestMicListener.timeBeforeGame = System.currentTimeMillis() - mTestMicListener.timeComeIn;
                    }
                }
                VLScheduler.instance.run(3, new VLBlock() {
                    @Override
                    protected void process(boolean isAfterEnd) {
                        SpeakReport.reportSpeakerBehaviour(1, getGameID(), mSpeakPercentage, mTestMicListener);
                    }
                });
            }
            WereWolfStatistics.reportSpeakTimeEvent(mSpeakPercentage);
            // mTimestampSecond is subtracted from currentTimeMillis, so the difference is in
            // milliseconds and divided down to whole seconds, e.g. 125400 ms gives 125.
            WereWolfStatistics.reportGameHeartEvent(mKeyInfo.stageInfo.stage, (System.currentTimeMillis() - mTimestampSecond)/1000L, true);
            getMainHandler().removeCallbacks(mHeartRunnable);
        }
        userModel().clearOtherPersonsPriv();
        mReplayUrl = "";
        mGameMode = -1;
        setAudioFilter(false);
        // The join-game request with false is sent before the channel is left.
        WerewolfTransmit.sendJoinGame(false, 1, 0, false, WereWolfStatistics.sJoinWay, this);
        NativeMapModel.quitChannel();
        clearGameState();
        // Key info is kept only while this user still counts as alive after the state is cleared.
        if (!isMyAlive()) {
            mKeyInfo = null;
        }
        WerewolfAudioManager.stopAll();
        clearMsg();
        removeDelayWorks();
        // Role marks are cleared only when this user's seat is dead.
        if (isDead(getMySeatIndex())) {
            mSeatMarkedRole.clear();
            mMarkedAbleData.clear();
        }
        AchieveObtainManager.instance().setIsGameTime(false);
        mIsInGameForResultDialog = false;
        mNearbyUserInfos.clear();
    }

    @Override
    public void sendAttendPolice(Types.TRoomResultType result, boolean bAttend) {
        // A null result is only logged here.
        if (result == null) {
            LogFacade.debug(this, "sendAttendPolice result is null ");
        } else {
            LogFacade.debug(this, "sendAttendPolice result %d, attend %b", result.getValue(), bAttend);
        }
    }

    public void onWolfSelfBombButtonPressed() {
        LogFacade.info("WerewolfModel", "wolf self bomb button pressed");
        WerewolfTransmit.sendWolfBomb(this);
    }

    @Override
    public void sendWolfBomb(Types.TRoomResultType result, boolean bSucc) {
        // If this user was the last speaker, the pending automatic finish-words task is cancelled
        // so it does not fire after the bomb.
        if (mLastSpeakSeat == mSeatIndex) {
            mHandler.removeCallbacks(autoFinishWords);
        }
        LogFacade.info("WerewolfModel", "wolf self bomb result: %s, success: %b", result, bSucc);
    }

    @Override
    public void sendVotePolice(Types.TRoomResultType result, int targetSeat) {
        LogFacade.debug(this, "sendVotePolice targetSeat %d result %d", targetSeat, result.getValue());
    }

    @Override
    public void sendFowardPolice(Types.TRoomResultType result, int targetSeat) {
        LogFacade.debug(this, "sendFowardPolice targetSeat %d result %d", targetSeat, result.getValue());
    }

}
