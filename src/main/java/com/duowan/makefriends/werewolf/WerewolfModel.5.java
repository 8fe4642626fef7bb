package com.duowan.makefriends.werewolf;
import android.util.SparseArray;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.werewolf.dialog.WerewolfDeathNotifyDialog;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.duowan.makefriends.werewolf.widget.MarkView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.WerewolfTransmitCallback;

public class WerewolfModel extends WerewolfBaseModel
    implements
    IWWModelInterface,
    NearbyRoomModel.INearbyCallback,
    IWWCallback.IQuitGameCallback,
    IWWCallback.IServerConnect,
    NetworkChangeCallbacks,
    IWWCallback.MsgArrivedNotification,
    RoomCallbacks.TextMessageDelegateCallBack,
    IWWCallback.ILoadingDialog,
    NativeMapModelCallback.LoginNotificationCallback,
    NativeMapModelCallback.LogoutNotificationCallback,
    NativeMapModelCallback.QueryInitInfoNotificationCallback,
    NativeMapModelCallback.JoinChannelSuccessNotificationCallback,
    NativeMapModelCallback.JoinChannelFailedNotificationCallback,
    NativeMapModelCallback.WWWolfPhophetSelectTargetNotification,
    NativeMapModelCallback.WWWerewolfFormTeamNotification,
    NativeMapModelCallback.WWStageNotification,
    NativeMapModelCallback.WWRoleNotification,
    NativeMapModelCallback.WWWolfNotification,
    NativeMapModelCallback.WWAvengerNotification,
    NativeMapModelCallback.WWHunterNotification,
    NativeMapModelCallback.WWMuteMicNotification,
    NativeMapModelCallback.WWSnatchRoleNotification,
    NativeMapModelCallback.WWSnatchNoFirstKillNotification,
    NativeMapModelCallback.WWWitchNotification,
    NativeMapModelCallback.WWGuardNotification,
    NativeMapModelCallback.WWProphetNotification,
    NativeMapModelCallback.WWWolfPhophetResultNotification,
    NativeMapModelCallback.WWWolfKillNotification,
    NativeMapModelCallback.WWWerewolfFormWolvesTeamPriceNotification,
    NativeMapModelCallback.WWGameFinishNotification,
    NativeMapModelCallback.WWSetRoomPublicNotification,
    NativeMapModelCallback.WWWolfBeingKickedNotification,
    NativeMapModelCallback.WWGameDroppedNotification,
    NativeMapModelCallback.WWolfWatcherKickedNotification,
    NativeMapModelCallback.WWVoteResultNotification,
    NativeMapModelCallback.WWExtraGameStartNotification,
    NativeMapModelCallback.WWGameMasterNotification,
    NativeMapModelCallback.WWUserPrivNotification,
    NativeMapModelCallback.WWPlayerStatusChangedNotification,
    NativeMapModelCallback.WWPunishInfoNotification,
    NativeMapModelCallback.WWServerTextNotification,
    NativeMapModelCallback.WWGrandmaNotification,
    NativeMapModelCallback.WWServerErrorTextNotification,
    NativeMapModelCallback.WWRefreshMyGameInfoNotification,
    WerewolfTransmitCallback.SendUseNoFirstKillCallback,
    WerewolfTransmitCallback.SendGetStageInfoCallback,
    WerewolfTransmitCallback.SendProphetCheckCallback,
    WerewolfTransmitCallback.SendGrandmaCheckCallback,
    WerewolfTransmitCallback.SendVotePoliceCallback,
    WerewolfTransmitCallback.SendAttendPoliceCallback,
    WerewolfTransmitCallback.SendFowardPoliceCallback,
    WerewolfTransmitCallback.SendPoliceSpeakOrderCallback,
    WerewolfTransmitCallback.SendVoteCallback,
    WerewolfTransmitCallback.SendHunterActionCallback,
    WerewolfTransmitCallback.SendWitchActionCallback,
    WerewolfTransmitCallback.SendGuardActionCallback,
    WerewolfTransmitCallback.SendWolfKillCallback,
    WerewolfTransmitCallback.SendAvengerActionCallback,
    WerewolfTransmitCallback.SendFinishWordsCallback,
    WerewolfTransmitCallback.SendJoinGameCallback,
    WerewolfTransmitCallback.SendReadyCallback,
    WerewolfTransmitCallback.SendGetGamingRoomCallback,
    WerewolfTransmitCallback.SendGetGameUserInfoCallback,
    WerewolfTransmitCallback.SendFetchFormWolvesTeamReqCallback,
    WerewolfTransmitCallback.SendGetGameRoomPermissionCallback,
    WerewolfTransmitCallback.SendSetGameRoomPublicCallback,
    WerewolfTransmitCallback.SendGetPublicPermissionCallback,
    WerewolfTransmitCallback.SendGetRunAwaySealCallback,
    WerewolfTransmitCallback.SendGetHistoryRecordCallback,
    WerewolfTransmitCallback.SendGetRoleStatisticCallback,
    WerewolfTransmitCallback.SendSnatchRoleCallback,
    WerewolfTransmitCallback.SendWolfBombCallback,
    WerewolfTransmitCallback.SendFinishGameCallback,
    WerewolfTransmitCallback.SendGameMasterKickCallback,
    WerewolfTransmitCallback.SendGetGameRoomBySidCallback,
    WerewolfTransmitCallback.SendCreateGameRoomCallback,
    WerewolfTransmitCallback.SendGetInWordsCallback,
    WerewolfTransmitCallback.SendGetDieGuideInfoReqCallback,
    WerewolfTransmitCallback.SendGetProxyGameRoomCallback,
    WerewolfTransmitCallback.SendChangeSeatCallback,
    WerewolfTransmitCallback.SendMuteOtherCallback,
    WerewolfTransmitCallback.SendSetUserPhoneReqCallback,
    WerewolfTransmitCallback.SendChangeJoinTypeCallback,
    WerewolfTransmitCallback.SendGetGameRoomByIdCallback{

    public static class WerewolfSeatStatus {
        public int role;
        public int actionType;
        public boolean actionSelected;
        public boolean needPlayDeathAnim = false;
        public int actionTarget = -1;
        public boolean attendPolice = false;
        public boolean isGameMaster = false;
        public boolean isCaptain = false;//他是否是警长
        public boolean votePK = false;//他是否处于平票状态
        public boolean isTeam;//是否是队友
        public double  distance;//用户的间距
        public int seatStatus;
        public boolean killProtect = false;
        public int dieReason = 1;
        /**
         * Puts every field back to its starting value except seatStatus, which is left unchanged.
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

    public Types.SWerewolfBroadcast mKeyInfo = null;
    private int mRole;
    public  int mMasterSeat;
    private int mKilledSeat;
    private boolean mCheckMyself;
    private boolean mWitchHadActioned;
    private int mHunterTargetSeat;
    private boolean mHunterHadKilled;
    private SparseArray<Integer> mSeatMarkedRole;
    private List<BaseAdapterData> mMarkedAbleData;
    private int mNoOperateDays; //不操作的天数

    private int publicGameCoin = 0;

    public List<Integer> mPublicGameCostCoinCount;

    private Map<Long, Double> mNearbyUserInfos;

    //离开座位,清除用户的间距
    private void leaveSeatNotify(int index, Types.SWerewolfPlayerInfo player) {
        if(player == null) {
            LogFacade.info("WerewolfModel","leaveSeatNotify player is null");
            return;
        }
        LogFacade.debug("WerewolfModel", "leaveSeatNotify seat index: %d, uid: %d", index, player.uid);
        //清除用户的距离
        if (!isNearby() || (mSeats == null) || mSeats.length <= index) {
            return;
        }
        mSeats[index].distance = 0;
        refreshSeat(index);
        // Drops the cached distance so it is not shown if this uid takes another seat.
        mNearbyUserInfos.remove(player.uid);
    }

    //加入座位,同步用户的信息
    private void joinSeatNotify(int index, Types.SWerewolfPlayerInfo player) {
        if(player == null) {
            LogFacade.info("WerewolfModel","joinSeatNotify player is null");
            return;
        }
        LogFacade.debug("WerewolfModel", "joinSeatNotify seat index: %d, uid: %d", index, player.uid);

        List<Long> uids = new ArrayList<>();
        // Location is requested only for the player who joined, and only in nearby rooms.
        if (isNearby()) {
            uids.add(player.uid);
            NearbyRoomModel.instance.sendGetUserLocationReq(uids);
        }
    }

    public void updatePublicGameCoinCost() {
        if (isPrivateRoom() && isGameMaster() && mKeyInfo != null && !FP.empty(mKeyInfo.players)  && !FP.empty(mPublicGameCostCoinCount)) {
            int makedSeatCount = 0;
            for (Types.SWerewolfPlayerInfo player : mKeyInfo.players) {
                makedSeatCount = player.uid > 0 ? makedSeatCount + 1 : makedSeatCount;
            }
            // One cost entry per occupied seat, starting at one seat. Example: 3 seats with uid >
            // 0 read mPublicGameCostCoinCount.get(2). With no occupied seats, or more than the
            // list covers, nothing is sent and publicGameCoin keeps its last value.
            int costIndex = makedSeatCount - 1;
            if (costIndex >= 0 && costIndex < mPublicGameCostCoinCount.size()) {
                publicGameCoin = mPublicGameCostCoinCount.get(costIndex);
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWFastStartCoin.class).onFastStartCoinUpdate(publicGameCoin);
            }
        } else {
            // Every case that does not need coin reports 0, so the caller never keeps an old cost.
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWFastStartCoin.class).onFastStartCoinUpdate(0);
        }
    }

    public boolean isNeedCoin() {
        // Same room, master and cost-list conditions as updatePublicGameCoinCost, but without the
        // player check.
        return (isPrivateRoom() && isGameMaster() && !FP.empty(mPublicGameCostCoinCount));
    }

    public boolean markedAble(int seatIndex) {
        // Marking is allowed only past stage 3 and outside stages 17 and 18, when there are roles
        // to offer, on a valid seat whose role is unknown and that is not this player's own seat.
        if (mKeyInfo != null &&  mKeyInfo.stageInfo.stage > 2 && mKeyInfo.stageInfo.stage != 3 &&
                mKeyInfo.stageInfo.stage != 17 && mKeyInfo.stageInfo.stage != 18 &&
                mMarkedAbleData.size() > 0 && isValidSeat(seatIndex) && mSeats[seatIndex].role == 0 && seatIndex != mSeatIndex) {
            return true;
        } else {
            return false;
        }
    }

    public void markRole(int seatIndex, final int markRole) {
        // A new mark replaces any earlier mark on the seat.
        mSeatMarkedRole.put(seatIndex, markRole);
        refreshSeat(seatIndex);
    }

    public int getMarkedRole(int seatIndex) {
        // Unmarked seats return -1.
        return mSeatMarkedRole.get(seatIndex, -1);
    }

    public List<BaseAdapterData> getRoleDatas() {
        return mMarkedAbleData;
    }

    // Clears all marks. Mode 9 offers only roles 1 and 5; other modes offer 1, 2 and 3, plus the
    // extras listed for their mode. Modes not listed get just those three.
    private void initRoleDatas() {
        mSeatMarkedRole.clear();
        mMarkedAbleData.clear();
        if (mGameMode == 9) {
            mMarkedAbleData.add(new MarkView.RoleData(1));
            mMarkedAbleData.add(new MarkView.RoleData(5));
        }
        else {
            mMarkedAbleData.add(new MarkView.RoleData(1));
            mMarkedAbleData.add(new MarkView.RoleData(2));
            mMarkedAbleData.add(new MarkView.RoleData(3));
            if (mGameMode == 2) {
                mMarkedAbleData.add(new MarkView.RoleData(5));
            } else if(mGameMode == 0 || mGameMode == 7 || mGameMode == 3) {
                mMarkedAbleData.add(new MarkView.RoleData(5));
                mMarkedAbleData.add(new MarkView.RoleData(4));
            }else if(mGameMode == 5 || mGameMode == 1) {
                mMarkedAbleData.add(new MarkView.RoleData(5));
                mMarkedAbleData.add(new MarkView.RoleData(4));
                mMarkedAbleData.add(new MarkView.RoleData(6));
            }
        }
    }

    public void resetNoOperateDays() {
        mNoOperateDays = 0;
    }

    @Override
    public void onWWWolfNotification(Types.SWolfActionInfo info) {
        LogFacade.info("WerewolfModel", "onWWWolfNotification");
        setKillProtect(info);

        // Targets and selections from the last step are cleared on every seat; only seats with
        // status 4 get an action type.
        for(int index = 0; index < mSeats.length; index++) {
            mSeats[index].actionTarget = -1;
            mSeats[index].actionSelected = false;
            int seatStatus = mSeats[index].seatStatus;
            LogFacade.info("WerewolfModel", "onWWWolfNotification index %d, seatStatus %d", index, seatStatus);

            if (seatStatus == 4) {
                if (isKillProtect(index)) {
                    //受保护,不能杀这个人
                    mSeats[index].actionType = 0;
                } else {
                    mSeats[index].actionType = 1;
                }

                // Checked after protection so teammates with role 1 get action 13 even when they
                // are protected.
                if (is6Game() && mSeats[index].role == 1) {
                    //狼人队友
                    mSeats[index].actionType = 13;
                }
            }
        }
        refreshAllSeat();
        notifyWolfOperationTip(info);

    }

    @Override
    public void onWWHunterNotification(Types.SHunterNotifyInfo info) {
        LogFacade.info("WerewolfModel", "onWWHunterNotification, arrived time:%s", System.currentTimeMillis());
        // When killed_by_witch is set, only a message is posted; seats and the middle button are
        // left as they are.
        if (info.killed_by_witch) {
            notifyRoomMessage(true, R.string.ww_werewolf_hunter_tip3);
        } else {
            for (WerewolfSeatStatus seat : mSeats) {
                // Seats shown with role 5 are never offered as targets.
                if (seat.seatStatus == 4 && seat.role != 5)  {
                    seat.actionType = 7;
                } else {
                    seat.actionType = 0;
                }
            }

            refreshAllSeat();
            setMiddleButtonAction(3);
        }
        notifyHunterTip(info);
    }

    @Override
    public void onWWAvengerNotification(boolean isTaskBegin) {
        // intentionally left empty
    }

    @Override
    public void onWWRoleNotification(Types.SRoleNotifyInfo info) {
        int role = info.role;
        LogFacade.info("WerewolfModel", "Role received: " + role);
        IWWCallback.IWWGameRole gameRole = NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameRole.class);
        if (mSeatIndex >= 0 && mSeatIndex < mSeats.length) {
            if (isValidSeat(mMasterSeat)) {
                mSeats[mMasterSeat].isGameMaster = false;
            }

            // Known roles are wiped before the new one is stored, so nothing from the previous
            // round stays on the seats.
            for(int index = 0; index < mSeats.length; index++) {
                mSeats[index].role = 0;
            }
            mRole = role;

            // mCheckMyself is reset only when this player's own seat index is valid.
            if(mRole == 3) {
                mCheckMyself = false;
            }
            mSeats[mSeatIndex].role = role;
            refreshAllSeat();
        } else {
            // With an out-of-range own seat the role is still kept, but no seat is changed.
            mRole = role;
            LogFacade.error("WerewolfModel", "bad mSeatIndex!!" + mSeatIndex);
        }

        if(mRole == 5) {
            mHunterHadKilled = false;
            mHunterTargetSeat = -1;
        }
        if(mRole == 4) {
            mWitchHadActioned = false;
        }
        // The second argument is false for watchers.
        gameRole.onRoleNotify(mRole, !imWatcher());
        if(info.company != null && info.company.size() > 0) {
            for (Integer friend : info.company) {
                LogFacade.info("WerewolfModel", "wolf friend seat: " + friend);
                if(friend < 0 || friend >= mSeats.length) {
                    continue;
                }
                // Seats in company get this player's own role; entries outside the seat array are
                // skipped.
                mSeats[friend].role = getMyRole();
            }
            refreshAllSeat();
        }
    }

    @Override
    public void onWWWolfKillNotification(Types.SWerewolfFriendActionInfo info) {
        final int selectSeat = info.actionSeat;
        final int targetSeat = info.targetSeat;
        if(isValidSeat(selectSeat) && isValidSeat(targetSeat)) {
            mSeats[selectSeat].actionTarget = targetSeat;
            // Every teammate's target is recorded, but only this player's choice moves the
            // highlight. The old seat is cleared first so at most one seat stays selected.
            if(selectSeat == mSeatIndex) {
                if(isValidSeat(mKilledSeat)) {
                    mSeats[mKilledSeat].actionSelected = false;
                }
                mSeats[targetSeat].actionSelected = true;
                mKilledSeat = targetSeat;
            }
        }
        refreshAllSeat();
        LogFacade.info("WerewolfModel", "onWWWolfKillNotification, target seat:" + info.targetSeat + ", killer:" + selectSeat);
    }

    @Override
    public void onWWWolfPhophetSelectTargetNotification(Types.SWerewolfFriendActionInfo info) {
        final int selectSeat = info.actionSeat;
        final int targetSeat = info.targetSeat;
        // Shares mKilledSeat with the wolf kill choice, so both use the same single highlight.
        if(isValidSeat(selectSeat) && isValidSeat(targetSeat)) {
            mSeats[selectSeat].actionTarget = targetSeat;
            if(selectSeat == mSeatIndex) {
                if(isValidSeat(mKilledSeat)) {
                    mSeats[mKilledSeat].actionSelected = false;
                }
                mSeats[targetSeat].actionSelected = true;
                mKilledSeat = targetSeat;
            }
        }
        refreshAllSeat();
        LogFacade.info("WerewolfModel", "onWWWolfPhophetSelectTargetNotification, target seat:" + info.targetSeat + ", killer:" + selectSeat);
    }

    @Override
    public void onWWWitchNotification(Types.SWitchActionInfo info) {
        LogFacade.info("WerewolfModel", "Witch action, dead seat:" + info.deadSeat + ", antidote: " + info.antidote + ", posion:" + info.poison + ", timeout: " + info.timeout + ", saveSelf = " + info.canSaveSelf);
        boolean canSave = info.antidote > 0;
        boolean isKilledSeatValid = isValidSeat(info.deadSeat);
        // Antidote applies only to a valid dead seat, and to this player's own seat only when
        // canSaveSelf is set.
        boolean useAntidote = isKilledSeatValid && canSave && (info.deadSeat != mSeatIndex || info.canSaveSelf);
        boolean usePoison = info.poison > 0;
        List<Integer> killedSeats = new ArrayList<>();
        // The death dialog shows whenever antidote remains and the dead seat is valid, even when
        // self-save is not allowed and the seat gets no antidote action.
        if (info.antidote > 0 && isKilledSeatValid) {
            killedSeats.add(info.deadSeat);
            WerewolfDeathNotifyDialog.show(killedSeats);
        }

        if (useAntidote) {
            setSeatDisplayAction(info.deadSeat, 4);
        }
        if(usePoison) {
            // Poison marks every living seat except the one already killed tonight.
            for (int index = 0; index < mSeats.length ; index++){
                if(index != info.deadSeat && isAliveUser(index)){
                    setSeatDisplayAction(index, 3);
                }
            }
        }

        // Only the dead seat changes when antidote alone applies; poison touches many seats, so
        // all of them are redrawn.
        if (useAntidote && !usePoison) {
            refreshSeat(info.deadSeat);
        } else if (usePoison) {
            refreshAllSeat();
        }

        // Resolves to 3 when poison remains, or when antidote remains and the dead seat is valid;
        // otherwise 0. Example: antidote 1, poison 0, deadSeat -1 gives 0.
        setMiddleButtonAction((isKilledSeatValid || usePoison || !canSave) && (canSave || usePoison) ? 3 : 0);
        notifyWitchTip(info);
    }

    @Override
    public void onWWGuardNotification(Types.SGuardNotifyInfo info) {
        LogFacade.info("WerewolfModel", "guard action notify, last guard:%s, arrived time:%s", info.lastGuard, System.currentTimeMillis());
        for (int seat = 0; seat < mSeats.length; seat++) {
            // The last guarded seat and seats with status 3 cannot be picked; every other seat,
            // whatever its status, gets action 8.
            if (info.lastGuard == seat || mSeats[seat].seatStatus == 3) {//不能连续两晚守同一位玩家
                mSeats[seat].actionType = 0;
            } else {
                mSeats[seat].actionType = 8;
            }
        }

        refreshAllSeat();
        notifyGuardOperationTip(info);
        WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_GUARD);
    }

    @Override
    public void onWWProphetNotification(Types.SProphetNotifyInfo info) {
        LogFacade.info("WerewolfModel", "on prophet action, arrive time:%d, timeout:%d", System.currentTimeMillis(), info.timeout);
        // When allChecked is set, seat actions stay as they were, but the refresh, tip and sound
        // still run.
        if (!info.allChecked) {
            for (int seat = 0; seat < mSeats.length; seat++) {
                mSeats[seat].actionTarget = -1;
                mSeats[seat].actionType = 0;
                if (isAliveUser(seat)) {
                    // Only living seats with unknown role can be checked. In a multi-check game,
                    // seats known as role 3 get action 15 instead.
                    if (mSeats[seat].role == 0) {
                        mSeats[seat].actionType = isMultiCheckGame() ? 16 : 2;
                    } else {
                        mSeats[seat].actionType = 0;
                    }
                    if (isMultiCheckGame() && mSeats[seat].role == 3) {
                        mSeats[seat].actionType = 15;
                    }
                }
            }
        }
        refreshAllSeat();
        notifyProphetOperationTip(info);
        WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_PROPHET);
    }

    @Override
    public void onWWGrandmaNotification(Types.SProphetNotifyInfo info) {
        LogFacade.info("WerewolfModel", "on grandma action, arrive time:%d, timeout:%d", System.currentTimeMillis(), info.timeout);
        // Same seat rules as onWWProphetNotification, including its operation tip; only the sound
        // differs.
        if (!info.allChecked) {
            for (int seat = 0; seat < mSeats.length; seat++) {
                mSeats[seat].actionTarget = -1;
                mSeats[seat].actionType = 0;
                if (isAliveUser(seat)) {
                    if (mSeats[seat].role == 0) {
                        mSeats[seat].actionType = isMultiCheckGame() ? 16 : 2;
                    } else {
                        mSeats[seat].actionType = 0;
                    }
                    if (isMultiCheckGame() && mSeats[seat].role == 3) {
                        mSeats[seat].actionType = 15;
                    }
                }
            }
        }
        refreshAllSeat();
        notifyProphetOperationTip(info);
        WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_GRANDMA);
    }

    @Override
    public void onWWWolfPhophetResultNotification(Types.SWerewolfProphetResultInfo info) {
        LogFacade.debug("WerewolfModel", "onWWWolfPhophetResultNotification targetSeat:%d, result: %d", info.targetSeat, info.result);
        boolean res;
        // All seat actions are cleared before the result is shown.
        for (int seat = 0; seat < mSeats.length; seat++) {
            mSeats[seat].actionTarget = -1;
            mSeats[seat].actionType = 0;
        }
        refreshAllSeat();
        // Result 2 maps to 1 and every other value maps to 10.
        res = info.result == 2 ? true : false;
        int prophetResult = res ? 1 : 10;
        onProphetCheckResult(info.targetSeat, prophetResult);
    }

    // Builds one line per vote with 1-based seat numbers. Example: target 2 from seats 0 and 4
    // gives "3号 <-- 1号、5号"; a negative target starts the line with "弃票". A null or empty list
    // gives "", null entries are skipped, and each entry's seats list is iterated.
    public static String formatWolfVoteMsg(List<Types.SWerewolfVoteInfo> voteInfo) {
        String teamVoteStr = "";
        if(voteInfo != null && voteInfo.size() > 0) {
            StringBuilder targetBuilder = new StringBuilder();
            for(Types.SWerewolfVoteInfo vote : voteInfo) {
                if(vote == null) {
                    continue;
                }
                if(vote.targetSeat < 0) {
                    targetBuilder.append((targetBuilder.length() > 0 ? "\n" : "") + "弃票 <-- ");
                } else {
                    targetBuilder.append(String.format((targetBuilder.length() > 0 ? "\n" : "") + "%d号 <-- ", vote.targetSeat+1));
                }
                Iterator<Integer> it = vote.seats.iterator();
                while(it.hasNext()) {
                    targetBuilder.append((it.next() + 1) + "号");
                    targetBuilder.append(it.hasNext() ? "、" : "");
                }
            }
            teamVoteStr = targetBuilder.substring(0, targetBuilder.length());
        }
        return teamVoteStr;
    }

}
