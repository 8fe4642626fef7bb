/*
 * Forwards grade requests to IGameRank and holds no results; replies arrive elsewhere through that
 * API. Its only state is userId, which requestGradeRank sends along with the current province and
 * city from ILocation. onCreate must run before any other method, since it resolves both APIs.
 */
package com.duowan.makefriends.game.gamegrade.viewmodel;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.location.api.ILocation;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.game.gamegrade.IGameRank;

public class PersonSegmentViewModel extends BaseViewModel {

    /**
     * Stays 0 until setUserId is called, and that value goes into any earlier requestGradeRank
     * call.
     */
    private long userId;
    private IGameRank gameRankApi;
    private ILocation locationApi;

    @Override
    public void onCreate() {
        locationApi = Transfer.getApi(ILocation.class);
        gameRankApi = Transfer.getApi(IGameRank.class);
    }

    public String getProvince() {
        return locationApi.getProvince();
    }

    public String getCity() {
        return locationApi.getCity();
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void requestGradeSeasonInfo() {
        gameRankApi.sendPKGetGradeSeasonInfoReq();
    }

    public void requestGradeRank() {
        // A fresh location is built on each call from ILocation's values at that moment, so a
        // later location update is picked up.
        XhPkInfo.PKRankLocation location = new XhPkInfo.PKRankLocation();
        location.setCity(getCity());
        location.setProvince(getProvince());
        gameRankApi.sendPKGetGradeRankReq(userId, location);
    }

    public void requestGradeInfo() {
        gameRankApi.sendGetGradeReq();
    }

    public void requestBestGrade() {
        gameRankApi.sendPKGetBestGradeReq();
    }
}
