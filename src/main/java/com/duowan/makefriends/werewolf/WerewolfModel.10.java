package com.duowan.makefriends.werewolf;

import android.app.Dialog;
import android.util.Log;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.werewolf.dialog.WerewolfDialogManager;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.duowan.makefriends.werewolf.statiscs.SpeakPercentage;
import com.duowan.makefriends.werewolf.statiscs.TestMicListener;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.widget.TimerListener;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.WerewolfTransmit;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.WerewolfTransmitCallback;

/**
 * Central werewolf game model. It receives the native room and game notifications and the replies
 * to every request it sends. It keeps per-seat UI state in mSeats, indexed by seat number, and
 * pushes changes to observers through NotificationCenter.
 */
public class WerewolfModel extends WerewolfBaseModel implements NetworkChangeCallbacks, RoomCallbacks.TextMessageDelegateCallBack, IWWCallback.ILoadingDialog,
        IWWCallback.IQuitGameCallback, IWWCallback.IServerConnect, IWWCallback.MsgArrivedNotification, IWWModelInterface, NearbyRoomModel.INearbyCallback,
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
        NativeMapModelCallback.WWPunishInfoNotification,
        NativeMapModelCallback.WWRefreshMyGameInfoNotification,
        NativeMapModelCallback.WWRoleNotification,
        NativeMapModelCallback.WWServerErrorTextNotification,
        NativeMapModelCallback.WWServerTextNotification,
        NativeMapModelCallback.WWSetRoomPublicNotification,
        NativeMapModelCallback.WWSnatchNoFirstKillNotification,
        NativeMapModelCallback.WWSnatchRoleNotification,
        NativeMapModelCallback.WWStageNotification,
        NativeMapModelCallback.WWUserPrivNotification,
        NativeMapModelCallback.WWVoteResultNotification,
        NativeMapModelCallback.WWWerewolfFormTeamNotification,
        NativeMapModelCallback.WWWerewolfFormWolvesTeamPriceNotification,
        NativeMapModelCallback.WWWitchNotification,
        NativeMapModelCallback.WWWolfBeingKickedNotification,
        NativeMapModelCallback.WWWolfKillNotification,
        NativeMapModelCallback.WWWolfNotification,
        NativeMapModelCallback.WWWolfPhophetResultNotification,
        NativeMapModelCallback.WWWolfPhophetSelectTargetNotification,
        NativeMapModelCallback.WWolfWatcherKickedNotification,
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
        WerewolfTransmitCallback.SendProphetCheckCallback, WerewolfTransmitCallback.SendReadyCallback,
        WerewolfTransmitCallback.SendSetGameRoomPublicCallback,
        WerewolfTransmitCallback.SendSetUserPhoneReqCallback, WerewolfTransmitCallback.SendSnatchRoleCallback,
        WerewolfTransmitCallback.SendUseNoFirstKillCallback, WerewolfTransmitCallback.SendVoteCallback,
        WerewolfTransmitCallback.SendVotePoliceCallback,
        WerewolfTransmitCallback.SendWitchActionCallback, WerewolfTransmitCallback.SendWolfBombCallback,
        WerewolfTransmitCallback.SendWolfKillCallback {

    // onWWMuteMicNotification calls canOpenMic through this field, so it must be set before any
    // mute notification arrives.
    public static WerewolfModel instance = null;
    private CurrentSpeakTime currentSpeakTime;
    private boolean mIsMicOpened;
    public Types.SWerewolfBroadcast mKeyInfo;
    private long mLastSpeakTimeStamp;
    private WerewolfOperationTip mOperationTip;
    private SpeakPercentage mSpeakPercentage;
    private TestMicListener mTestMicListener;
    private int publicGameCoin;
    private int mMiddleButtonAction;
    private int mRole;
    private int mKilledSeat;
    private int mLastSpeakSeat;
    public int mPoliceSeat;
    private int mMyLastSeatStatus;
    private int mLastStage;
    private boolean mMute;
    private boolean canChangeSeat;

    // Per-seat UI state that is kept apart from the server broadcast so taps and animations can
    // change it locally.
    public static class WerewolfSeatStatus {
        public int seatStatus;
        public int actionType;
        public boolean actionSelected;
        public int role;
        public boolean needPlayDeathAnim = false;
        public int actionTarget = -1;
        public boolean attendPolice = false;
        //游戏房主：房间主持人，即房主
        public boolean isGameMaster = false;
        //车队主持人：即车队中的队长
        public boolean isCaptain = false;
        public boolean votePK = false;
        public boolean killProtect = false;
        public int dieReason = 1;
        public boolean isTeam;
        public double distance;

        /**
         * Restores every field to its declared default except seatStatus, so seat occupancy
         * survives a reset. clearGameState decides occupancy separately.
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

    // Only middle-button action 6 does anything here. It asks for the speaking order to start on
    // the left side.
    public void onThirdActionPressed() {
        switch (mMiddleButtonAction) {
            case 6:
                policeSpeakOrder(true);
                break;
            default:
                break;
        }

    }

    // Taps are ignored for an invalid seat or when the network is down. Each case returns or
    // breaks. Returning skips the final refreshAllSeat, so seat-change taps and taps on dead
    // targets repaint nothing.
    public void onSeatPressed(int index) {
        if (isValidSeat(index) && isConnectNetWork()) {
            checkAndShowWerewolfInfoDialog(index);

            switch (mSeats[index].actionType) {
                case 0:
                    if (isKillProtect(index)) {
                        ToastUtil.show(getString(R.string.ww_werewolf_kill_protect));
                    }
                    // The kill-protect toast is only informational; the seat change is still
                    // attempted.
                    changeSeat(index);
                    return;
                case 1:
                    // A dead seat cannot be a kill target, so the tap is dropped and the selection
                    // is left as it was.
                    if(!isDead(index)) {
                        sendWolfKill(index);
                        resetAllSeatsSelected();
                        mSeats[index].actionSelected = true;
                    } else {
                        return; //不刷新座位
                    }
                    break;
                case 2:
                    sendProphetCheck(index);
                    // Clearing every seat's action after one check stops a second check in the
                    // same turn.
                    setAllSeatAction(0);
                    break;
                case 3:
                    // On day 1 the witch action goes through confirmation dialog type 10 first. On
                    // later days it is sent at once with the same argument 2.
                    if (getDay() == 1) {
                        showSecondConfirmDialog(index, 10);
                    } else {
                        sendWitchAction(index, 2);
                    }
                    break;
                case 4:
                    sendWitchAction(index, 3);
                    break;
                case 5:
                    sendVote(index);
                    break;
                case 6:
                    if (!isDead(index)) {
                        sendNextPolice(index);
                    } else {
                        return;
                    }
                    break;
                case 7:
                    // The day-1 confirmation (type 9) is skipped when my own seat was removed by
                    // vote or by a hunter. In that case the shot is sent directly.
                    if (getDay() == 1 && !isVoteKilled(mSeatIndex) && !isHunterKilled(mSeatIndex)) {
                        showSecondConfirmDialog(index, 9);
                    } else {
                        sendHunterKill(index);
                    }
                    break;
                case 8:
                    sendGuard(index);
                    break;
                case 14:
                    // Same day-1 confirmation pattern as the hunter, using dialog type 11, skipped
                    // when my seat was vote-killed.
                    if (getDay() == 1 && !isVoteKilled(mSeatIndex)) {
                        showSecondConfirmDialog(index, 11);
                    } else {
                        sendAvenge(index);
                    }
                    break;
                case 16:
                    if (!isDead(index)) {
                        sendProphetCheck(index);
                        resetAllSeatsSelected();
                        mSeats[index].actionSelected = true;
                    } else {
                        return;
                    }
                    break;
                default:
                    break;
            }
            refreshAllSeat();
        }
    }

    private void changeSeat(int index) {
        if (isValidSeat(mSeatIndex) && !isGamePlaying() && mSeats[index].seatStatus == 0 && mSeats[index].seatStatus != 10) {
            boolean b = haveChangeSeatsPrivilege();
            if (b) {
                if (mSeats[mSeatIndex].seatStatus == 1) {
                    if(canChangeSeat) {
                        sendChangeSeat(index);
                        canChangeSeat = false;
                    } else {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canChangeSeat = true;
                            }
                        }, 2 * 1000);
                    }
                } else if (mSeats[mSeatIndex].seatStatus == 2) {
                    // From own status 2 the change is refused with a toast, and no request is
                    // sent.
                    ToastUtil.show(R.string.ww_werewolf_change_seat_limit);
                }
            }
        }
    }

    // The info dialog opens only when a broadcast exists and the tapped seat has no pending
    // action. The seat must also be occupied (not status 0 or 10) and not kill-protected. Every
    // dialog shown is reported as a click event.
    private void checkAndShowWerewolfInfoDialog(int index) {
        if (mKeyInfo != null) {
            boolean b = checkGamingStatus(index);
            if (b && mSeats[index].seatStatus != 0 && mSeats[index].seatStatus != 10) {
                if (isKillProtect(index)) {
                    return;
                }

                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWWolfInfoDialog.class).onShowInfoDialog(index);
                WereWolfStatistics.reportRoomClickEvent(2, 8);
            }
        }
    }


    // A seat counts as showable only while its action type is 0, so action taps never open the
    // info dialog.
    private boolean checkGamingStatus(int index) {
        boolean result = false;
        LogFacade.info("WerewolfModel", "mSeats[seatIndex].actionType="+mSeats[index].actionType);
        switch (mSeats[index].actionType) {
            case 0:
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public boolean isSpecialtyGameType(){
        return getGameMode() == 5;
    }

    // Nothing is sent until OK is pressed, and dismissing the dialog drops the action. The
    // type-to-action mapping (9 hunter, 10 witch, 11 avenge) must match the types passed from
    // onSeatPressed.
    private void showSecondConfirmDialog(final int index, final int type) {
        WerewolfDialogManager.showOperation(type, getRestSeconds(), new WerewolfDialogManager.SimpleOperationListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                if (type == 9) {
                    sendHunterKill(index);
                } else if (type == 10) {
                    sendWitchAction(index, 2);
                } else if (type == 11) {
                    sendAvenge(index);
                }
            }
        });
    }

    // Sends a withdrawal from the police election and shows a countdown for the remaining seconds;
    // notifyDawn runs when it times out. It then hides the middle button and clears my own
    // election and PK flags.
    private void giveUpAttendPolice() {
        WerewolfTransmit.sendAttendPolice(false, this);

        notifyRoomMessage(true, getString(R.string.ww_werewolf_police_tip8));

        notifyTip(getRestSeconds(), getString(R.string.ww_werewolf_police_tip7), new TimerListener() {
            @Override
            public void onTimeout() {
                notifyDawn();
            }
        }, false);

        setMiddleButtonAction(0);
        if (isValidSeat(mSeatIndex)) {
            mSeats[mSeatIndex].attendPolice = false;
            mSeats[mSeatIndex].votePK = false;
            refreshSeat(mSeatIndex);
        }
    }

    private void votePoliceMsg(Types.SWerewolfBroadcast broadcast) {
        if (broadcast.players.get(getMySeatIndex()).stageTag == 11) {
            notifyRoomMessage(false, getString(R.string.ww_werewolf_police_tip4));
        } else {
            notifyRoomMessage(false, getString(R.string.ww_werewolf_police_tip9));
        }
    }

    // Sends the forward-police request. After this method every seat's action and selection end up
    // cleared, and the seats are repainted.
    private void sendNextPolice(int seatIndex) {
        WerewolfTransmit.sendFowardPolice(seatIndex, this);

        for (int i = 0; i < mSeats.length; i++) {
            if (i == seatIndex) {
                mSeats[i].actionSelected = true;
                mSeats[i].actionType = 5;
            } else {
                mSeats[i].actionSelected = false;
                mSeats[i].actionType = 0;
            }
        }
        resetAllSeatsActionAndSelected();
        refreshAllSeat();
    }

    private void policeSpeakOrder(boolean sheriffBalotLeft) {
        //1. 警上左边发言， 2. 警上右边发言
        WerewolfTransmit.sendPoliceSpeakOrder(sheriffBalotLeft ? 1 : 2, this);
        // Hiding the button right after sending stops the order from being sent twice.
        setMiddleButtonAction(0);
    }

    private void resetAllSeatsSelected() {
        for (WerewolfSeatStatus status : mSeats) {
            status.actionSelected = false;
        }
    }

    private void resetAllSeatsActionAndSelected() {
        for (WerewolfSeatStatus status : mSeats) {
            status.actionType = 0;
            status.actionSelected = false;
        }
    }

    // During group matching, action 1 is shown as 14 instead. Observers are notified only when the
    // value changes, so setting the same action again triggers no refresh.
    public void setMiddleButtonAction(int action) {
        if (action == 1 && isGroupMatching()) {
            action = 14;
        }
        LogFacade.info("WerewolfModel", "setMiddleButtonAction: %d", action);
        if (mMiddleButtonAction != action) {
            mMiddleButtonAction = action;
            NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onRefreshMiddleButton(mMiddleButtonAction);
        }
    }

    public int getMiddleButtonAction() {
        return mMiddleButtonAction;
    }

    // In stage 1 a seated player's button follows their status: 2 gives 2 and 1 gives 1, while any
    // other status keeps the current button. A player without a seat gets 11 when the room is
    // full, 12 when forbidden in a non-private room, and 10 otherwise. In other stages the button
    // is cleared for watchers during a game and in stages 2 and 17; otherwise it stays unchanged.
    private void updateMiddleButtonAction(Types.SWerewolfBroadcast broadcast) {
        if (broadcast.stageInfo.stage == 1) {
            if (isValidSeat(mSeatIndex)) {
                int status = broadcast.players.get(mSeatIndex).status;
                if (status == 2) {
                    setMiddleButtonAction(2);
                } else if (status == 1) {
                    setMiddleButtonAction(1);
                }
            } else {
                if (!hasEmptySeat()) {
                    setMiddleButtonAction(11);
                } else {
                    if (isForbidden() && !isPrivateRoom()) {
                        setMiddleButtonAction(12);
                    } else {
                        setMiddleButtonAction(10);
                    }
                }
            }
        } else {
            if (imWatcher() && isGamePlaying()) {
                setMiddleButtonAction(0);
            } else if (broadcast.stageInfo.stage == 2 || broadcast.stageInfo.stage == 17) {
                setMiddleButtonAction(0);
            }
        }
    }

    // Seats of offline players are emptied before the reset, because reset keeps seatStatus. The
    // loop indexes mKeyInfo.players by seat, so that list must be at least as long as mSeats. Seat
    // fields use -1 to mean "no seat".
    private void clearGameState() {
        if (mKeyInfo != null) {
            for (int i = 0; i < mSeats.length; i++) {
                WerewolfSeatStatus seatStatus = mSeats[i];
                Types.SWerewolfPlayerInfo playerInfo = mKeyInfo.players.get(i);
                if (playerInfo.offline) {
                    seatStatus.seatStatus = 0;
                }
                seatStatus.reset();
            }
        }

        mMiddleButtonAction = 0;
        mRole = 0;
        mKilledSeat = -1;
        mLastSpeakSeat = -1;
        mPoliceSeat = -1;
        mMyLastSeatStatus = 0;
        mOperationTip = null;
        mLastStage = 12;
        publicGameCoin = 0;
    }

    private void clearGameSeatAction() {
        for (WerewolfSeatStatus status : mSeats) {
            status.actionType = 0;
        }
    }

    private void resetAttendPolice() {
        for (WerewolfSeatStatus seatStatus : mSeats) {
            seatStatus.attendPolice = false;
        }
    }

    private void resetVotePK() {
        for (WerewolfSeatStatus seatStatus : mSeats) {
            seatStatus.votePK = false;
        }
    }

    private void resetSomeVariate() {
        for (WerewolfSeatStatus seatStatus : mSeats) {
            seatStatus.votePK = false;
            seatStatus.attendPolice = false;
            seatStatus.killProtect = false;
        }
    }

    // Only statuses 1 and 2 are copied, and any other server status keeps the local value. The
    // list is indexed by seat, so it must not be longer than mSeats.
    private void syncReadyState(List<Types.SWerewolfPlayerInfo> playerInfos) {
        for (int i = 0; i < playerInfos.size(); i++) {
            Types.SWerewolfPlayerInfo playerInfo = playerInfos.get(i);
            if (playerInfo.status == 1 || playerInfo.status == 2) {
                mSeats[i].seatStatus = playerInfo.status;
            }
        }
        refreshAllSeat();
    }


    private void refreshAllSeat() {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeat.class).onRefreshAllSeat();
    }

    private void refreshSeat(int seatIndex) {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeat.class).onRefreshSeat(seatIndex);
    }

    // Roles are read from oldBroadcast. Only non-zero roles are copied, so a role once shown on a
    // seat is never cleared here.
    private void checkRoleExpose(Types.SWerewolfBroadcast newBroadcast, Types.SWerewolfBroadcast oldBroadcast) {
        LogFacade.info("WerewolfModel", "checkRoleExpose, gameType:%s", mGameMode);
        for (int i = 0; i < oldBroadcast.players.size(); i++) {
            Types.SWerewolfPlayerInfo playerInfo = oldBroadcast.players.get(i);
            int newRow = playerInfo.role;
            if (newRow != 0) {
                LogFacade.info("WerewolfModel", "checkRoleExpose: newRow  " + newRow +" seat:" + i);
                mSeats[i].role = newRow;
            }
        }
    }

    public void showSpeakPrivilege(int seat) {
        if(haveSpeakPrivilege(seat)) {
            // Seat indexes are zero-based; the message shows seat 0 as 1.
            notifyRoomMessage(buildPrivilegeRoomMessage(false, R.string.ww_werewolf_speak_privilege, seat + 1));
        }
    }

    private boolean haveChangeSeatsPrivilege() {
        // PERMISSION_SEAT_JUMP = 5;
        boolean result = userModel().hasPriv(NativeMapModel.myUid(), 5);
        return result;
    }

    public boolean haveAvatarDecoratePrivilege(long uid) {
        //PERMISSION_AVATAR_DECORATE = 6
        boolean result = userModel().hasPriv(uid, 6);
        return result;
    }

    public boolean haveWerewolfPrivPersonalInfoSkin(long uid) {
        //PERMISSION_PERSONAL_INFO_SKIN = 12
        boolean result = userModel().hasPriv(uid, 12);
        return result;
    }

    private boolean haveSpeakPrivilege(int seat) {
        long uid = getUidBySeat(seat);
        boolean result = userModel().hasPriv(uid, 7);
        return result;
    }

    // Protection is applied only on the first night, and out-of-range seats are skipped. Observers
    // are told to show protection even when the list is empty.
    private void setKillProtect(Types.SWolfActionInfo wolfActionInfo) {
        LogFacade.debug("WerewolfModel", "setKillProtect:  " + JsonHelper.toJson(wolfActionInfo));
        if (isFirstDayNight()) {
            for (int noFirstKillSeat : wolfActionInfo.noFirstKillSeats) {
                if (isValidSeat(noFirstKillSeat)) {
                    mSeats[noFirstKillSeat].killProtect = true;
                }
            }
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IPlayerSeatProtect.class).onShowProtect();
        }
    }

    public boolean isConnectNetWork() {
        boolean isAvailable = NetworkUtils.isNetworkAvailable();
        return isAvailable;
    }

    // Overwrites every seat, including empty ones, then repaints all seats.
    public void setAllSeatAction(int action) {
        LogFacade.info("WerewolfModel", "set all seat action: %d", action);
        for (WerewolfSeatStatus status : mSeats) {
            status.actionType = action;
        }
        refreshAllSeat();
    }

    @Override
    public void onWWMuteMicNotification(boolean mute) {
        Log.d("WerewolfModel", "onWWMuteMicNotification: " + mute);
        mMute = mute;
        NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onMuteMic();

        // mute time is only counted while the mic may not be opened
        if (instance.canOpenMic() || mSpeakPercentage==null) {
            return;
        }
        if (mute) {
            mSpeakPercentage.muteStart = System.currentTimeMillis()/1000;
        } else {
            mSpeakPercentage.allMutedTime += (System.currentTimeMillis()/1000 - mSpeakPercentage.muteStart);
            mSpeakPercentage.muteStart = 0;
        }
    }

    private Runnable autoFinishWords;

    // Does nothing if the mic is already open or may not be opened. Timestamps are mixed:
    // mLastSpeakTimeStamp and micOpenTimeMills are milliseconds, while SpeakPercentage and
    // currentSpeakTime use seconds. Speaking time is counted for my own mic turn, or interrupt
    // time when interrupting. Interrupts are also reported as a click event.
    @Override
    public void openMyMic() {
        if (!mIsMicOpened && canOpenMic()) {
            NativeMapModel.openMic(true);
            mIsMicOpened = true;
            LogFacade.info("WerewolfModel", "NativeMapModel.openMic:"+true);
            mLastSpeakTimeStamp = System.currentTimeMillis();
            NotificationCenter.INSTANCE.getObserver(IWWCallback.MicHandleNotification.class).onOpenMyMic(true);
            if (mSpeakPercentage != null) {
                if (isMyMic()) {
                    mSpeakPercentage.mySpeakingStart = System.currentTimeMillis()/1000;
                } else if (isInterrupt()) {
                    mSpeakPercentage.myInterruptStart = System.currentTimeMillis()/1000;
                    WereWolfStatistics.reportRoomClickEvent(2, 11);
                }
            }

            // The speak start time is recorded only for my own turn and only while the
            // first-speak-exceed award preference is not set.
            if (isMyMic() && currentSpeakTime != null && !PreferenceUtil.isFirstSpeakExceedToastAward()) {
                currentSpeakTime.currentSpeakStartTime = System.currentTimeMillis()/1000;
            }

            sendGetInWords(true);
            if (mLastSpeakSeat == mSeatIndex) {
                mHandler.removeCallbacks(autoFinishWords);
            }
            // Mic-test open time is captured only in stage 1.
            if (mTestMicListener != null && checkStage() && mKeyInfo.stageInfo.stage == 1) {
                mTestMicListener.micOpenTimeMills = System.currentTimeMillis();
            }
        }

    }

}
