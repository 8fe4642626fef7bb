package com.duowan.makefriends.werewolf;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;
import java.util.List;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.WerewolfTransmitCallback;

public class WerewolfModel  extends WerewolfBaseModel implements
        NetworkChangeCallbacks, RoomCallbacks.TextMessageDelegateCallBack, IWWCallback.ILoadingDialog,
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
        WerewolfTransmitCallback.SendWolfKillCallback {

    public Types.SWerewolfBroadcast mKeyInfo;

    private int mSpeakMode;
    private int mLastSpeakMode;

    public void updateLastSpeakMode(int mLastSpeakMode) {
        this.mLastSpeakMode = mLastSpeakMode;
    }

    @Override
    public int getSpeakMode() {
        return mSpeakMode;
    }

    private void changeDawn() {
        WerewolfAudioManager.stop(WerewolfTypes.WEREWOLF_DARK_BGM_AUDIO);
        WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_DAWN_STAGE);
        LogFacade.debug("identity", "changeDawn");
        NotificationCenter.INSTANCE.getObserver(IWWCallback.StageChange.class).onStageChanged(8);
        notifyRoomMessage(buildRoomMessage(false, getString(R.string.ww_werewolf_dawn)));
    }

    // True unless this is stage 8 of the first day in game mode 1 or 5.
    private boolean isNotAttendPoliceDawn(Types.SWerewolfBroadcast broadcast) {
        return getGameMode() != 1 && getGameMode() != 5 || broadcast.stageInfo.day != 1
                || broadcast.stageInfo.stage != 8;
    }

    private void setBombWolfRole(int seat) {
        if (isValidSeat(seat)) {
            int role = mKeyInfo.players.get(seat).role;
            mSeats[seat].role = 1;
        }
    }

    private void showQuitPoliceBtn(Types.SWerewolfBroadcast broadcast) {
        for (int i = 0; i < broadcast.players.size(); i++) {
            Types.SWerewolfPlayerInfo info = broadcast.players.get(i);
            mSeats[i].attendPolice = broadcast.personSeats.contains(i) && info.stageTag == 2;
            if (mSeats[i].attendPolice && getMySeatIndex() == i) {
                setMiddleButtonAction(4);
            }
            LogFacade.debug("WerewolfModel", "showQuitPoliceBtn: attend" + mSeats[i].attendPolice);
        }
    }

    private void showPoliceForward() {
        LogFacade.info("WerewolfModel",
                "showPoliceForward: myseat" + getMySeatIndex() + "   policeSeat" + mKeyInfo.policeSeat);
        for (int i = 0; i < mSeats.length; i++) {
            if (mSeatIndex != i && !isDead(i)) {
                mSeats[i].actionType = 6;
            } else {
                mSeats[i].actionType = 0;
            }
        }
    }

    private void showVotePolice(List<Integer> candidates) {
        resetAllSeatsSelected();
        setAllSeatAction(0);
        if (isAliveUser(mSeatIndex) && candidates != null && !candidates.contains(getMySeatIndex())) {
            for (Integer seat : candidates) {
                setSeatDisplayAction(seat, 5);
            }
            setMiddleButtonAction(3);
        }
    }

    private void showAttendPoliceBtn() {
        if (!imWatcher()) {
            setMiddleButtonAction(5);
        }
    }

    private void sendVoteStartSystemMessage() {
        notifyRoomMessage(false,R.string.ww_werewolf_normal_tip3);
    }

    private void showVoteButtons(List<Integer> voteSeats, List<Types.SWerewolfPlayerInfo> cachePlayers) {
        LogFacade.info("WerewolfModel", "show vote buttons, size: %d, cachePlayers size: %d",
                FP.size(voteSeats), FP.size(cachePlayers));
        if (isDead(mSeatIndex)) {
            LogFacade.info("WerewolfModel", "i m dead, can't vote");
        } else {
            boolean canVote;
            if (cachePlayers != null) {
                canVote = false;
                for (Types.SWerewolfPlayerInfo info : cachePlayers) {
                    if (info.uid == getUidBySeat(getMySeatIndex())) {
                        if (info.stageTag == 11) {
                            canVote = true;
                        } else {
                            canVote = false;
                        }
                        LogFacade.info("WerewolfModel", "can i vote: %b", canVote);
                    }
                }
            } else {
                canVote = false;
            }
            if (!canVote) {
                LogFacade.info("WerewolfModel", "i can't vote");
            } else {
                resetAllSeatsSelected();
                setAllSeatAction(0);
                if (voteSeats != null) {
                    for (Integer seatValue : voteSeats) {
                        int seat = seatValue;
                        if (!isDead(seat)) {
                            setSeatDisplayAction(seat, 5);
                        }
                    }
                }
                setMiddleButtonAction(3);
            }
        }
    }

    private void setSeatDisplayAction(int seat, int actionType) {
        if (seat >= 0 && seat < mSeats.length) {
            LogFacade.info("WerewolfModel", "set seat display action: %d, seat: %d", actionType, seat);
            mSeats[seat].actionType = actionType;
        } else {
            LogFacade.error("WerewolfModel", "set seat display action index error, index: %d", seat);
        }
    }

}
