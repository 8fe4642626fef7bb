/*
 * Keeps the logged-in user's friend list, blacklist, friend-request messages and followed-room
 * subscriptions in memory, and keeps them in step with the native relation service and the local
 * database. Requests go out through static nativemap calls with this object as the callback, and
 * the matching override methods apply successful replies to friendMap, blackMap or mSubscribes,
 * write them through DBManager and announce changes to NotificationCenter observers. Database
 * reads come back through the repository callbacks, which seed the maps only while they are still
 * empty. On login, onQueryInitInfoNotification clears per-account state and schedules a delayed
 * reload of friends and blacklist.
 */
package com.duowan.makefriends.msg.model;

import android.util.Log;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.supertoast.SuperToastUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.misc.MiscModel;
import com.duowan.makefriends.msg.imrepository.Black;
import com.duowan.makefriends.msg.imrepository.FollowedUid;
import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.msg.imrepository.FriendMessage;
import com.duowan.makefriends.msg.imrepository.ImSession;
import com.duowan.makefriends.msg.imrepository.MsgGreet;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.msg.util.RelationUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.repository.DBManager;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.model.RoomInfo;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomFansModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.RelationModelCallback;
import nativemap.java.callback.SmallRoomFansModelCallback;
import nativemap.java.callback.SmallRoomModelCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 负责好友请求, 黑名单
 */
public class RelationModel extends VLModel implements RelationCallback.RelationRepositoryCallback,
        IWWUserCallback.IWWWolfGameUserInfos, NativeMapModelCallback.UserBaseInfoFetchedNotification,
        RelationModelCallback.SendGetSameGameUserOnlineReqCallback, IWWCallback.ISpyUserInfoCallback,
        SmallRoomFansModelCallback.SendQuerySubscribeReqCallback, SmallRoomFansModelCallback.SendSubscribeReqCallback,
        SmallRoomFansModelCallback.SendUnsubscribeReqCallback, SmallRoomFansModelCallback.SendQueryFansCountReqCallback,
        NativeMapModelCallback.QueryInitInfoNotificationCallback, RelationModelCallback.SendGetFriendMessageListReqCallback,
        RelationModelCallback.SendRemoveFriendReqCallback, NativeMapModelCallback.BeingRemovedNotification,
        RelationModelCallback.SendAddFriendReqCallback,
        RelationModelCallback.SendGetFriendListReqCallback, RelationModelCallback.SendSetFriendVerifyStatusReqCallback,
        NativeMapModelCallback.AddFriendNotification, NativeMapModelCallback.FriendVerifyNotification,
        RelationModelCallback.SendRemoveBlackReqCallback,
        RelationModelCallback.SendGetBlackListReqCallback{


    /**
     * Source codes for an add-friend request; they are sent as the "addFriendFrom" JSON field and
     * mapped back to tip text by the two getAddFriendFrom...ByFromType methods.
     */
    public final static int FROM_UNKNOWN = 0;
    public final static int FROM_ENCOUNTER = 1;
    public final static int FROM_SEARCH = 2;
    public final static int FROM_SQUARE = 3;
    public final static int FROM_GREET = 4;
    /**
     * Both models are looked up in onCreate, so every method that uses them must run after
     * onCreate.
     */
    private MiscModel miscModel;
    private MsgModel msgModel;

    /**
     * Looks the uid up in the encounter sessions first and then in the greet sessions, so a uid
     * present in both lists yields FROM_ENCOUNTER. A uid found in neither list, or empty lists,
     * yields FROM_UNKNOWN.
     */
    public int getAddFriendFromTypeByUid(long uid) {
        int type = FROM_UNKNOWN;
        List<ImSession> encounterSessionList = msgModel.getEncounterSessionList();
        if (!FP.empty(encounterSessionList)) {
            for (int i = 0;i < encounterSessionList.size();i++) {
                if (encounterSessionList.get(i).getUid() == uid) {
                    return FROM_ENCOUNTER;
                }
            }
        }
        List<ImSession> greetSessionList = msgModel.getGreetSessionList();
        if (!FP.empty(greetSessionList)) {
            for (int i = 0;i < greetSessionList.size();i++) {
                if (greetSessionList.get(i).getUid() == uid) {
                    return FROM_GREET;
                }
            }
        }
        return type;
    }

    /**key:uid*/
    private Map<Long, Friend> friendMap = new HashMap<>();
    /**
     * Keyed by the blocked user's uid; the whole map is replaced on each successful blacklist
     * reply and is seeded from the database only while it is empty.
     */
    private Map<Long, Black> blackMap = new HashMap<>();
    /**
     * Keyed by the room owner's uid, as filled by saveRoomInfo and onRelationFollowRooms;
     * getRoomInfo reads it by that same uid.
     */
    private Map<Long, RoomInfo> roomInfoMap = new HashMap<>();
    private HashMap<Long, Long> mBlackTimeMap = new HashMap<>();
    /**
     * Replaced by the list object from the last successful friend-list reply, so its contents
     * follow the server rather than friendMap's later local edits.
     */
    public List<Long> friendUids = new ArrayList<>();
    /**
     * Set only once a successful friend-list reply has arrived; reads true even if that reply
     * listed no friends.
     */
    private boolean mLoadedFriendUids = false;
    /**
     * The friend-request message shown as the most recent one; written only through
     * setLatestFriendMessage so a missing nickname can be filled in.
     */
    private FriendMessage mLatestFriendMessage;
    /**
     * Unread friend-request count: set from the database on a full read, bumped on each incoming
     * request from a non-blocked user, and reset to 0 on clear, mark-all-read and message
     * clearing.
     */
    private int mUnReadFriendMessageCount;
    private static class FriendComparator implements Comparator<Friend> {
        @Override
        public int compare(Friend lhs, Friend rhs) {
            // Sorts newer first: the time difference is reduced to its sign, so a later rhs gives
            // 1 and places lhs after it.
            int result = (int)(rhs.getTime() - lhs.getTime());
            return result > 0 ? 1 : (result == 0 ? 0 : -1);
        }
    }

    private static class BlackComparator implements Comparator<Black> {
        @Override
        public int compare(Black lhs, Black rhs) {
            // Orders blacklist entries newest first; for lhs 100 and rhs 200 the difference is
            // 100, giving 1, so the entry with timestamp 200 comes first.
            int result = (int)(rhs.getTimestamp() - lhs.getTimestamp());
            return result > 0 ? 1 : (result == 0 ? 0 : -1);
        }
    }

    private BlackComparator blackComparator = new BlackComparator();
    /**
     * Upper bound used in sendQuerySubscribeReq when choosing which followed uids get room and
     * profile lookups.
     */
    private static final int MAX_SUBSCRIBER_QUERY = 20;
    /**
     * Uids whose rooms the user follows; replaced wholesale by a successful query reply and edited
     * one uid at a time by follow and unfollow replies.
     */
    private Set<Long> mSubscribes = new HashSet<>();
    /**
     * Uids this client has sent a friend request to; each uid is kept once, and it is dropped when
     * that friendship is removed from either side.
     */
    public List<Long> addFrindSendList = new ArrayList<>();

    @Override
    protected void onCreate() {
        super.onCreate();
        // The sibling models must be fetched before registering as an observer, because
        // notifications handled here call into msgModel and miscModel.
        miscModel = VLApplication.instance().getModel(MiscModel.class);
        msgModel = VLApplication.instance().getModel(MsgModel.class);
        // Registering here is what routes the native and repository callbacks implemented by this
        // class to this instance.
        NotificationCenter.INSTANCE.addObserver(this);
        //登录前先初始化本地好友数据
        DBManager.instance().initFriendsBeforeLogin();
    }

    //发起好友列表请求时的用户uid
    public long mReqFriendListUid = 0;

    @Override
    public void onQueryInitInfoNotification() {
        if (SdkWrapper.instance().isUserLogin()) {
            // Only a new or changed logged-in uid clears local state and schedules a reload.
            // Repeated init notifications for the same account skip both.
            if (mReqFriendListUid == 0 || mReqFriendListUid != SdkWrapper.instance().getMyUid() ) {
                // clear leaves friendMap alone, so the previous account's friends stay visible
                // until the scheduled refresh prunes them.
                clear();
                mReqFriendListUid = SdkWrapper.instance().getMyUid();

                // The runnable is built once and reused; removing any pending copy before posting
                // again keeps at most one reload queued when init notifications arrive in quick
                // succession.
                if (mRunnableReqFriendList != null) {
                    TaskScheduler.removeUICallback(mRunnableReqFriendList);
                } else {
                    mRunnableReqFriendList = new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked at run time, so a reload queued for one account is skipped
                            // if the logged-in uid changed during the delay.
                            if (mReqFriendListUid == SdkWrapper.instance().getMyUid()) {
                                refreshFriendList();
                                refreshBlackList();
                            }
                        }
                    };
                }

                // Delayed by 3000 ms; friends and blacklist are fetched together when it fires.
                TaskScheduler.runOnUIThread(mRunnableReqFriendList, 3000);
            }
        }
        // Runs on every init notification, logged in or not and whether or not the uid changed.
        sendGetFriendMsg();
    }

    public Runnable mRunnableReqFriendList;

    public void refreshFriendList() {
        // Requests up to 1000 friends from offset 0; the reply lands in sendGetFriendListReq,
        // which rebuilds friendMap.
        nativemap.java.RelationModel.sendGetFriendListReq(0, 1000, this);
    }
    private void refreshBlackList() {
        // Requests up to 1000 blacklist entries from offset 0; the reply in sendGetBlackListReq
        // replaces blackMap.
        nativemap.java.RelationModel.sendGetBlackListReq(0, 1000, this);
    }

    /**
     * fake is sent to the server and stored on the local Black entry. The timestamp is in seconds,
     * matching Black timestamps from the server list.
     */
    public void addBlack(long uid, boolean fake) {
        nativemap.java.RelationModel.sendAddBlackListReq(uid, fake, System.currentTimeMillis() / 1000, new RelationModelCallback.SendAddBlackListReqCallback() {
            @Override
            public void sendAddBlackListReq(Types.TRelationResponseCode result, long uid) {
                // The callback unregisters itself first, since a new anonymous callback is created
                // on every call.
                nativemap.java.RelationModel.removeCallback(this);
                LogFacade.info(this, "onAddBlackList result: %s, uid: %d", result, uid);
                if (result == Types.TRelationResponseCode.kRelationRespOk) {
                    Black black = new Black();
                    black.setTimestamp(System.currentTimeMillis() / 1000);
                    black.setUid(uid);
                    black.setIsFake(fake);
                    blackMap.put(uid, black);
                    // Blocking also drops the user from the in-memory friend map so friend lists
                    // built afterwards leave them out.
                    friendMap.remove(uid);
                    DBManager.instance().addBlack(black);
                    NotificationCenter.INSTANCE.getObserver(RelationCallback.AddBlackCallback.class).onAddBlack(uid);
                } else {
                    NotificationCenter.INSTANCE.getObserver(RelationCallback.AddBlackCallback.class).onAddBlackFail(uid);
                }
            }
        });
    }

    public void removeBlack(long uid) {
        // Nothing changes locally until sendRemoveBlackReq reports the result.
        nativemap.java.RelationModel.sendRemoveBlackReq(uid, this);
    }

    /**
     * Returns a fresh copy sorted newest first, so callers may change it without touching
     * blackMap.
     */
    public List<Black> getBlackList() {
        List<Black> black = new ArrayList<>();
        black.addAll(blackMap.values());
        Collections.sort(black, blackComparator);
        return black;
    }

    /**
     * Returns an unordered copy of the friend entries; the Friend objects themselves are shared
     * with the map.
     */
    public List<Friend> getFriendList() {
        List<Friend> friends = null;
        if (friendMap != null){
            friends = new ArrayList<>();
            friends.addAll(friendMap.values());
        }
        return friends;
    }

    /**
     * Copies the map's keys, so the order is the HashMap's and not the server's.
     */
    public List<Long> getFriensUidList() {
        List<Long> friendUids = null;
        if (friendMap != null){
            friendUids = new ArrayList<>();
            friendUids.addAll(friendMap.keySet());
        }
        return friendUids;
    }
    public Friend getFriendsByUid(long uid) {
        return friendMap != null ? friendMap.get(uid) : null;
    }
    /** 获取在线的好友列表*/
    public List<Friend> getOnlineFriendsList() {
        List<Friend> friends = null;
        if (friendMap != null){
            friends = new ArrayList<>();
            for (Friend friend : friendMap.values()) {
                if (friend.online) {
                    friends.add(friend);
                }
            }
        }else {
            friends = new ArrayList<>();
        }
        return friends;
    }

    /**
     * Counts the same friends getOnlineFriendsList would return, without building a list.
     */
    public int getOnlineFriendUidsCount() {
        int count = 0;
        if (friendMap != null){
            for (Friend friend : friendMap.values()) {
                if (friend.online) {
                    count++;
                }
            }
        }
        return count;
    }

    /** 根据游戏中/在线/不在线设置邀请好友时的状态*/
    public void setFriendStatus(Friend friend) {
        if (friend.inGame) {
            if (friend.gameBegin) {
                friend.invitedUserStatus = 2;
            } else {
                friend.invitedUserStatus = 4;
            }
        } else {
            if (friend.online) {
                friend.invitedUserStatus = 1;
            } else {
                friend.invitedUserStatus = 3;
            }
        }
    }
    /**
     * Builds the invite list in one pass plus a second: in-game friends are appended and online
     * idle friends are pushed to the front, then friends with status 3 are appended. For map order
     * A online, B in game, C offline with status 3, the result is A, B, C. Several online friends
     * end up in reverse map order, and offline friends are included only if setFriendStatus has
     * already given them status 3.
     */
    public List<Friend> getFriendsStatusSort() {
        List<Friend> friends = null;
        if (friendMap != null){
            friends = new ArrayList<>();
            for (Friend friend : friendMap.values()) {
                if (friend.inGame) {
                    friends.add(friend);
                } else if (friend.online) {
                    friends.add(0, friend);
                }
            }
            for (Friend friend : friendMap.values()) {
                if (friend.invitedUserStatus == 3) {
                    friends.add(friend);
                }
            }
        }else {
            friends = new ArrayList<>();
        }
        return friends;
    }

    /**
     * Applies a batch of online states to friends already in the map; uids not in friendMap are
     * skipped, and each updated friend's invite status is recomputed.
     */
    public void updateFriendListStatus(List<Types.SUserOnlineStatus> onlines) {
        if (FP.empty(onlines) || friendMap == null) {
            return;
        }
        for (Types.SUserOnlineStatus onlineStatus : onlines) {
           Friend friend = friendMap.get(onlineStatus.uid);
            if (friend == null) {
                continue;
            }
            friend.inGame = onlineStatus.inGame;
            friend.online = onlineStatus.online;
            friend.gameMode = onlineStatus.gameMode;
            friend.gameType = onlineStatus.gameType;
            friend.gameBegin = onlineStatus.gameBegin;
            // Narrowed to int to fit the Friend field.
            friend.region = (int)onlineStatus.region;
            friend.ssid = onlineStatus.ssid;
            setFriendStatus(friend);
        }
    }
    /**
     * Reflects only the in-memory map, so it reads false before the friend list has been loaded
     * from the database or server.
     */
    public boolean isFriend(long uid) {
        return friendMap.containsKey(uid);
    }
    public boolean isInBlack(long uid) {
        return blackMap.containsKey(uid);
    }

    public boolean isInHisBlack(long uid){
        return VLApplication.instance().getModel(MsgModel.class).isInHisBlack(uid);
    }

    /**
     * Sends the request with no client extra, and records the uid as sent at once, before any
     * reply arrives.
     */
    public void addFriend(long uid, String message) {
        nativemap.java.RelationModel.sendAddFriendReq(uid, message,"",this);
        if(!addFrindSendList.contains(uid)){
            addFrindSendList.add(uid);
        }
    }

    /**
     * Like the two-argument form, but the source type is sent as JSON such as {"addFriendFrom":2}
     * for a search. If the put fails, an empty object "{}" is sent instead.
     */
    public void addFriend(long uid, String message, int fromType) {
        JSONObject json = new JSONObject();
        try {
            json.put("addFriendFrom", fromType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogFacade.debug(this, "addFriend " + json.toString());
        nativemap.java.RelationModel.sendAddFriendReq(uid, message,json.toString(), this);
        if(!addFrindSendList.contains(uid)){
            addFrindSendList.add(uid);
        }
    }

    public void removeFriend(long uid) {
        nativemap.java.RelationModel.sendRemoveFriendReq(uid, this);
    }

    /**
     * The local message is marked ignored before the server reply, so it stays ignored locally
     * even if the server call fails.
     */
    public void ignoreFriend(FriendMessage message) {
        DBManager.instance().markFriendMsgIgnore(message.getId());
        Types.SFriendMessage msgResp = RelationUtil.parseSFriendMessage(message.getUid(), "",
                message.getTimestamp(), Types.TFriendMessageStatus.EMessageIgnore);
        nativemap.java.RelationModel.sendSetFriendVerifyStatusReq(message.getUid(), msgResp, this);
    }

    /**
     * PK model, message model and a greet record are updated right away; friendMap and the stored
     * friend list are updated only when sendSetFriendVerifyStatusReq reports success.
     */
    public void agreeFriend(FriendMessage message) {
        LogFacade.debug(this, "agree pk add friend:" + message.getUid());
        PKModel.instance.onAddFriend(message.getUid());
        msgModel.addFriend(message.getUid());
        Types.SFriendMessage msgResp = RelationUtil.parseSFriendMessage(message.getUid(), "",
                message.getTimestamp(), Types.TFriendMessageStatus.EMessageVerifyOk);
        nativemap.java.RelationModel.sendSetFriendVerifyStatusReq(message.getUid(), msgResp, this);
        MsgGreet greet = new MsgGreet();
        greet.setUid(message.getUid());
        // Greet timestamp in seconds.
        greet.setTimeStamp(System.currentTimeMillis()/1000);
        DBManager.instance().saveGreet(greet);
    }

    public int getUnreadNewFriendCount() {
        return mUnReadFriendMessageCount;
    }

    /**
     * Marks every stored request read, zeroes the count and then asks both the recent-message and
     * unread-count observers to redraw.
     */
    public void markAllAddFriendRequestsRead() {
        DBManager.instance().markAllFriendMsgRead();
        mUnReadFriendMessageCount = 0;
        onUpdateRecentMessageNotification();
        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.UpdateUnreadCount.class).onUpdateUnreadCount();
    }


    /**
     * Starts an asynchronous database read.
     */
    public void queryFriendMessageList() {
        DBManager.instance().queryAllFriendMsg();
    }

    private void sendGetFriendMsg() {
        LogFacade.info(this,"sendGetFriendMsg");
        nativemap.java.RelationModel.sendGetFriendMessageListReq(0, 1000, this);
    }
    private void onUpdateRecentMessageNotification() {
        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.UpdateRecentMsgNotification.class).onUpdateRecentMsgNotification();
    }

    public static int sameGameUsersCount = 20;
    public static int daysCount = 30;
    public static int minSameGames = 2;
    public static int onlineSamgeGamePlayerBatch = 100;
    public static int maxPlayers = 1000;

    /**
     * Fetches tuning values for same-game player lookups. All four keys must be present and three
     * must be non-empty; the static fields change only after every value parses, so a bad value
     * leaves all four at their previous values.
     */
    public void getWerewolfSameGameUserConfig() {
        HttpClient.getAsync(HttpConfigUrlProvider.getWerewolfSameGamePlayers(),false, new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                // getStackTrace() returns an array, so this logs the array's identity, not the
                // frames.
                LogFacade.error(RelationModel.this, "getWerewolfSameGameUserConfig fail:" + e.getStackTrace().toString());
            }

            @Override
            public void onSucceed(Call call, Response response, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String sameGameUsersCountStr = jsonObject.getString("playersCount");
                    String daysCountStr = jsonObject.getString("daysCount");
                    String minSameGamesStr = jsonObject.getString("minSameGames");
                    String onlineSamgeGamePlayerBatchStr = jsonObject.getString("onlinePlayerBatch");

                    if (!FP.empty(sameGameUsersCountStr) && !FP.empty(daysCountStr)
                            && !FP.empty(minSameGamesStr)) {
                        int newSameGameUsersCount = Integer.valueOf(sameGameUsersCountStr);
                        int newDaysCount = Integer.valueOf(daysCountStr);
                        int newMinSameGames = Integer.valueOf(minSameGamesStr);
                        // Not covered by the empty check above; an empty or non-numeric value
                        // throws NumberFormatException, which the catch below absorbs before any
                        // field is assigned.
                        int newOnlineBatch = Integer.valueOf(onlineSamgeGamePlayerBatchStr);
                        sameGameUsersCount = newSameGameUsersCount;
                        daysCount = newDaysCount;
                        minSameGames = newMinSameGames;
                        onlineSamgeGamePlayerBatch = newOnlineBatch;
                        LogFacade.info(this, String.format(
                                "getWerewolfSameGameUserConfig sameGameUsersCount %d  daysCount %d  minSameGames %d",
                                sameGameUsersCount, daysCount, minSameGames));
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                } finally {
                    // Closed in finally so the response body is released whether parsing succeeds
                    // or throws.
                    response.body().close();
                }

            }
        });

    }

    /**
     * 查询用户在线状态
     * @param users 待查询的用户
     */
    @Deprecated
    public void sendGetSameGameUserOnlineReq(List<Long> users) {
        // Results arrive in the sendGetSameGameUserOnlineReq override, which forwards only
        // successful replies.
        nativemap.java.RelationModel.sendGetSameGameUserOnlineReq(users, this);
    }

    /**
     * With cached base info, builds a new Friend from it, so fields it does not set (online state,
     * time, game stats) are not carried over from any existing entry. Without base info, reuses
     * the existing map entry if there is one, or else returns a Friend holding only the uid.
     */
    private Friend getFriend(long uid) {
        Friend friend = new Friend();
        friend.uid = uid;
        Types.SPersonBaseInfo baseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(uid);
        if (baseInfo != null) {
            friend.portrait = baseInfo.portrait;
            friend.nickName = baseInfo.nickname;
            friend.age = String.valueOf(PersonUtils.getAge(baseInfo.birthday));
            friend.sex = Types.TSex.EFemale.equals(baseInfo.sex) ? 0 : 1;
            friend.note = baseInfo.motto;
        }else if (friendMap.get(uid) != null) {
            friend = friendMap.get(uid);
        }
        return friend;
    }

    @Override
    public void sendGetFriendListReq(Types.TRelationResponseCode result, List<Long> uids,Map<Long, Long> acttachTimeMap, long offset) {
        // Logs uids.size() before the result check, so this line assumes uids is non-null even on
        // failure.
        LogFacade.info(this,"sendGetFriendListReq,result: %s,size:%d", result, uids.size());
        if (result != Types.TRelationResponseCode.kRelationRespOk) {
            LogFacade.info(this, "sendGetFriendListReq,result != kRelationRespOk return");
            return;
        }
        friendUids = uids;
        mLoadedFriendUids = true;
        // First drops local friends missing from the server list, then rebuilds every listed
        // entry, so friendMap ends up holding exactly the server's uids. For local {1,2} and
        // server [2,3], uid 1 is removed and 2 and 3 are rebuilt.
        for (Iterator<Long> it = friendMap.keySet().iterator(); it.hasNext();) {
            Long key = it.next();
            if (!uids.contains(key)) {
                it.remove();
            }
        }
        for (long fuid : uids) {
            Friend friend = getFriend(fuid);
            // Takes the server's attach time where one is given; otherwise keeps whatever time
            // getFriend produced.
            if(acttachTimeMap.get(fuid) != null){
                friend.setTime(acttachTimeMap.get(fuid));
            }
            friendMap.put(fuid, friend);
        }
        // The database is given both the entries and the uid list, so it can align its stored
        // friends with the server set.
        DBManager.instance().initFriend(friendMap.values(),uids);
        // Observers get a fresh copy together with the reply's offset.
        NotificationCenter.INSTANCE.getObserver(RelationCallback.FriendListUpdate.class).onFriendListUpdate(getFriendList(),offset);
    }

    public boolean isLoadedFriendUids() {
        return mLoadedFriendUids;
    }


    @Override
    public void sendGetBlackListReq(Types.TRelationResponseCode result, List<Types.Black> blackList) {
        LogFacade.info(this, "sendGetBlackListReq,result: %s,size:%d", result, blackList.size());
        if (result != Types.TRelationResponseCode.kRelationRespOk) {
            return;
        }
        // The in-memory blacklist is replaced wholly by the server list on a successful reply.
        blackMap.clear();
        for (Types.Black b : blackList) {
            Black black = new Black();
            black.setUid(b.uid);
            black.setTimestamp(b.timestamp);
            black.setIsFake(b.fake);
            blackMap.put(b.uid, black);
        }
        // Mirrors the replaced blacklist into the database.
        DBManager.instance().initBlack(blackMap.values());
    }

    @Override
    public void sendRemoveBlackReq(Types.TRelationResponseCode result, long uid) {
        LogFacade.info(this, "onRemoveBlackList result: %s, uid: %d", result, uid);
        if (result == Types.TRelationResponseCode.kRelationRespOk) {
            blackMap.remove(uid);
            DBManager.instance().removeBlack(uid);
            // Unblocking can restore a friendship that blocking had dropped from friendMap, so the
            // friend list is fetched again.
            refreshFriendList();
            NotificationCenter.INSTANCE.getObserver(RelationCallback.CancelBlackCallback.class).onBlackCancel(uid);
        } else {
            NotificationCenter.INSTANCE.getObserver(RelationCallback.CancelBlackCallback.class).onBlackCancelFail(uid);
        }
    }

    @Override
    public void sendAddFriendReq(Types.TRelationResponseCode result, long uid, String message) {
        LogFacade.info(this, "sendAddFriendReq, result: %s, uid: %d", result, uid);
        // An already-friend reply counts as success, so the caller gets onSendAddFriend in that
        // case too.
        if (result != Types.TRelationResponseCode.kRelationRespOk
                && result != Types.TRelationResponseCode.kRelationRespAreadyFriend) {
            NotificationCenter.INSTANCE.getObserver(RelationCallback.SendAddFriendCallback.class).onSendAddFriendFail(result, uid);
            return;
        }
        //还没有好友且未领取过加好友奖励时, 请求加好友任务
        if (FP.empty(friendMap.values()) && !WerewolfModel.instance.userModel().hasAddFriendReward) {
            WerewolfModel.instance.userModel().sendTaskAddFriendReq(uid);
        }
        NotificationCenter.INSTANCE.getObserver(RelationCallback.SendAddFriendCallback.class).onSendAddFriend(uid);
    }

    @Override
    public void sendSetFriendVerifyStatusReq(Types.TRelationResponseCode result, Types.SFriendMessage message, long uid) {
        LogFacade.info(this, "sendSetFriendVerifyStatusReq, result: %s, uid: %d", result, message.uid);
        if (result != Types.TRelationResponseCode.kRelationRespOk
                && result != Types.TRelationResponseCode.kRelationRespAreadyFriend) {
            // A failure because the other user has blocked us gets its own observer call; every
            // other failure gets onSetVerifyFail.
            if (result == Types.TRelationResponseCode.kRelationRespInHisBlacklist) {
                NotificationCenter.INSTANCE.getObserver(RelationCallback.SetVerifyFriendCallback.class).onSetVerifyInHisBlack(uid);
            } else {
                NotificationCenter.INSTANCE.getObserver(RelationCallback.SetVerifyFriendCallback.class).onSetVerifyFail(uid);
            }
        } else {
            // Only an accepted request adds the friend locally; an ignore that succeeds just
            // reaches onSetVerifySuc.
            if (message.messageStatus == Types.TFriendMessageStatus.EMessageVerifyOk) {
                DBManager.instance().markFriendMsgAgree(message.uid);
                // The agree chat message is sent only for a plain success, not when the server
                // reports that the two users are already friends.
                if (result == Types.TRelationResponseCode.kRelationRespOk) {
                    msgModel.sendAgreeFriendMsg(message.uid);
                }
                queryFriendMessageList();
                Friend friend = getFriend(message.uid);
                // Friend time in seconds, so the new friend sorts as the newest.
                friend.setTime(System.currentTimeMillis()/1000);
                friendMap.put(message.uid, friend);
                DBManager.instance().addFriend(friend);
            }
            NotificationCenter.INSTANCE.getObserver(RelationCallback.SetVerifyFriendSucCallback.class).onSetVerifySuc(uid);
        }
        // Sent for success and failure alike, with the current time in milliseconds as the offset
        // argument.
        NotificationCenter.INSTANCE.getObserver(RelationCallback.FriendListUpdate.class).onFriendListUpdate(getFriendList(),System.currentTimeMillis());
    }


    @Override
    public void onAddFriendNotification(Types.SFriendMessage message) {
        LogFacade.info(this,"onAddFriendNotification");
        if (message != null) {
            // Requests from blacklisted users are dropped entirely: no count change, no storage
            // and no notification.
            if(!isInBlack(message.uid)){
                mUnReadFriendMessageCount++;
                FriendMessage msg = MsgUtil.parseFriendMsg(message);
                DBManager.instance().saveFriendsMsg(msg);
                LogFacade.info(this,"onAddFriendNotification, uid: %d, message: %s clientMessage:%s", message.uid, message.messageInfo,message.clientMessage);
                // Chat type 2 is shown as a new-friend toast; any other type goes through
                // msgModel.push.
                if (msg.getChatType() == 2) {
                    SuperToastUtil.addNewFriendToast(msg);
                } else {
                    msgModel.push(msg);
                }
                setLatestFriendMessage(msg);
                onUpdateRecentMessageNotification();
                NotificationCenter.INSTANCE.getObserver(RelationCallback.FriendMessageCallback.class).onNewFriendMessage(msg);
            }
        }
    }

    /**
     * The other side accepted our request: the friend is stored in memory and the database with
     * the current time in seconds, then PK and message models and observers are told.
     */
    @Override
    public void onFriendVerifyNotification(Types.SFriendMessage message) {
        LogFacade.info(this,"onFriendVerifyNotification");
        if (message != null) {
            Friend info = getFriend(message.uid);
            info.setTime(System.currentTimeMillis()/1000);
            friendMap.put(info.uid, info);
            NotificationCenter.INSTANCE.getObserver(RelationCallback.FriendListUpdate.class).onFriendListUpdate(getFriendList(),System.currentTimeMillis());
            DBManager.instance().addFriend(info);
            LogFacade.debug(this, "onFriendVerifyNotification pk add friend:" + message.uid);
            PKModel.instance.onAddFriend(message.uid);
            msgModel.addFriend(message.uid); // 添加好友
            NotificationCenter.INSTANCE.getObserver(RelationCallback.FriendAddedCallback.class).onFriendAdded(message.uid);
        }
    }

    /**
     * Database contents are adopted only while memory is empty, so data from an earlier server
     * reply is never overwritten by the local copy. The passed maps become the live maps
     * themselves, not copies.
     */
    @Override
    public void onRelationData(Map<Long, Friend> friendlist,
                               Map<Long, Black> blacklist) {

        LogFacade.debug(this, "onRelationData" + LogUtil.jsonForDebug(friendlist));

        if (FP.empty(friendMap)) {
            friendMap = friendlist;
            // Loading friends from the database also asks for their online status right away.
            OnlineModel.instance.sendOnlineGetUserStatusReq(getFriensUidList(), 2);
        }

        if (FP.empty(blackMap)) {
            blackMap = blacklist;
        }
    }

    @Override
    public void onRelationFollows(List<FollowedUid> uids) {
        // Adds the stored followed uids to the set, then starts a read of the matching followed
        // rooms, which returns through onRelationFollowRooms.
        if (uids != null) {
            for (FollowedUid uid : uids) {
                if (uid != null) {
                    mSubscribes.add(uid.uid);
                }
            }
            DBManager.instance().getFollowedRooms();
        }
    }
    @Override
    public void onRelationFollowRooms(List<RoomInfo> rooms) {
        if (rooms != null) {
            for (RoomInfo room : rooms) {
                if (room != null) {
                    roomInfoMap.put(room.getOwnerUid(), room);
                }
            }
        }
    }

    /**
     * 从内存中获取好友列表并通过FriendListUpdate通知
     */
    public void getFriendsFromCache() {
        // Copies the current map values and reports them with the current time in milliseconds as
        // the offset.
        Long getTime = System.currentTimeMillis();
        List<Friend> friendList = new ArrayList<>();
        friendList.addAll(friendMap.values());
        NotificationCenter.INSTANCE.getObserver(RelationCallback.FriendListUpdate.class).onFriendListUpdate(friendList,getTime);
    }
    /**
     * 从内存获取好友列表MAP
     */
    public Map<Long,Friend> getFriendsMapFromCache(){
        // A new map, but the Friend values are shared with friendMap, so edits to them show in
        // both.
        Map<Long,Friend> friendListMap = new HashMap<>();
        friendListMap.putAll(friendMap);
        return friendListMap;
    }
    /**
     * The reply is used only when it is for the currently logged-in uid.
     */
    public void querySubscribes(long uid) {
        LogFacade.info(this,"querySubscribes,uid:%d", uid);
        SmallRoomFansModel.sendQuerySubscribeReq(uid, this);
    }

    public void queryUserCharacter(long uid) {
    }

    public void follow(long uid) {
        SmallRoomFansModel.sendSubscribeReq(uid, this);
    }

    public boolean hasFollow(long uid) {
        // Returns false for an empty set without a lookup; the set comes from the last query reply
        // plus local follow and unfollow results.
        return FP.empty(mSubscribes) ? false : mSubscribes.contains(uid);
    }
    public void cancelFollow(long uid) {
        SmallRoomFansModel.sendUnsubscribeReq(uid, this);
    }

    public void queryFansCount(long uid) {
        SmallRoomFansModel.sendQueryFansCountReq(uid, this);
    }

    /**
     * Resets per-account blacklist, subscriptions, unread count and latest message. friendMap,
     * roomInfoMap and addFrindSendList are left as they are; clearFriendData empties friendMap
     * separately.
     */
    public void clear() {
        blackMap.clear();
        if(mSubscribes!=null){
            mSubscribes.clear();
        }
        mUnReadFriendMessageCount = 0;
        setLatestFriendMessage(null);
    }
    public void clearFriendData(){
        friendMap.clear();
    }

    @Override
    public void onRelationInit() {
        LogFacade.info(this,"onRelationInit");
        // When a stored user setting exists and the message switch is not checked, the local
        // setting is uploaded; in every other case the switch state is queried from the server.
        if(miscModel.isUserSettingExit() && !miscModel.isMsgSwtichChecked()){
            miscModel.uploadSwitchSetting();
        }else{
            miscModel.querySwitch();
        }
    }

    @Override
    public void onAllFriendMessage(int unReadNum, List<FriendMessage> list) {
        LogFacade.info(this,"onAllFriendMessage,unreadCount:%d,size:%d", unReadNum, list.size());
        Log.d("RelationModel","onAllFriendMessage " +  JsonHelper.toJson(list));
        // The unread count is taken from the database as given, before blacklisted entries are
        // filtered out.
        mUnReadFriendMessageCount = unReadNum;
        // Removes blacklisted senders from the caller's list in place; stepping i back one
        // rechecks the same index after a removal. For [A blocked, B], A is removed, i becomes -1
        // then 0, and B is checked.
        for (int i = 0;i < list.size();i++) {
            if (isInBlack(list.get(i).getUid())) {
                list.remove(i);
                i = i - 1;
            }
        }
        // The first remaining entry becomes the latest message; an empty list clears it.
        if (!FP.empty(list)) {
            setLatestFriendMessage(list.get(0));
        } else {
            setLatestFriendMessage(null);
        }
        NotificationCenter.INSTANCE.getObserver(RelationCallback.FriendMessageCallback.class).onRefresh(list);
        onUpdateRecentMessageNotification();
    }

    public void clearFriendMessages() {
        // Only starts the database clear; counters and the latest message are reset when
        // onFriendMessagesCleared reports back.
        DBManager.instance().clearFriendMsg();
    }

    @Override
    public void onFriendMessagesCleared() {
        LogFacade.info(this, "onFriendMessagesCleared");
        mUnReadFriendMessageCount = 0;
        setLatestFriendMessage(null);
        // Observers get null rather than an empty list.
        NotificationCenter.INSTANCE.getObserver(RelationCallback.FriendMessageCallback.class).onRefresh(null);
        onUpdateRecentMessageNotification();
    }

    public FriendMessage getLatestFriendMessage() {
        return mLatestFriendMessage;
    }

    @Override
    public void sendGetFriendMessageListReq(Types.TRelationResponseCode type, long offset, long offsetLimit, List<Types.SFriendMessage> messages) {
        LogFacade.info(this,"sendGetFriendMsg,result,%d %d",type.getValue(),  messages.size());
        Log.d("RelationModelDebug","sendGetFriendMessageListReq:"+ JsonHelper.toJson(messages));
        // Only a successful, non-empty reply is stored; after saving, the full list is read from
        // the database again.
        if(type == Types.TRelationResponseCode.kRelationRespOk && !FP.empty(messages)){
            ArrayList<FriendMessage> msgs = new ArrayList<>();
            for (Types.SFriendMessage message : messages) {
                msgs.add(MsgUtil.parseFriendMsg(message));
            }
            DBManager.instance().saveFriendsMsg(msgs);
            queryFriendMessageList();
        }
    }

    @Override
    public void sendRemoveFriendReq(Types.TRelationResponseCode result, final long uid) {
        LogFacade.info(this,"sendRemoveFriendReq,result,%d" , result.getValue());
        if (result == Types.TRelationResponseCode.kRelationRespOk) {
            DBManager.instance().removeFriend(uid);
            friendMap.remove(uid);
            refreshFriendList();
            WerewolfModel.instance.removeApplyAddFriend(uid);
            NotificationCenter.INSTANCE.getObserver(RelationCallback.RemoveFriendCallback.class).onRemoveFriendSuccess(uid);
            // uid is a long, so this calls remove(Object) with a boxed Long and removes the value,
            // not an index.
            addFrindSendList.remove(uid);
        } else {
            NotificationCenter.INSTANCE.getObserver(RelationCallback.RemoveFriendCallback.class).onRemoveFriendFail();
        }
    }

    @Override
    public void onBeingRemovedNotification(long uid) {
        LogFacade.info(this,"onBeingRemovedNotification,uid,%d", uid);
        // Mirrors a local removal when the other user removes us; the value, not an index, is
        // removed, as in sendRemoveFriendReq.
        addFrindSendList.remove(uid);
        friendMap.remove(uid);
        refreshFriendList();
    }

    @Override
    public void sendQueryFansCountReq(Types.TRoomResultType result, long uid, int fansCount) {
        // Forwarded to observers without checking the result code.
        NotificationCenter.INSTANCE.getObserver(RelationCallback.FansCount.class).onFansCount(uid, fansCount);
    }

    public List<Long> getMySubscribes() {
        // Always returns a new list, empty when nothing is followed.
        List<Long> subs = new ArrayList<>();
        if (mSubscribes != null) {
            subs.addAll(mSubscribes);
        }
        return subs;
    }

    public RoomInfo getRoomInfo(long uid) {
        // On a miss this returns null at once and starts an async fetch; a later call sees the
        // room once saveRoomInfo has stored it.
        RoomInfo room = roomInfoMap.get(uid);
        if (room == null) {
            getRoomInfoFromServer(uid);
        }
        return room;
    }

    @Override
    public void sendQuerySubscribeReq(Types.TRoomResultType result, long myuid, Set<Long> sets) {
        LogFacade.info(this,"sendQuerySubscribeReq, result:%s,uid:%d,size:%d",result, myuid, sets.size());
        if (result != Types.TRoomResultType.kRoomResultTypeOk || myuid != NativeMapModel.myUid()) {
            return;
        }

        // The reply's set becomes the live subscription set, and all of it is written to the
        // database.
        mSubscribes = sets;
        DBManager.instance().addFolloweds(mSubscribes);
        List<Long> uids = new ArrayList<>();
        //只取前面的部分房间请求详细信息
        int maxQueryCount = MAX_SUBSCRIBER_QUERY;
        int i = 0;
        for (Long signal : mSubscribes) {
            // The break comes only after i passes the limit, so indices 0 to 20 are taken: with
            // the limit at 20, at most 21 uids get room and profile lookups. Which ones depends on
            // the set's iteration order.
            if (i > maxQueryCount) {
                break;
            } else {
                uids.add(signal);
                //查询用户信息
                MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(signal);
            }
            i ++;
        }
        getRoomInfoFromServer(uids);
    }

    private void getRoomInfoFromServer(long uid) {
        ArrayList<Long> uids = new ArrayList<>();
        uids.add(uid);
        // The single-uid fetch accepts the reply only when it holds exactly one room with a room
        // id and owner info.
        SmallRoomModel.sendGetRoomInfoForUidRequest(uids, new SmallRoomModelCallback.SendGetRoomInfoForUidRequestCallback() {
            @Override
            public void sendGetRoomInfoForUidRequest(Types.TRoomResultType resultType, List<Types.SRoomInfo> roomInfos) {
                Types.SRoomInfo roomInfo = null;
                if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
                    if (roomInfos != null && roomInfos.size() == 1) {
                        roomInfo = roomInfos.get(0);
                    }
                    if (roomInfo != null && roomInfo.roomId != null && roomInfo.ownerInfo != null) {
                        RoomInfo room = saveRoomInfo(roomInfo);
                        DBManager.instance().addFollowedRoom(room);
                    }
                }
            }
        });
    }
    /**
     * An empty or null list sends no request.
     */
    private void getRoomInfoFromServer(List<Long> uids) {
        if (FP.empty(uids)) {
            return;
        }
        SmallRoomModel.sendGetRoomInfoForUidRequest(uids, new SmallRoomModelCallback.SendGetRoomInfoForUidRequestCallback() {
            @Override
            public void sendGetRoomInfoForUidRequest(Types.TRoomResultType resultType, List<Types.SRoomInfo> roomInfos) {
                if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
                    // Each room with a room id and owner info is cached and saved; other entries
                    // are skipped.
                    for (Types.SRoomInfo room : roomInfos) {
                        if (room != null && room.roomId != null && room.ownerInfo != null) {
                            RoomInfo roomInfo = saveRoomInfo(room);
                            DBManager.instance().addFollowedRoom(roomInfo);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns a new RoomInfo in every case; it is filled and cached by owner uid only when the
     * room id and owner info are present, and otherwise stays empty and uncached.
     */
    public RoomInfo saveRoomInfo(Types.SRoomInfo sRoomInfo) {
        RoomInfo roomInfo = new RoomInfo();
        if (sRoomInfo != null && sRoomInfo.roomId != null && sRoomInfo.ownerInfo != null) {
            roomInfo.setId(sRoomInfo.roomId.vid);
            roomInfo.setSid(sRoomInfo.roomId.sid);
            roomInfo.setSsid(sRoomInfo.roomId.ssid);
            roomInfo.setOwnerUid(sRoomInfo.ownerInfo.ownerUid);
            roomInfo.setRoomName(sRoomInfo.name);
            roomInfo.setLocked(sRoomInfo.locked);
            roomInfoMap.put(roomInfo.getOwnerUid(), roomInfo);
        }
        return roomInfo;
    }

    @Override
    public void sendSubscribeReq(Types.TRoomResultType result, long uid, int fansCount) {
        boolean ret = true;
        LogFacade.info(this,"sendSubscribeReq,result:%s,uid: %d,count:%d" , result, uid, fansCount);
        // An already-subscribed reply counts as success; a reply saying the target has no room
        // shows a toast and counts as failure.
        if (result != Types.TRoomResultType.kRoomResultTypeOk && result != Types.TRoomResultType.kRoomResultTypeFansAlreadySubscribe) {
            ret = false;
        }
        if (result == Types.TRoomResultType.kRoomResultTypeDidnotHaveRoom) {
            ToastUtil.show(R.string.ww_room_call_fans_not_room);
        }
        if (ret) {
            // With no set in memory, the full subscription list is queried again instead of a
            // single uid being added.
            if (mSubscribes != null) {
                mSubscribes.add(uid);
                DBManager.instance().addFollow(uid);
            } else {
                querySubscribes(NativeMapModel.myUid());
            }
        }
        NotificationCenter.INSTANCE.getObserver(RelationCallback.FollowCallback.class).onFollow(uid, ret, fansCount);
    }
    @Override
    public void sendUnsubscribeReq(Types.TRoomResultType result, long uid, int fansCount) {
        boolean ret = true;
        LogFacade.info(this,"sendUnsubscribeReq,result:%s,uid: %d,count:%d" , result, uid, fansCount);
        // A reply saying the user was not subscribed counts as success, so the uid is removed
        // locally either way.
        if (result != Types.TRoomResultType.kRoomResultTypeOk && result != Types.TRoomResultType.kRoomResultTypeFansNotSubscribe) {
            ret = false;
        }
        if (ret) {
            if (mSubscribes != null) {
                mSubscribes.remove(uid);
                DBManager.instance().removeFollow(uid);
            } else {
                querySubscribes(NativeMapModel.myUid());
            }
        }
        NotificationCenter.INSTANCE.getObserver(RelationCallback.FollowCallback.class).onCancelFollow(uid, ret, fansCount);
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo baseInfo) {
        // Friend profile fields are refreshed only for current friends; the latest request message
        // gets the new nickname if it is from the same uid.
        if (baseInfo != null && friendMap.containsKey(baseInfo.uid)) {
            updateFriendsBaseInfo(Collections.singletonList(baseInfo));
        }
        if (mLatestFriendMessage != null && baseInfo != null && mLatestFriendMessage.getUid() == baseInfo.uid) {
            mLatestFriendMessage.setNick(baseInfo.nickname);
            onUpdateRecentMessageNotification();
        }
    }

    /**
     * Updates only uids already present as keys in friendMap, so it never adds friends; a key
     * mapped to null gets a new Friend filled from the base info.
     */
    public void updateFriendsBaseInfo(List<Types.SPersonBaseInfo> baseInfoList) {
        if (FP.empty(baseInfoList)) {
            return;
        }
        for (Types.SPersonBaseInfo baseInfo : baseInfoList) {
            if (baseInfo == null) continue;
            if (friendMap.containsKey(baseInfo.uid)) {
                Friend friend = friendMap.get(baseInfo.uid);
                if(friend == null){
                    friend = new Friend();
                }
                friend.uid = baseInfo.uid;
                friend.portrait = baseInfo.portrait;
                friend.nickName = baseInfo.nickname;
                friend.age = String.valueOf(PersonUtils.getAge(baseInfo.birthday));
                friend.sex = Types.TSex.EFemale.equals(baseInfo.sex) ? 0 : 1;
                friend.note = baseInfo.motto;
                friendMap.put(baseInfo.uid,friend);
            }
        }
    }

    /**
     * Copies game count and win rate onto matching friends; observers are told once per non-empty
     * batch, even if no friend matched.
     */
    @Override
    public void onGetGameUserInfos(List<Types.SWerewolfUserInfo> userInfos) {
        if (userInfos != null && userInfos.size() >0) {
            for (Types.SWerewolfUserInfo userInfo : userInfos) {
                Friend tempFriend = friendMap.get(userInfo.uid);
                if (tempFriend != null) {
                    tempFriend.totalCount = userInfo.totalCount;
                    tempFriend.winRate = WerewolfUserModel.getWinRateStr(userInfo.winCount, userInfo.totalCount);
                }
            }
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.InviteUpdate.class).onInviteUpdate();
        }
    }

    @Override
    public void onSpyUserInfos(List<Types.SSpyUserInfo> infos) {
        if (infos != null && infos.size() >0) {
            for (Types.SSpyUserInfo userInfo : infos) {
                Friend tempFriend = friendMap.get(userInfo.uid);
                if (tempFriend != null) {
                    tempFriend.totalCount = userInfo.totalCount;
                    tempFriend.winRate = WerewolfUserModel.getWinRateStr(userInfo.winCount, userInfo.totalCount);
                }
            }
            NotificationCenter.INSTANCE.getObserver(IWWUserCallback.InviteUpdate.class).onInviteUpdate();
        }
    }
    /**
     * Unknown codes fall through every case and return an empty string, as FROM_UNKNOWN does.
     */
    public String getAddFriendFromTipByFromType(int fromType) {
        String tip = "";
        switch (fromType) {
            case FROM_UNKNOWN:
                tip = "";
                break;
            case FROM_ENCOUNTER:
                tip = "来自游戏邂逅的人";
                break;
            case FROM_SEARCH:
                tip = "来自搜索";
                break;
            case FROM_SQUARE:
                tip = "来自广场";
                break;
            case FROM_GREET:
                tip = "来自打招呼的人";
                break;
        }
        return tip;
    }

    /**
     * Bracketed variant of the same mapping for toasts; unmatched codes give an empty string.
     */
    public String getAddFriendFromToastTipByFromType(int fromType) {
        String tip = "";
        switch (fromType) {
            case FROM_UNKNOWN:
                tip = "";
                break;
            case FROM_ENCOUNTER:
                tip = "【游戏邂逅】";
                break;
            case FROM_SEARCH:
                tip = "【搜索】";
                break;
            case FROM_SQUARE:
                tip = "【广场】";
                break;
            case FROM_GREET:
                tip = "【打招呼】";
                break;
        }
        return tip;
    }

    private void setLatestFriendMessage(FriendMessage latestFriendMessage) {
        // When the new message is from the same uid and has no nickname, the previous message's
        // nickname is carried over.
        if (mLatestFriendMessage != null && latestFriendMessage != null) {
            if (mLatestFriendMessage.getUid() == latestFriendMessage.getUid() && FP.empty(latestFriendMessage.getNick())) {
                latestFriendMessage.setNick(mLatestFriendMessage.getNick());
            }
            mLatestFriendMessage = latestFriendMessage;
        } else {
            mLatestFriendMessage = latestFriendMessage;
        }
        // A nickname still missing is filled from the person cache if base info is already there;
        // otherwise it stays empty until onUserBaseInfoFetchedNotification supplies it.
        if (mLatestFriendMessage != null && FP.empty(mLatestFriendMessage.getNick())) {
            Types.SPersonBaseInfo baseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(mLatestFriendMessage.getUid());
            if (baseInfo != null) {
                mLatestFriendMessage.setNick(baseInfo.nickname);
            }
        }
    }

    @Override
    public void sendGetSameGameUserOnlineReq(Types.TRelationResponseCode result,List<Types.SSameGameUserInfo> onlines) {
        if (result == Types.TRelationResponseCode.kRelationRespOk) {
            NotificationCenter.INSTANCE.getObserver(RelationCallback.GetSameGameOnlineCallback.class).getSameGameOnline(onlines);
        }
    }

    /**
     * Served from the database by search key, not from friendMap.
     */
    public List<Friend> getFriendList(String searchKey){
        return  DBManager.instance().getFriendList(searchKey);
    }
}
