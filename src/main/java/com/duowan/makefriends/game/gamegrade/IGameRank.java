/*
 * Contract for the game ranking service. Send methods start requests, the matching on methods take
 * their results, and getters expose cached values and SafeLiveData for the UI. Each result either
 * updates state held by the implementation or is forwarded to Transfer notifiers.
 */
package com.duowan.makefriends.game.gamegrade;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

import java.util.List;

public interface IGameRank extends ICoreApi {

    /**
     * 获取当前缓存的分数信息
     */
    int getWinPointCache(String gameId);


    /**
     * GameRankImpl returns null here until a point-rank reply with result 0 arrives for the game.
     */
    XhPkInfo.PKGetPointRankRes getWinPointRankCache(String gameId);

    void sendGetUserGradeRankListReq(int city);

    void onGetUserGradeRankListRes(XhPkInfo.PKGetUserGradeRankListRes res);

    void sendGetWinPointRankListReq(String gameId, int areaType);

    void onGetWinPointRankListRes(XhPkInfo.PKGetWinPointRankListRes res);


    /**
     * 请求分数更新
     */
    void requestWinPointInfo(String[] gameIds);


    /**
     * Takes an explicit uid, so it can ask for another user's points. requestWinPointInfo fills in
     * the logged-in uid.
     */
    void sendGetWinPointInfoReq(long uid, String[] gameIds);


    void onGetWinPointInfoRes(XhPkInfo.PKGetWinPointInfoRes res);

    /**
     * 游戏内实时分数更新
     */
    void onWinPointChangeNotify(XhPkInfo.PKWinPointNotify changeInfo);


    void onGameSummaryNotify(XhPkInfo.PKGameSummaryNotify res);

    void sendGetWinPointHallOfFameReq(String gameId, long uid);

    void onGetWinPointHallOfFameRes(XhPkInfo.PKGetWinPointHallOfFameRes res);

    void sendPKGetPointRankReq(String gameId, int winPoint);

    /**
     * A result of 0 is the only one GameRankImpl acts on.
     */
    void onPKGetPointRankRes(int result, XhPkInfo.PKGetPointRankRes rankRes);

    void sendPKGetMostPlayGameReq();

    void onPKGetMostPlayGameRes(String[] gamePkIds);

    SafeLiveData<List<String>> getMostPlayGameIds();

    /**
     * May be null before any grade reply or summary arrives.
     */
    PKGradeInfo getGradeInfo();

    SafeLiveData<PKGradeInfo> getPkGradeInfoLiveData();

    PKGradeInfo getBestGrade();

    void sendGetGradeReq();

    SafeLiveData<XhPkInfo.PKGradeSeasonInfo> getSeasonInfoLiveData();

    SafeLiveData<Integer> getRankLiveData();

    void sendPKGetBestGradeReq();

    void sendPKGetGradeSeasonInfoReq();

    void sendPKGetGradeRankReq(long gradeId, XhPkInfo.PKRankLocation rankLocation);

    void onPKGetGradeRankRes(int rank);

    void onGetBestGrade(PKGradeInfo bestGrade);

    void onGetGradeSeasonInfoRes(XhPkInfo.PKGradeSeasonInfo info);

	int getKingGradeId();
}
