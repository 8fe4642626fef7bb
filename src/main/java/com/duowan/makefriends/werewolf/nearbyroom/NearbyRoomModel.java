/*
 * Keeps the werewolf game's nearby-room state as a single instance, and drives its requests:
 * location reports, nearby room and user lists, room creation, quick enter, room joins and a
 * grouped list of players. Each request goes out through NearbyTransmit or TakeTurnsTransmit with
 * this object as the callback. Each reply arrives at the overriding method of the same name, which
 * caches the result and broadcasts it to observers through NotificationCenter. The room list is
 * fetched once and then handed out in pages of PAGE_SIZE by a cursor, with no further network
 * calls. Creating a room takes two steps: sendCreateRoom stores the mode and type, and
 * onCheckLastGame sends the create request. initNearbyModel must run before instance is used.
 */
package com.duowan.makefriends.werewolf.nearbyroom;

import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.MakeFriendsApplication.AppBackgroundCallback;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ActionInterval;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.IWWCallback.ICheckResumeLastGame;
import com.duowan.makefriends.werewolf.IWWCallback.IWWGameEvent;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.mainpage.RandGroupWrapper;
import com.duowan.makefriends.werewolf.nearbyroom.INearbyRoomCallback.NearbyRoomJoinCallback;
import com.duowan.makefriends.werewolf.nearbyroom.INearbyRoomCallback.NearbyRoomQueryCallback;
import com.duowan.makefriends.werewolf.nearbyroom.INearbyRoomCallback.sendGetTurnsUserListCallBack;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.NearbyTransmit;
import nativemap.java.TakeTurnsTransmit;
import nativemap.java.Types;
import nativemap.java.Types.EFromTypeType;
import nativemap.java.Types.SNearbyRoomInfo;
import nativemap.java.Types.SNearbyUserInfo;
import nativemap.java.Types.SSpyUserInfo;
import nativemap.java.Types.STurnsGetUserListReq;
import nativemap.java.Types.STurnsGetUserListRes;
import nativemap.java.Types.STurnsPersionInfo;
import nativemap.java.Types.SWerewolfUserInfo;
import nativemap.java.Types.TRoomResultType;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.NearbyTransmitCallback;
import nativemap.java.callback.TakeTurnsTransmitCallback;

import org.jetbrains.annotations.NotNull;

public class NearbyRoomModel implements AppBackgroundCallback,ICheckResumeLastGame,
        NativeMapModelCallback.LogoutNotificationCallback,
        IWWGameEvent,
        NearbyTransmitCallback.SendReportLocationReqCallback,
        NearbyTransmitCallback.SendGetRoomListReqCallback,
        NearbyTransmitCallback.SendQuickEnterReqCallback,
        NearbyTransmitCallback.SendCreateRoomReqCallback,
        NearbyTransmitCallback.SendGetNearbyRoomCountReqCallback,
        NearbyTransmitCallback.SendGetUserListReqCallback,
        NearbyTransmitCallback.SendGetUserLocationReqCallback,
        TakeTurnsTransmitCallback.SendGetTurnsUserListReqCallback
{
    private final static String TAG = "NearbyRoomModel";

    /**
     * Rooms per page returned by getNextRoomInfoList, and the most room distances that
     * reportRoomList sends to statistics.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Delay in milliseconds before loadMoreNearbyRoom delivers the next page.
     */
    private final int LOAD_PENDING = 500;
    /**
     * Full room list from the last successful reply; sendGetRoomList sets it to null, so pages
     * stay empty until the reply arrives.
     */
    private List<Types.SNearbyRoomInfo> mRoomInfos;
    private List<Types.SNearbyUserInfo> mNearbyUserInfos;
    /**
     * Room whose join is in progress, set by joinGame or by a successful quick enter reply, and
     * cleared by onJoinGame.
     */
    private NearbyRoomData mEnterData;

    /**
     * Paging cursor into mRoomInfos: the count of rooms already handed out.
     */
    private int lastIndex = 0;
    private int mInvitedTimes = 0;
    private boolean mIsRefreshTimeout = false;
    /**
     * The value -1 in this field and the next one means no room creation is pending.
     */
    private int mCreateGameMode = -1;
    private int mCreateGameType = -1;
    private long mEnterTimestamp;
    /**
     * One 500 ms throttle shared by sendCreateRoom, sendQuickEnter and joinGame, so any one of
     * them blocks the others for that time.
     */
    private ActionInterval mEnterActionInterval = new ActionInterval(500);
    private RelationModel mRelationModel;
    private STurnsGetUserListRes mTurnsGetUserListRes;
    /**
     * Time of the last turns request, on the elapsedRealtime clock; 0 means none has been sent
     * yet.
     */
    private long mLastRequestTurnsList = 0;
    private static final int REQUEST_TURNS_LIST_COOLDOWN_MS = 60*1000; //请求完之后60s内，不能再请求
    private static final int REQUEST_TURNS_COUNT = 40;
    private int mRoomCount = 0;
    private RandGroupWrapper mRandGroupWrapper;
    /**
     * Static, so it lives across instances; checkNearbyRoomGuide sets it and markNearbyRoomGuide
     * or logout clears it.
     */
    private static boolean showNearbyRoomGuide = false;
    private static final int TURNS_COUNT_PRE_GROUP = 8;
    private static final long TEN_MIN = 1000 * 60 * 10;

    public static NearbyRoomModel instance = null;

    /**
     * Replaces any earlier instance; the constructor registers the new one with
     * NotificationCenter.
     */
    public static void initNearbyModel(){
        instance = new NearbyRoomModel();
    }

    private NearbyRoomModel(){
        // Registers this object so that broadcasts to the interfaces it implements, such as
        // onCheckLastGame, onJoinGame and logout, reach it.
        NotificationCenter.INSTANCE.addObserver(this);
        mRelationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
    }

    public void sendReportLocation(float longitudinal,float latitude,String province,String city){
        LogFacade.info(TAG,"[sendReportLocation] lng: %f, lat: %f, prov: %s, city: %s",
                longitudinal, latitude, province, city);
        NearbyTransmit.sendReportLocationReq(0,longitudinal,latitude,province,city,this);
    }

    @Override
    public void sendReportLocationReq(Types.TRoomResultType result) {
        NotificationCenter.INSTANCE.getObserver(IWWCallback.ISendReportLocationCallback.class)
                .sendReportLocationReq(result);
    }

    public void sendCreateRoom(int templateType,int gameTypeMask) {
        // Returns silently, with no log and no throttle mark, while WerewolfModel reports a punish
        // time.
        if(WerewolfModel.instance.isInPunishTime()){
            return;
        }

        if (!mEnterActionInterval.checkAction()) {
            LogFacade.warn(TAG, "[sendCreateRoom] can not action");
            return;
        }

        LogFacade.info(TAG, "[sendCreateRoom] mode: %d, type: %d", templateType, gameTypeMask);
        // The room is not created here; onCheckLastGame reads these two values after the
        // gaming-room query below.
        mCreateGameMode = templateType;
        mCreateGameType = gameTypeMask;
        WereWolfStatistics.sJoinWay = 5;

        WerewolfModel.instance.sendGetGamingRoom(NativeMapModel.myUid());
        NotificationCenter.INSTANCE.getObserver(IWWGameEvent.class).onPrepareJoinGame(5);
        // The interval is marked only after every check has passed, so a rejected call does not
        // start the 500 ms block.
        mEnterActionInterval.markAction();
    }

    @Override
    public void onCheckLastGame(Types.TRoomResultType resultType, Types.SWerewolfGameRoomInfo roomInfo,boolean isFastForward) {
        LogFacade.info(TAG, "[onCheckLastGame] result: %s, recover: %b, mode: %d, type: %d", resultType, isFastForward, mCreateGameMode, mCreateGameType);
        // Sends the create request only when the check is not fast-forwarding into an earlier game
        // and both values were set by sendCreateRoom; a check that sendCreateRoom did not start
        // finds -1 and sends nothing.
        if (!isFastForward && mCreateGameMode != -1 && mCreateGameType != -1) {
            NearbyTransmit.sendCreateRoomReq(mCreateGameMode, mCreateGameType, this);
        }

        // Both values are reset on every path so that a later check cannot create a second room.
        mCreateGameMode = -1;
        mCreateGameType = -1;
    }

    @Override
    public void sendCreateRoomReq(Types.TRoomResultType resultType, Types.SWerewolfGameRoomInfo roomInfo) {
        // On success the new room goes to WerewolfModel with join way 5, the same as
        // sendCreateRoom; any other result reports join code 3 to observers.
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk){
            WereWolfStatistics.sJoinWay = 5;
            WerewolfModel.instance.onReceiveGameRoomInfo(roomInfo,5);
        }else {
            NotificationCenter.INSTANCE.getObserver(IWWGameEvent.class).onJoinGame(3,-1,"\u521b\u5efa\u623f\u95f4\u5931\u8d25");
        }
    }

    public void sendQuickEnter(float deltaX, float deltaY) {
        if(!NetworkUtils.isNetworkAvailable()) LogFacade.error(TAG,"[sendQuickEnter] network disable");
        if (!mEnterActionInterval.checkAction()) {
            LogFacade.error(TAG, "[sendQuickEnter] can not action");
            return;
        }
        LogFacade.info(TAG, "[sendQuickEnter], lng: %f, lat: %f", deltaX, deltaY);
        // Statistics are reported before the interval is marked and the request is sent.
        reportQuickEnter();
        mEnterActionInterval.markAction();
        NearbyTransmit.sendQuickEnterReq(deltaX,deltaY,0,0,this);
    }

    @Override
    public void sendQuickEnterReq(Types.TRoomResultType resultType,long roomId) {
        LogFacade.info(TAG, "[sendQuickEnterReq] result: %s, roomId: %d", resultType, roomId);
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
            // A success result with room id 0 is handled like a failure and falls through to the
            // code below.
            if (roomId != 0) {
                WereWolfStatistics.sJoinWay = 8;
                WerewolfModel.instance.sendGetGameRoomById(1, roomId, 107);
                // Kept so that onJoinGame can report the failure if this join fails.
                mEnterData = new NearbyRoomData(roomId);
                return ;
            }
        }
       // On failure, observers get join code 6 and the room list is fetched again from the current
       // location.
       NotificationCenter.INSTANCE.getObserver(IWWGameEvent.class).onJoinGame(6,-1,null);
        instance.sendGetRoomList(getLongitude(), getLatitude());

    }

    public void sendGetRoomList(final float deltaX, final float deltaY) {
        // Clears the timeout flag so that the reply to this request is not discarded, and resets
        // the cache and cursor.
        setTimeout(false);
        mRoomInfos = null;
        lastIndex = 0;
        NearbyTransmit.sendGetRoomListReq(deltaX, deltaY, this);
    }

    @Override
    public void sendGetRoomListReq(TRoomResultType result,final List<SNearbyRoomInfo> info) {
        LogFacade.info(TAG, "[sendGetRoomListReq] result: %s, size: %d, timeout: %b", result, FP.size(info), mIsRefreshTimeout);
        LogFacade.debug(TAG,"[sendGetRoomListReq] info: %s",JsonHelper.toJson(info));
        // A caller sets the timeout flag through setTimeout(true) to abandon the pending request;
        // a reply that arrives after that is dropped.
        if (mIsRefreshTimeout) {
            LogFacade.error(TAG, "[sendGetRoomListReq] req timeout, discard");
            return;
        }
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            // Resets the cursor so that notifyRefreshNearbyRoom delivers the first page and moves
            // lastIndex past it.
            lastIndex = 0;
            mRoomInfos = info;
            notifyRefreshNearbyRoom();
            NotificationCenter.INSTANCE.getObserver(INearbyCallback.class).onRoomListFetched();
            reportRoomList(info);
        } else {
            NotificationCenter.INSTANCE.getObserver(NearbyRoomQueryCallback.class).onRefreshNearbyRoomFail();
        }
    }

    private void reportRoomList(List<SNearbyRoomInfo> info) {
        List<Float> list = new ArrayList<>();
        for (int i = 0; i < PAGE_SIZE; i++) {
            // The size check covers lists shorter than PAGE_SIZE, and null entries are skipped.
            if (info.size() > i  && info.get(i) != null) {
                list.add(info.get(i).dist);
            }
        }

        WereWolfStatistics.reportNearbyFunc("load_page", TextUtils.join("@", list), "-1");
    }

    private void reportEnterRoom(float dist) {
        WereWolfStatistics.reportNearbyFunc("room_ent",  "-1", String.valueOf(dist));
    }

    private void reportQuickEnter() {
        WereWolfStatistics.reportNearbyFunc("fast_ent",  "-1", "-1");
    }

    /**
     * Serves the next page from the cached list after LOAD_PENDING ms, with no network request.
     */
    public void loadMoreNearbyRoom() {
        TaskScheduler.executeDelayed(new Runnable() {
            @Override
            public void run() {
                notifyLoadMoreNearbyRoom();
            }
        }, LOAD_PENDING);
    }

    public void sendGetMyNearbyUser() {
        sendGetUserList(getLongitude(), getLatitude());
    }

    public void sendGetUserList(float deltaX, float deltaY) {
        NearbyTransmit.sendGetUserListReq(deltaX, deltaY, this);
    }

    @Override
    public void sendGetUserListReq(TRoomResultType result,List<SNearbyUserInfo> info) {
        LogFacade.info(TAG, "sendGetUserListReq result: %s, size: %d", result, FP.size(info));
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            mNearbyUserInfos = info;
            NotificationCenter.INSTANCE.getObserver(INearbyCallback.class).onUserListFetched(info);
        }
    }

    public interface INearbyCallback {
        void onRoomListFetched();
        void onUserListFetched(List<SNearbyUserInfo> list);
        void onUserLocationFetched(List<SNearbyUserInfo> list);
    }

    void notifyRefreshNearbyRoom() {
        // Each notify call moves the cursor forward, so a refresh must come before any load-more
        // for the pages to start at the first room.
        NotificationCenter.INSTANCE.getObserver(NearbyRoomQueryCallback.class).onRefreshNearbyRoom(NearbyRoomData.createList(getNextRoomInfoList()));

    }

    void notifyLoadMoreNearbyRoom() {
        NotificationCenter.INSTANCE.getObserver(NearbyRoomQueryCallback.class).onLoadMoreNearbyRoom(NearbyRoomData.createList(getNextRoomInfoList()));
    }

    @NotNull
    List<SNearbyRoomInfo> getNextRoomInfoList() {
        List<SNearbyRoomInfo> ret = new ArrayList<>();
        if (mRoomInfos != null) {
            int startIndex = Math.min(mRoomInfos.size(), lastIndex);
            int endIndex = Math.min(mRoomInfos.size(), lastIndex + PAGE_SIZE);
            // addAll copies the rooms into a new list, so callers never hold a subList view backed
            // by mRoomInfos.
            ret.addAll(mRoomInfos.subList(startIndex, endIndex));
            lastIndex += ret.size();
        }

        return ret;
    }

    @Nullable
    public List<SNearbyUserInfo> getNearbyUserInfos() {
        return mNearbyUserInfos;
    }

    public static float getLongitude() {
        // The location is cast from double to float, which loses precision; every request here
        // sends float coordinates.
        return (float) LocationLogic.getInstance().getLongitude();
    }

    public static float getLatitude() {
        return (float) LocationLogic.getInstance().getLatitude();
    }

    public static String getCity() {
        return LocationLogic.getInstance().getCity();
    }

    public static String getProvince() {
        return LocationLogic.getInstance().getProvince();
    }

    public void joinGame(final NearbyRoomData roomData) {
        // The throttle check comes before the null check. A null room, or no network, does nothing
        // and leaves the interval unmarked.
        if (!mEnterActionInterval.checkAction()) {
            LogFacade.warn(TAG, "[joinGame] can not action");
            return;
        }

        LogFacade.info(TAG, "[joinGame], template: %d, roomId: %d", roomData == null ? -1 : roomData.getTemplateType(), roomData == null ? -1 : roomData.getRoomId());
        if (roomData != null && NetworkUtils.isNetworkAvailable()) {
            reportEnterRoom(roomData.getDistance());
            mEnterActionInterval.markAction();
            mEnterData = roomData;
            // Join way 5 is the same value that the create path uses.
            WerewolfModel.instance.sendGetGameRoomById(roomData.getTemplateType(), roomData.getRoomId(), 5);
        }
    }

    @Override
    public void onPrepareJoinGame(int joinWay) {

    }

    @Override
    public void onJoinGame(int retCode, int templateType, String retMsg) {
        // Acts only while a join started by this model is pending. Any code other than 1 reports
        // onJoinFail with that room, and the pending room is cleared either way.
        if (mEnterData != null) {
            if (retCode != 1) {
                NotificationCenter.INSTANCE.getObserver(NearbyRoomJoinCallback.class).onJoinFail(mEnterData);
            }
            mEnterData = null;
        }
    }

    public void sendGetUserLocationReq(List<Long> uids) {
        // Removes zero uids from the caller's list in place before the list is sent.
        removeInvalidUids(uids);
        LogFacade.debug(TAG,"sendGetUserLocationReq, uid: %s",uids.toString());
        NearbyTransmit.sendGetUserLocationReq(uids,this);
    }

    @Override
    public void sendGetUserLocationReq(TRoomResultType resultType,List<SNearbyUserInfo> infos) {
        LogFacade.debug(TAG,"sendGetUserLocationReq result: %s, userInfos: %s",resultType,JsonHelper.toJson(infos));
        if(resultType == Types.TRoomResultType.kRoomResultTypeOk){
            NotificationCenter.INSTANCE.getObserver(INearbyCallback.class).onUserLocationFetched(infos);
        }
    }

    /**
     * Decides once per install. If the preference is not yet marked and all three fight histories
     * are loaded, it marks the preference and sets the flag when any of the three games has a
     * nonzero total count. If any history is null, it returns the current flag without marking, so
     * a later call tries again. After that it returns the static flag until it is cleared.
     */
    public static boolean checkNearbyRoomGuide(){
        if(!PreferenceUtil.hasShowNearbyRoomGuide()){
            SWerewolfUserInfo werewolf = WerewolfModel.instance.getMyFightHistory();
            SSpyUserInfo spy = SpyModel.instance.getMyFightHistory();
            SSpyUserInfo guard = GuardModel.instance.getMyFightHistory();
            if(werewolf == null || spy == null || guard == null){
                LogFacade.warn(TAG,"[checkNearbyRoomGuide] null info");
                return showNearbyRoomGuide;
            }

            PreferenceUtil.markShowNearbyRoomGuide();
            showNearbyRoomGuide = (werewolf.totalCount != 0 || spy.totalCount != 0 || guard.totalCount!=0);
        }
        return  showNearbyRoomGuide;
    }

    public static void markNearbyRoomGuide() {
        showNearbyRoomGuide = false;
    }

    @Override
    public void onLogoutNotification() {
        LogFacade.debug(TAG, "[logout]");
        markNearbyRoomGuide();
    }

    private void removeInvalidUids(List<Long> uids){
        if (uids == null || uids.size() == 0) {
            return;
        }
        List<Long> longs = new ArrayList<>();
        // Zeros are collected first and removed afterwards, so the list is never changed while it
        // is being iterated.
        for(long l: uids){
            if(l == 0) {
                longs.add(l);
            }
        }
        uids.removeAll(longs);
    }

    public void setEnterTimestamp() {
        mEnterTimestamp = System.currentTimeMillis();
    }

    public void increaseInvitedTimes() {
        mInvitedTimes += 1;
    }

    public void resetInvitedTimes() {
        mInvitedTimes = 0;
    }

    public boolean canInvited() {
        // True only if an enter time has been set, at most ten minutes have passed since then, and
        // fewer than five invites were counted. For example, at 9 minutes with 4 invites it is
        // true, and after the fifth increase it is false.
        return mEnterTimestamp != 0 && (System.currentTimeMillis() - mEnterTimestamp <= TEN_MIN) && mInvitedTimes < 5;
    }

    public void setTimeout(boolean isTimeout) {
        mIsRefreshTimeout = isTimeout;
    }

    public static String getDistKMStr(double distance) {
       // A distance under 100 shows as 0.1; a larger one is divided by 1000, so 2500 becomes 2.5.
       float km = distance < 100 ? 0.1f : (float)distance/1000;
        return CommonUtils.getString(R.string.ww_common_distance_format,km);
    }

    public int getRoomCount() {
        return mRoomCount;
    }

    public STurnsGetUserListRes getTurnsGetUserListRes() {
        return getTurnsGetUserListRes(false, false);
    }

    /**
     * Returns the cached reply at once, which may be null; a request started here updates the
     * cache only when its reply arrives. Passing request=true skips the cooldown, while force
     * alone still follows it.
     */
    public STurnsGetUserListRes getTurnsGetUserListRes(boolean force, boolean request) {
        if(force || request) {
            sendGetTurnsUserListReq(request);
        }
        return mTurnsGetUserListRes;
    }

    public void moveGroup() {
        if (mRandGroupWrapper != null) {
            // When the wrapper moves to another group, a refresh is requested, subject to the 60 s
            // cooldown.
            if (mRandGroupWrapper.moveGroup()) {
                getTurnsGetUserListRes(true, false);
            }
        }
    }

    public List<STurnsPersionInfo> getCurGroup() {
        return mRandGroupWrapper == null ? null : mRandGroupWrapper.getCurGroup();
    }

    private void sendGetTurnsUserListReq(boolean needForceRequest) {
        // Cooldown example: the last request was at 10000 ms and now is 50000 ms, so 10000 + 60000
        // > 50000 and the request is skipped.
        if (!needForceRequest && mLastRequestTurnsList != 0
                && mLastRequestTurnsList+REQUEST_TURNS_LIST_COOLDOWN_MS > SystemClock.elapsedRealtime()) {
            return;
        }
        // The time is recorded when the request is sent, not when it is answered, so a request
        // that fails still starts the cooldown.
        mLastRequestTurnsList = SystemClock.elapsedRealtime();
        STurnsGetUserListReq req = new STurnsGetUserListReq();
        req.friendUids = mRelationModel.getFriensUidList();
        req.latitude = (float)LocationLogic.getInstance().getLatitude();
        req.longitude = (float)LocationLogic.getInstance().getLongitude();
        req.needCount = REQUEST_TURNS_COUNT;
        LogFacade.info(TAG, "sendGetTurnsUserListReq & sendGetNearbyRoomCountReq");
        TakeTurnsTransmit.sendGetTurnsUserListReq(req, this);
        // Both requests go out together, and their replies arrive separately in the two callbacks
        // below.
        NearbyTransmit.sendGetNearbyRoomCountReq(this);
    }

    @Override
    public void sendGetTurnsUserListReq(TRoomResultType resultType, STurnsGetUserListRes infos) {
        LogFacade.info(TAG, "sendGetTurnsUserListRes "+resultType);
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
            mTurnsGetUserListRes = infos;
            // Rebuilds the wrapper from the new players, in groups of TURNS_COUNT_PRE_GROUP (8).
            mRandGroupWrapper = new RandGroupWrapper<STurnsPersionInfo>(mTurnsGetUserListRes.infos, TURNS_COUNT_PRE_GROUP);
            // Orders friends first, then nearby players, then everyone else; players of the same
            // kind compare as equal.
            mRandGroupWrapper.setGroupListComparator(new Comparator<STurnsPersionInfo>() {
                @Override
                public int compare(STurnsPersionInfo lhs, STurnsPersionInfo rhs) {
                    int result = 0;
                    if (lhs.fromType == EFromTypeType.EFromTypeType_FRIENDETYPE
                            &&rhs.fromType != EFromTypeType.EFromTypeType_FRIENDETYPE) {
                        result = -1;
                    } else if (rhs.fromType == EFromTypeType.EFromTypeType_FRIENDETYPE
                            &&lhs.fromType != EFromTypeType.EFromTypeType_FRIENDETYPE) {
                        result = 1;
                    } else {
                        if (lhs.fromType == EFromTypeType.EFromTypeType_NEARBYTYPE
                                &&rhs.fromType != EFromTypeType.EFromTypeType_NEARBYTYPE) {
                            result = -1;
                        } else if (rhs.fromType == EFromTypeType.EFromTypeType_NEARBYTYPE
                                &&lhs.fromType != EFromTypeType.EFromTypeType_NEARBYTYPE) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    }
                    return result;
                }
            });
            mRandGroupWrapper.randGroupTurnsUserList();
        }
        // Observers are notified even when the request fails, and they get the reply as it came.
        NotificationCenter.INSTANCE.getObserver(sendGetTurnsUserListCallBack.class)
                .onSendGetTurnsUserList(resultType, infos);
    }

    @Override
    public void sendGetNearbyRoomCountReq(TRoomResultType resultType, int count) {
        LogFacade.info(TAG, "sendGetNearbyRoomCountRes "+resultType+ " roomcount="+count);
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
            // The room count changes only on success, but observers are notified in both cases.
            mRoomCount = count;
        }
        NotificationCenter.INSTANCE.getObserver(sendGetTurnsUserListCallBack.class)
                .onSendGetNearbyRoomCount(resultType, count);
    }

    @Override
    public void onAppBackground(boolean background) {
        LogFacade.debug(TAG, "[onAppBackground] background: %b", background);
    }
}
