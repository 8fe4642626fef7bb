package com.duowan.makefriends.werewolf;
import android.support.annotation.StringRes;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.duowan.makefriends.werewolf.statiscs.SpeakPercentage;
import com.duowan.makefriends.werewolf.statiscs.TestMicListener;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.widget.TimerListener;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.WerewolfTransmitCallback;

public class WerewolfModel extends WerewolfBaseModel
        implements NetworkChangeCallbacks,
        RoomCallbacks.TextMessageDelegateCallBack,
        IWWCallback.ILoadingDialog,
        IWWCallback.IQuitGameCallback,
        IWWCallback.IServerConnect,
        IWWCallback.MsgArrivedNotification,
        IWWModelInterface,
        NearbyRoomModel.INearbyCallback,
        NativeMapModelCallback.JoinChannelFailedNotificationCallback,
        NativeMapModelCallback.JoinChannelSuccessNotificationCallback,
        NativeMapModelCallback.LoginNotificationCallback,
        NativeMapModelCallback.LogoutNotificationCallback,
        NativeMapModelCallback.QueryInitInfoNotificationCallback,
        NativeMapModelCallback.WWAvengerNotification,
        NativeMapModelCallback.WWExtraGameStartNotification,
        NativeMapModelCallback.WWGameDroppedNotification,
        NativeMapModelCallback.WWGameFinishNotification,
        NativeMapModelCallback.WWGameMasterNotification,
        NativeMapModelCallback.WWGrandmaNotification,
        NativeMapModelCallback.WWGuardNotification,
        NativeMapModelCallback.WWHunterNotification,
        NativeMapModelCallback.WWMuteMicNotification,
        NativeMapModelCallback.WWPlayerStatusChangedNotification,
        NativeMapModelCallback.WWProphetNotification,
        NativeMapModelCallback.WWPunishInfoNotification, NativeMapModelCallback.WWRefreshMyGameInfoNotification, NativeMapModelCallback.WWRoleNotification, NativeMapModelCallback.WWServerErrorTextNotification, NativeMapModelCallback.WWServerTextNotification, NativeMapModelCallback.WWSetRoomPublicNotification, NativeMapModelCallback.WWSnatchNoFirstKillNotification, NativeMapModelCallback.WWSnatchRoleNotification, NativeMapModelCallback.WWStageNotification, NativeMapModelCallback.WWUserPrivNotification, NativeMapModelCallback.WWVoteResultNotification, NativeMapModelCallback.WWWerewolfFormTeamNotification, NativeMapModelCallback.WWWerewolfFormWolvesTeamPriceNotification, NativeMapModelCallback.WWWitchNotification, NativeMapModelCallback.WWWolfBeingKickedNotification, NativeMapModelCallback.WWWolfKillNotification, NativeMapModelCallback.WWWolfNotification, NativeMapModelCallback.WWWolfPhophetResultNotification, NativeMapModelCallback.WWWolfPhophetSelectTargetNotification, NativeMapModelCallback.WWolfWatcherKickedNotification,
        WerewolfTransmitCallback.SendAttendPoliceCallback,
        WerewolfTransmitCallback.SendAvengerActionCallback,
        WerewolfTransmitCallback.SendChangeJoinTypeCallback,
        WerewolfTransmitCallback.SendChangeSeatCallback,
        WerewolfTransmitCallback.SendCreateGameRoomCallback,
        WerewolfTransmitCallback.SendFetchFormWolvesTeamReqCallback,
        WerewolfTransmitCallback.SendFinishGameCallback,
        WerewolfTransmitCallback.SendFinishWordsCallback,
        WerewolfTransmitCallback.SendFowardPoliceCallback,
        WerewolfTransmitCallback.SendGameMasterKickCallback,
        WerewolfTransmitCallback.SendGetDieGuideInfoReqCallback,
        WerewolfTransmitCallback.SendGetGameRoomByIdCallback,
        WerewolfTransmitCallback.SendGetGameRoomBySidCallback,
        WerewolfTransmitCallback.SendGetGameRoomPermissionCallback,
        WerewolfTransmitCallback.SendGetGameUserInfoCallback,
        WerewolfTransmitCallback.SendGetGamingRoomCallback,
        WerewolfTransmitCallback.SendGetHistoryRecordCallback,
        WerewolfTransmitCallback.SendGetInWordsCallback,
        WerewolfTransmitCallback.SendGetProxyGameRoomCallback,
        WerewolfTransmitCallback.SendGetPublicPermissionCallback,
        WerewolfTransmitCallback.SendGetRoleStatisticCallback,
        WerewolfTransmitCallback.SendGetRunAwaySealCallback,
        WerewolfTransmitCallback.SendGetStageInfoCallback,
        WerewolfTransmitCallback.SendGrandmaCheckCallback,
        WerewolfTransmitCallback.SendGuardActionCallback,
        WerewolfTransmitCallback.SendHunterActionCallback,
        WerewolfTransmitCallback.SendJoinGameCallback,
        WerewolfTransmitCallback.SendMuteOtherCallback,
        WerewolfTransmitCallback.SendPoliceSpeakOrderCallback,
        WerewolfTransmitCallback.SendProphetCheckCallback,
        WerewolfTransmitCallback.SendReadyCallback,
        WerewolfTransmitCallback.SendSetGameRoomPublicCallback,
        WerewolfTransmitCallback.SendSetUserPhoneReqCallback,
        WerewolfTransmitCallback.SendSnatchRoleCallback,
        WerewolfTransmitCallback.SendUseNoFirstKillCallback,
        WerewolfTransmitCallback.SendVoteCallback,
        WerewolfTransmitCallback.SendVotePoliceCallback,
        WerewolfTransmitCallback.SendWitchActionCallback,
        WerewolfTransmitCallback.SendWolfBombCallback,
        WerewolfTransmitCallback.SendWolfKillCallback
{
    public Types.SWerewolfBroadcast mKeyInfo;

    private int mSpeakMode;
    private int mLastSpeakMode;
    private boolean mIsMicOpened;
    private long mLastSpeakTimeStamp;
    private int mAvengerTargetSeat;
    private int mHunterTargetSeat;
    private SpeakPercentage mSpeakPercentage;
    private TestMicListener mTestMicListener;
    private CurrentSpeakTime currentSpeakTime;
    private Runnable skillTimeOut;

    /*******************************************************************************************
     ***
     ***
     ***    逻辑
     ***
     ***
     ********************************************************************************************/

    /* 说话相关 */
    @Override
    public void closeMyMic() {
        // Acts only while the mic is open, so a repeated call is a no-op and cannot report the
        // same stretch of speaking twice.
        if (mIsMicOpened) {
            NativeMapModel.openMic(false);

            // Elapsed time is truncated to whole seconds by integer division. For example, 4500 ms
            // since mLastSpeakTimeStamp is reported as 4.
            WereWolfStatistics.reportSpeakTimeEvent(mKeyInfo, ((System.currentTimeMillis() - mLastSpeakTimeStamp) / 1000));
            // The flag is cleared after the report and before observers are told. A re-entrant
            // call from an observer then finds the mic already closed.
            mIsMicOpened = false;
            LogFacade.info("WerewolfModel", "NativeMapModel.openMic:" + false);
            NotificationCenter.INSTANCE.getObserver(IWWCallback.MicHandleNotification.class).onOpenMyMic(false);
            if (mSpeakPercentage != null) {
                // speak mode 2: my own turn, 3: interrupting
                if (mLastSpeakMode == 2) {
                    // The current time is in whole seconds here, so mySpeakingStart and
                    // myInterruptStart are subtracted as seconds. The totals grow by one segment
                    // per close.
                    mSpeakPercentage.allMyMicSpeakingTime += (System.currentTimeMillis() / 1000 - mSpeakPercentage.mySpeakingStart);
                } else if (mLastSpeakMode == 3) {
                    mSpeakPercentage.allMyInterruptTime += (System.currentTimeMillis() / 1000 - mSpeakPercentage.myInterruptStart);
                }
            }

            // Counts only time spoken in my own turn (mode 2). It stops for good once the award
            // preference has been set.
            if (mLastSpeakMode == 2 && currentSpeakTime != null && !PreferenceUtil.isFirstSpeakExceedToastAward()) {
                currentSpeakTime.currentSpeakTotalTime += (System.currentTimeMillis() / 1000 - currentSpeakTime.currentSpeakStartTime);
                // Float ratio of time spoken to the turn limit. For example, 24 s of a 30 s limit
                // gives 0.8 and fires the award, while 23 s gives about 0.77 and does not. With a
                // zero limit, any spoken time divides to Infinity and also fires.
                if (currentSpeakTime.currentSpeakTotalTime * 1.0f / currentSpeakTime.currentSpeakTimeout >= 0.8f) {
                    PreferenceUtil.setFirstSpeakExceedToastAward();
                    LogFacade.info("WerewolfModel", "FirstSpeakExceedToastAward");
                    // Dropping the tracker makes later closes in the same turn skip this block, so
                    // the toast is posted at most once.
                    currentSpeakTime = null;
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.ISpeakAwardToast.class).onSpeakAwardToast();
                }
            }

            sendGetInWords(false);
            // checkStage() comes first so mKeyInfo.stageInfo is never read while null. Mic-test
            // time is only collected in stage 1.
            if (mTestMicListener != null && checkStage() && mKeyInfo.stageInfo.stage == 1) {
                // A zero open time means no opening was recorded, so nothing is added. This total
                // stays in milliseconds, unlike the speaking totals above.
                if (mTestMicListener.micOpenTimeMills != 0) {
                    mTestMicListener.testMicAllTime += (System.currentTimeMillis() - mTestMicListener.micOpenTimeMills);
                }
            }

        }
    }

    // True only when both the broadcast and its stage info are present. Callers must check this
    // before reading mKeyInfo.stageInfo.
    public boolean checkStage() {
        return (mKeyInfo != null && mKeyInfo.stageInfo != null);
    }

    /**
     * 免死金牌
     */
    private boolean isKillProtect(int seat) {
        // The seat is validated before mSeats is indexed. The short-circuit keeps an out-of-range
        // seat from reaching the array.
        return isValidSeat(seat) && mSeats[seat].killProtect && isFirstDayNight();
    }

    private boolean isMultiCheckGame() {
        return getGameMode() == 8;
    }

    /**
     * 部分指示提示
     */
    public void notifyTip(int timeout_second, @StringRes int msgId) {
        // All overloads end in the five-argument form. The shorter ones pass no timer listener,
        // action false and selectRate false.
        notifyTip(timeout_second, getString(msgId));
    }

    public void notifyTip(int timeout_second, String msg) {
        notifyTip(timeout_second, msg, null, false);
    }

    private void notifyTip(int timeout_second, String msg, TimerListener timerListener, boolean action) {
        notifyTip(timeout_second, msg, timerListener, action, false);
    }

    // Each call builds a fresh tip that replaces the current one. It is stored before observers
    // are notified, so they read the new tip.
    private void notifyTip(int timeout_second, String msg, TimerListener timerListener, boolean action, boolean selectRate) {
        LogFacade.info("WerewolfModel", "notify operation tip: %s, timeout: %d", msg, timeout_second);
        WerewolfOperationTip werewolfOperationTip = new WerewolfOperationTip();
        werewolfOperationTip.timeout_second = timeout_second;
        werewolfOperationTip.msg = msg;
        werewolfOperationTip.timerListener = timerListener;
        werewolfOperationTip.action = action;
        werewolfOperationTip.selectRate = selectRate;
        setOperationTip(werewolfOperationTip);
        NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onOperationTipChange();
    }


    /*******************************************************************************************
     ***
     ***
     ***    提示
     ***
     ***
     ********************************************************************************************/

    /**
     * 显示操作的提示
     */
    private void notifyAfterOperationTip() {
        LogFacade.debug("WerewolfModel", "[notifyAfterOperationTip]");
        String tip = getString(R.string.ww_werewolf_normal_tip5);
        notifyTip(getRestSeconds(), tip);
    }

    /**
     * 猎人猎手消息
     */
    private void notifyHunterResultMsgList() {
        if (isValidSeat(mHunterTargetSeat)) {
            // Seats are zero-based internally and shown one-based, so seat 0 appears as 1. Nothing
            // is shown while the target seat is not valid.
            notifyRoomMessage(true, R.string.ww_werewolf_hunter_tip1, mHunterTargetSeat + 1);
        }
    }

    private void notifyAvengerResultMsgList() {
        if (isValidSeat(mAvengerTargetSeat)) {
            notifyRoomMessage(true, R.string.ww_werewolf_avenger_tip1, mAvengerTargetSeat + 1);
        }
    }


    private void notifyDawn() {
        String tip = getString(R.string.ww_werewolf_dawn);
        notifyTip(getRestSeconds(), tip);
    }

    private void notifyWolfOperationTip(Types.SWolfActionInfo actionInfo) {
        LogFacade.debug("WerewolfModel", "[notifyWolfOperationTip]");
        if (actionInfo != null) {
            // The action timeout is recorded before the tip is posted, using the same value the
            // tip counts down from.
            setActionTimeout(actionInfo.timeout);
            TimerListener timerListener = new TimerListener() {
                @Override
                public void onTimeout() {
                    // When the wolf action window expires, the tip switches to the generic
                    // after-operation text.
                    notifyAfterOperationTip();
                }
            };
            notifyTip(actionInfo.timeout, getString(R.string.ww_werewolf_wolf_tip2), timerListener, true);
        } else {
            LogFacade.error("WerewolfModel", "[notifyWolfOperationTip] null info");
        }
    }

    private void notifyPoliceElectionTip() {
        LogFacade.debug("WerewolfModel", "[notifyPoliceElectionTip]");
        // Only shown in stage 6. In any other stage the call does nothing.
        if (isCurrentStage(6)) {
            final String tip = imWatcher() ? getString(R.string.ww_werewolf_police_tip1) : getString(R.string.ww_werewolf_police_tip10);
            TimerListener timerListener = new TimerListener() {
                @Override
                public void onTimeout() {
                    notifyDawn();
                }
            };
            notifyTip(getRestSeconds(), tip ,timerListener, true);
        }
    }

    private void notifySpeakTip() {
        LogFacade.debug("WerewolfModel", "[notifySpeakTip]");

        // An empty tip means nothing is posted (see the check below). -1 is the timeout used when
        // no countdown applies.
        String tip = "";
        boolean action = false;
        int second = -1;
        TimerListener timerListener = null;
        if (isCurrentStage(12)) {
            // My seat must be the current mic seat and also a valid seat. An invalid mSeatIndex
            // never matches.
            if (mKeyInfo.speakInfo.micSeat == mSeatIndex && isValidSeat(mSeatIndex)) {
                if (mKeyInfo.speakInfo.speakType == 1) {
                    tip = getString(R.string.ww_werewolf_normal_tip9);
                    timerListener = new TimerListener() {
                        @Override
                        public void onTimeout() {
                            notifyTip(getRestSeconds(), getString(R.string.ww_werewolf_normal_tip10));
                        }
                    };
                    MainModel.pushGameNotification(1, MainModel.GameStatePushStage.GameStatePushMySpeakTime);
                } else if (mKeyInfo.speakInfo.speakType == 4) {
                    tip = getString(R.string.ww_werewolf_normal_tip11);
                    action = true;
                    MainModel.pushGameNotification(1, MainModel.GameStatePushStage.GameStatePushMySpeakTime);
                } else if (mKeyInfo.speakInfo.speakType == 2 ||
                        mKeyInfo.speakInfo.speakType == 3) {
                    tip = getString(R.string.ww_werewolf_normal_tip1);
                    action = true;
                    MainModel.pushGameNotification(1, MainModel.GameStatePushStage.GameStatePushMySpeakTime);
                }
                // Speak mode becomes 2 even for speak types not listed above. In that case the tip
                // stays empty and no tip is shown.
                mSpeakMode = 2;
            } else if (mKeyInfo.speakInfo.nextMicSeat == mSeatIndex && isValidSeat(mSeatIndex)) {
                tip = getString(R.string.ww_werewolf_normal_tip2);
                // 如果是在后台就推送通知
                if (!MakeFriendsApplication.isAppBackground()) {
                    MFToast.showInfo(getString(R.string.ww_werewolf_normal_tip2));
                } else {
                    MainModel.pushGameNotification(1, MainModel.GameStatePushStage.GameStatePushReadyToSpeak);
                }
            } else {
                if (mKeyInfo.speakInfo.speakType == 1) {
                    // A negative nextMicSeat means nobody speaks after this seat, so the
                    // single-seat text is used. Otherwise both seats are shown one-based: micSeat
                    // 2 with nextMicSeat 3 reads as 3 and 4. Watchers get different strings.
                    tip = mKeyInfo.speakInfo.nextMicSeat < 0 ? imWatcher() ? getString(R.string.ww_werewolf_opt_end_speak_tip, mKeyInfo.speakInfo.micSeat + 1) :
                                    getString(R.string.ww_werewolf_opt_police_speaking, mKeyInfo.speakInfo.micSeat + 1) :
                            getString(imWatcher() ? R.string.ww_werewolf_opt_speak_tip : R.string.ww_werewolf_opt_speak_police_tip, mKeyInfo.speakInfo.micSeat + 1, mKeyInfo.speakInfo.nextMicSeat + 1);
                } else if (mKeyInfo.speakInfo.speakType == 4) {
                    tip = mKeyInfo.speakInfo.nextMicSeat < 0 ? getString(R.string.ww_werewolf_opt_end_speak_tip, mKeyInfo.speakInfo.micSeat + 1) :
                            getString(R.string.ww_werewolf_opt_speak_tip, mKeyInfo.speakInfo.micSeat + 1, mKeyInfo.speakInfo.nextMicSeat + 1);
                } else {
                    tip = getString(R.string.ww_werewolf_normal_tip12);
                }
            }
            // Every stage-12 branch counts down the remaining stage time.
            second = getRestSeconds();
        }

        if (!FP.empty(tip)) {
            notifyTip(second, tip, timerListener, action);
        }
    }

    private void notifyVoteTip() {
        boolean action = false;
        LogFacade.debug("WerewolfModel", "[notifyVoteTip]");
        String tip = "";
        int second = -1;
        TimerListener timerListener = null;
        if (isCurrentStage(13)) {
            boolean canVote = false;
            if (mKeyInfo != null && mKeyInfo.players != null) {
                for (Types.SWerewolfPlayerInfo info : mKeyInfo.players) {
                    // My entry is found by comparing uids with the uid at my seat, and only the
                    // first match counts. If no entry matches, canVote stays false.
                    if (info.uid == getUidBySeat(getMySeatIndex())) {
                        canVote = (info.stageTag == 11 && isAliveUser(getMySeatIndex()));
                        break;
                    }
                }
            }
            // Seat status 3 takes precedence over the vote check, so such a seat never gets the
            // vote action.
            if (isValidSeat(mSeatIndex) && mSeats[mSeatIndex].seatStatus == 3) {
                tip = getString(R.string.ww_werewolf_normal_tip13);
            } else if (!canVote) {
                tip = imWatcher() ? getString(R.string.ww_werewolf_normal_tip24) : getString(R.string.ww_werewolf_normal_tip14);
            } else {
                tip = getString(R.string.ww_werewolf_normal_tip15);
                timerListener = new TimerListener() {
                    @Override
                    public void onTimeout() {
                        // When voting time runs out, all seat actions and the middle button are
                        // reset to 0.
                        setAllSeatAction(0);
                        setMiddleButtonAction(0);
                    }
                };
                action = true;
                MainModel.pushGameNotification(1, MainModel.GameStatePushStage.GameStatePushVote);
            }
            second = getRestSeconds();
        } else if (isCurrentStage(15)) {
            if (isValidSeat(mSeatIndex) && mSeats[mSeatIndex].seatStatus == 3) {
                tip = getString(R.string.ww_werewolf_normal_tip13);
                second = getRestSeconds();
            } else {
                boolean isElectionPolice = false;
                // Being listed in personSeats marks me as an election candidate.
                if (mKeyInfo.personSeats != null) {
                    for (Integer ele : mKeyInfo.personSeats) {
                        if (ele == mSeatIndex && isValidSeat(mSeatIndex)) {
                            isElectionPolice = true;
                            break;
                        }
                    }
                }

                boolean isPoliceVote = false;
                // My player info is only consulted when the player list is longer than my seat
                // index. stageTag 3 counts as having already voted here.
                if (mKeyInfo.players != null && mKeyInfo.players.size() > mSeatIndex) {
                    if (getMyPlayerInfo() != null && getMyPlayerInfo().stageTag == 3) {
                        isPoliceVote = true;
                    }
                }

                // The action is offered only to someone who is neither a candidate nor already
                // marked by stageTag 3.
                action = !(isElectionPolice || isPoliceVote);
                if (isElectionPolice) {
                    tip = getString(R.string.ww_werewolf_police_tip5);
                } else if (isPoliceVote) {
                    tip = getString(R.string.ww_werewolf_normal_tip14);
                } else if (imWatcher()) {
                    tip = getString(R.string.ww_werewolf_police_tip16);
                } else {
                    tip = getString(R.string.ww_werewolf_police_tip11);
                    timerListener = new TimerListener() {
                        @Override
                        public void onTimeout() {
                            notifyDawn();
                        }
                    };
                    // Only this branch sets a countdown. The candidate, already-voted and watcher
                    // tips in stage 15 go out with -1.
                    second = getRestSeconds();
                    MainModel.pushGameNotification(1, MainModel.GameStatePushStage.GameStatePushVote);
                }
            }
        }

        if (!FP.empty(tip)) {
            notifyTip(second, tip, timerListener, action);
        }
    }

    private void notifyPoliceSpeakerOrder(boolean iamPolice) {
        // Only shown in stage 10. Only the police holder gets the action flag.
        if (isCurrentStage(10)) {
            if (iamPolice) {
                notifyTip(getRestSeconds(), getString(R.string.ww_werewolf_police_tip12), null, true);
            } else {
                notifyTip(getRestSeconds(), getString(R.string.ww_werewolf_police_tip13));
            }
        }
    }

    private void notifyGiveUpTip() {
        LogFacade.debug("WerewolfModel", "[notifyGiveUpTip]");

        String tip = "";
        int second = -1;
        // Stages 13 and 15 share one give-up text, and stages 9 and 16 share another. In any other
        // stage nothing is posted.
        if (isCurrentStage(15) || isCurrentStage(13)) {
            tip = getString(R.string.ww_werewolf_police_tip7);
            second = getRestSeconds();
        } else if (isCurrentStage(9) || isCurrentStage(16)) {
            tip = getString(R.string.ww_werewolf_abandon_skill);
            second = getRestSeconds();
        }
        if (!FP.empty(tip)) {
            notifyTip(second, tip);
        }
    }

    private void notifyHunterTip(Types.SHunterNotifyInfo info) {
        LogFacade.debug("WerewolfModel", "[notifyHunterTip]");
        boolean action = false;
        String tip = "";
        int second = -1;
        if (isCurrentStage(9)) {
            // With no hunter info, a plain tip counts down the rest of the stage. The witch-killed
            // case shows a tip with -1 and no action.
            if (info == null) {
                tip = getString(R.string.ww_werewolf_hunter_tip2);
                second = getRestSeconds();
            } else if (info.killed_by_witch) {
                tip = getString(R.string.ww_werewolf_hunter_tip3);
            } else {
                tip = getString(R.string.ww_werewolf_hunter_tip4);
                action = true;
                second = info.timeout;

                // skillTimeOut runs after the server-given timeout converted to milliseconds. For
                // example, 15 s posts it 15000 ms later.
                getMainHandler().postDelayed(skillTimeOut, second * 1000);
            }
        }

        if (!FP.empty(tip)) {
            notifyTip(second, tip, null, action);
        }
    }
    private void notifyAvengerTip(boolean pushflag) {
        LogFacade.debug("WerewolfModel", "[notifyAvengerTip]");
        boolean action = false;
        String tip = "";
        int second = -1;
        if (isCurrentStage(16)) {
            if (!pushflag) {
                tip = getString(R.string.ww_werewolf_avenger_tip2);
                second = getRestSeconds();
            } else {
                tip = getString(R.string.ww_werewolf_avenger_tip4);
                action = true;
                second = getRestSeconds();
                // Only the pushed case schedules skillTimeOut, using the remaining stage seconds.
                // For example, 20 s remaining gives 20000 ms.
                getMainHandler().postDelayed(skillTimeOut, second * 1000);
            }
        }

        if (!FP.empty(tip)) {
            notifyTip(second, tip, null, action);
        }
    }

    private void notifyPoliceForward(boolean forward) {
        LogFacade.debug("WerewolfModel", "[notifyPoliceForward]");
        String tip = "";
        int second = -1;
        boolean action = false;
        // Only in stage 11. Both choices count down the remaining stage time, and only a forward
        // gets the action flag.
        if (isCurrentStage(11)) {
            if (forward) {
                tip = getString(R.string.ww_werewolf_police_tip14);
                action = true;
            } else {
                tip = getString(R.string.ww_werewolf_police_tip15);
                action = false;
            }
            second = getRestSeconds();
        }

        if (!FP.empty(tip)) {
            notifyTip(second, tip, null, action);
        }
    }


}
