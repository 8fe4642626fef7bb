package com.duowan.makefriends.werewolf;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.home.HomeActivity;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.dialog.WWGangUpSuccessDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfKillProtect;
import com.duowan.makefriends.werewolf.dialog.WerewolfMultiSelectRoleDialog;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.yy.androidlib.util.logging.Logger;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.WerewolfTransmit;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.WerewolfTransmitCallback;

/**
 * Receives native notifications and request acks for the game and rebroadcasts them to IWWCallback
 * observers through NotificationCenter.
 */
public class WerewolfModel extends WerewolfBaseModel implements NetworkChangeCallbacks, RoomCallbacks.TextMessageDelegateCallBack,
        IWWCallback.ILoadingDialog, IWWCallback.IQuitGameCallback, IWWCallback.IServerConnect, IWWCallback.MsgArrivedNotification, IWWModelInterface, NearbyRoomModel.INearbyCallback,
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

    private long mStatJoinChannelTimestamp;
    public static WerewolfModel instance = null;
    private int joinWerewolfChannelType;
    private boolean mNeedShowCombo;
    private boolean mConnectNetWork;
    // Replaced from room info on room creation and on a successful gaming-room query.
    public List<Integer> mPublicGameCostCoinCount;
    private boolean mGameForbiddenInfoDirty;
    private long mLastRequestGameForbiddenInfoTime;
    private Types.SRunAwaySeal mRunaWayPunish;
    private int mPermissionCount;
    private int mGangUpPrice; //组队所需要的金币
    private int mMakePublicLeastUserCount;  // 设置游戏房间开始的最少人数。
    public int mJoinGameByWay;

    private Types.SWerewolfGameRoomInfo mLastGameInfo;

    @Override
    public void sendCreateGameRoom(Types.TRoomResultType result, final Types.SWerewolfGameRoomInfo gameInfo) {
        // gameInfo is read for logging before the result is checked, so it must be non-null on
        // failure as well.
        LogFacade.info("WerewolfModel", "sendCreateGameRoom ack, result:%s, roomId:%s, gameMode:%s, gameRegion%d",
                result, gameInfo.roomId, gameInfo.gameMode, gameInfo.region);
        if (result == Types.TRoomResultType.kRoomResultTypeOk){
            mGameTemplateType = gameInfo.gameTemplate;
            joinWerewolfChannelType = 1;
            mGameMode = gameInfo.gameMode;
            mGameRegion = gameInfo.region;
            mPrivateRoomId = gameInfo.roomId;
            mPublicRoomId = gameInfo.publicRoomId;
            // Created rooms derive the combo flag from the region. Rooms received through
            // onReceiveGameRoomInfo derive it from isPrivateRoom instead.
            mNeedShowCombo = isNearby(gameInfo.region);
            // All room fields are assigned before the channel join is scheduled, so they are in
            // place by the time the join runs.
            VLScheduler.instance.run(2, new VLBlock() {
                @Override
                protected void process(boolean b) {
                    NativeMapModel.setChannelType(Types.EJoinRoomType.EJoinRoomDefault);
                    SdkWrapper.joinChannelByToken(gameInfo.sid, gameInfo.token);
                }
            });
            mStatJoinChannelTimestamp = System.currentTimeMillis();

            downloadCreateGameShareConfig();
            audioManager().loadAudioPack(mGameRegion);
            mMakePublicLeastUserCount = gameInfo.makePublicLeastUserCount;
            mPublicGameCostCoinCount = gameInfo.publicHappycoinCount;
        } else {
            // Failure is reported to IWWGameEvent observers with the server error message, then
            // the result code is reported.
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onJoinGame(5, -1, gameInfo.errMsg);
            reportStartGameEvent(result.getValue());
        }
    }

    // Records how the join came about, then takes the success path directly.
    public void onReceiveGameRoomInfo(Types.SWerewolfGameRoomInfo info, int joinGameByWay) {
        mJoinGameByWay = joinGameByWay;
        onReceiveGameRoomInfo(Types.TRoomResultType.kRoomResultTypeOk, info);
    }

    // Shared by id lookup, proxy lookup, resume and the public entry. Unlike the create path it
    // records mCurrentSid and leaves joinWerewolfChannelType alone. On failure it also clears
    // follow data.
    private void onReceiveGameRoomInfo(Types.TRoomResultType result, final Types.SWerewolfGameRoomInfo gameInfo) {
        LogFacade.info("WerewolfModel", "onReceiveGameRoomInfo" + JsonHelper.toJson(gameInfo));
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            mGameTemplateType = gameInfo.gameTemplate;
            mGameMode = gameInfo.gameMode;
            mGameRegion = gameInfo.region;
            mPrivateRoomId = gameInfo.roomId;
            mPublicRoomId = gameInfo.publicRoomId;
            mCurrentSid = gameInfo.sid;

            TaskScheduler.execute(new Runnable() {
                @Override
                public void run() {
                    NativeMapModel.setChannelType(Types.EJoinRoomType.EJoinRoomDefault);
                    SdkWrapper.joinChannelByToken(gameInfo.sid, gameInfo.token);
                }
            });
            // Set when the join is handed off, not when the channel is entered.
            mStatJoinChannelTimestamp = System.currentTimeMillis();
            mNeedShowCombo = !isPrivateRoom();
            audioManager().loadAudioPack(mGameRegion);
        } else {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameEvent.class).onJoinGame(5, -1, gameInfo.errMsg);
            reportStartGameEvent(result.getValue());
            clearFollowData();
        }
    }

    @Override
    public void sendGetGameRoomById(Types.TRoomResultType result, final Types.SWerewolfGameRoomInfo gameInfo) {
        LogFacade.info("WerewolfModel", "sendGetGameRoomById ack, result:" + result);
        onReceiveGameRoomInfo(result, gameInfo);
    }

    public void getRecordsByUid(long uid, long timestamp) {
        WerewolfTransmit.sendGetHistoryRecord(uid, timestamp, this);
    }

    public void getRoleStatByUid(long uid) {
        WerewolfTransmit.sendGetRoleStatistic(uid, this);
    }

    private void sendGetGamePermission() {
        // The throttle counts from when a request is sent, not from when it is answered. A request
        // that fails still starts the window, but the dirty flag from the failure bypasses it.
        mLastRequestGameForbiddenInfoTime = System.currentTimeMillis();
        WerewolfTransmit.sendGetGameRoomPermission(this);
    }

    @Override
    public void sendSetGameRoomPublic(Types.TRoomResultType result, long roomId) {
        LogFacade.info("WerewolfModel", "sendSetGameRoomPublic result:" + result + ", roomId:" + roomId);
    }

    @Override
    public void sendGetHistoryRecord(Types.TRoomResultType result, Types.SWerewolfGameHistoryInfo gameHistoryInfo) {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IUserGameHistory.class).onUserGameHistory(result, gameHistoryInfo);
    }

    @Override
    public void sendGetRoleStatistic(Types.TRoomResultType result, Types.SWerewolfRoleStatisticRes statistic) {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IUserGameHistory.class).onRoleStat(result, statistic);
    }

    @Override
    public void sendGetGameRoomPermission(Types.TRoomResultType result, List<Types.SWerewolfGameForbiddenInfo> forbiddenInfos) {
        // The list is dereferenced for logging before the result is checked, so it must be
        // non-null even on a failed result.
        LogFacade.info("WerewolfModel", "sendGetGameRoomPermission " + result + " size=" + forbiddenInfos.size());
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            mForbiddenInfos = forbiddenInfos;
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IGameForbidden.class).onGameForbidden(forbiddenInfos);
        } else {
            // A failure keeps the old cache but marks it stale for the next forced read.
            mGameForbiddenInfoDirty = true;
        }
    }

    // Clearing both means the next forced read requests again, and unforced reads return null
    // until the answer arrives.
    public void resetGameForbiddenInfo() {
        mForbiddenInfos = null;
        mGameForbiddenInfoDirty = true;
    }

    public List<Types.SWerewolfGameForbiddenInfo> getForbiddenInfos() {
        return getForbiddenInfos(false);
    }

    // Without force this returns whatever is cached, possibly null, and sends nothing. With force
    // it returns the cache immediately and refreshes in the background. The new list reaches
    // IGameForbidden observers through sendGetGameRoomPermission. A forced call re-requests when
    // the cache is null or dirty. Otherwise it waits 300000 ms: with the last request at t, a call
    // at t+299999 sends nothing and one at t+300000 sends.
    public List<Types.SWerewolfGameForbiddenInfo> getForbiddenInfos(boolean force) {
        if (!force) {
            return mForbiddenInfos;
        }
        if (mForbiddenInfos == null) {
            // The dirty flag is cleared before sending, and a failed ack sets it again, so the
            // next forced call retries without waiting out the five minutes.
            mGameForbiddenInfoDirty = false;
            sendGetGamePermission();
        } else if (mGameForbiddenInfoDirty) {
            mGameForbiddenInfoDirty = false;
            sendGetGamePermission();
        } else {
            // refresh at most every five minutes
            if (System.currentTimeMillis() >= mLastRequestGameForbiddenInfoTime + 300000L) {
                sendGetGamePermission();
            }
        }
        return mForbiddenInfos;
    }

    @Override
    public void onNetWorkStateChanged(boolean isConnected) {
        mConnectNetWork = isConnected;
    }

    @Override
    public void onWWSnatchNoFirstKillNotification(Types.SWerewolfSnatchNoFirstKillInfo info) {
        // The card count stays 0 when the item list is null or holds no item of this type.
        int count = 0;
        List<Types.SWerewolfItemInfo> myItems = instance.userModel().getMyItems();
        if (myItems != null) {
            for (Types.SWerewolfItemInfo item : myItems) {
                if (item.type == info.itemId) {
                    count = item.count;
                    break;
                }
            }
        }

        LogFacade.debug("WerewolfModel", "snatchNoFirstKillInfo snatchNoFirstKillInfo:%s", JsonHelper.toJson(info));
        WerewolfKillProtect.KillProtectInfo protectInfo = new WerewolfKillProtect.KillProtectInfo();
        protectInfo.item = info.itemId;
        protectInfo.myCardCount = count;
        // Coin payment is offered exactly when the item cannot be fetched.
        protectInfo.isUseCoin = !info.canFetch;
        protectInfo.saleMsg = info.discountReason;
        protectInfo.isOnSale = info.discount;
        protectInfo.saleCoin = info.discountPrice;
        protectInfo.originalCoin = info.price;
        LogFacade.debug("WerewolfModel", "snatchNoFirstKillInfo killProtectInfo:%s", JsonHelper.toJson(protectInfo));

        NotificationCenter.INSTANCE.getObserver(IWWCallback.ISnatchProtect.class).onSnatchProtect(protectInfo);
    }

    // The cached room is consumed once: cleared whether or not it was resumed. Only a positive sid
    // resumes, and the resume reuses that room's stored token.
    public boolean recoverLastGame() {
        boolean needResume = false;
        if (mLastGameInfo != null) {
            if (mLastGameInfo.sid > 0) {
                onReceiveGameRoomInfo(Types.TRoomResultType.kRoomResultTypeOk, mLastGameInfo);
                needResume = true;
            }
            mLastGameInfo = null;
        }
        return needResume;
    }

    // Same sid > 0 rule recoverLastGame uses to decide whether to resume.
    public static boolean isGamingInfoValid(Types.SWerewolfGameRoomInfo gameRoomInfo) {
        return gameRoomInfo != null && gameRoomInfo.sid > 0;
    }

    public void sendGetGamingRoom(long uid) {
        // Join way 2 is the default when the caller gives none.
        sendGetGamingRoom(uid, 2);
    }

    public void sendGetGamingRoom(long uid, int joinGameByWay) {
        mJoinGameByWay = joinGameByWay;
        WerewolfTransmit.sendGetGamingRoom(uid, this);
    }

    @Override
    public void sendGetGamingRoom(Types.TRoomResultType result, Types.SWerewolfGameRoomInfo gameRoomInfo) {
        // The room is cached whatever the result. recoverLastGame then resumes on sid > 0 alone.
        mLastGameInfo = gameRoomInfo;
        LogFacade.info("WerewolfModel", "sendGetGamingRoom: result " + result + ", %s", JsonHelper.toJson(gameRoomInfo));
        if (result == Types.TRoomResultType.kRoomResultTypeOk && gameRoomInfo != null) {
            mPublicGameCostCoinCount = gameRoomInfo.publicHappycoinCount;
            // Region 4 overrides the join way recorded by sendGetGamingRoom(uid, way).
            if (gameRoomInfo.region == 4){
                mJoinGameByWay = 4;
            }
        }
        // Recovery runs before observers are told, so needResume already says whether a channel
        // join was started.
        boolean needResume = recoverLastGame();
        NotificationCenter.INSTANCE.getObserver(IWWCallback.ICheckResumeLastGame.class).onCheckLastGame(result, gameRoomInfo, needResume);
    }

    @Override
    public void onWWServerErrorTextNotification(String serverText) {
        MFToast.showServerError(serverText);
    }

    @Override
    public void onConnectSuccess() {
       // The gaming-room query is only made while a HomeActivity instance exists. Its answer goes
       // through sendGetGamingRoom and may resume a game. mJoinGameByWay keeps whatever value it
       // last had.
       VLActivity activity = MakeFriendsApplication.instance().getActivityInstance(HomeActivity.class);
        LogFacade.info(this, "[onConnectSuccess] cur: %s", activity);
        if (activity != null) {
            WerewolfTransmit.sendGetGamingRoom(NativeMapModel.myUid(), this);
        }
    }

    @Override
    public void sendGetPublicPermission(Types.TRoomResultType result, String reason) {
        Logger.info("WerewolfModel", "sendGetPublicPermission result:" + result + ", msg:" + reason);
        // A count of 2 makes the room public and resets the count. A count of 1 only shows the
        // match dialog and leaves the count as is. An OK result with any other count falls through
        // to the generic permission toast.
        if (result == Types.TRoomResultType.kRoomResultTypeOk && mPermissionCount == 2) {
            mPermissionCount = 0;
            sendSetGameRoomPublic(getPrivateRoomId());
        } else if (result == Types.TRoomResultType.kRoomResultTypeOk && mPermissionCount == 1) {
            showMatchDialog();
        } else if (result == Types.TRoomResultType.kRoomResultTypePermissionDeny) {
            // The server reason is shown when present. Otherwise this fixed text is shown.
            ToastUtil.show(StringUtils.isNullOrEmpty(reason) ? "有玩家不满足开局要求" : reason);
        } else if (result == Types.TRoomResultType.kRoomResultTypeUseHappyCoinWrong) {
            ToastUtil.show("开心币不足");
        } else {
            ToastUtil.show("开局权限不足");
        }
    }

    @Override
    public void sendGetProxyGameRoom(Types.TRoomResultType result, final Types.SWerewolfGameRoomInfo gameInfo) {
        LogFacade.info("WerewolfModel", "sendGetProxyGameRoom result:%s,  gameType:%d, region:%d, roomId:%d",
                result, gameInfo.gameMode, gameInfo.region, gameInfo.roomId);
        onReceiveGameRoomInfo(result, gameInfo);
    }

    public Types.SRunAwaySeal getRunAwaySeal() {
        return mRunaWayPunish;
    }

    public void sendGetRunAwaySeal() {
        WerewolfTransmit.sendGetRunAwaySeal(this);
    }

    @Override
    public void sendFetchFormWolvesTeam(String token, List<Integer> uids) {
        WerewolfTransmit.sendFetchFormWolvesTeamReq(token, uids, this);
    }

    @Override
    public void sendFetchFormWolvesTeamReq(Types.TRoomResultType result, boolean nonExistCard) {
        LogFacade.info("WerewolfModel", "sendFetchFormWolvesTeamReq %s ， result %s", nonExistCard, result);
        // The toast and the dialog-closing event only happen when nonExistCard is false, whatever
        // the result.
        if (!nonExistCard){
             MFToast.showInfo("手慢了已被抢,等待游戏开始");
            NotificationCenter.INSTANCE.getObserver(IWWCallback.ICloseGangUpDialog.class).onGangUpResult(false);
        }
    }

    @Override
    public void onWWWerewolfFormTeamNotification(Types.SFormWolvesTeamNotify notify) {
        LogFacade.info("WerewolfModel", "onWWWerewolfFormTeamNotification %s", JsonHelper.toJson(notify));
        WWGangUpSuccessDialog.showDialog(notify);
    }

    @Override
    public void onWWSnatchRoleNotification(Types.SWerewolfSnatchRole snatchRole) {
        LogFacade.debug("WerewolfModel", "onWWSnatchRoleNotification");
        // A null notification is ignored, so no dialog opens.
        if (snatchRole != null){
            WerewolfMultiSelectRoleDialog.showDialog(snatchRole.roleCardsAlls);
        }
    }

    @Override
    public void sendSnatchRole(int role, String token, boolean fetchCard) {
        LogFacade.info("WerewolfModel", "sendSnatchRole role: %d,token:%s", role, token);
        WerewolfTransmit.sendSnatchRole(role, token, fetchCard, this);
    }

    @Override
    public void sendSnatchRole(Types.TRoomResultType result, final int snatchedRole) {
        LogFacade.info("WerewolfModel", "sendSnatchRole ack result:%s, role:%d", result, snatchedRole);
        // Success needs an OK result and a nonzero role. Observers are notified at once either
        // way. The coin balance is re-queried 5000 ms later, and only on success.
        boolean success = result == Types.TRoomResultType.kRoomResultTypeOk && snatchedRole != 0;
        if (success) {
            TaskScheduler.executeDelayed(new Runnable() {
                @Override
                public void run() {
                    giftModel().sendQueryWerewolfCoin();
                }
            },5000);
        }
        NotificationCenter.INSTANCE.getObserver(IWWCallback.IMultiSnatchCardResult.class).onMultiSnatchCardResult(success, snatchedRole);
    }

    @Override
    public int getGangUpPrice() {
        return mGangUpPrice;
    }

    @Override
    public void setIsInGameForResultDialog(boolean isInGameForResultDialog) {
        mIsInGameForResultDialog = isInGameForResultDialog;
    }

    // Returns the flag written by setIsInGameForResultDialog.
    @Override
    public boolean isInGameUntilResultDialogDismiss() {
        return mIsInGameForResultDialog;
    }
}
