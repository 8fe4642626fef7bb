package com.duowan.makefriends.werewolf;
import android.content.Context;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.gift.WerewolfActivityEntrance;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.room.msg.RoomMessage;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.commonconfig.ShareConfigManager;
import com.duowan.makefriends.werewolf.deathrecharge.WerewolfDeathRechargeView;
import com.duowan.makefriends.werewolf.gift.ui.WWSendGiftModel;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.duowan.makefriends.werewolf.star.WerewolfRoomStarModel;
import com.duowan.makefriends.werewolf.statiscs.OnlineReport;
import com.duowan.makefriends.werewolf.statiscs.TestMicListener;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.WerewolfTransmit;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.WerewolfTransmitCallback;

/**
 * Central werewolf game model. It handles native game notifications, the acks of WerewolfTransmit
 * requests and room chat, and keeps the local seat and role state in step with the server
 * snapshot.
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
    public static WerewolfModel instance = null;
    private Types.SWerewolfUserInfo mFightHistory;
    private WerewolfOperationTip mOperationTip;
    private TestMicListener mTestMicListener;
    public Types.SWerewolfBroadcast mKeyInfo;
    private long mTimestampSecond;
    public int mMasterSeat;
    List<RoomMessage> mRoomMessageList;
    private int micTimeout;
    private boolean mFightHistoryDirty;
    private Runnable mHeartRunnable;

    private boolean mWerewolfMianPageInit;

    @Override
    public void sendPoliceSpeakOrder(Types.TRoomResultType result) {
        LogFacade.debug(this, "sendPoliceSpeakOrder  result %d", result.getValue());
    }

    private boolean mMute;

    @Override
    public void sendGetGameUserInfo(Types.TRoomResultType result, List<Types.SWerewolfUserInfo> infos) {
        LogFacade.info(this, "[sendGetGameUserInfo] result: %s, size: %d", result, infos == null ? 0 : infos.size());
        // Only a reply with exactly one entry is treated as a single-user lookup. Larger batches
        // reach only the common observer below.
        if (infos != null && infos.size() == 1) {
            Types.SWerewolfUserInfo info = infos.get(0);
            // Only my own entry touches the cached history. A failed fetch keeps the previous
            // mFightHistory and just sets the dirty flag.
            if (info != null && info.uid == NativeMapModel.myUid()) {
                if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                    mFightHistory = info;
                } else {
                    mFightHistoryDirty = true;
                }
                LogFacade.info("WerewolfModel", "[sendGetGameUserInfo] result: %s, info: %s", result,
                        JsonHelper.toJson(info));
            }
            // Fires for any single-entry reply, even when the entry is null or belongs to another
            // user.
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWWolfUserInfo.class).onGetGameUserInfo(result, info);
        }
        // Always notified, even when infos is null.
        NotificationCenter.INSTANCE.getObserver(IWWCallback.ICommonGameUserInfoCallback.class)
                .onGameUserInfoUpdate(result, 1, infos);
    }

    @Override
    public void sendMuteOther(Types.TRoomResultType result) {
    }

    private Set<Long> mAddApplied;

    private Set<Long> mContinueDeadTimes;

    // The preferences file is named after my uid, so the flag is kept per account on this device.
    // apply() writes asynchronously.
    public void setMuteTipsShowed() {
        VLModel.getApplication().getSharedPreferences(Long.toString(NativeMapModel.myUid()), Context.MODE_PRIVATE)
                .edit()
                .putBoolean("MuteTipsShowed", true)
                .apply();
    }

    @Override
    public boolean isMuteTipsShowed() {
        return VLModel.getApplication().getSharedPreferences(Long.toString(NativeMapModel.myUid()), Context.MODE_PRIVATE)
                .getBoolean("MuteTipsShowed", false);
    }

    private int mRole;
    private boolean mCheckMyself;

    // The reply arrives in the two-argument sendGetStageInfo overload below.
    public void sendGetStageInfo() {
        WerewolfTransmit.sendGetStageInfo(this);
    }

    // Set while the fetched stage snapshot is replayed through onWWStageNotification
    private boolean mIsProcessingGetStage;

    @Override
    public void sendGetStageInfo(Types.TRoomResultType result, Types.SWerewolfFullGameInfo info) {
        LogFacade.info("WerewolfModel", "sendGetStageInfo ack, my seat:" + info.mySeat + ", my role:" + info.role);
        LogFacade.debug("WerewolfModel", "sendGetStageInfo, info: %s", JsonHelper.toJson(info));
        if (info.mySeat < 0) {
            LogFacade.info("WerewolfModel", "sendGetStageInfo ack, my seat < 0; closeMyMic");
            closeMyMic();
        }
        mTestMicListener = new TestMicListener();
        mTestMicListener.timeComeIn = System.currentTimeMillis();
        mSeatIndex = info.mySeat;
        mKeyInfo = info.bc;
        mRole = info.role;
        micTimeout = info.micTimeout;
        // The snapshot replaces the local game state, so death counts from before it are dropped.
        mContinueDeadTimes.clear();
        // Any stopMicSeat of 0 or more counts as muted. The exact seat is only checked further
        // down.
        mMute = info.stopMicSeat >= 0;
        if (mMute) {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.class).onMuteMic();
        }
        updateLastSpeakMode(0);
        // The old master flag is cleared before the new one is set, so at most one seat is marked
        // as game master.
        if (isValidSeat(info.mastSeat)) {
            if (isValidSeat(mMasterSeat)) {
                mSeats[mMasterSeat].isGameMaster = false;
            }
            mMasterSeat = info.mastSeat;
            mSeats[mMasterSeat].isGameMaster = true;
            if (mSeatIndex == mMasterSeat) {
                notifyRoomMessage(buildRoomMessage(true, getString(R.string.ww_werewolf_normal_tip7)));
            }
        } else {
            LogFacade.info("WerewolfModel", "sendGetStageInfo ack, mastSeat not valid:" + info.mastSeat);
        }
        // Only stage 1 keeps the current middle button action. Every other stage resets it to 0.
        if (mKeyInfo.stageInfo.stage != 1) {
            setMiddleButtonAction(0);
        }
        // A viewer without a valid seat is told role 0.
        if (isValidSeat(info.mySeat)) {
            mSeats[info.mySeat].role = info.role;
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameRole.class).onRoleNotify(mRole, false);
        } else {
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IWWGameRole.class).onRoleNotify(0, false);
        }
        // This uid list is reused for the privilege batch and, in nearby rooms, for the location
        // request.
        List<Long> uids = new ArrayList<Long>();
        for (Types.SWerewolfPlayerInfo player : info.bc.players) {
            uids.add(player.uid);
        }
        userModel().sendBatchGetUserPriv(uids);
        // Role-specific knowledge is restored from the snapshot. Role 1 sees the wolf seats, role
        // 3 sees its check results, and role 6 sees its guarded seat.
        if (mRole == 1) {
            for (int i = 0;i < info.wolfSeats.size(); i ++) {
                int seat = info.wolfSeats.get(i);
                if (isValidSeat(seat)) {
                    mSeats[seat].role = 1;
                }
            }
        } else if (mRole == 3) {
            // Reset before the scan, so it ends up true only if the snapshot has an entry at my
            // own index.
            mCheckMyself = false;
            LogFacade.debug("WerewolfModel", "[sendGetStageInfo] checked role: %s", info.prophetCheckedRoles);
            for (int i = 0;i < info.prophetCheckedRoles.size(); i ++) {
                if (i != mSeatIndex) {
                    // Despite the name, this holds the check result for seat i, not a seat. It
                    // maps 1 to role 0, 2 to role 1 and 3 to role 10; other values leave the seat
                    // unchanged. Example: with [0, 2, 1] and my seat 0, seat 1 becomes role 1 and
                    // seat 2 becomes role 0.
                    int seat = info.prophetCheckedRoles.get(i);
                    if (seat == 1) {
                        mSeats[i].role = 0;
                    } else if (seat == 2) {
                        mSeats[i].role = 1;
                    } else if (seat == 3) {
                        mSeats[i].role = 10;
                    }
                } else {
                    mCheckMyself = true;
                }
            }
        } else if (mRole == 6) {
            if (isValidSeat(info.guardSeat)) {
                mSeats[info.guardSeat].actionType = 12;
                mSeats[info.guardSeat].actionSelected = true;
            }
        }
        // Companion seats are shown with my own role.
        for (int i = 0; i < info.companions.size(); i ++) {
            int seat = info.companions.get(i);
            if (isValidSeat(seat)) {
                mSeats[seat].role = info.role;
            }
        }
        // In game types that expose roles, dead seats reveal their role. My own seat uses mRole
        // instead of the broadcast entry.
        if (isExposeRoleGameType() && mKeyInfo != null && mKeyInfo.players != null) {
            for (int i = 0; i < mKeyInfo.players.size(); i ++) {
                if (isDead(i)) {
                    mSeats[i].role = i == mSeatIndex ? mRole : mKeyInfo.players.get(i).role;
                }
            }
        }
        // The stage is replayed only for a running game (gameId > 0). The flag lets the stage
        // handler tell this replay apart from a live notification.
        if (mKeyInfo.stageInfo.gameId > 0) {
            mIsProcessingGetStage = true;
            onWWStageNotification(mKeyInfo);
            mIsProcessingGetStage = false;
        }
        // The mute notification is replayed only when the muted seat is a valid seat.
        if (isValidSeat(info.stopMicSeat)) {
            onWWMuteMicNotification(true);
        }
        LogFacade.info("WerewolfModel", "info.stopMicSeat = " + info.stopMicSeat + ";;info.mySeat" + info.mySeat);
        refreshAllSeat();
        // Despite the name, this stores milliseconds.
        mTimestampSecond = System.currentTimeMillis();
        WereWolfStatistics.reportGameHeartEvent(mKeyInfo.stageInfo.stage, 0, false);
        // The heartbeat runnable is scheduled 60 000 ms (1 * 60 * 1000) after the snapshot.
        getMainHandler().postDelayed(mHeartRunnable, 1 * 60 * 1000);
        if (isNearby()) {
            NearbyRoomModel.instance.sendGetUserLocationReq(uids);
        }
        NotificationCenter.INSTANCE.getObserver(IWWCallback.GetStageInfoCallback.class).onStageInfoArrive(result, info);
        // Runs last, so listeners see the fully rebuilt seats.
        onGetStageInfo(mKeyInfo.players, isGamePlaying());
    }

    @Override
    public void onTextMessageDelegateCallBack(long from, Types.TChannelTextType type,String nick, String content) {
        LogFacade.debug("WerewolfModel", "receive msg from " + nick + " " + content);
        // In template 1, chat is dropped during stages 4 and 5.
        if (getGameTemplate() == 1
                && (isCurrentStage(4)
                || isCurrentStage(5))) {
            LogFacade.debug("WerewolfModel", "receive msg in dark stage, ignore");
            return;
        }
        int addMsgId = 0;
        // Each template resolves the sender's seat through its own model: 2 uses SpyModel, 3 uses
        // GuardModel, and anything else uses this model.
        if (getGameTemplate() == 2) {
            addMsgId = SpyModel.instance.getSeatIndexByUid(from);
        } else if (getGameTemplate() == 3) {
            addMsgId = GuardModel.instance.getSeatIndexByUid(from);
        } else {
            addMsgId = getSeatIndexByUid(from);
        }
        // Only normal text is stored and forwarded. Other types are dropped after the seat lookup.
        if (type != Types.TChannelTextType.EChannelTextNormal) {
            return;
        }
        Types.ImMessage imMessage = NativeMapModel.toImMessage(from, type.getValue(), nick, content);
        if (imMessage != null) {
            RoomMessage msg = RoomMessage.format(imMessage);
            if (msg != null) {
                // The message id carries the sender's seat index.
                msg.setMsgId(addMsgId);
                saveMsg(msg);
                NotificationCenter.INSTANCE.getObserver(IWWCallback.MsgArrivedNotification.class).onChatMsgArrived(msg);
            }
        } else {
            LogFacade.error("WerewolfModel", "[onTextMessageDelegateCallBack] bad message, uid: %d, seat: %d, text: %s", from, addMsgId, content);
        }
    }

    private static String GAME_RULES_URL = "http://game-rules.example/a/rule/index.html";
    private static String GAME_RULES_ROLE_APPENDIX = "?from=stage&tab=role&role=";
    private static String GAME_RULES_RULE_APPENDIX = "?from=stage&tab=rule";
    // This starts with "&" because it is always appended after one of the two appendices above,
    // and each of them opens the query string with "?".
    private static String GAME_RULES_MODE = "&gameMode=";


    // Function to show game rule with video
    public static void showGameRuleWithVedio(Context context) {
        // Open the rules page in a WebActivity
        WebActivity.navigateFrom(context, GAME_RULES_URL);
    }

    // Overloaded function to show game rule based on role
    public void showGameRule(Context context, int role) {
        // Call the full method with a default flag set to false
        showGameRule(context, role, false);
    }

    // Function to show game rule based on role and game mode
    public void showGameRule(Context context, int role, boolean needGameMode) {
        // Initialize the URL variable
        String url = GAME_RULES_URL;

        // Append different URL parts based on the role
        if (role == 0) {
            // If the role is 0, append the RULE_APPENDIX
            url += GAME_RULES_RULE_APPENDIX;
        } else {
            // Otherwise, append the ROLE_APPENDIX and the role value
            url += GAME_RULES_ROLE_APPENDIX + role;
        }

        // If needGameMode is true, append the MODE and the game mode value
        if (needGameMode) {
            // Example: role 2 with needGameMode gives GAME_RULES_URL +
            // "?from=stage&tab=role&role=2&gameMode=" + mGameMode. Role 0 uses the rule tab
            // instead.
            url += GAME_RULES_MODE + mGameMode;
        }

        // Open the rules page in a WebActivity
        WebActivity.navigateFrom(context, url);
    }
    public WerewolfOperationTip getOperationTip() {
        return mOperationTip;
    }

    private void setOperationTip(WerewolfOperationTip operationTip) {
        this.mOperationTip = operationTip;
    }

    @Override
    public void sendFinishGame(Types.TRoomResultType result) {
    }



    @Override
    public void onSystemMsgArrived(List<RoomMessage> msgs) {
        // A null or empty batch is ignored.
        if (msgs == null || msgs.size() == 0) {
            return;
        }
        int len = msgs.size();
        for(int i=0;i<len;i++){
            RoomMessage msg = msgs.get(i);
            saveMsg(msg);
        }

    }
    @Override
    public void onChatMsgArrived(RoomMessage msg) {
        saveMsg(msg);
    }

    // Defaults to the last 5 distinct messages.
    public String getOnesLastMsgs(long uid) {
        return getOnesLastMsgs(uid, 5);
    }

    // Scans from newest to oldest and collects up to count distinct texts from uid, newest first.
    // Example: texts "a", "b", "a", "c" from oldest to newest with count 5 give ["c", "a", "b"].
    // Returns "" when no list exists.
    public String getOnesLastMsgs(long uid, int count) {
        if (mRoomMessageList == null) {
            return "";
        }
        List<String> msgList = new ArrayList<String>();
        for (int i=mRoomMessageList.size()-1; i >= 0 && msgList.size() < count; --i) {
            RoomMessage msg = mRoomMessageList.get(i);
            if (msg.getPeerUid() != uid) {
                continue;
            }
            if (msgList.size() != 0) {
                int len = msgList.size();
                boolean canAdd = true;
                for (int ii=0 ;ii < len;ii++) {
                    String text = msgList.get(ii);
                    // Null or empty texts already collected never count as duplicates, so such
                    // texts can appear more than once.
                    if (!StringUtils.isNullOrEmpty(text)) {
                        if (text.equals(msg.getMsgText())) {
                            canAdd = false;
                            break;
                        }
                    }
                }
                if (canAdd) {
                    msgList.add(msg.getMsgText());
                }
            } else {
                msgList.add(msg.getMsgText());
            }
        }
        return JsonHelper.toJson(msgList);
    }

    // Runs after the init info query. It re-requests the account configs, clears mAddApplied and
    // re-arms the one-shot main-page init.
    @Override
    public void onQueryInitInfoNotification() {

        downloadCreateGameShareConfig();
        userModel().sendGetUserDailyTaskConfig();
        userModel().sendGetPrivConfig();
        VLModelManager.getModel(WWSendGiftModel.class).querySpecialConfigIds();
        userModel().sendGetMyPriv();
        userModel().sendMyPkPri();
        userModel().sendGetItemConfig();
        groupImModel().sendGetAllGroupReq();
        groupImModel().queryOfflineMessages();
        giftModel().sendGetEmotionList();
        giftModel().queryPKGiftList();
        giftModel().sendQueryWerewolfCoin();
        giftModel().sendQueryMyProps();
        giftModel().queryBagPromotionStatus();
        giftModel().getWWGiftWishTip();
        WerewolfRoomStarModel.instance.sendQueryRoomStarBriefReq();
        VLApplication.instance().getModel(RelationModel.class).getWerewolfSameGameUserConfig();
        VLApplication.instance().getModel(MsgModel.class).getFastInputTextConfig();
        if (audioManager() != null) {
            audioManager().retryGetAudioConfig();
        }
        WerewolfDialectBgManeger.retryGetDialectBgConfig();
        // These two config fetches run on a background thread, not on the notifying thread.
        TaskScheduler.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                WerewolfActivityEntrance.fetchConfig();
                WerewolfDeathRechargeView.fetchConfig();
            }
        });
        OnlineReport.reportOnlineBehaviour();
        ShareConfigManager.instance().downloadConfig();
        // Goes through the static instance rather than this.
        instance.getMyFightHistory(true);
        mAddApplied.clear();
        mWerewolfMianPageInit = false;
    }

    // Fetches my items once, until the next onQueryInitInfoNotification clears the flag.
    public void onInitDataWerewolfMianPage() {
        if (!mWerewolfMianPageInit) {
            mWerewolfMianPageInit = true;
            userModel().sendGetMyItems();
        }
    }

    // Success and failure reset the same per-account state, so nothing from a previous account
    // remains.
    @Override
    public void onLoginSucceccedNotification() {
        resetMyFightHistory();
        resetGameForbiddenInfo();
        userModel().resetTaskCountStatus();
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData resultData) {
        resetMyFightHistory();
        resetGameForbiddenInfo();
        userModel().resetTaskCountStatus();
    }
}
