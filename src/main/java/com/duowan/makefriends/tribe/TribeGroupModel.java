/*
 * Singleton model that keeps the current user's tribe (group) state and links UI observers to the
 * native TribeGroupTransmit layer. Each operation follows one pattern: a public method sends a
 * request with this object as the callback, and the matching override caches the reply in a field
 * and broadcasts it through NotificationCenter observers. Tribe notifications arrive by server
 * push, by unread and paged queries, or from the local TribeRepository; they are saved there, and
 * the unread session is refreshed from it. Creation data is built up by chained setters before
 * createTribeGroup sends it. Room invite bookkeeping is also kept here, per game and per room.
 */
package com.duowan.makefriends.tribe;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.LongSparseArray;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.msg.imrepository.ImSession;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.repository.DBManager;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.share.ShareBaseDialog;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.tribe.bean.TribeNotification;
import com.duowan.makefriends.tribe.bean.TribeRepository;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.commonconfig.ShareConfigManager;
import com.duowan.makefriends.werewolf.data.CommonShareConfig;
import com.duowan.makefriends.werewolf.statiscs.SpeakFirstReport;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nativemap.java.NativeMapModel;
import nativemap.java.TribeGroupTransmit;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.TribeGroupTransmitCallback;

/**
 * Implements every transmit callback interface it uses, so a single instance is passed as the
 * callback for each request; replies are told apart only by which override the native layer calls.
 */
public class TribeGroupModel implements ITribeGroupCallback.ITribeNotificationSessionLoadCallback, NativeMapModelCallback.QueryInitInfoNotificationCallback, NativeMapModelCallback.WWTribeNewMsgNotification, TribeGroupTransmitCallback.SendCreateTribeGroupConditionReqCallback, TribeGroupTransmitCallback.SendCreateTribeGroupReqCallback, TribeGroupTransmitCallback.SendDisbandTribeGroupReqCallback, TribeGroupTransmitCallback.SendExitTribeGroupReqCallback, TribeGroupTransmitCallback.SendGetGroupNotifyReqCallback, TribeGroupTransmitCallback.SendGetGroupUnReadNotifyReqCallback, TribeGroupTransmitCallback.SendGetRecommendTribeGroupsReqCallback, TribeGroupTransmitCallback.SendInviteFriendReqCallback, TribeGroupTransmitCallback.SendJoinGroupConditionReqCallback, TribeGroupTransmitCallback.SendJoinTribeGroupReqCallback, TribeGroupTransmitCallback.SendKickMemberReqCallback, TribeGroupTransmitCallback.SendManagerJoinTribeReqCallback, TribeGroupTransmitCallback.SendModifyTribeGroupReqCallback, TribeGroupTransmitCallback.SendQueryGameInviteTribeReqCallback, TribeGroupTransmitCallback.SendQueryInviteFriendsReqCallback, TribeGroupTransmitCallback.SendQueryTribeGroupInfoCallback, TribeGroupTransmitCallback.SendQueryTribeGroupReqCallback, TribeGroupTransmitCallback.SendQueryTribeMetaCallback, TribeGroupTransmitCallback.SendQueryTribeUsersCallback, TribeGroupTransmitCallback.SendSearchTribeGroupReqCallback, TribeGroupTransmitCallback.SendTribeMsgNotifyReceiveReqCallback {
    public static final String TAG = "TribeGroupModel";
    /**
     * Page size used both for server notification paging and for local repository paging in
     * queryNotifications.
     */
    public static final int NOTIFICATION_ONCE_QUERY_COUNT = 50;
    public static final int NOTIFICATION_QUERY_UNREAD_COUNT = 100;
    /**
     * Stays null until initModel runs; every caller reaches the model through this field.
     */
    public static TribeGroupModel instance;

    /**
     * Groups of the current user as last reported by the server; getMyTribeGroup treats the first
     * entry as the user's tribe.
     */
    private List<Types.STribeGroupMeta> mTribeGroupList;
    private Types.SQueryTribeUserResult mTribeUserResult = null;
    /**
     * Meta of the tribe most recently queried with sendQueryTribeMetaReq; kick, exit and modify
     * handlers act on the gid held here.
     */
    private Types.SQueryTribeMetaResult mQueryResult = null;
    private Types.STribeCondition mCreateTribeCondition;
    private Types.STribeGroupMeta mCreatTribeGroupMeta;
    /**
     * Gid of the last join request, read back when the join reply arrives; -1 until a join is
     * sent.
     */
    private long mJoinGroupId = -1;
    private long mJoinConditionGroupId = -1;
    private String mJoinConditionGroupName;
    private LoadingTipBox mLoadingTipBox;
    /**
     * Groups invited from inside a game room, keyed by the current game ID.
     */
    private Map<Long, List<Long>> mInvitedGroupInRoom = new ArrayMap<>();
    private long lastInviteTimeStamp;
    /**
     * Five minutes in milliseconds (1000 * 60 * 5 = 300000); the minimum gap between successful
     * game invites across rooms in checkTribeGameInvite.
     */
    private final int INVITE_TIME_LIMIT = 1000 * 60 * 5;
    /**
     * Cache of group info by gid, filled by sendQueryTribeGroupInfo replies and read by
     * getTribeGroupInfo.
     */
    LongSparseArray<Types.STribeGroupInfo> allTribeGroupInfoList = new LongSparseArray<>();
    ImSession notificationSession;
    TribeRepository tribeRepository;

    private boolean mIsSharing = false;

    /**
     * Per-room record of uids already invited, used by checkTribeGameInvite; each list is trimmed
     * to the 10 most recent.
     */
    private LongSparseArray<ArrayList<Long>> mTribeGameInviteRecord = new LongSparseArray<>();

    private TribeGroupModel(){
        // Registering with NotificationCenter is what lets the observer interfaces this class
        // implements (init info, new-message push, notification session load) reach it.
        NotificationCenter.INSTANCE.addObserver(this);
        tribeRepository = DBManager.instance().getTribeRepository();
    }


    public List<Types.STribeGroupMeta> getMyTribeGroupList() {
        return mTribeGroupList;
    }

    @Nullable
    public Types.STribeGroupMeta getMyCreatedTribe() {
        return mCreatTribeGroupMeta;
    }

    /**
     * The user is treated as being in at most one tribe: only the first element of the server list
     * is used, and null means no list or an empty one.
     */
    @Nullable
    public Types.STribeGroupMeta getMyTribeGroup() {
        if (mTribeGroupList != null && mTribeGroupList.size() > 0) {
            return mTribeGroupList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns -1 when the user has no tribe; hasGroup relies on that sentinel.
     */
    public long getMyGroupId() {
        Types.STribeGroupMeta myTribeGroup = getMyTribeGroup();
        return myTribeGroup == null ? -1 : myTribeGroup.gid;
    }

    public boolean hasGroup() {
        return getMyGroupId() != -1;
    }

    /**
     * Cache read that triggers a fetch on a miss: the first call for a gid returns null and sends
     * a query, and the data becomes available after the ITribeGroupInfoCallback broadcast. Every
     * call made before that reply arrives sends another query.
     */
    @Nullable
    public Types.STribeGroupInfo getTribeGroupInfo(long gid) {
        Types.STribeGroupInfo sTribeGroupInfo = allTribeGroupInfoList.get(gid);
        if (sTribeGroupInfo == null) {
            sendQueryTribeGroupInfoReq(gid);
        }
        return sTribeGroupInfo;
    }

    public long getJoinGroupId() {
        return mJoinGroupId;
    }


    /**
     * Created lazily and recreated after deleteNotificationSession clears it, so callers always
     * get a non-null session.
     */
    public ImSession getNotificationSession() {
        if (notificationSession == null) {
            notificationSession = new ImSession();
        }
        return notificationSession;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 房间中邀请组队相关
    ///////////////////////////////////////////////////////////////////////////
    public List<Long> getInvitedGroupList() {
        // Lists are keyed by the game the user is in at the moment of the call, so invites made in
        // one game are not seen in another; an empty list is created and stored on first access.
        long gameID = WerewolfModel.getCurrentModel().getGameID();
        List<Long> longs = mInvitedGroupInRoom.get(gameID);
        if (longs == null) {
            longs = new ArrayList<>();
            mInvitedGroupInRoom.put(gameID, longs);
        }
        return longs;
    }

    /**
     * Appends to the current game's list without checking for duplicates; the list returned by
     * getInvitedGroupList is the stored one, so the add alone updates the map.
     */
    public void addInvitedGroup(Long uid) {
        long gameID = WerewolfModel.getCurrentModel().getGameID();
        List<Long> longs = getInvitedGroupList();
        if (longs == null) {
            longs = new ArrayList<>();
        }
        longs.add(uid);
        mInvitedGroupInRoom.put(gameID, longs);
    }

    public Types.SQueryTribeUserResult getTribeUserResult() {
        return mTribeUserResult;
    }

    public Types.STribeCondition getCreateTribeCondition() {
        return mCreateTribeCondition;
    }

    /**
     * Must be called once before any use of instance; calling it again builds a new object that
     * registers itself as an observer as well.
     */
    public static void initModel() {
        instance = new TribeGroupModel();
    }

    ///////////////////////////////////////////////////////////////////////////
    //  操作函数
    ///////////////////////////////////////////////////////////////////////////

    // SendCreateTribeGroupReq 请求和回调
    public void createTribeGroup() {
        // Sends whatever meta the setCreateGroup* setters have built up.
        LogFacade.info(TAG, "sendCreateTribeGroupReq");
        TribeGroupTransmit.sendCreateTribeGroupReq(mCreatTribeGroupMeta, this);
    }

    @Override
    public void sendCreateTribeGroupReq(Types.TRoomResultType result, Types.STribeGroupMeta tribeMeta) {
        LogFacade.info(TAG, "sendCreateTribeGroupReq result " + result + ", group %s", JsonHelper.toJson(tribeMeta));
        // On success the local list is replaced by the created tribe so getMyTribeGroup is correct
        // at once, then the full list is fetched again from the server to replace it.
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            if (mTribeGroupList == null) {
                mTribeGroupList = new ArrayList<>();
            }
            mTribeGroupList.clear();
            mTribeGroupList.add(tribeMeta);
            mCreatTribeGroupMeta = tribeMeta;

            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeCreateCallback.class).onTribeCreate(true);
            queryMyTribeGroup();
        } else if (result == Types.TRoomResultType.kResultTypeGroupTextCensor) {
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeCreateCallback.class).onTribeTextCensor();
        } else {
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeCreateCallback.class).onTribeCreate(false);
        }
    }


    // SendQueryTribeGroupReq 请求和回调
    public void queryMyTribeGroup() {
        queryTribeGroup(NativeMapModel.myUid());
    }

    /**
     * Can query any user; only a reply for the current user updates the cached list.
     */
    public void queryTribeGroup(long uid) {
        LogFacade.info(TAG, "sendQueryMyTribeGroupReq uid=" + uid);
        TribeGroupTransmit.sendQueryTribeGroupReq(uid, this);
    }

    @Override
    public void sendQueryTribeGroupReq(Types.TRoomResultType result, Types.STribeGroupRes groups) {
        LogFacade.info(TAG, "sendQueryMyTribeGroupReq result + " + result + ", myGroups %s", JsonHelper.toJson(groups));
        // Stores the groups only for a successful reply about myUid, so queries about other users
        // never overwrite the user's own list. Observers get the reply whatever the outcome or
        // uid.
        if (result == Types.TRoomResultType.kRoomResultTypeOk && groups.uid == NativeMapModel.myUid()) {
            mTribeGroupList = groups.groups;
            SpeakFirstReport.updateData(mTribeGroupList);
        }
        NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.IUserTribeGroupCallback.class).onUserTribeGroupAck(result, groups);
    }

    // SendCreateTribeGroupConditionReq 请求和回调
    public void queryCreateTribeCondition(boolean fresh) {
        //判断条件
        Types.SWerewolfUserInfo userInfo = WerewolfModel.instance.getMyFightHistory(fresh);
        // The create condition is checked against the total game counts from three game models; if
        // any of the three histories is null, no request is sent and no callback fires.
        Types.SSpyUserInfo userInfo1 = SpyModel.instance.getMyFightHistory(fresh);
        Types.SSpyUserInfo userInfo2 = GuardModel.instance.getMyFightHistory(fresh);

        if (userInfo == null || userInfo1 == null || userInfo2 == null) {
            return;
        }
        TribeGroupTransmit.sendCreateTribeGroupConditionReq(userInfo.totalCount, userInfo1.totalCount, userInfo2.totalCount, this);
    }

    @Override
    public void onQueryInitInfoNotification() {
        // After native init completes, the user's groups are fetched at once and the unread
        // notification query is delayed by 2000 ms.
        queryMyTribeGroup();
        TaskScheduler.executeDelayed(new Runnable() {
            @Override
            public void run() {
                sendGetGroupUnreadNotifyReq();
            }
        }, 2000);
    }


    @Override
    public void sendCreateTribeGroupConditionReq(Types.TRoomResultType result, Types.STribeCondition tribeCondition) {
        LogFacade.info(TAG, "sendCreateTribeGroupConditionReq result %s", JsonHelper.toJson(tribeCondition));
        // Only a successful reply updates the cached condition, so getCreateTribeCondition keeps
        // the previous value after a failure.
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            mCreateTribeCondition = tribeCondition;
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeCreateConditionCallback.class).onTribeCreateCondition();
        }
    }

    // SendModifyTribeGroupReq 请求和回调
    public void sendModifyTribeGroupReq() {
        TribeGroupTransmit.sendModifyTribeGroupReq(new Types.STribeGroupMeta(), this);
    }

    /**
     * Both overloads share the same reply handler below.
     */
    public void sendModifyTribeGroupReq(Types.STribeGroupMeta tribeMeta) {
        TribeGroupTransmit.sendModifyTribeGroupReq(tribeMeta, this);
    }

    /**
     * The cached meta is changed in place before sending, so the local copy already shows the new
     * description even if the server rejects it. Nothing is sent unless a tribe meta has been
     * queried.
     */
    public void sendModifyTribeIntroduceReq(String introduce) {
        if (mQueryResult != null) {
            mQueryResult.tribeMeta.describe = introduce;
            sendModifyTribeGroupReq(mQueryResult.tribeMeta);
        }
    }

    public void sendModifyTribeLogReq(String logo) {
        if (mQueryResult != null) {
            mQueryResult.tribeMeta.logo = logo;
            sendModifyTribeGroupReq(mQueryResult.tribeMeta);
        }
    }

    @Override
    public void sendModifyTribeGroupReq(Types.TRoomResultType result, Types.STribeGroupMeta tribeMeta) {
        LogFacade.info(TAG, "sendModifyTribeGroupReq result " + result + ", %s", JsonHelper.toJson(tribeMeta));
        // On success the server's version of the meta replaces the cached one; a success reply
        // arriving while no meta is cached is dropped without notifying.
        if (result == Types.TRoomResultType.kRoomResultTypeOk && mQueryResult != null) {
            mQueryResult.tribeMeta = tribeMeta;
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.IModifyTribeCallback.class).onModiyTribeSuccess(tribeMeta);
        }  else if (result == Types.TRoomResultType.kResultTypeGroupTextCensor) {
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.IModifyTribeCallback.class).onTribeTextCensor();
        }
    }

    // SendJoinTribeGroupReq 请求和回调
    public void sendJoinTribeGroupReq(long gid, String applyTips) {
        // Only the most recent gid is kept, so a second join sent before the first reply makes
        // both replies query the second gid.
        mJoinGroupId = gid;
        TribeGroupTransmit.sendJoinTribeGroupReq(gid, applyTips, this);
    }

    @Override
    public void sendJoinTribeGroupReq(Types.TRoomResultType result, int info) {
        LogFacade.info(TAG, "sendJoinTribeGroupReq result " + result + ", %s", JsonHelper.toJson(info));
        // After a successful join, both the user's group list and the joined group's meta are
        // refreshed, and observers get the server's info value.
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            queryMyTribeGroup();
            sendQueryTribeMetaReq(mJoinGroupId);
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.IJoinTribeCallback.class).onJoinTribeResultAck(info);
        } else {
            // Each failure code has its own toast; every other failure falls back to a generic
            // parameter-error toast, and onJoinTribeFailed fires in every failure case.
            switch (result) {
                case kResultTypeGroupNotExist:
                    ToastUtil.show(R.string.ww_group_group_not_exit);
                    break;
                case kResultTypeGroupFull:
                    ToastUtil.show(R.string.ww_group_group_num_full);
                    break;
                case kResultTypeJoinGroupExceedLimit:
                    ToastUtil.show(R.string.ww_group_apply_fail);
                    break;
                case kResultTypeHasInGroup:
                    ToastUtil.show(R.string.ww_group_group_has_in_group);
                    break;
                default:
                    ToastUtil.show(R.string.ww_group_group_param_error);
            }
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.IJoinTribeCallback.class).onJoinTribeFailed(result);
        }
    }

    // SendKickMemberReq 请求和回调
    public void sendKickMemberReq(long uid, long gid) {
        TribeGroupTransmit.sendKickMemberReq(uid, gid, this);
    }

    /**
     * Sends one request per gid; every successful reply triggers its own refresh of the viewed
     * tribe.
     */
    public void sendKickMembersReq(long uid, List<Long> gids) {
        for (Long gid : gids) {
            sendKickMemberReq(uid, gid);
        }
    }

    @Override
    public void sendKickMemberReq(Types.TRoomResultType result) {
        LogFacade.debug(TAG, "sendKickMemberReq result " + result);
        // A successful kick refreshes both the member list and the meta of the tribe currently
        // held in mQueryResult, not of the gid in the request.
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            if (mQueryResult != null && mQueryResult.tribeMeta != null) {
                sendQueryTribeUsers(mQueryResult.tribeMeta.gid);
                sendQueryTribeMetaReq(mQueryResult.tribeMeta.gid);
            }
        }
    }

    // SendInviteFriendReq 请求和回调
    public void sendInviteFriendReq(long uid, long gid) {
        List<Long> friendsIds = new ArrayList<>();
        friendsIds.add(uid);
        sendInviteFriendReq(friendsIds, gid);
    }
    public void sendInviteFriendReq(List<Long> friendsIds, long gid) {
        LogFacade.info(TAG, "sendInviteFriendReq uid: %s, gid: %d", JsonHelper.toJson(friendsIds), gid);
        TribeGroupTransmit.sendInviteFriendReq(gid, friendsIds, this);
    }

    @Override
    public void sendInviteFriendReq(Types.TRoomResultType result, List<Long> uids) {
        LogFacade.info(TAG, "sendInviteFriendReq result :%s, uids: %s", result, JsonHelper.toJson(uids));
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            // The invite chat message uses the user's own tribe; if that is unknown the success
            // toast and observers are skipped as well. One group invite message is sent per
            // accepted uid.
            if (FP.size(uids) != 0){
                Types.STribeGroupMeta myTribe = getMyTribeGroup();
                if(myTribe == null){
                    LogFacade.error(TAG, "find no my tribe");
                    return;
                }
                ToastUtil.show(R.string.ww_group_invite_success);
                NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeInviteFriendCallback.class).onTribeInviteFriend(uids);
                for(Long uid : uids){
                    MakeFriendsApplication.instance().getModel(MsgModel.class).sendGroupInviteMessage(uid, 0L, myTribe.gid, myTribe.name, myTribe.logo);
                }
            }
        } else {
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeInviteFriendCallback.class).onTribeInviteFriendFail(result);
        }
    }

    // SearchTribeGroupReq 请求和回调
    public void sendSearchTribeGroupReq(List<Long> gids) {
        LogFacade.info(TAG, "sendSearchTribeGroupReq, gid: %s", JsonHelper.toJson(gids));
        TribeGroupTransmit.sendSearchTribeGroupReq(gids, this);
    }

    @Override
    public void sendSearchTribeGroupReq(Types.TRoomResultType result, List<Types.SMatchTribeGroup> matchGroups) {
        LogFacade.info(TAG, "sendSearchTribeGroupReq result " + result + ", %s", JsonHelper.toJson(matchGroups));
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ISearchTribeCallback.class).onSearchTribe(matchGroups);
        }
    }

    public void sendQueryInviteFriendsReq(long gid) {
        LogFacade.info(TAG, "sendQueryInviteFriendsReq gid: %s", gid);
        TribeGroupTransmit.sendQueryInviteFriendsReq(gid, this);
    }

    @Override
    public void sendQueryInviteFriendsReq(Types.TRoomResultType result, List<Types.STribeInviteFriend> friends) {
        LogFacade.info(TAG, "sendQueryInviteFriendsReq result " + result + ", %s", JsonHelper.toJson(friends));
        NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeInviteFriendsListCallback.class).onTribeInviteFriendsAck(friends);
    }

    // SendQueryTribeMetaReq 请求和回调
    public void sendQueryTribeMetaReq(long gid) {
        TribeGroupTransmit.sendQueryTribeMeta(gid, this);
    }

    // SendQueryTribeGroupInfoList 请求和回调
    public void sendQueryTribeGroupInfoReq(long gid) {
        ArrayList<Long> list = new ArrayList<>();
        list.add(gid);
        TribeGroupTransmit.sendQueryTribeGroupInfo(list,this);
    }

    // SendGetGroupNotifyReq 请求和回调
    public void sendGetGroupNotifyReq(String timestamp) {
        TribeGroupTransmit.sendGetGroupNotifyReq(timestamp, NOTIFICATION_ONCE_QUERY_COUNT, this);
    }

    // SendGetGroupUnReadNotifyReq 请求和回调
    public void sendGetGroupUnreadNotifyReq() {
        TribeGroupTransmit.sendGetGroupUnReadNotifyReq(NOTIFICATION_QUERY_UNREAD_COUNT, this);
    }

    /**
     * Reads pages from the local repository, not the server; results are delivered asynchronously
     * by the repository.
     */
    public void queryNotifications(int page) {
        tribeRepository.getTribeNotificationsAsync(page, NOTIFICATION_ONCE_QUERY_COUNT);
    }

    /**
     * Marks everything read locally, then reloads session data; notify is passed along so the
     * session modify event fires only when requested.
     */
    public void markAllNotificationRead(boolean notify) {
        tribeRepository.markAllNotificationRead();
        tribeRepository.getTribeNotificationSessionDataAsync(notify);
    }

    /**
     * Returns the cached meta result only when it belongs to gid, so a screen showing one tribe
     * never reads another tribe's data.
     */
    public Types.SQueryTribeMetaResult getQueryResultById(long gid) {
        if (mQueryResult != null && mQueryResult.tribeMeta != null && mQueryResult.tribeMeta.gid == gid) {
            return mQueryResult;
        }
        return null;
    }

    // SendQueryTribeMetaReq 应答
    @Override
    public void sendQueryTribeMeta(Types.TRoomResultType result, Types.SQueryTribeMetaResult queryResult) {
        LogFacade.info(TAG, "sendQueryTribeMeta result " + result);
        // The reply is cached whatever the result, so a failed query can replace an earlier good
        // value; observers are only told about a successful reply with a non-null meta.
        mQueryResult = queryResult;
        if (result == Types.TRoomResultType.kRoomResultTypeOk && queryResult != null && queryResult.tribeMeta != null) {
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeMetaCallback.class).onTribeMetaAck(queryResult);
        }
    }

    // SendQueryTribeUserReq 请求和回调
    public void sendQueryTribeUsers(long gid) {
        TribeGroupTransmit.sendQueryTribeUsers(gid, this);
    }

    @Override
    public void sendQueryTribeUsers(Types.TRoomResultType result, Types.SQueryTribeUserResult queryResult) {
        LogFacade.info(TAG, "sendQueryTribeUsers, result: %s, userInfo: %s", result, JsonHelper.toJson(queryResult));
        // The user list is cached and broadcast whatever the result.
        mTribeUserResult = queryResult;
        NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeUserListCallback.class).onTribeUserListAck(queryResult);
    }

    // SendGetGroupNotifyReq 应答
    @Override
    public void sendGetGroupNotifyReq(Types.TRoomResultType result, List<Types.STribeNotify> tribeNotifies) {
        LogFacade.info(TAG, "sendGetGroupNotifyReq result " + result + ", %s", JsonHelper.toJson(tribeNotifies));
        // Fetched notifications are built with flag true (new pushes use false), saved locally,
        // and then passed on; the second argument true is passed both on success and, with a null
        // list, on failure.
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            ArrayList<TribeNotification> tribeNotifications = new ArrayList<>(tribeNotifies.size());
            for (Types.STribeNotify tribeNotify : tribeNotifies) {
                tribeNotifications.add(TribeNotification.createTribeNotification(tribeNotify, true));
            }
            tribeRepository.saveNotifications(tribeNotifications);
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeNotificationLoadCallback.class).onLoadNotifications(tribeNotifications, true);
        } else {
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeNotificationLoadCallback.class).onLoadNotifications(null, true);
        }
    }

    @Override
    public void onWWTribeNewMsgNotification(List<Types.STribeNotify> tribeNotifies) {
        LogFacade.info(TAG, "onWWTribeNewMsgNotification info =  " + JsonHelper.toJson(tribeNotifies));
        // Pushed notifications are processed, saved, and acknowledged to the server. Only the
        // first notification's msgId is acknowledged. The anonymous callback removes itself after
        // the reply so it is not kept registered.
        if (tribeNotifies != null && tribeNotifies.size() > 0) {
            ArrayList<TribeNotification> tribeNotifications = processNewNotifications(tribeNotifies);
            tribeRepository.saveNotifications(tribeNotifications);
            List<String> msgIds = new ArrayList<>();
            msgIds.add(tribeNotifies.get(0).msgId);
            TribeGroupTransmit.sendTribeMsgNotifyReceiveReq(msgIds, new TribeGroupTransmitCallback.SendTribeMsgNotifyReceiveReqCallback() {
                @Override
                public void sendTribeMsgNotifyReceiveReq(Types.TRoomResultType result) {
                    TribeGroupTransmit.removeCallback(this);
                }
            });
            // The unread session is reloaded with notify true so the session entry updates, before
            // observers are told of the new items.
            tribeRepository.getTribeNotificationSessionDataAsync(true);
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.INewTribeNotificationArrive.class).onNewTribeNotificationArrive(tribeNotifications);
        }
    }

    @NonNull
    private ArrayList<TribeNotification> processNewNotifications(List<Types.STribeNotify> tribeNotifies) {
        ArrayList<TribeNotification> tribeNotifications = new ArrayList<>(tribeNotifies.size());
        boolean refreshMyTribes = false;
        for (Types.STribeNotify tribeNotify : tribeNotifies) {
            // 类型 101、102、103 不生成通知
            if(tribeNotify.type != 101 && tribeNotify.type != 102 && tribeNotify.type != 103){
                tribeNotifications.add(TribeNotification.createTribeNotification(tribeNotify, false));
            }
            // The call comes first in the OR so it runs for every notification; written the other
            // way round, short-circuiting would skip the kick and disband broadcasts after the
            // first membership change.
            refreshMyTribes = processNewNotification(tribeNotify) || refreshMyTribes;
        }
        if (refreshMyTribes) {
            queryMyTribeGroup();
        }
        return tribeNotifications;
    }

    /**
     * Type 6 fires the kick observer and type 12 the disband observer; the return value is true
     * for the types 6, 7, 8, 12, 101, 102 and 103, which make the caller refresh the group list.
     */
    private boolean processNewNotification(Types.STribeNotify tribeNotify) {
        // 被踢出或被解散
        switch (tribeNotify.type){
            case 6:
                NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeBeKickCallback.class).onTribeBeKick(tribeNotify.gid);
                break;
            case 12:
                NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeBeDisbandCallback.class).onTribeBeDisband(tribeNotify.gid);
                break;
        }

        return  (tribeNotify.type == 6) ||
                (tribeNotify.type == 12) ||
                (tribeNotify.type == 7) ||
                (tribeNotify.type == 8) ||
                (tribeNotify.type == 101) ||
                (tribeNotify.type == 102) ||
                (tribeNotify.type == 103);
    }

    @Override
    public void sendTribeMsgNotifyReceiveReq(Types.TRoomResultType result) {
        LogFacade.info(TAG, "sendTribeMsgNotifyReceiveReq result " + result);
    }

    public void sendManagerJoinTribeReq(String msgId, boolean isAgree) {
        // Approves or rejects a join application identified by the notification's msgId.
        LogFacade.info(TAG, "sendManagerJoinTribeReq msgId : %s approve : %b ", msgId, isAgree);
        TribeGroupTransmit.sendManagerJoinTribeReq(msgId, isAgree, this);
    }

    @Override
    public void sendManagerJoinTribeReq(Types.TRoomResultType result, boolean approve, Types.STribeNotify notify) {
        LogFacade.info(TAG, "sendManagerJoinTribeReq result : %d approve : %b  notify : % s", result.getValue(), approve, JsonHelper.toJson(notify));
        // The stored notification is updated and observers are told whenever the server sends one
        // back, even when the result is not ok; a full group also shows its own toast.
        if (notify != null) {
            TribeNotification tribeNotification = TribeNotification.createTribeNotification(notify, true);
            tribeRepository.updateNotification(tribeNotification);
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeNotificationOperated.class).onTribeNotificationOperated(approve, tribeNotification);
            if (result == Types.TRoomResultType.kResultTypeGroupFull) {
                ToastUtil.show(R.string.ww_tribe_member_full);
            }
        }
    }

    // SendGetRecommendTribeGroupsReq 请求和回调

    public void sendGetRecommendTribeGroupsReq() {
        // The first argument is passed as null; the recommendation request carries the device's
        // current longitude and latitude.
        LogFacade.info(TAG, "sendGetRecommendTribeGroupsReq, longtitude: %f, latitude: %f", LocationLogic.getInstance().getLongitude(), LocationLogic.getInstance().getLatitude());
        TribeGroupTransmit.sendGetRecommendTribeGroupsReq(null, LocationLogic.getInstance().getLongitude(), LocationLogic.getInstance().getLatitude(), this);
    }

    @Override
    public void sendGetRecommendTribeGroupsReq(Types.TRoomResultType result, Types.SRecommendTribeGroupResult recommendList) {
        LogFacade.info(TAG, "sendGetRecommendTribeGroupsReq result: %s, recommendListSize: %d", result, recommendList.recommendGroups == null ? 0 : recommendList.recommendGroups.size());
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            // A null list is replaced with an empty one so the loops below and the observers never
            // see null.
            if (recommendList.recommendGroups == null) {
                recommendList.recommendGroups = new ArrayList<>();
            }
            // When the user already has a tribe, entries with recType 2 are removed through the
            // iterator, which is the way to remove items while iterating without
            // ConcurrentModificationException.
            if (hasGroup() && FP.size(recommendList.recommendGroups) != 0) {
                for (Iterator<Types.SRecommendTribeGroupInfo> iterator = recommendList.recommendGroups.iterator(); iterator.hasNext(); ) {
                    Types.SRecommendTribeGroupInfo info = iterator.next();
                    if (info.recType == 2) {
                        iterator.remove();
                    }
                }
            }

            // A member-count label is put first in each entry's tags; groups under 6 members lose
            // their other tags. Example: userCount 4 with tags [a, b] becomes ["4人"]; userCount 8
            // becomes ["8人", a, b].
            for (Types.SRecommendTribeGroupInfo recommendTribeGroupInfo : recommendList.recommendGroups) {
                if (recommendTribeGroupInfo.tag == null) {
                    recommendTribeGroupInfo.tag = new ArrayList<>();
                }
                if (recommendTribeGroupInfo.groupMeta.userCount < 6) {
                    recommendTribeGroupInfo.tag.clear();
                }
                recommendTribeGroupInfo.tag.add( 0, recommendTribeGroupInfo.groupMeta.userCount + "人");
            }
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeRecommendListCallback.class).onTribeRecommendList(recommendList);
        }
    }

    // SendDisbandTribeGroupReq 请求和回调
    public void sendDisbandTribeGroup(long gid) {
        LogFacade.info(TAG, "sendDisbandTribeGroup gid: %d", gid);
        TribeGroupTransmit.sendDisbandTribeGroupReq(gid, this);
    }

    @Override
    public void sendDisbandTribeGroupReq(Types.TRoomResultType result) {
        LogFacade.debug(TAG, "sendDisbandTribeGroupReq result: %s", result);
        // On success the group list is re-queried and observers receive the result of
        // getMyTribeGroup at that moment.
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            ToastUtil.show("解散部落成功");
            queryMyTribeGroup();
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeDisbandCallback.class).onTribeDisbandSuccess(getMyTribeGroup());
        } else {
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeDisbandCallback.class).onTribeDisbandFailed(result);
        }
    }

    // 创建部落的设置选项
    public TribeGroupModel setCreateGroupPoiId(String poiId) {
        buildCreateTribeMeta();
        mCreatTribeGroupMeta.poiId = poiId;
        return this;
    }

    public TribeGroupModel setCreateGroupLatLng(double lat, double lng) {
        buildCreateTribeMeta();
        mCreatTribeGroupMeta.latitude = lat;
        mCreatTribeGroupMeta.longitude = lng;
        return this;
    }

    public TribeGroupModel setCreateGroupArea(String province, String city, String area, String address) {
        buildCreateTribeMeta();
        mCreatTribeGroupMeta.province = province;
        mCreatTribeGroupMeta.city = city;
        mCreatTribeGroupMeta.district = area;
        // Parts are joined with no separator, e.g. "A", "B", "C", "D" gives "ABCD"; a null part is
        // written as "null" by Java string concatenation.
        mCreatTribeGroupMeta.location = province+city+area+address;
        return this;
    }

    public TribeGroupModel setCreateGroupName(String groupName) {
        buildCreateTribeMeta();
        mCreatTribeGroupMeta.name = groupName;
        return this;
    }

    public TribeGroupModel setCreateGroupDesc(String desc) {
        buildCreateTribeMeta();
        mCreatTribeGroupMeta.describe = desc;
        return this;
    }

    public TribeGroupModel setCreateGroupLogo(String logo) {
        buildCreateTribeMeta();
        mCreatTribeGroupMeta.logo = logo;
        return this;
    }

    public void sendExitTribeGroupReq(long gid) {
        TribeGroupTransmit.sendExitTribeGroupReq(gid, this);
    }

    @Override
    public void sendExitTribeGroupReq(Types.TRoomResultType result) {
        // Order matters: the observer gets getMyTribeGroup before queryMyTribeGroup is called, and
        // the viewed tribe's meta is refreshed first. Failures are not reported.
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            if (mQueryResult != null && mQueryResult.tribeMeta != null) {
                sendQueryTribeMetaReq(mQueryResult.tribeMeta.gid);
            }
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.IExitTribeCallback.class).onExitTribeSuccess(getMyTribeGroup());
            queryMyTribeGroup();
        }
    }

    /**
     * Lazy creation keeps every setter safe to call first and in any order.
     */
    private void buildCreateTribeMeta() {
        if (mCreatTribeGroupMeta == null) {
            mCreatTribeGroupMeta = new Types.STribeGroupMeta();
        }
    }

    // SendGetGroupUnReadNotifyReq 回调
    @Override
    public void sendGetGroupUnReadNotifyReq(Types.TRoomResultType result, Types.STribeUnReadNotify msgs) {
        LogFacade.info(TAG, "sendGetGroupUnReadNotifyReq result " + result + ", %s", JsonHelper.toJson(msgs));
        // Unread notifications go through the same filtering as pushed ones, so kick and disband
        // events found here also reach observers; then they are saved and the session is reloaded.
        if (result == Types.TRoomResultType.kRoomResultTypeOk && msgs != null && msgs.msgs != null) {
            ArrayList<TribeNotification> tribeNotifications = processNewNotifications(msgs.msgs);
            tribeRepository.saveNotifications(tribeNotifications);
            tribeRepository.getTribeNotificationSessionDataAsync(true);
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeNotificationQueryUnReadCallback.class).onQueryUnRead(tribeNotifications);
        }

    }

    @Override
    public void onTribeNotificationSessionLoad(int unreadCount, String content, boolean notify) {
        ImSession session = getNotificationSession();
        session.setUnReadCount(unreadCount);
        session.setExtra(content);
        if (notify) {
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeNotificationSessionModifyCallback.class).onTribeNotificationSessionModify();
        }

    }

    public void sendQueryGameInviteTribeReq() {
        TribeGroupTransmit.sendQueryGameInviteTribeReq(this);
    }

    @Override
    public void sendQueryGameInviteTribeReq(Types.TRoomResultType result, List<Types.STribeInviteGroup> groupList) {
        // Observers get the list whatever the result.
        NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeInviteCallback.class).onTirbeInvite(groupList);
    }

    @Override
    public void sendQueryTribeGroupInfo(Types.TRoomResultType result, List<Types.STribeGroupInfo> groupInfoList) {
        // On success each returned info is cached by gid; observers get only the result code and
        // read the data through getTribeGroupInfo.
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            for (Types.STribeGroupInfo info : groupInfoList) {
                allTribeGroupInfoList.append(info.gid, info);
            }
        }
        NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeGroupInfoCallback.class).onTribeGroupInfoAck(result);
    }


    /**
     * 分享部落
     */
    public void shareMyTribe() {
        LogFacade.debug(TAG, "shareMyTribe share");
        // The activity and group are read here on the caller's thread and captured for the
        // background task, which builds the share config and then moves the dialog back to the UI
        // thread.
        VLActivity vlActivity = MakeFriendsApplication.instance().getCurrentActivity();
        Types.STribeGroupMeta tribeGroupMeta = getMyTribeGroup();
        if (tribeGroupMeta == null) {
            LogFacade.error(TAG, "shareMyTribe error, do not init my tribe");
            // Without a known tribe, nothing is shared; the group list is re-queried instead, so a
            // later attempt can succeed.
            queryMyTribeGroup();
        } else {
            // The sharing flag is raised and then cleared on the UI thread 1000 ms later.
            mIsSharing = true;
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    mIsSharing = false;
                }
            }, 1000);
            TaskScheduler.execute(new Runnable() {
                @Override
                public void run() {
                    shareMyTribe(vlActivity, NativeMapModel.myUid(), tribeGroupMeta.gid, tribeGroupMeta.name);
                }
            });
        }
    }

    /**
     * Builds the share target and per-channel listener, then shows the share dialog on the UI
     * thread; returns early when there is no activity or no ShareModel.
     */
    @WorkerThread
    public void shareMyTribe(final VLActivity activity, final long uid, final long gid, final String groupName) {
        LogFacade.info(TAG, "shareMyTribe uid: %d, groupId: %s", uid, gid);
        if (activity == null) {
            LogFacade.error(TAG, "shareMyTribe, but activity is null");
            return;
        }
        final CommonShareConfig tribeShareConfig = ShareConfigManager.instance().getTribeShareConfig();

        // The path template holds two %d slots, filled with uid and then gid for the current
        // environment's H5 host.
        final String targetUrl = String.format(Locale.CHINA, HttpConfigUrlProvider.getWerewolfH5UrlByEvn("/a/clan_gather_17/index.html?uid=%d&gid=%d"), uid, gid);
        final ShareModel shareModel = MakeFriendsApplication.instance().getModel(ShareModel.class);
        if (shareModel == null) {
            return;
        }
        // Missing icon URL or bitmap values are filled in on the shared config object, so the
        // defaults stay set for later shares.
        if (StringUtils.isNullOrEmpty(tribeShareConfig.icon)) {
            tribeShareConfig.icon = "http://assets.example/werewolf_logo_150.png";
        }
        if (tribeShareConfig.iconBitmap == null) {
            tribeShareConfig.iconBitmap = shareModel.getShareLogoBitmap();
        }

        // Each option logs a statistics event and then shares; the config text templates are
        // formatted with groupName and gid in that order. Bitmap-based channels use iconBitmap,
        // the others use the icon URL.
        ShareBaseDialog.OnShareTypeSelectListener shareTypeSelectListener = new ShareBaseDialog.OnShareTypeSelectListener() {

            @Override
            public void onWXFriends() {
                WereWolfStatistics.reportGroupShareEvent(10, 2, 3, uid, gid);
                shareModel.shareToWXFriends(activity, tribeShareConfig.wxTitle, String.format(tribeShareConfig.wxContent, groupName, gid), tribeShareConfig.iconBitmap, targetUrl, 10);
            }

            @Override
            public void onWXZone() {
                WereWolfStatistics.reportGroupShareEvent(10, 2, 4, uid, gid);
                shareModel.shareToWXZone(activity, String.format(tribeShareConfig.wxZoneTitle, groupName, gid), String.format(tribeShareConfig.wxZoneContent, groupName, gid), tribeShareConfig.iconBitmap, targetUrl, 10);
            }

            @Override
            public void onQQFriends() {
                WereWolfStatistics.reportGroupShareEvent(10, 2, 1, uid, gid);
                shareModel.shareToQQFriends(activity, tribeShareConfig.qqTitle, String.format(tribeShareConfig.wxContent, groupName, gid), tribeShareConfig.icon, targetUrl, 10);
            }

            @Override
            public void onQQZone() {
                WereWolfStatistics.reportGroupShareEvent(10, 2, 2, uid, gid);
                shareModel.shareToQQZone(activity, tribeShareConfig.qqZoneTitle, String.format(tribeShareConfig.wxContent, groupName, gid), tribeShareConfig.icon, targetUrl, 10);
            }

            @Override
            public void onXHFriends() {
            }

            @Override
            public void onSinaWB() {
                WereWolfStatistics.reportGroupShareEvent(10, 2, 5, uid, gid);
                shareModel.shareToSinaWB(activity, tribeShareConfig.wbTitle, String.format(tribeShareConfig.wbContent, groupName, gid), tribeShareConfig.icon, targetUrl, 10);

            }
        };

        // Dialogs must be shown on the UI thread, but this method runs on a worker thread.
        TaskScheduler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                ShareBaseDialog.showDialog(activity, false, shareTypeSelectListener);
            }
        });

    }

    public void sendJoinGroupConditionReq(long gid, String name) {
        LogFacade.info(TAG, "sendJoinGroupConditionReq gid: %d", gid);
        // The gid and name are kept so the condition screen can read them back after the reply;
        // the request itself carries no gid.
        mJoinConditionGroupId = gid;
        mJoinConditionGroupName = name;
        TribeGroupTransmit.sendJoinGroupConditionReq(this);
    }

    @Override
    public void sendJoinGroupConditionReq(Types.TRoomResultType result, Types.SJoinGroupCondition condition) {
        LogFacade.info(TAG, "sendJoinGroupConditionReq gid: %d, condition: %s", mJoinConditionGroupId, JsonHelper.toJson(condition));
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.IJoinGroupConditionCallback.class).onJoinGroupConditionAck(condition);
        }

    }

    public long getJoinConditionGroupId() {
        return mJoinConditionGroupId;
    }

    public String getJoinConditionGroupName() {
        return mJoinConditionGroupName;
    }

    private void showProgressDialog() {
        // Shows a loading box that times out after 60 seconds (60 * 1000 ms) with a timeout toast;
        // a later call replaces the stored box without hiding the earlier one.
        mLoadingTipBox = new LoadingTipBox(MakeFriendsApplication.instance().getCurrentActivity());
        mLoadingTipBox.setText("加载中...");
        mLoadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                Toast.makeText(MakeFriendsApplication.instance().getCurrentActivity(), R.string.ww_person_post_timeout, Toast.LENGTH_SHORT).show();
            }
        });
        mLoadingTipBox.showDialog(60 * 1000);
    }

    private void hideLoadingDialog() {
        if (mLoadingTipBox != null) {
            mLoadingTipBox.hideDialog();
        }
    }

    /**
     * The recommendation session is offered only to users without a tribe and only when the
     * preference allows; otherwise null.
     */
    public ImSession getTribeRecommendSession() {
        return !hasGroup() && PreferenceUtil.canShowTribeRecommendMsg() ? ImSession.createTribeRecommendSession() : null;
    }

    /**
     * 检查部落邀请
     */
    public boolean checkTribeGameInvite(long roomId, long uid) {
        // Rules, per room: an empty record allows the invite at once, without the time check; a
        // uid already recorded in this room is rejected; any other uid is rejected within 300000
        // ms of the last successful invite. Example: a success at t=0, then a new uid in a room
        // with a record at t=60000 gives 60000 < 300000, so "too frequent".
        ArrayList<Long> longs = mTribeGameInviteRecord.get(roomId);
        boolean result = false;
        String toast = "";
        if (FP.empty(longs)) {
            // 个数为空的话，可以邀请
            longs = new ArrayList<>();
            mTribeGameInviteRecord.put(roomId, longs);
            longs.add(uid);
            result = true;
        } else {
            // 同一个房间不能重复邀请
            if (longs.contains(uid)) {
                toast = "同一个房间不能多次邀请部落";
            } else {
                if (System.currentTimeMillis() - lastInviteTimeStamp < INVITE_TIME_LIMIT) {
                    toast = "邀请太频繁";
                } else {
                    longs.add(uid);
                    // Keeps only the 10 most recent uids per room by dropping from the front, so
                    // an uid dropped here can be invited in that room again.
                    while (longs.size() > 10) {
                        longs.remove(0);
                    }
                    result = true;
                }
            }
        }
        // Only successful invites reset the timer, so rejected attempts do not extend the wait.
        if (result) {
            lastInviteTimeStamp = System.currentTimeMillis();
        }
        if (!FP.empty(toast)) {
            ToastUtil.showCenter(toast);
        }
        return result;
    }

    /**
     * Clears the session; the next getNotificationSession call creates a fresh one.
     */
    public void deleteNotificationSession() {
        notificationSession = null;
    }
}
