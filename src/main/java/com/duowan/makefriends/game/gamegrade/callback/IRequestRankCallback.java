/*
 * Groups the callback contracts for the PK grade and win-point rank features into one interface.
 * Some nested interfaces take responses to rank list or hall-of-fame requests, and others take
 * server notifications. `ActivityCallback` lets a screen request rank data per game and tab, read
 * cached rankings and grades, and trigger dialogs or a location permission request.
 */
package com.duowan.makefriends.game.gamegrade.callback;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.game.gamegrade.data.PKRankItem;

import java.util.List;

public interface IRequestRankCallback {
    /**
     * One listener takes both the grade rank list response and the win-point rank list response.
     */
    interface IPKGetUserRankCallback {
        void onPKGetUserGradeRankListRes(XhPkInfo.PKGetUserGradeRankListRes res);
        void onPKGetWinPointRankListRes(XhPkInfo.PKGetWinPointRankListRes res);
    }

    interface IGradeSummaryNotify {
        void onGradeSummaryNotify(XhPkInfo.PKGameSummaryNotify notify);
    }

    interface IPKGetWinPointHallFameCallback {
        void onGetWinPointHallOfFameRes(XhPkInfo.PKGetWinPointHallOfFameRes res);
    }

    interface IWinPointChangeNotify {
        void onWinPointChangeNotify(XhPkInfo.PKWinPointNotify notify);
    }

    interface IWinPointRankNotify {
        void onWinPointRankNotify(XhPkInfo.PKGetPointRankRes res);
    }

    /**
     * The getters read data already loaded, while `reqRankData` starts a fetch for a game id and
     * tab.
     */
    interface ActivityCallback {
        void reqRankData(String gameId, int tabId);
        int getMyRank(String gameId, int type);
        int getMyWinPoint(String gameId, int type);
        List<PKRankItem> getGradeData(int tabId);
        List<PKRankItem> getWinPointData(String gameId, int type);
        PKGradeInfo getMyGrade();
        void showDialog(String gameId, int type, String content);
        void requestLbsPermission();
    }
}
