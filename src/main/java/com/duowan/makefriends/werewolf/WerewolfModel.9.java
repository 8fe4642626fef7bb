package com.duowan.makefriends.werewolf;

import android.app.Dialog;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.werewolf.data.MatchData;
import com.duowan.makefriends.werewolf.dialog.WerewolfDialogManager;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.duowan.makefriends.werewolf.star.WerewolfRoomStarModel;
import com.duowan.makefriends.werewolf.statiscs.SpeakPercentage;
import com.duowan.makefriends.werewolf.statiscs.SpeakReport;
import com.duowan.makefriends.werewolf.statiscs.TestMicListener;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;
import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.WerewolfTransmit;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.WerewolfTransmitCallback;

/**
 * 狼人model层
 */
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

    public Types.SWerewolfBroadcast mKeyInfo;
    private int publicGameCoin = 0;
    private int mMiddleButtonAction;

    private int mLastSpeakSeat;

    private int mWitchActionType = 0;
    private boolean mWitchHadActioned = false;
    private int mWitchSeatIndex = 0;
    private int mHunterTargetSeat = 0;
    private int mAvengerTargetSeat = 0;
    private boolean mHunterHadKilled;
    private boolean mAvengerHadKilled;

    private long mLastCheckTime;
    private SpeakPercentage mSpeakPercentage;
    private TestMicListener mTestMicListener;
    private long mStatJoinGameTimestamp;

    private Runnable autoFinishWords;
    private Runnable skillTimeOut;

    final List<MatchData> matchDatas;
    private int mPermissionCount;

    public void sendJoinGame(int cmdSource, int joinRoleType) {
        LogFacade.info("WerewolfModel", "[sendJoinGame], fromType: %d, joinType: %d ,joinWay%d", cmdSource, joinRoleType, WereWolfStatistics.sJoinWay);
        mStatJoinGameTimestamp = System.currentTimeMillis();
        setAudioFilter(true);
        WerewolfTransmit.sendJoinGame(true, cmdSource, joinRoleType, !isForbiddenMode(mGameMode), WereWolfStatistics.sJoinWay, this);
        // mLastCheckTime starts at 0, so the first join always sends the report. After that, a
        // join sends it only if more than 3,600,000 ms (1 × 60 × 60 × 1000) have passed since the
        // last report.
        long cur = System.currentTimeMillis();
        // report at most once an hour
        if (cur > mLastCheckTime + 1 * 60 * 60 * 1000) {
            NativeMapModel.sendReportWerewolf();
            mLastCheckTime = cur;
        }
    }

    private void sendFinishGame(long ts, boolean openLog) {
        LogFacade.info("WerewolfModel", "sendFinishGame");
        WereWolfStatistics.reportSpeakTimeEvent(mSpeakPercentage);
        // The speaker behaviour report is sent only when openLog is set. The speak time event
        // above is reported on every call.
        if (openLog) {
            SpeakReport.reportSpeakerBehaviour(3, ts, mSpeakPercentage, mTestMicListener);
        }
        if (mSpeakPercentage != null) {
            // The last figure is the interruptable time minus the time spent muted. For example,
            // 40 s interruptable with 15 s muted sends 25 s. With no SpeakPercentage, all four
            // figures go out as 0.
            WerewolfTransmit.sendFinishGame(ts, mSpeakPercentage.allMyMicSpeakingTime, mSpeakPercentage.allMyMicTime,
                    mSpeakPercentage.allMyInterruptTime, mSpeakPercentage.allMyInterruptAbleTime - mSpeakPercentage.allMutedTime, this);
        } else {
            WerewolfTransmit.sendFinishGame(ts, 0, 0, 0, 0, this);
        }
    }

    public void sendReady(boolean ready) {
        WerewolfTransmit.sendReady(ready, this);

    }


    public void sendChangeSeat(int newSeatIndex) {
        WerewolfTransmit.sendChangeSeat(newSeatIndex, this);
    }

    public void sendWolfKill(int seatIndex) {
        WerewolfTransmit.sendWolfKill(seatIndex, this);
        // The sound plays as soon as the request is sent, without waiting for the server's reply.
        WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_WOLF_KILL);
    }

    public void sendProphetCheck(int seatIndex) {
        WerewolfTransmit.sendProphetCheck(seatIndex, this);
    }

    @Override
    public void sendGrandmaCheck(Types.TRoomResultType roomResultType, int seatIndex, int role) {
        // The roomResultType is ignored. A grandma check result goes through the same handling as
        // a prophet check result.
        onProphetCheckResult(seatIndex, role);
    }

    public void sendHunterKill(int seatIndex) {
        LogFacade.info("WerewolfModel", "sendHunterKill, seatIndex:" + seatIndex);
        // This flag makes the hunter shot one-shot. It is set before the request goes out, so a
        // second tap never sends a second action.
        if (!mHunterHadKilled) {
            LogFacade.info("WerewolfModel", "sendHunterKill, seatIndex:" + seatIndex);
            // Cancel the pending skill timeout so it cannot fire after the player has already
            // acted.
            getMainHandler().removeCallbacks(skillTimeOut);
            mHunterHadKilled = true;
            WerewolfTransmit.sendHunterAction(seatIndex, this);
            mHunterTargetSeat = seatIndex;

        }
    }


    private void sendAvenge(int seatIndex) {
        LogFacade.info("WerewolfModel", "sendAvenge, seatIndex:" + seatIndex);
        // This is one-shot like the hunter shot. The flag is reset in sendAvengerAction only when
        // the server rejects the action, which allows a retry.
        if (!mAvengerHadKilled) {
            LogFacade.info("WerewolfModel", "sendAvenge, seatIndex:" + seatIndex);
            getMainHandler().removeCallbacks(skillTimeOut);
            mAvengerHadKilled = true;
            WerewolfTransmit.sendAvengerAction(seatIndex, this);
            mAvengerTargetSeat = seatIndex;
        }

    }


    public void sendWitchAction(int seatIndex, int actionType) {
        LogFacade.debug("WerewolfModel", "[sendWitchAction], index: %d, type: %d", seatIndex, actionType);
        // Clear every seat's marker before marking the new target, so only one witch marker is
        // shown.
        setAllSeatAction(0);
        WerewolfTransmit.sendWitchAction(seatIndex, actionType, this);
        mWitchActionType = actionType;
        mWitchSeatIndex = seatIndex;
        // Only types 2 and 3 mark a seat and count as the witch having acted. Other types, such as
        // the give-up that passes seat -1, never index mSeats here.
        switch (actionType) {
            case 2:
                // mSeats is indexed without a bounds check, so types 2 and 3 need a valid
                // seatIndex.
                mSeats[seatIndex].actionType = 10;
                mWitchHadActioned = true;
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_WITCH_DRUG);
                break;
            case 3:
                mSeats[seatIndex].actionType = 11;
                mWitchHadActioned = true;
                WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_WITCH_SAVE);
                break;
            default:
                break;
        }
        refreshSeat(seatIndex);
        setMiddleButtonAction(0);
        notifyAfterOperationTip();
    }


    public void sendVote(int toSeat) {
        // Nothing is sent until stage info is known.
        if (mKeyInfo != null && mKeyInfo.stageInfo != null) {
            LogFacade.info("WerewolfModel", "send vote: " + toSeat);
            resetAllSeatsSelected();
            // Stage 13 sends a normal vote and stage 15 sends a police vote. In any other stage
            // the call only clears the selections.
            if (mKeyInfo.stageInfo.stage == 13) {
                WerewolfTransmit.sendVote(toSeat, this);
                // toSeat -1 is still sent, for example the give-up in onFirstActionPressed, but it
                // marks no seat.
                if (toSeat >= 0 && toSeat < mSeats.length) {
                    mSeats[toSeat].actionSelected = true;
                }

            } else if (mKeyInfo.stageInfo.stage == 15) {
                WerewolfTransmit.sendVotePolice(toSeat, this);
                if (toSeat >= 0 && toSeat < mSeats.length) {
                    mSeats[toSeat].actionSelected = true;
                }
            }
        }
    }


    @Override
    public void sendMuteOther(boolean mute) {
        WerewolfTransmit.sendMuteOther(mute, this);
    }


    @Override
    public void sendFinishWords() {
        LogFacade.info("WerewolfModel", "sendFinishWords");
        // autoFinishWords is cancelled only when the last speaking seat is our own seat.
        if (mLastSpeakSeat == mSeatIndex) {
            mHandler.removeCallbacks(autoFinishWords);
        }
        WerewolfTransmit.sendFinishWords(this);
    }


    @Override
    public boolean isSpeakStage() {
        return isDay();
    }


    @Override
    public boolean isGiftStage() {
        // Unlike sendVote, stageInfo is not null-checked here, so it must be set whenever mKeyInfo
        // is.
        return mKeyInfo != null
                && (mKeyInfo.stageInfo.stage == 1
                || mKeyInfo.stageInfo.stage == 12
                || mKeyInfo.stageInfo.stage == 3);
    }

    @Override
    public void sendGetGameUserInfo(long uid) {
        // A single uid is wrapped in a one-element list to reuse the batch request.
        List<Long> list = new ArrayList<>();
        list.add(uid);
        WerewolfTransmit.sendGetGameUserInfo(list, this);
    }

    public void sendGetGameUserInfo(List<Long> list) {
        WerewolfTransmit.sendGetGameUserInfo(list, this);
    }

    @Override
    public void sendGameMasterKick(int seatIndex, boolean isApply) {
        LogFacade.info("WerewolfModel", "sendGameMasterKick seat:" + seatIndex);

        // Template types 2 and 3 hand the kick to their own models. Every other type goes through
        // the werewolf request.
        switch (mGameTemplateType) {
            case 2:
                SpyModel.instance.sendGameMasterKick(seatIndex, isApply);
                break;
            case 3:
                GuardModel.instance.sendGameMasterKick(seatIndex, isApply);
                break;
            default:
                WerewolfTransmit.sendGameMasterKick(seatIndex, isApply, this);
                break;
        }
    }


    public void sendGetInWords(boolean isGetInWords) {
        WerewolfTransmit.sendGetInWords(isGetInWords, this);
    }

    @Override
    public void sendChangeJoinType(boolean toWatch) {
        // The request takes the opposite flag, so toWatch true is sent as false. The second
        // argument is the inverse of isForbidden().
        WerewolfTransmit.sendChangeJoinType(!toWatch, !isForbidden(), this);
    }

    @Override
    public void sendChangeJoinType(Types.TRoomResultType resultType, boolean takeSeat, int seatIndex) {
        LogFacade.info("WerewolfModel", "sendChangeJoinType, result:%d  takeSeat:%b seat:%d", resultType.getValue(), takeSeat, seatIndex);
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
            WerewolfRoomStarModel.instance.sendRoomStarLeaveReq(false);
            // Taking a seat shows button 1 (ready). Watching in a forbidden, non-private room
            // shows 12 (no-permit toast). Otherwise watching shows 10.
            if (takeSeat) {
                setMiddleButtonAction(1);
            } else if (isForbidden() && !isPrivateRoom()) {
                setMiddleButtonAction(12);
            } else {
                setMiddleButtonAction(10);
            }
            // leaving the seat: clear the old one
            if (!takeSeat && mSeatIndex > -1) {
                mSeats[mSeatIndex].seatStatus = 0;
                mSeats[mSeatIndex].reset();
                refreshSeat(mSeatIndex);
            }
            // This must come after the old seat is cleared, because the clearing reads the
            // previous mSeatIndex.
            mSeatIndex = seatIndex;
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWatcher.class).onSeatChanged(takeSeat);
        } else if (resultType == Types.TRoomResultType.kRoomResultTypeTreeFullPeople) {
            ToastUtil.show(R.string.ww_viewer_to_seat_full_fail);
        } else {
            ToastUtil.show(R.string.ww_viewer_to_seat_fail);
        }
    }


    private void sendGuard(int seatIndex) {
        LogFacade.info("WerewolfModel", "send guard:" + seatIndex);
        // The tip shows the seat 1-based, so seatIndex 0 appears as 1.
        notifyRoomMessage(buildRoomMessage(false, getString(R.string.ww_werewolf_guard_tip4, seatIndex + 1)));
        WerewolfTransmit.sendGuardAction(seatIndex, this);
        setAllSeatAction(0);
        // mSeats is indexed without a bounds check, so seatIndex must be valid.
        mSeats[seatIndex].actionType = 12;
        mSeats[seatIndex].actionSelected = true;

        refreshSeat(seatIndex);
        notifyAfterOperationTip();

        WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_GUARD_PROTECT);

    }

    public void sendUseNoFirstKill(String token) {
        LogFacade.info("WerewolfModel", "sendUseNoFirstKill, token " + token);
        WerewolfTransmit.sendUseNoFirstKill(token, this);

    }
    @Override
    public void sendUseNoFirstKill(Types.TRoomResultType result, boolean isNoFirstKill) {
        // Observers receive isNoFirstKill whatever the result code is.
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IUseNoFirstKill.class).onUserFirstKillResult(isNoFirstKill);
        if (isValidSeat(mSeatIndex)) mSeats[mSeatIndex].killProtect = isNoFirstKill;
        // Items and coin balance are re-queried only when the protection took effect.
        if (isNoFirstKill) {
            userModel().sendGetMyItems();
            giftModel().sendQueryWerewolfCoin();
        }
    }

    @Override
    public void sendAvengerAction(Types.TRoomResultType resultType, int seatIndex) {
        LogFacade.info("WerewolfModel", "sendAvengerAction, result:" + resultType.getValue());
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
            notifyAvengerResultMsgList();
            setAllSeatAction(0);
            setMiddleButtonAction(0);
            refreshAllSeat();
        } else {
            // Rejected, so clear the one-shot flag and let the avenger choose again.
            mAvengerHadKilled = false;
        }
    }

    public void onFirstActionPressed() {
        LogFacade.info("WerewolfModel", "onFirstActionPressed, mMiddleButtonAction:" + mMiddleButtonAction);
        // mMiddleButtonAction chooses what the middle button does. Cases 1 and 2 toggle ready and
        // swap to each other.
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
                // Give-up depends on the stage. Stage 13 abstains from the vote, stage 11 passes
                // police with -1, and otherwise the player's own role decides.
                if (isCurrentStage(13)) {
                    sendVote(-1);
                    setAllSeatAction(0);
                    setMiddleButtonAction(0);
                    notifyRoomMessage(true, R.string.ww_werewolf_normal_tip6, new Object[0]);
                } else if (isCurrentStage(11)) {
                    sendNextPolice(-1);
                    setAllSeatAction(0);
                    setMiddleButtonAction(0);
                } else {
                    // Without a valid seat the role is 0, which falls to default and does nothing.
                    int role = isValidSeat(mSeatIndex) && mSeats[mSeatIndex] != null ? mSeats[mSeatIndex].role : 0;
                    switch (role) {
                        case 4:
                            // Witch type 1 with seat -1 gives up the potions, so the witch branch
                            // above marks no seat.
                            sendWitchAction(-1, 1);
                            setAllSeatAction(0);
                            refreshAllSeat();
                            setMiddleButtonAction(0);
                            notifyRoomMessage(true, R.string.ww_werewolf_witch_give_up_potion, new Object[0]);
                            // These return instead of break, skipping the statement after the
                            // inner switch.
                            return;
                        case 5:
                            getMainHandler().removeCallbacks(skillTimeOut);
                            giveUpSkill();
                            return;
                        default:
                            return;
                    }
                }
                break;
            case 4:
                // Case 4 gives up police, then closes the mic and ends the current speech. Case 5
                // only gives up.
                giveUpAttendPolice();
                closeMyMic();
                sendFinishWords();
                break;
            case 5:
                giveUpAttendPolice();
                break;
            case 10:
                sendChangeToWatch(false);
            case 12:
                showNoPermitToSeatToast();
                break;
            case 14:
                matchGame();
                break;
            default:
                break;
        }
    }

    private void matchGame() {
        LogFacade.debug(this, "matchGame");
        // A publicGameCoin of 0 means the game is free and skips the balance check. For example, a
        // cost of 5 with a balance of 3 shows the toast and sends nothing.
        if (publicGameCoin > 0 && publicGameCoin > giftModel().getWerewolfGoldCoinCount()) {
            ToastUtil.show(R.string.ww_werewolf_send_emotion_tip3);
        } else {
            List<Long> uids = new ArrayList<>();
            // Only occupied seats are collected. Seats whose uid is 0 or less are skipped.
            for (int i = 0; i < mSeats.length; i++) {
                long uid = getUidBySeat(i);
                if (uid > 0) uids.add(uid);
            }
            // Direct matching uses mPermissionCount 1 with kind 2. The dialog path uses 2 with
            // kind 1.
            mPermissionCount = 1;
            sendGetPublicPermission(uids, getGameMode(), 2);
        }
    }


    private void sendGetPublicPermission(List<Long> uids, int gameMode, int kind) {
        LogFacade.info("WerewolfModel", "sendGetPublicPermission gamemode:%d,roomId:%d,consume:%d, uids%s", gameMode, getPrivateRoomId(), kind, JsonHelper.toJson(uids));
        WerewolfTransmit.sendGetPublicPermission(uids, gameMode, getPrivateRoomId(), kind, this);
    }


    private void showMatchDialog() {
        WerewolfDialogManager.showOperation(12, new WerewolfDialogManager.SimpleOperationListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                WereWolfStatistics.reportRoomClickEvent(2, 15);
                List<Long> uids = new ArrayList<>();
                for (int i = 0; i < mSeats.length; i++) {
                    long uid = getUidBySeat(i);
                    if (uid > 0) uids.add(uid);
                }
                LogFacade.info(this, "matchGame:%s", JsonHelper.toJson(matchDatas));
                mPermissionCount = 2;
                sendGetPublicPermission(uids, getGameMode(), 1);
            }
        });
    }


    /**
     * 是否属于组团匹配
     */
    boolean isGroupMatching() {
        // Modes not listed below check 6 seats.
        int supportRoleCount = 6;
        boolean flag = false;
        // Group matching applies only to the game master of a private room that is not nearby.
        if (imIGameMaster() && isPrivateRoom() && !isNearby()) {
            switch (getGameMode()) {
                case 0:
                case 3:
                    supportRoleCount = 9;
                    break;
                case 1:
                case 5:
                    supportRoleCount = 12;
                    break;
                case 7:
                    supportRoleCount = 10;
                    break;
            }
            int count = 0;
            // Only the first supportRoleCount seats are counted, whatever mSeats.length is.
            for (int i = 0; i < supportRoleCount; i++) {
                long uid = getUidBySeat(i);
                if (uid > 0) count++;
            }
            LogFacade.info(this, "isGroupMatching count%d,playerCount%d", supportRoleCount, count);
            // The room counts as group matching while any required seat is empty. For example,
            // mode 1 with 8 of 12 seats filled gives true, and all 12 filled gives false.
            flag = count != supportRoleCount;
        } else {
            LogFacade.info(this, "is not GroupMatching");
        }
        return flag;
    }

    public void onSecondButtonPressed() {
        switch (mMiddleButtonAction) {
            case 5:
                // Sign up for police, then mark our own seat as attending if we hold a valid seat.
                WerewolfTransmit.sendAttendPolice(true, this);
                notifyRoomMessage(true, getString(R.string.ww_werewolf_police_tip2));
                setMiddleButtonAction(0);
                if (isValidSeat(mSeatIndex)) {
                    mSeats[mSeatIndex].attendPolice = true;
                    refreshSeat(mSeatIndex);
                }
                break;
            case 6:
                policeSpeakOrder(false);
                break;
            default:
                break;
        }
    }

}
