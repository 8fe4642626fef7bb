/*
 * Fetches and caches the user lists behind the main page: a game-expert list, a nearby list and
 * its PK-game variant, friend recommendations and a paged square list. It also tracks like counts,
 * a friend-info string and a watched count. Each public request method checks its own cooldown or
 * cold time and sends through TakeTurnsTransmit or NearbyTransmit. The matching callback on this
 * singleton stores the payload on success and forwards result and payload to observers through
 * NotificationCenter. Square queries wait until the saved filter has been read from per-user
 * storage, and that read is redone after every successful login.
 */
package com.duowan.makefriends.werewolf.mainpage.model;

import android.os.SystemClock;

import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.ActionInterval;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LocationCallback;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.repository.ConfigStorage;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.mainpage.BStyle.data.BGodWinRateWrapper;
import com.duowan.makefriends.werewolf.mainpage.BStyle.data.GodWinRateLogic;
import com.duowan.makefriends.werewolf.mainpage.RandGroupWrapper;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.NearbyTransmit;
import nativemap.java.TakeTurnsTransmit;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.NearbyTransmitCallback;
import nativemap.java.callback.TakeTurnsTransmitCallback;

/**
 * 轮播、附近与广场数据的model
 */
public class TakeTurnsModel implements  NativeMapModelCallback.LoginNotificationCallback,
                                        NearbyTransmitCallback.SendGetNearbyExploeruserReqCallback,

                                        TakeTurnsTransmitCallback.SendEnterGodplayerZoneReqCallback,
                                        TakeTurnsTransmitCallback.SendGetEnterNearbyZoneReqCallback,
                                        TakeTurnsTransmitCallback.SendGetGodplayerExploerUsersReqCallback,
                                        TakeTurnsTransmitCallback.SendGetNearbyExploerUsersReqCallback,
                                        TakeTurnsTransmitCallback.SendSquareQueryCallback,
                                        TakeTurnsTransmitCallback.SendGetLikeNumReqCallback,
                                        TakeTurnsTransmitCallback.SendGetLikeStateReqCallback,
                                        TakeTurnsTransmitCallback.SendLikeOneReqCallback,
                                        TakeTurnsTransmitCallback.SendSquareFriendInfoUpdateReqCallback,
                                        TakeTurnsTransmitCallback.SendSquareGetFriendInfoReqCallback,
                                        TakeTurnsTransmitCallback.SendGetLastActivityTimeCallback,
                                        TakeTurnsTransmitCallback.SendWatchSomeOneReqCallback,
                                        TakeTurnsTransmitCallback.SendSquareActiveReqCallback,
                                        TakeTurnsTransmitCallback.SendIllegalCheckReqCallback,
                                        LocationCallback.OnLocationUpdate
                                        {
    private static final String TAG = "TakeTurnsModel";

    //游戏大神间隔60s请求一次
    private static final int GOD_PLAYER_REQUEST_COOLDOWN = 60 * 1000;
    //附近间隔60s请求一次
    private static final int NEARBY_REQUEST_COOLDOWN = 60 * 1000;

    //游戏大神一次最大请求数量
    private static final int GOD_PLAYER_PRE_REQUEST_LIMIT = 6 * 8;
    //离我最近一次最大请求数量
    private static final int NEARBY_PRE_REQUEST_LIMIT = 8 * 8;

    // Group sizes handed to RandGroupWrapper; with the request limits above, one full expert fetch
    // of 48 users forms 8 groups of 6, and a nearby fetch of 64 forms 8 groups of 8.
    private static final int GOD_PLAYER_PRE_PAGE_COUNT = 6;
    private static final int NEARBY_PRE_PAGE_COUNT = 8;

    // Friend-info string of the update request in flight; the update callback copies it into
    // mMFInfo when optCode is non-zero and drops it when optCode is zero.
    private String mLastReqMFInfo;
    // Created lazily by getInstance; the first call runs the constructor, which registers
    // observers and starts the filter read.
    private static TakeTurnsModel instance =null;

    public static TakeTurnsModel getInstance(){
        if(instance == null){
            instance = new TakeTurnsModel();
        }
        return instance;
    }
    // Last successful expert response; a failed response leaves the previous value, and it stays
    // null until the first success.
    private Types.SGodplayerExploerUsersRes mSGodplayerExploerUsersRes;

    private Types.SNearbyExploerUsersRes mSNearbyExploerUsersRes;

    // Filled only by the one-shot callback in sendGetNearbyExploerUsersPKGameReq; unlike the
    // normal nearby list it is never grouped.
    private Types.SNearbyExploerUsersRes mSNearbyExploerUsersPKGameRes;

    // Rebuilt from scratch on each successful list response, so the current group position
    // restarts with fresh data; null until then, which makes getCur...Group return null.
    private RandGroupWrapper mNearbyRandGroupWrapper;
    private RandGroupWrapper mGameGodRandGroupWrapper;

    // Index from the last successful enter-expert-zone response, echoed back on the next enter
    // request when setLocationTag is true.
    private int mGameGodIndex;

    // elapsedRealtime stamps of the last sent request per list; 0 means never sent, which lets the
    // first request through regardless of cooldown.
    private long mLastRequestGodPlayerList = 0;
    private long mLastRequestNearbyList = 0;
    private long mLastRequestNearbyPKGameList = 0;
    private long mLastRequestFriendRecommendList = 0;

    // Win-rate cache keyed by uid and game; cleared whenever a new expert list arrives so rates
    // from the old list are not reused.
    private GodWinRateLogic mWinRateLogic;
    private List<Types.SNearbyNewUserInfo> mFriendRecommend;

    // Registers this instance with NotificationCenter and starts reading the stored square filter;
    // the read only happens if a user is already logged in, otherwise onLoginSucceccedNotification
    // does it.
    private TakeTurnsModel(){
        NotificationCenter.INSTANCE.addObserver(this);
        mWinRateLogic = new GodWinRateLogic("notify_main_page_b");
        readConfigSquareFilter();
    }

    // Returns the cached response at once; any request started here is asynchronous, so the caller
    // gets the previous list and the new one arrives through the callback and observers. With both
    // flags false nothing is sent.
    public Types.SGodplayerExploerUsersRes getGodPlayerGetUserListRes(boolean isFisrtGet, boolean isLoadMore){
        if(isFisrtGet || isLoadMore){
            sendGetGodplayerExploerUsersReq(isLoadMore,GOD_PLAYER_PRE_REQUEST_LIMIT);
        }
        return mSGodplayerExploerUsersRes;
    }

    // When moveGroup returns true, a fresh expert fetch is requested as a first get, so it still
    // respects the 60 s cooldown.
    public void moveGodPlayerGroup() {
        if(mGameGodRandGroupWrapper !=null){
            if(mGameGodRandGroupWrapper.moveGroup()){
                getGodPlayerGetUserListRes(true, false);
            }
        }
    }

    public BGodWinRateWrapper getWinRateWrapper(long uid, int gameid) {
        return mWinRateLogic.getWinRateWrapper(uid, gameid);
    }

    public List<Types.SGodPlayerPersionInfo> getCurGodPlayerGroup() {
        return mGameGodRandGroupWrapper == null ? null : mGameGodRandGroupWrapper.getCurGroup();
    }

    // Load-more skips the cooldown. Example: last send at elapsed 100000 ms; a plain call at
    // 130000 is skipped because 100000 + 60000 > 130000, while a call at 160000 passes and
    // restamps the time.
    private void sendGetGodplayerExploerUsersReq(boolean isLoadMore, int count) {
        if(isLoadMore || mLastRequestGodPlayerList == 0 || mLastRequestGodPlayerList + GOD_PLAYER_REQUEST_COOLDOWN <= SystemClock.elapsedRealtime()){
            mLastRequestGodPlayerList = SystemClock.elapsedRealtime();
            TakeTurnsTransmit.sendGetGodplayerExploerUsersReq(count, this);
        }
    }


    // On success the list is cached, regrouped in pages of 6 and the win-rate cache cleared before
    // grouping; observers are told on failure too, with the raw payload.
    @Override
    public void sendGetGodplayerExploerUsersReq(Types.TRoomResultType result, Types.SGodplayerExploerUsersRes gameGodInfo) {
        if(result == Types.TRoomResultType.kRoomResultTypeOk){
            mSGodplayerExploerUsersRes = gameGodInfo;
            mGameGodRandGroupWrapper = new RandGroupWrapper<>(gameGodInfo.gamegods, GOD_PLAYER_PRE_PAGE_COUNT);
            if(mWinRateLogic!=null){
                mWinRateLogic.clearCache();
            }
            mGameGodRandGroupWrapper.randGroupTurnsUserList();
        }
        NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.sendGetGodplayerExploerUsersCallBack.class).onSendGetGodplayerExploerUsers(result, gameGodInfo);
    }

    // Same pattern as the expert list: returns the cached nearby response, optionally starting an
    // asynchronous refresh capped at 64 users.
    public Types.SNearbyExploerUsersRes getNearbyGetUserListRes(boolean isFisrtGet, boolean isLoadMore) {
        if(isFisrtGet || isLoadMore){
            sendGetNearbyExploerUsersReq(isLoadMore,NEARBY_PRE_REQUEST_LIMIT);
        }
        return mSNearbyExploerUsersRes;
    }

    // Refetches the nearby list when moveGroup returns true, subject to the nearby cooldown.
    public void moveNearbyGroup() {
        if(mNearbyRandGroupWrapper !=null){
            if(mNearbyRandGroupWrapper.moveGroup()){
                getNearbyGetUserListRes(true, false);
            }
        }
    }

    public List<Types.SNearbyPersonInfo> getCurNearbyGroup() {
        return mNearbyRandGroupWrapper == null ? null : mNearbyRandGroupWrapper.getCurGroup();
    }

    // Uses zone type 0.
    public void sendGetNearbyExploerUsersReq(boolean isLoadMore, int count) {
       sendGetNearbyExploerUsersReq(isLoadMore, count, 0);
    }

    // Location is read at send time and narrowed to float, and longitude goes before latitude in
    // the transmit call. Shares the 60 s rule of the expert list but with its own timestamp.
    public void sendGetNearbyExploerUsersReq(boolean isLoadMore, int count, int zoneType) {
        if(isLoadMore || mLastRequestNearbyList == 0 || mLastRequestNearbyList + NEARBY_REQUEST_COOLDOWN <= SystemClock.elapsedRealtime()){
            mLastRequestNearbyList = SystemClock.elapsedRealtime();
            double lat = LocationLogic.getInstance().getLatitude();
            double lon = LocationLogic.getInstance().getLongitude();
            TakeTurnsTransmit.sendGetNearbyExploerUsersReq((float)lon, (float)lat, count,zoneType,this);
        }
    }

    // Separate timestamp from the plain nearby list, so the two cooldowns run independently. The
    // response goes to a one-shot anonymous listener, not to this object, and only fills
    // mSNearbyExploerUsersPKGameRes.
    public void sendGetNearbyExploerUsersPKGameReq(boolean isLoadMore, int count, int zoneType) {
        if(isLoadMore || mLastRequestNearbyPKGameList == 0 || mLastRequestNearbyPKGameList + NEARBY_REQUEST_COOLDOWN <= SystemClock.elapsedRealtime()){
            mLastRequestNearbyPKGameList = SystemClock.elapsedRealtime();
            double lat = LocationLogic.getInstance().getLatitude();
            double lon = LocationLogic.getInstance().getLongitude();
            TakeTurnsTransmit.sendGetNearbyExploerUsersReq((float)lon, (float)lat, count,zoneType,new TakeTurnsTransmitCallback.SendGetNearbyExploerUsersReqCallback() {
                @Override
                public void sendGetNearbyExploerUsersReq(Types.TRoomResultType result, Types.SNearbyExploerUsersRes getUserInfoRes) {
                    LogFacade.info(TAG,"sendGetNearbyExploerUsersPKGameReq result="+result+", %s", JsonHelper.toJson(getUserInfoRes));
                    if(result == Types.TRoomResultType.kRoomResultTypeOk){
                        mSNearbyExploerUsersPKGameRes = getUserInfoRes;
                    }
                    NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.sendGetNearbyExploerUsersPKGameCallBack.class).onSendGetNearbyExploerUsersPKGame(result, getUserInfoRes);
                    // Removes this one-shot listener after its first response; each call registers
                    // a new one.
                    TakeTurnsTransmit.removeCallback(this);
                }
            });
        }
    }

    // Needs at least one non-zero coordinate, and sends at most once per ActionInterval of
    // 3,600,000 ms (one hour). markAction runs after the send, so a skipped check leaves the
    // interval untouched.
    public void sendGetFriendRecommendListByInterval() {
        float lat = (float) LocationLogic.getInstance().getLatitude();
        float lon = (float) LocationLogic.getInstance().getLongitude();
        LogFacade.debug(this, "sendGetFriendRecommendListByInterval lat:%f long:%f", lat, lon);
        if(lat != 0.f || lon != 0.f){
            if(friendRecommendInterval.checkAction()){
                sendGetFriendRecommendList(false);
                friendRecommendInterval.markAction();
            }
        }
    }
    private ActionInterval friendRecommendInterval = new ActionInterval(60*60*1000);

    // Both coordinates must be non-zero or nothing happens. Load-more always sends. A plain call
    // within 60 s of the last plain send does not send; it notifies
    // onGetFriendRecommendListInTime, and getFriendRecommendCache holds the earlier result. A sent
    // plain request also stamps the PK-game timestamp, so a plain PK-game request in the next 60 s
    // is skipped.
    public void sendGetFriendRecommendList(boolean isLoadMore) {

        float lat = (float) LocationLogic.getInstance().getLatitude();
        float lon = (float) LocationLogic.getInstance().getLongitude();
        if(lat != 0.f && lon != 0.f){
            if(isLoadMore){
                LogFacade.debug(this, "sendGetFriendRecommendList lat:%f long:%f", lat, lon);
                NearbyTransmit.sendGetNearbyExploeruserReq(lon, lat, this);
            }else{
                if(mLastRequestFriendRecommendList != 0 && mLastRequestFriendRecommendList + NEARBY_REQUEST_COOLDOWN > SystemClock.elapsedRealtime()){
                    NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.SendGetFriendRecommendCallback.class).onGetFriendRecommendListInTime();
                }else{
                    mLastRequestFriendRecommendList = SystemClock.elapsedRealtime();
                    mLastRequestNearbyPKGameList = SystemClock.elapsedRealtime();
                    LogFacade.debug(this, "sendGetFriendRecommendList lat:%f long:%f", lat, lon);
                    NearbyTransmit.sendGetNearbyExploeruserReq(lon, lat, this);
                }
            }
        }
    }

    // The list is cached only on success; observers get the result and list either way.
    @Override
    public void sendGetNearbyExploeruserReq(Types.TRoomResultType result, List<Types.SNearbyNewUserInfo> friends) {
        LogFacade.info(TAG,"sendGetNearbyExploeruserReq result="+result+", %d", friends.size());
        if(result == Types.TRoomResultType.kRoomResultTypeOk){
            mFriendRecommend = friends;
        }
        NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.SendGetFriendRecommendCallback.class).onGetFriendRecommendList(result,friends);
    }

    // Last successful recommendation list, or null if none has arrived yet.
    public List<Types.SNearbyNewUserInfo> getFriendRecommendCache() {
        return mFriendRecommend;
    }

    public Types.SNearbyExploerUsersRes getSNearbyExploerUsersPKGameRes() {
        return mSNearbyExploerUsersPKGameRes;
    }

    // On success the nearby response is cached and its infos regrouped in pages of 8; observers
    // are notified on success and failure alike.
    @Override
    public void sendGetNearbyExploerUsersReq(Types.TRoomResultType result, Types.SNearbyExploerUsersRes getUserInfoRes) {
        LogFacade.info(TAG,"sendGetNearbyExploerUsersReq result="+result+", %s", JsonHelper.toJson(getUserInfoRes));
        if(result == Types.TRoomResultType.kRoomResultTypeOk){
            mSNearbyExploerUsersRes = getUserInfoRes;
            mNearbyRandGroupWrapper = new RandGroupWrapper<>(getUserInfoRes.infos, NEARBY_PRE_PAGE_COUNT);
            mNearbyRandGroupWrapper.randGroupTurnsUserList();
        }
        NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.sendGetNearbyExploerUsersCallBack.class).onSendGetNearbyExploerUsers(result, getUserInfoRes);
    }

    // Sends the stored expert-zone index when setLocationTag is true, otherwise -1.
    public void sendEnterGodplayerZoneReq(int sex, boolean setLocationTag) {
        LogFacade.info(TAG,"sendEnterGodplayerZoneReq sex:%d ,needTag:%s", sex, setLocationTag);
        TakeTurnsTransmit.sendEnterGodplayerZoneReq(sex, setLocationTag ? mGameGodIndex : -1, this);
    }


    // Observers are notified before mGameGodIndex is updated, so an enter request sent from inside
    // an observer still carries the previous index.
    @Override
    public void sendEnterGodplayerZoneReq(Types.TRoomResultType result, Types.SEnterGodplayerZoneRes enterGodplayerZoneRes) {
        LogFacade.info(TAG,"sendEnterGodplayerZoneReq result:"+result+" size:"+enterGodplayerZoneRes.infos.size()+"  resinfo:"+ JsonHelper.toJson(enterGodplayerZoneRes));
        NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.sendEnterGodplayerZoneCallBack.class).onSendEnterGodplayerZone(result, enterGodplayerZoneRes);
        if(result == Types.TRoomResultType.kRoomResultTypeOk){
            mGameGodIndex = enterGodplayerZoneRes.index;
        }
    }

    // Uses zone type 0.
    public void sendGetEnterNearbyZoneReq(double longitude, double latitude, int sex, boolean setLocationTag) {
        sendGetEnterNearbyZoneReq(longitude, latitude, sex, setLocationTag, 0);
    }

    public void sendGetEnterNearbyZoneReq(double longitude, double latitude, int sex, boolean setLocationTag, int zoneType) {
        LogFacade.info(TAG,"sendGetEnterNearbyZoneReq longitude:%f, latitude:%f, sex:%d , setLocationTag:%s", longitude, latitude, sex, setLocationTag);
        TakeTurnsTransmit.sendGetEnterNearbyZoneReq(zoneType, longitude, latitude, sex, setLocationTag, this);
    }


    // Forwards the response only; nothing is cached for the nearby zone.
    @Override
    public void sendGetEnterNearbyZoneReq(Types.TRoomResultType result, Types.SEnterNearbyZoneRes enterNearbyZoneRes) {
        LogFacade.info(TAG,"sendGetEnterNearbyZoneReq result:"+result+" size:"+enterNearbyZoneRes.infos.size()+"  resinfo:"+ JsonHelper.toJson(enterNearbyZoneRes));
        NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.sendGetEnterNearbyZoneCallBack.class).onSendGetEnterNearbyZone(result, enterNearbyZoneRes);
    }

    // Acts only on a changed filter. Zeroing the cold time lets the next square query go out even
    // for the same offset. The value is persisted as an int under KEY_SQUARE_FILTER in the current
    // user's storage, and observers are told of the new filter.
    public void saveSquareQueryFilter(Types.ESquareFilter filter) {
        if(mSquareFilter != filter){
            mSquareFilter = filter;
            mSquareReqColdTimeMs = 0;
            CommonModel.getCurrentUserStorage().putInt(KEY_SQUARE_FILTER, mSquareFilter.getValue());
            NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.selectSquareFilterCallBack.class).onSelectSquareFilter(mSquareFilter);
        }
    }

    public Types.ESquareFilter getSquareFilter() {
        return mSquareFilter;
    }

    // False until the per-user storage read finishes; while false, sendSquareQueryFilter sends
    // nothing and returns false.
    private boolean mSquareFilterReaded = false;
    private Types.ESquareFilter mSquareFilter = Types.ESquareFilter.ESquareFilter_All;

    // Returns true only when a request was actually sent. Example: offset 0 is sent and the
    // response brings expireIn 30000 at elapsed 50000, so the cold time ends at 80000. Another
    // offset 0 call at 60000 is skipped, while an offset 20 call goes through. Longitude is passed
    // before latitude.
    public boolean sendSquareQueryFilter(long offset, int maxCount) {
        boolean realReq = false;
        if(mSquareFilterReaded){
            if(mLastReqSquareOffset == offset && isSquareReqColdTime()){
                LogFacade.info(TAG,"no sendSquareQueryFilter offset="+offset+" maxCount="+maxCount);
            }else{
                mLastReqSquareOffset = offset;
                LogFacade.info(TAG,"sendSquareQueryFilter offset="+offset+" maxCount="+maxCount);
                realReq = true;
                TakeTurnsTransmit.sendSquareQuery(LocationLogic.getInstance().getLongitude(), LocationLogic.getInstance().getLatitude(),
                        offset, maxCount, mSquareFilter,this);
            }
        }

        return realReq;
    }

    // Offset of the last sent square query; -1 means none, so a first query with any offset of 0
    // or more is never treated as a repeat.
    private long mLastReqSquareOffset = -1;
    private long mSquareReqColdTimeMs = 0;

    // A cold time of 0 means none is active; otherwise it holds an elapsedRealtime deadline in
    // milliseconds.
    public boolean isSquareReqColdTime() {
        return mSquareReqColdTimeMs != 0 && SystemClock.elapsedRealtime() < mSquareReqColdTimeMs;
    }

    // On success the cold time becomes now plus expireIn, which is compared with elapsedRealtime
    // and so read as milliseconds. On failure the previous cold time stays; observers are notified
    // in both cases.
    @Override
    public void sendSquareQuery(Types.TRoomResultType result, Types.SSquareUsersInfo squareUsers) {
        LogFacade.info(TAG,"sendSquareQueryFilter result "+ result+" uids size "+squareUsers.userinfo.size());
        if(result == Types.TRoomResultType.kRoomResultTypeOk){
            mSquareReqColdTimeMs = squareUsers.expireIn + SystemClock.elapsedRealtime();
        }
        NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.sendSquareQueryFilterCallBack.class).onSendSquareQueryFilter(result,squareUsers);

    }

    // Wraps a single uid into a one-element list for the batch request.
    public void sendGetLikeStateReq(Long uid){
        List<Long> o = new ArrayList<Long>();
        o.add(uid);
        TakeTurnsTransmit.sendGetLikeStateReq(o, this);
    }

    public void sendGetLikeStateReq(List<Long>list) {
        TakeTurnsTransmit.sendGetLikeStateReq(list,this);
    }

    @Override
    public void sendGetLikeStateReq(Types.TRoomResultType result, List<Types.SLikeState> likeStates) {
        LogFacade.info(TAG,"sendGetLikeStateReq result "+ result+" uids size "+likeStates.size());
        NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.sendGetLikeStateReqCallBack.class).onSendGetLikeStateReq(result,likeStates);
    }

    // Cached like count of the current user; getMyLikeNum returns 0 until one arrives.
    private Types.SLikeNum mMyLikeNum;
    public int getMyLikeNum(){
        return mMyLikeNum != null ? mMyLikeNum.likeNum : 0;
    }

    public void sendLikeOneReq(long uid) {
        TakeTurnsTransmit.sendLikeOneReq(uid,this);
    }

    // The returned count is cached only when it belongs to the current user; counts for other
    // users are just forwarded.
    @Override
    public void sendLikeOneReq(Types.TRoomResultType result, Types.SLikeNum likeNum) {
        LogFacade.info(TAG,"sendLikeOneReq result "+ result+" uid "+likeNum.uid);
        if(result == Types.TRoomResultType.kRoomResultTypeOk){
            if(likeNum.uid == SdkWrapper.instance().getMyUid()){
                mMyLikeNum = likeNum;
            }
        }
        NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.sendLikeOneReqCallBack.class).onSendLikeOneReq(result,likeNum);
    }

    // Requests the like count for the current user only; the callback then fills mMyLikeNum.
    public void sendGetMyLikeNumReq() {
        List<Long> o = new ArrayList<>();
        o.add(NativeMapModel.myUid());
        sendGetLikeNumReq(o);
    }

    public void sendGetLikeNumReq(List<Long> list) {
        TakeTurnsTransmit.sendGetLikeNumReq(list,this);
    }

    // Scans for the entry of the current user and stops at the first match. The uid != 0 check
    // keeps a zero uid entry from matching when no user is logged in (myUid 0).
    @Override
    public void sendGetLikeNumReq(Types.TRoomResultType result, List<Types.SLikeNum> likeNums) {
        LogFacade.info(TAG,"sendGetLikeNumReq result "+ result+" likeNums size()"+likeNums.size());
        if(result == Types.TRoomResultType.kRoomResultTypeOk && !FP.empty(likeNums)){
            for(Types.SLikeNum v : likeNums){
                if(v.uid!=0 && v.uid == NativeMapModel.myUid()){
                    mMyLikeNum = v;
                    break;
                }
            }
        }
        NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.sendGetLikeNumReqCallBack.class).onSendGetLikeNumReq(result,likeNums);
    }

    private static final String KEY_SQUARE_FILTER = "SquareFilter";
    // Runs only when myUid is non-zero. The storage callback sets the read flag, loads the saved
    // filter and notifies observers, so square queries become possible only after it fires.
    private void readConfigSquareFilter(){
        if(NativeMapModel.myUid() != 0){
            CommonModel.getCurrentUserStorage().callWhenReadFinish(new ICallBackTemplate.IP1<ConfigStorage>() {
                @Override
                public void onCallBack(ConfigStorage configStorage) {
                    mSquareFilterReaded = true;
                    // Falls back to the current filter value when nothing is stored; after a login
                    // reset that is ESquareFilter_All.
                    mSquareFilter = Types.ESquareFilter.valueOf(configStorage.getInt(KEY_SQUARE_FILTER, mSquareFilter.getValue()));
                    LogFacade.info(TAG,"readConfigSquareFilter "+mSquareFilter);
                    NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.selectSquareFilterCallBack.class).onSelectSquareFilter(mSquareFilter);
                }
            });
        }
    }

    // Resets the read flag and filter first, so square queries wait for the new user's stored
    // filter instead of using the previous user's; then rereads it and starts the device check.
    @Override
    public void onLoginSucceccedNotification() {
        mSquareFilterReaded = false;
        mSquareFilter = Types.ESquareFilter.ESquareFilter_All;
        readConfigSquareFilter();
        sendIllegalCheck();
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData data) {
    }

    // Fills in the current location and delegates to the overload below.
    public void sendGetEnterNearbyZonePKGameReq(int sex, boolean setLocationTag, int zoneType) {
        double longitude = LocationLogic.getInstance().getLongitude();
        double latitude = LocationLogic.getInstance().getLatitude();
        sendGetEnterNearbyZonePKGameReq(longitude, latitude, sex, setLocationTag, zoneType);
    }

    // Uses a one-shot anonymous listener and a separate observer interface, so PK-game zone
    // results do not reach listeners of the plain sendGetEnterNearbyZoneReq and the reverse.
    public void sendGetEnterNearbyZonePKGameReq(double longitude, double latitude, int sex, boolean setLocationTag, int zoneType) {
        LogFacade.info(TAG,"sendGetEnterNearbyZonePKGameReq longitude:%f, latitude:%f, sex:%d , setLocationTag:%s", longitude, latitude, sex, setLocationTag);
        TakeTurnsTransmit.sendGetEnterNearbyZoneReq(zoneType, longitude, latitude, sex, setLocationTag, new TakeTurnsTransmitCallback.SendGetEnterNearbyZoneReqCallback() {
            @Override
            public void sendGetEnterNearbyZoneReq(Types.TRoomResultType result, Types.SEnterNearbyZoneRes enterNearbyZoneRes) {
                LogFacade.info(TAG,"sendGetEnterNearbyZonePKGameReq result:"+result+" size:"+enterNearbyZoneRes.infos.size()+"  resinfo:"+ JsonHelper.toJson(enterNearbyZoneRes));
                NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.sendGetEnterNearbyZoneGameCallBack.class).onSendGetEnterNearbyZoneGame(result, enterNearbyZoneRes);
                TakeTurnsTransmit.removeCallback(this);
            }
        });
    }



    // On success, a non-zero optCode applies the pending string to mMFInfo, and zero drops it
    // without applying. Observers receive result and optCode in every case.
    @Override
    public void sendSquareFriendInfoUpdateReq(Types.TRoomResultType result, int optCode) {
        if(result == Types.TRoomResultType.kRoomResultTypeOk){
            if(optCode != 0){
                mMFInfo = mLastReqMFInfo;
            }else{
                mLastReqMFInfo = null;
            }


        }
        NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.sendSquareFriendInfoUpdateReqCallback.class).onSendSquareFriendInfoUpdateReq(result,optCode);
    }

    // On success both the friend-info string and the watched count are replaced from the response.
    @Override
    public void sendSquareGetFriendInfoReq(Types.TRoomResultType result, Types.SGetFriendInfoRes friendInfoRes) {
        if(result == Types.TRoomResultType.kRoomResultTypeOk){
            mMFInfo = friendInfoRes.info;
            mSeeMeCount = friendInfoRes.watched_num;
        }

        NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.sendSquareGetFriendInfoReqCallback.class).onSendSquareGetFriendInfoReq(result, friendInfoRes);
    }
    @Override
    public void sendSquareActiveReq(Types.TRoomResultType result) {
    }
    // The watched count is updated only when the watched target is the current user; observers get
    // every response.
    @Override
    public void sendWatchSomeOneReq(Types.TRoomResultType result, Types.SWatchSomeOneRes watchSomeOneRes) {
        if(result == Types.TRoomResultType.kRoomResultTypeOk && watchSomeOneRes.target_uid == SdkWrapper.instance().getMyUid()){
            mSeeMeCount = watchSomeOneRes.target_watched_num;
        }
        NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.sendWatchSomeOneReqCallback.class).onSendWatchSomeOneReq(result,watchSomeOneRes);
    }

    // Forwards the last-activity time without caching it.
    @Override
    public void sendGetLastActivityTime(Types.TRoomResultType result, long last_active_date) {
        NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.sendGetLastActivityTimeCallback.class).onSendGetLastActivityTime(result, last_active_date);
    }

    // Only the second identifier carries a value, the device IMEI obtained through HiidoSDK for
    // the application context.
    public void sendIllegalCheck() {
        getInstance().sendIllegalCheckReq("", HiidoSDK.instance().getImei(VLApplication.getApplication()), "", "", "");
    }
    public void sendIllegalCheckReq(String rainbowId1, String rainbowId2, String rainbowId3, String httpRainbowId1, String httpRainbowId2) {
        TakeTurnsTransmit.sendIllegalCheckReq(rainbowId1, rainbowId2, rainbowId3, httpRainbowId1, httpRainbowId2, this);
    }

    @Override
    public void sendIllegalCheckReq(Types.TRoomResultType result, boolean check) {
        if(result == Types.TRoomResultType.kRoomResultTypeOk){
        }
    }

    // Stores the string before sending so the update callback can apply it once the server
    // confirms.
    public void sendSquareFriendInfoUpdateReq(String mfinfo) {
        mLastReqMFInfo = mfinfo;
        TakeTurnsTransmit.sendSquareFriendInfoUpdateReq(mfinfo, this);
    }

    public void sendSquareGetFriendInfoReq() {
        TakeTurnsTransmit.sendSquareGetFriendInfoReq(this);
    }

    // Replaced by a successful get-info response or by an applied update; until then getMFInfo
    // returns this initial literal.
    private String mMFInfo = "12345678";
    public String getMFInfo(){
        return mMFInfo;
    }

    public void sendSquareActiveReq() {
        TakeTurnsTransmit.sendSquareActiveReq(this);
    }

    // Sends a watch request for the given uid; the callback changes mSeeMeCount only when the
    // target is the current user.
    public void sendWatchSomeOneReq(long myUid) {
        TakeTurnsTransmit.sendWatchSomeOneReq(myUid, this);
    }

    // Times the current user was watched, from get-info or watch responses; 0 until one arrives.
    private int mSeeMeCount = 0;
    public int getSeeMeCount(){
        return mSeeMeCount;
    }

    public void sendGetLastActivityTime(long uid) {
        TakeTurnsTransmit.sendGetLastActivityTime(uid, this);
    }
    // Each successful location update starts a plain recommendation request, so it is still
    // limited by the non-zero coordinate check and the 60 s cooldown.
    @Override
    public void onLocationUpdateSuccess() {
        sendGetFriendRecommendList(false);
    }

    @Override
    public void onLocationUpdateFail() {

    }
}
