/*
 * Caches PK win points per game and fronts the rank and win-point requests sent through
 * PkTransmit. Each send method builds a request, mostly filled with the user's city, province and
 * uid, and passes this object as the callback. The overridden method of the same name then
 * receives the result, forwards it to IPKCallback observers and caches win points from successful
 * replies. Win points also arrive by notification, kept both per game and as a one-shot latest
 * notify. A successful login clears both caches, and a recently-played list filtered by game mode
 * is kept for later reads.
 */
package com.duowan.makefriends.pkgame;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.person.data.RecentlyPlayData;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.PkTransmit;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.PkTransmitCallback;

public class PKRankLogic implements NativeMapModelCallback.LoginNotificationCallback,
        NativeMapModelCallback.WWPKWinPointNotification,
        PkTransmitCallback.SendGetPKGetCoopScoreRankReqCallback,
        PkTransmitCallback.SendGetUserGradeRankListReqCallback,
        PkTransmitCallback.SendGetWinPointInfoReqCallback,
        PkTransmitCallback.SendGetWinPointRankListReqCallback{

    private static final String TAG = PKRankLogic.class.getSimpleName();

    /**
     * Maps game id to the latest known win point, filled from notifies and successful replies; an
     * empty game id is never stored.
     */
    private HashMap<String,Integer> winPointCache;
    @Nullable
    private Types.SPKWinPointNotify winPointNotifyCache;
    private List<RecentlyPlayData> mRecentlyPlayDataList;
    private static class InstanceHolder {
        private static PKRankLogic instance = new PKRankLogic();
    }

    private PKRankLogic() {
        winPointCache = new HashMap<>();
        mRecentlyPlayDataList = new ArrayList<>();
        // Registers this instance with NotificationCenter as an observer of the notification
        // callbacks it implements.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public static PKRankLogic getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void onWWPKWinPointNotification(Types.SPKWinPointNotify spkWinPointNotify) {
        LogFacade.info(this, "[onWWPKWinPointNotification] notify: %s",
                JsonHelper.toJson(spkWinPointNotify));
        // The notify is kept whole even when its game id is empty, because only the per-game cache
        // needs the id. Observers are told after both caches are updated, so they can read either
        // one inside the callback.
        winPointNotifyCache = spkWinPointNotify;
        if (!TextUtils.isEmpty(spkWinPointNotify.gameId)) {
            cacheWinPoint(spkWinPointNotify.gameId,spkWinPointNotify.curWinPoint);
        }
        NotificationCenter.INSTANCE.getObserver(IPKCallback.PKGameWinPointNotify.class)
                .onPKGameWinPointNotify();
    }

    /// 请求战力排行榜
    public void sendGetUserGradeRankListReq(Types.EPKLocationRankType rankType) {
        Types.SPKGetUserGradeRankListReq req = new Types.SPKGetUserGradeRankListReq();
        // City and province are read from LocationLogic at send time, so each request carries the
        // location known at that moment.
        req.city = LocationLogic.getInstance().getCity();
        req.province = LocationLogic.getInstance().getProvince();
        req.rankType = (rankType);
        req.uid = SdkWrapper.instance().getMyUid();
        PkTransmit.sendGetUserGradeRankListReq(req,this);
    }

    /**
     * @param type   Response result
     */
    @Override
    public void sendGetUserGradeRankListReq(Types.TRoomResultType type, Types.SPKGetUserGradeRankListRes resObj) {
        // Forwards every result, success or failure, to observers unchanged.
        NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKSendGetUserGradeRankListReqCallback.class)
                .sendGetUserGradeRankListReq(type, resObj);
    }

    /// 获取胜点排行榜
    public void sendGetWinPointRankListReq(String gameid, Types.EPKLocationRankType rankType) {
        Types.SPKGetWinPointRankListReq req = new Types.SPKGetWinPointRankListReq();
        req.city = LocationLogic.getInstance().getCity();
        req.province = LocationLogic.getInstance().getProvince();
        req.rankType = rankType;
        req.uid = SdkWrapper.instance().getMyUid();
        req.gameid = gameid;
        PkTransmit.sendGetWinPointRankListReq(req, this);
    }

    /**
     * @param type   Response result
     */
    @Override
    public void sendGetWinPointRankListReq(Types.TRoomResultType type, Types.SPKGetWinPointRankListRes res) {
        // Only an OK reply updates the cache, but observers receive every reply either way.
        if(type == Types.TRoomResultType.kRoomResultTypeOk){
            cacheWinPoint(res.gameid,res.win_point);
        }
        NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKSendGetWinPointRankListReqCallBack.class)
                .sendGetWinPointRankListReq(type,res);
    }

    /// 请求我的胜点信息
    public void sendGetMyWinPoint(List<String> game_id) {
        // Fills in the current location and NativeMapModel's uid and delegates to
        // sendGetWinPointInfoReq.
        sendGetWinPointInfoReq(LocationLogic.getInstance().getProvince(),
                LocationLogic.getInstance().getCity(), game_id, NativeMapModel.myUid());
    }

    public void sendGetWinPointInfoReq(String province, String city,
                                       List<String> gameIds, long uid) {
        LogFacade.info(TAG, "sendGetWinPointInfoReq, province: %s, city: %s, gameIds: %s, uid: %d",
                province, city, LogUtil.jsonForDebug(gameIds), uid);
        Types.SPKGetWinPointInfoReq spkGetWinPointInfoReq = new Types.SPKGetWinPointInfoReq();
        spkGetWinPointInfoReq.province = province;
        spkGetWinPointInfoReq.city = city;
        spkGetWinPointInfoReq.game_id = gameIds;
        spkGetWinPointInfoReq.uid = uid;
        PkTransmit.sendGetWinPointInfoReq(spkGetWinPointInfoReq, this);
    }

    /**
     * @param type   Response result
     */
    @Override
    public void sendGetWinPointInfoReq(Types.TRoomResultType type, Types.SPKGetWinPointInfoRes res) {
        LogFacade.info(TAG, "sendGetWinPointInfoReq result: %s, resInfo: %s", type, LogUtil.jsonForDebug(res));
        // Failed replies reach no observer. On OK, observers get the reply before the cache is
        // filled, so an observer reading getWinPointCache in its callback still sees the old
        // values.
        if (type == Types.TRoomResultType.kRoomResultTypeOk) {
            if (res != null) {
                NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKSendGetWinPointInfoCallback.class)
                        .onPKGetWinPointInfo(res);
            }
            if (res != null && res.win_point_info_item != null) {
                for (Types.SPKWinPointInfoItem item : res.win_point_info_item) {
                    if (item != null) {
                        cacheWinPoint(item.game_id, item.win_point);
                    }
                }
            }
        }
    }

    /**
     * Asks for uid's best cooperation score and rank in gameId (and the partner it was made with);
     * the answer would reach IPKCallback.IPKCoopBestScoreAndRankNotify. The native layer has no
     * request for it (only the answer type SPKGetCoopBestScoreAndRankRes), so this only logs and no
     * answer comes: the match-before card keeps its empty coop score.
     */
    public void sendPKGetCoopBestScoreAndRankReq(String gameId, long uid) {
        LogFacade.info(TAG, "sendPKGetCoopBestScoreAndRankReq gameId: %s, uid: %d - no native request, not sent", gameId, uid);
    }

    public void sendGetPKGetCoopScoreRankReq(Types.SPKGetCoopScoreRankReq reqObj) {
        LogFacade.info(TAG, "sendGetPKGetCoopScoreRankReq");
        // Sends the caller's request object unchanged, with no location or uid filled in here.
        PkTransmit.sendGetPKGetCoopScoreRankReq(reqObj,this);
    }

    /**
     * @param type   Response result
     */
    @Override
    public void sendGetPKGetCoopScoreRankReq(Types.TRoomResultType type, Types.SPKGetCoopScoreRankRes resObj) {
        LogFacade.info(TAG, "sendGetPKGetCoopScoreRankReq result %s resinfo %s", type.toString(), JsonHelper.toJson(resObj));

        // Only OK replies reach observers; failures are only logged.
        if(type == Types.TRoomResultType.kRoomResultTypeOk){
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKSendGetPKGetCoopScoreRankCallback.class)
                    .onPKGetCoopScoreRank(resObj);
        }
    }

    @Override
    public void onLoginSucceccedNotification() {
        LogFacade.info(this, "[onLoginSucceccedNotification]");
        // Clears both caches on each successful login, so values cached before the login are not
        // returned after it.
        winPointNotifyCache = null;
        winPointCache.clear();
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginResultData) {
    }

    @Nullable
    public Types.SPKWinPointNotify getWinPointNotify() {
        Types.SPKWinPointNotify ret = winPointNotifyCache;
        winPointNotifyCache = null;
        return ret;
    }

    @Nullable
    public int getWinPointCache(String gameid) {
        // Returns -1 for an empty game id or for one with nothing cached, for example before any
        // notify or reply for that game.
        Integer ret = null;
        if (!TextUtils.isEmpty(gameid)) {
            ret = winPointCache.get(gameid);
        }
        return ret == null ? -1: ret;
    }

    public List<RecentlyPlayData> getRecentlyPlayDataList() {
        // Returns the stored list itself, which setRecentlyPlayDataList clears and refills in
        // place, so holders see later updates.
        return mRecentlyPlayDataList;
    }

    public void setRecentlyPlayDataList(List<RecentlyPlayData> recentlyPlayDataList) {
        LogFacade.debug(TAG, "setRecentlyPlayDataList: %s", LogUtil.jsonForDebug(recentlyPlayDataList));
        // A null or empty input leaves the stored list as it was instead of clearing it. Otherwise
        // the list is refilled from entries with a non-empty game id whose mode, looked up through
        // PKModel, passes the filter below.
        if (!FP.empty(recentlyPlayDataList)) {
            mRecentlyPlayDataList.clear();
            for (RecentlyPlayData data : recentlyPlayDataList) {
                if ((data != null) && (!StringUtils.isNullOrEmpty(data.gameId))) {
                    int mode = PKModel.instance.getGameModeById(data.gameId);
                    // only games of mode 1 and 2 are kept
                    if ((mode == 1) || (mode == 2)) {
                        mRecentlyPlayDataList.add(data);
                    }
                }
            }
        }
    }

    /**
     * Collects ids in stored order and keeps duplicates.
     */
    public List<String> getAllRecentlyPlayGameIds() {
        List<String> ids = new ArrayList<>();
        if (!FP.empty(mRecentlyPlayDataList)) {
            for (RecentlyPlayData data : mRecentlyPlayDataList) {
                if (!StringUtils.isNullOrEmpty(data.gameId)) {
                    ids.add(data.gameId);
                }
            }
        }
        return ids;
    }

    private void cacheWinPoint(String gameId, int curWinPoint) {
        LogFacade.debug(this, "[cacheWinPoint] gameId: %s, winPoint: %d",
                gameId, curWinPoint);
        // Overwrites any earlier value for the same game.
        if (!TextUtils.isEmpty(gameId)) {
            winPointCache.put(gameId, curWinPoint);
        }
    }
}
