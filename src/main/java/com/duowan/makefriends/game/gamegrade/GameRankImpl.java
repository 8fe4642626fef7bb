/*
 * Serves ranking, grade and win-point data for PK games. Each send method hands a request to a
 * PKInfoDispatcher, which is fetched lazily from SvcDispatcher; when none can be obtained, the
 * method only logs. The matching on method takes the result. A result is either stored here and
 * published through a SafeLiveData field, or passed straight on to Transfer notifiers. Two
 * per-game maps, latest win points and the last successful point-rank reply, are emptied on each
 * login success. The most-played game list is fetched again only after an interval while a list is
 * already held.
 */
package com.duowan.makefriends.game.gamegrade;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.game.IGameDataNotify;
import com.duowan.makefriends.common.provider.game.bean.GradeInfo;
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.common.provider.game.bean.WinPointInfo;
import com.duowan.makefriends.common.provider.location.api.ILocation;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.login.callback.LoginCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.ActionInterval;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.dispather.PKInfoDispatcher;
import com.duowan.makefriends.game.dispather.XhPKInfoLannoVo;
import com.duowan.makefriends.game.gamegrade.callback.IRequestRankCallback;
import com.duowan.makefriends.game.nvngame.proto.data.DataConvertExtKt;
import com.duowan.makefriends.pkgame.data.IPKInfoData;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.silencedut.hub_annotation.HubInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lannovo.ProtoReceiver;

/**
 * Registered with the hub as the IGameRank implementation, which IGameRank_ImplHelper constructs.
 * It also implements LoginCallback.LoginSuccess so that onLoginSuccess can reset the per-game
 * caches.
 */
@HubInject(api = IGameRank.class)
public class GameRankImpl implements LoginCallback.LoginSuccess, IGameRank {

    /**
     * Filled on the first successful lookup in getPKInfoDispatcher. Read it through that method,
     * which retries the lookup while the field is still null.
     */
    private PKInfoDispatcher pkInfoDispatcher;
    /**
     * Maps game id to the latest win point from onWinPointChangeNotify. Empty ids are never
     * stored, and onLoginSuccess clears the map.
     */
    private Map<String, Integer> winPointCache = new HashMap<>();
    /**
     * Posted only from the sendGetGradeReq reply. onGameSummaryNotify changes gradeInfo without
     * posting here.
     */
    private SafeLiveData<PKGradeInfo> pkGradeInfoLiveData = new SafeLiveData<>();
    private SafeLiveData<XhPkInfo.PKGradeSeasonInfo> seasonInfoLiveData = new SafeLiveData<>();
    private SafeLiveData<Integer> rankLiveData = new SafeLiveData<>();
    private SafeLiveData<List<String>> mostPlayGameIdsLiveData = new SafeLiveData<>();
    /**
     * Resolved once at construction. sendGetGradeReq and requestWinPointInfo use it to read the
     * current uid.
     */
    private ILogin login = Transfer.getImpl(ILogin.class);

    /**
     * Null until a grade reply, or a game summary carrying a grade, arrives. Either one overwrites
     * it.
     */
    private PKGradeInfo gradeInfo;
    /**
     * Set by onGetBestGrade and null before that.
     */
    private PKGradeInfo bestGrade;

    /**
     * Maps game id to the last point-rank reply with result 0, keyed by the gameId inside the
     * reply. Cleared on login success.
     */
    private Map<String, XhPkInfo.PKGetPointRankRes> winPointRankCache = new HashMap<>();
    /**
     * 3 * 60 * 1000 = 180000. sendPKGetMostPlayGameReq waits this interval before fetching again
     * while a list is already held.
     */
    private ActionInterval rankRequestInterval = new ActionInterval(3 * 60 * 1000);

    /**
     * Resolves the dispatcher early so the first request finds it cached. A failure here is only
     * logged, and the lookup is retried on the next request.
     */
    @Override
    public void onCreate() {
        SLog.info("GameRankImpl", "[onCreate]");
        getPKInfoDispatcher();
    }

    /**
     * Lazy lookup. An exception leaves the field null, so each later call tries again. Every
     * sending caller checks for null and logs instead of sending.
     */
    @Nullable
    private PKInfoDispatcher getPKInfoDispatcher() {
        if (pkInfoDispatcher == null) {
            try {
                pkInfoDispatcher = SvcDispatcher.INSTANCE.getDispatcher(PKInfoDispatcher.class);
            } catch (Exception e) {
                SLog.error("GameRankImpl", "[getPKInfoDispatcher]", e);
            }
        }
        return pkInfoDispatcher;
    }


    /**
     * Empties both per-game maps so a newly logged-in account never reads the previous account's
     * win points or ranks. gradeInfo, bestGrade and the live data keep their values.
     */
    @Override
    public void onLoginSuccess(long uid) {
        clearCaches();
    }

    @Override
    public PKGradeInfo getGradeInfo() {
        return gradeInfo;
    }

    @Override
    public SafeLiveData<PKGradeInfo> getPkGradeInfoLiveData() {
        return pkGradeInfoLiveData;
    }

    @Override
    public SafeLiveData<XhPkInfo.PKGradeSeasonInfo> getSeasonInfoLiveData() {
        return seasonInfoLiveData;
    }

    @Override
    public SafeLiveData<Integer> getRankLiveData() {
        return rankLiveData;
    }


    /**
     * Like the other request methods, it sends nothing and only logs when no dispatcher is
     * available.
     */
    @Override
    public void sendPKGetBestGradeReq() {
        SLog.debug("GameRankImpl", "sendPKGetBestGradeReq");
        if (getPKInfoDispatcher() != null) {
            getPKInfoDispatcher().sendPKGetBestGradeReq();
        } else {
            SLog.info("GameRankImpl", "[sendPKGetBestGradeReq] null dispatcher");
        }
    }

    /**
     * Stores the best grade, then requests the grade-unlock game config using that grade's
     * version. The argument must be non-null, because its version is read.
     */
    @Override
    public void onGetBestGrade(PKGradeInfo bestGrade) {
        this.bestGrade = bestGrade;
        Transfer.getImpl(IPKInfoData.class).sendPKGetGradeUnlockGameConfigReq(bestGrade.version);
    }

    @Override
    public PKGradeInfo getBestGrade() {
        return bestGrade;
    }

    /**
     * Asks for the logged-in user's grade. With no login (uid 0 or below), nothing is sent.
     */
    @Override
    public void sendGetGradeReq() {
        long uid = login.getMyUid();
        if (uid > 0) {
            // The receiver keeps the uid from request time, so the check below can compare it with
            // the uid at the moment the reply lands.
            XhPKInfoLannoVo.getInstance().requestGrade(uid, new ProtoReceiver() {
	            @Override
	            public void onProto(Object obj) {
		            XhPkInfo.PKInfoProto res = (XhPkInfo.PKInfoProto)obj;
		            // ignore responses that arrive after the account changed
		            if(uid == Transfer.getImpl(ILogin.class).getMyUid()){
			            // The conversion may yield null, and its grade may also be null. Only a
			            // present grade replaces gradeInfo and is posted, so a partial reply keeps
			            // the old value.
			            GradeInfo gradeInfo = GradeInfo.fromGradeRes(res.gradeRes);
			            if(gradeInfo != null){
				            if(gradeInfo.grade != null) {
					            GameRankImpl.this.gradeInfo = gradeInfo.grade;
					            pkGradeInfoLiveData.safeSetValue(gradeInfo.grade);
				            }

			            }

		            }
	            }
            });
        }
    }

    @Override
    public void sendPKGetGradeSeasonInfoReq() {
        SLog.debug("GameRankImpl", "sendPKGetGradeSeasonInfoReq");
        if (getPKInfoDispatcher() != null) {
            getPKInfoDispatcher().sendPKGetGradeSeasonInfoReq();
        } else {
            SLog.info("GameRankImpl", "[sendPKGetGradeSeasonInfoReq] null dispatcher");
        }
    }

    /**
     * Posts the season info exactly as received, with no null filtering.
     */
    @Override
    public void onGetGradeSeasonInfoRes(XhPkInfo.PKGradeSeasonInfo res) {
        seasonInfoLiveData.safeSetValue(res);
    }

    @Override
    public void sendPKGetGradeRankReq(long gradeId, XhPkInfo.PKRankLocation rankLocation) {
        if (getPKInfoDispatcher() != null) {
            getPKInfoDispatcher().sendPKGetGradeRankReq(gradeId, rankLocation);
        } else {
            SLog.info("GameRankImpl", "[sendPKGetGradeRankReq] null dispatcher");
        }
    }

    /**
     * Posts the rank number as received, for observers of getRankLiveData.
     */
    @Override
    public void onPKGetGradeRankRes(int rank) {
        rankLiveData.safeSetValue(rank);
    }

    @Override
    public void sendGetUserGradeRankListReq(int city) {
        if (getPKInfoDispatcher() != null) {
            getPKInfoDispatcher().sendGetUserGradeRankListReq(city);
        } else {
            SLog.info("GameRankImpl", "[sendGetUserGradeRankListReq] null dispatcher");
        }
    }

    /**
     * Nothing is stored. The list reply goes straight to IPKGetUserRankCallback listeners.
     */
    @Override
    public void onGetUserGradeRankListRes(XhPkInfo.PKGetUserGradeRankListRes res) {
        Transfer.getNotifier(IRequestRankCallback.IPKGetUserRankCallback.class).onPKGetUserGradeRankListRes(res);
    }

    @Override
    public void sendGetWinPointRankListReq(String gameId, int areaType) {
        if (getPKInfoDispatcher() != null) {
            getPKInfoDispatcher().sendGetWinPointRankListReq(gameId, areaType);
        } else {
            SLog.info("GameRankImpl", "[sendGetWinPointRankListReq] null dispatcher");
        }
    }

    /**
     * Also not stored. It is forwarded to the same callback interface as the user grade list.
     */
    @Override
    public void onGetWinPointRankListRes(XhPkInfo.PKGetWinPointRankListRes res) {
        Transfer.getNotifier(IRequestRankCallback.IPKGetUserRankCallback.class).onPKGetWinPointRankListRes(res);
    }


    /**
     * Shortcut to sendGetWinPointInfoReq for the logged-in uid. It sends nothing when FP.empty
     * reports the id array empty.
     */
    @Override
    public void requestWinPointInfo(String[] gameIds) {
        if (!FP.empty(gameIds)) {
            sendGetWinPointInfoReq(login.getMyUid(), gameIds);
        }
    }


    @Override
    public void sendGetWinPointInfoReq(long uid, String[] gameIds) {
        SLog.info("GameRankImpl", "sendGetWinPointInfoReq uid: %d, gameId: %s", uid, gameIds);
        if (getPKInfoDispatcher() != null) {
            getPKInfoDispatcher().sendGetWinPointInfoReq(uid, gameIds);
        } else {
            SLog.info("GameRankImpl", "[sendGetWinPointInfoReq] null dispatcher");
        }
    }

    /**
     * A null reply is logged and dropped. Otherwise it is converted to WinPointInfo and broadcast.
     * Unlike change notifications, this reply does not fill winPointCache.
     */
    @Override
    public void onGetWinPointInfoRes(XhPkInfo.PKGetWinPointInfoRes res) {
        SLog.info("GameRankImpl", "onGetWinPointInfoRes winpointRes: %s", res == null ? "" : res.items);
        if (res == null) {
            return;
        }
        Transfer.getNotifier(IGameDataNotify.IGetWinPointInfoNotify.class).onGetWinPointInfo(WinPointInfo.fromProto(res));
    }


    @Override
    public void sendGetWinPointHallOfFameReq(String gameId, long uid) {
        if (getPKInfoDispatcher() != null) {
            getPKInfoDispatcher().sendGetWinPointHallOfFameReq(gameId, uid);
        } else {
            SLog.info("GameRankImpl", "[sendGetWinPointHallOfFameReq] null dispatcher");
        }
    }

    @Override
    public void onGetWinPointHallOfFameRes(XhPkInfo.PKGetWinPointHallOfFameRes res) {
        Transfer.getNotifier(IRequestRankCallback.IPKGetWinPointHallFameCallback.class).onGetWinPointHallOfFameRes(res);
    }

    /**
     * The cache is written before listeners are told. A listener calling getWinPointCache inside
     * onWinPointChangeNotify therefore reads the new value.
     */
    @Override
    public void onWinPointChangeNotify(XhPkInfo.PKWinPointNotify changeInfo) {
        if (changeInfo != null) {
            SLog.info("GameRankImpl", "[onWinPointChangeNotify] changeInfo: %s", DataConvertExtKt.convert(changeInfo));
            cacheWinPoint(changeInfo.gameId, changeInfo.getWinPoint());
            Transfer.getNotifier(IRequestRankCallback.IWinPointChangeNotify.class).onWinPointChangeNotify(changeInfo);
        }
    }

    /**
     * Null or empty game ids are skipped. A repeated id overwrites the older point.
     */
    private void cacheWinPoint(String gameId, int winPoint) {
        if (!TextUtils.isEmpty(gameId)) {
            winPointCache.put(gameId, winPoint);
        }
    }

    /**
     * An unknown game reads as 0, the same as a real score of 0.
     */
    @Override
    public int getWinPointCache(String gameId) {
        Integer point = winPointCache.get(gameId);
        return point == null ? 0 : point;
    }

    /**
     * Null when no successful point-rank reply has been stored for this game since the last login.
     */
    @Override
    public XhPkInfo.PKGetPointRankRes getWinPointRankCache(String gameId){
        return winPointRankCache.get(gameId);
    }

    private void clearCaches() {
        winPointCache.clear();
        winPointRankCache.clear();
    }

    /**
     * Null notifications are ignored. The grade is stored first, so IGradeSummaryNotify listeners
     * calling getGradeInfo see it. The summary is broadcast whether or not it carries a grade.
     */
    @Override
    public void onGameSummaryNotify(XhPkInfo.PKGameSummaryNotify changeInfo) {
        if (changeInfo != null) {
            // A grade counts only when both gradeSummary and its gradeInfo are present.
            boolean hasGrade = changeInfo.gradeSummary != null && changeInfo.gradeSummary.gradeInfo != null;
            if(hasGrade) {
                SLog.info("GameRankImpl", "[onGameSummaryNotify] changeInfo: %s", DataConvertExtKt.convert(changeInfo.gradeSummary));
                gradeInfo = PKGradeInfo.fromProto(changeInfo.gradeSummary.gradeInfo);
            }
            Transfer.getNotifier(IRequestRankCallback.IGradeSummaryNotify.class).onGradeSummaryNotify(changeInfo);
            if (hasGrade) {
                // Only after the broadcast is the grade passed to the IGradeInfo implementation,
                // which IGradeInfo_ImplHelper lists as served by PkGameImpl. The proto is
                // converted again here rather than reusing gradeInfo.
                Transfer.getImpl(IGradeInfo.class).onMyGradeRes(PKGradeInfo.fromProto(changeInfo.gradeSummary.gradeInfo));
            }
        }
    }

    @Override
    public void sendPKGetPointRankReq(final String gameId, final int point) {
        // City and province are read from ILocation at call time. They are sent together with the
        // uid read from ILogin below.
        ILocation location = Transfer.getImpl(ILocation.class);
        XhPkInfo.PKRankLocation rankLocation = new XhPkInfo.PKRankLocation();
        SLog.info("GameRankImpl", "[sendPKGetPointRankReq] gameId: %s, winPoint: %d, city: %s, province: %s", gameId, point, location.getCity(), location.getProvince());
        rankLocation.setCity(location.getCity());
        rankLocation.setProvince(location.getProvince());

        if (getPKInfoDispatcher() != null) {
            getPKInfoDispatcher().sendPKGetPointRankReq(Transfer.getImpl(ILogin.class).getMyUid(), rankLocation, gameId, point);
        } else {
            SLog.info("GameRankImpl", "[sendPKGetPointRankReq] null dispatcher");
        }

    }

    /**
     * Only result 0 is acted on. Listeners are told first, then the reply is cached under its own
     * gameId, which may differ from the id requested. Any other result is only logged.
     */
    @Override
    public void onPKGetPointRankRes(int result, XhPkInfo.PKGetPointRankRes rankRes) {
        SLog.info("GameRankImpl", "[onPKGetPointRankRes] result: %d, rank: %d", result, rankRes.getRank());
        if (result == 0) {
            Transfer.getNotifier(IRequestRankCallback.IWinPointRankNotify.class).onWinPointRankNotify(rankRes);
            winPointRankCache.put(rankRes.getGameId(), rankRes);
        }
    }

    /**
     * Throttled: while a non-empty list is cached, calls inside the interval return early. The
     * time is recorded before sending, so even a call that finds no dispatcher starts a new
     * interval. With the interval at 180000 and a list held, a call 60000 after the last recorded
     * one returns early, while one 200000 after it sends.
     */
    @Override
    public void sendPKGetMostPlayGameReq() {
        // only refresh when nothing is cached yet or the interval has passed
        if (!FP.empty(mostPlayGameIdsLiveData.safeGetValue()) && !rankRequestInterval.isIntervalElapsed()) {
            return;
        }

        rankRequestInterval.recordTime();
        if (getPKInfoDispatcher() != null) {
            getPKInfoDispatcher().sendPKGetMostPlayGameReq();
        } else {
            SLog.info("GameRankImpl", "[sendPKGetMostPlayGameReq] null dispatcher");
        }
    }

    /**
     * Copies the ids into a new list in the order received and posts it. A new list is posted on
     * every reply.
     */
    @Override
    public void onPKGetMostPlayGameRes(String[] gameIds) {
        List<String> list = new ArrayList<>();
        for (String gameId : gameIds) {
            list.add(gameId);
        }
        mostPlayGameIdsLiveData.safeSetValue(list);
    }

    @Override
    public SafeLiveData<List<String>> getMostPlayGameIds() {
        return mostPlayGameIdsLiveData;
    }

	/**
	 * Returns the constant 8 without any server lookup.
	 */
	@Override
	public int getKingGradeId() {
		return 8;
	}

}
