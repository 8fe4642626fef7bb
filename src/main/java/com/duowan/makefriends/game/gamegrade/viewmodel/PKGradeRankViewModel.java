/*
 * Keeps the PK leaderboards for three ranking types, numbered 1 to 3. The user-grade list is
 * stored in rankData with key "". Win-point lists are stored per gameId in itemDataMap, with the
 * user's rank in rankDataMap and win point in winPointMap. Each response is stored first; then
 * updateCurrentRankList picks that key and type as currentRankList, relying on the data just
 * stored. Location callbacks publish success or failure through locationStatusLiveData. Lookups
 * return null or -1 for an unknown key or a type outside 1 to 3.
 */
package com.duowan.makefriends.game.gamegrade.viewmodel;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.common.provider.location.callback.LocationCallback;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.gamegrade.IGameRank;
import com.duowan.makefriends.game.gamegrade.callback.IRequestRankCallback;
import com.duowan.makefriends.game.gamegrade.data.PKRankItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PKGradeRankViewModel extends BaseViewModel implements LocationCallback.OnLocationUpdate, IRequestRankCallback.IPKGetUserRankCallback {


    /**
     * Holds one ranked list per type. A slot stays null until a response of that type arrives.
     */
    public static class ItemData {
        public List<PKRankItem> type1Items;
        public List<PKRankItem> type2Items;
        public List<PKRankItem> type3Items;

    }

    /**
     * Holds the user's 1-based rank per type. -1 means no response of that type yet, or the user
     * is not in that list.
     */
    public static class MyWinPointRankData {
        private int rank1 = -1;
        private int rank2 = -1;
        private int rank3 = -1;

    }

    /**
     * Holds the user's win point per type, -1 until a response of that type has been stored.
     */
    public static class MyWinPoint {

        private int point1 = -1;
        private int point2 = -1;
        private int point3 = -1;
    }


    private IGameRank gameRankApi;
    private IPersonal personalApi;
    SafeLiveData<PKGradeInfo> gradeInfoLiveData;
    SafeLiveData<Boolean> locationStatusLiveData;
    private int locationErrorCode;
    private SafeLiveData<Integer> rankCountLiveData;

    /**
     * Created lazily by the first user-grade response, so getRankItems returns null before then.
     */
    private ItemData rankData;
    /**
     * Each of these is 0 until a user-grade response of its type arrives. After that it holds a
     * 1-based rank or -1.
     */
    private int myRankType1;
    private int myRankType2;
    private int myRankType3;

    /**
     * The three maps are keyed by gameId and filled only by win-point responses.
     */
    private Map<String, ItemData> itemDataMap = new HashMap<>();
    private Map<String, MyWinPointRankData> rankDataMap = new HashMap<>();
    private Map<String, MyWinPoint> winPointMap = new HashMap<>();

    /**
     * Set to "" after a user-grade response and to the gameId after a win-point response.
     */
    private String currentKey;

    private List<PKRankItem> currentRankList = new ArrayList<>();

    private SafeLiveData<List<PKRankItem>> rankListLiveData;

    @Override
    protected void onCreate() {
        gameRankApi = Transfer.getApi(IGameRank.class);
        personalApi = Transfer.getApi(IPersonal.class);
        gradeInfoLiveData = new SafeLiveData<>();
        rankCountLiveData = new SafeLiveData<>();
        locationStatusLiveData = new SafeLiveData<>();
        rankListLiveData = new SafeLiveData<>();
    }

    public SafeLiveData<Integer> getRankCountLiveData() {
        return rankCountLiveData;
    }

    public SafeLiveData<PKGradeInfo> getGradeInfoLiveData() {
        return gradeInfoLiveData;
    }

    public SafeLiveData<Boolean> getLocationStatusLiveData() {
        return locationStatusLiveData;
    }

    public SafeLiveData<List<PKRankItem>> getRankListLiveData() {
        return rankListLiveData;
    }


    public List<PKRankItem> getRankItems(int type) {
        if (rankData != null) {
            switch (type) {
                case 1: {

                    return rankData.type1Items;
                }
                case 2: {
                    return rankData.type2Items;
                }
                case 3: {
                    return rankData.type3Items;
                }

            }
        }
        return null;
    }

    public List<PKRankItem> getRankItemsByKey(String key, int type) {
        ItemData itemData = itemDataMap.get(key);
        if (itemData != null) {
            switch (type) {
                case 1: {

                    return itemData.type1Items;
                }
                case 2: {
                    return itemData.type2Items;
                }
                case 3: {
                    return itemData.type3Items;
                }
            }
        }
        return null;
    }

    /**
     * Returns -1 both for an unknown gameId and for a type outside 1 to 3. Callers cannot tell
     * these apart from "not ranked".
     */
    public int getMyRank(String key, int type) {
        MyWinPointRankData data = rankDataMap.get(key);

        if (data != null) {
            switch (type) {
                case 1: {
                    return data.rank1;
                }
                case 2: {
                    return data.rank2;
                }
                case 3: {
                    return data.rank3;
                }
            }
        }
        return -1;
    }

    public int getMyWinPoint(String key, int type) {
        MyWinPoint myWinPoint = winPointMap.get(key);
        if (myWinPoint != null) {
            switch (type) {
                case 1: {
                    return myWinPoint.point1;
                }
                case 2: {
                    return myWinPoint.point2;
                }
                case 3: {
                    return myWinPoint.point3;
                }
            }
        }
        return -1;
    }

    /**
     * Reads the user-grade ranks, not the per-game ones, and returns -1 for a type outside 1 to 3.
     */
    public int getMyRankByType(int type) {
        switch (type) {
            case 1: {
                return myRankType1;
            }
            case 2: {
                return myRankType2;
            }
            case 3: {
                return myRankType3;
            }
        }
        return -1;
    }


    public void requestUserGradeRankList(int type) {
        gameRankApi.sendGetUserGradeRankListReq(type);
    }

    @Override
    public void onPKGetUserGradeRankListRes(XhPkInfo.PKGetUserGradeRankListRes res) {
        handleUserGradeRank(res);
        updateCurrentRankList("", res.getType());
    }

    private void handleUserGradeRank(XhPkInfo.PKGetUserGradeRankListRes res) {

        if (rankData == null) {
            rankData = new ItemData();
        }

        // A type outside 1 to 3 stores no list. Even then, currentKey and grade info are still
        // updated below.
        switch (res.getType()) {
            case 1: {
                rankData.type1Items = PKRankItem.fromPkRankItems(Arrays.asList(res.items), "");
                myRankType1 = findMyRankPosition(res.items);
                break;
            }
            case 2: {
                rankData.type2Items = PKRankItem.fromPkRankItems(Arrays.asList(res.items), "");
                myRankType2 = findMyRankPosition(res.items);
                break;
            }
            case 3: {
                rankData.type3Items = PKRankItem.fromPkRankItems(Arrays.asList(res.items), "");
                myRankType3 = findMyRankPosition(res.items);
                break;
            }
        }
        currentKey = "";
        // Grade info is published on every user-grade response, whatever its type.
        gradeInfoLiveData.setValueIfActive(PKGradeInfo.fromProto(res.gradeInfo));
    }


    public void requestWinPointRankList(String gameId, int type) {
        gameRankApi.sendGetWinPointRankListReq(gameId, type);
    }

    @Override
    public void onPKGetWinPointRankListRes(XhPkInfo.PKGetWinPointRankListRes res) {
        handleWinPointRankList(res);
        updateCurrentRankList(res.getGameId(), res.getType());
    }

    /**
     * The ItemData entry is put in the map right away, so the update after this handler always
     * finds it.
     */
    private void handleWinPointRankList(XhPkInfo.PKGetWinPointRankListRes res) {
        ItemData itemData = itemDataMap.get(res.getGameId());
        if (itemData == null) {
            itemData = new ItemData();
            itemDataMap.put(res.getGameId(), itemData);
        }

        MyWinPointRankData rankData = rankDataMap.get(res.getGameId());
        MyWinPoint winPoint = winPointMap.get(res.getGameId());
        // If either per-game record is missing, both are created fresh. Both are then put back
        // below, replacing any existing one.
        if (rankData == null || winPoint == null) {
            rankData = new MyWinPointRankData();
            winPoint = new MyWinPoint();
        }

        switch (res.getType()) {
            case 1: {
                itemData.type1Items = PKRankItem.fromPkRankItems(Arrays.asList(res.items), res.getGameId());
                rankData.rank1 = findMyRankPosition(res.items);
                winPoint.point1 = res.getWinPoint();
                break;
            }
            case 2: {
                itemData.type2Items = PKRankItem.fromPkRankItems(Arrays.asList(res.items), res.getGameId());
                rankData.rank2 = findMyRankPosition(res.items);
                winPoint.point2 = res.getWinPoint();
                break;
            }
            case 3: {
                itemData.type3Items = PKRankItem.fromPkRankItems(Arrays.asList(res.items), res.getGameId());
                rankData.rank3 = findMyRankPosition(res.items);
                winPoint.point3 = res.getWinPoint();
                break;
            }
        }
        rankDataMap.put(res.getGameId(), rankData);
        winPointMap.put(res.getGameId(), winPoint);
        currentKey = res.getGameId();
        // This live data receives the response's win point, not a list size.
        rankCountLiveData.setValueIfActive(res.getWinPoint());
    }

    public void requestGradeSeasonInfo() {
        gameRankApi.sendPKGetGradeSeasonInfoReq();
    }

    /**
     * An empty gameId selects rankData; any other gameId selects its itemDataMap entry. The list
     * for the type must be non-null, which holds because the handler has just stored it. A type
     * outside 1 to 3 leaves currentRankList unchanged.
     */
    private void updateCurrentRankList(String gameId, int type) {
        List<Long> uids = new ArrayList<>();

        if (gameId.equals("")) {
            //user grade

            switch (type) {
                case 1: {
                    for (PKRankItem item : rankData.type1Items) {
                        uids.add(item.uid);
                    }
                    currentRankList = rankData.type1Items;
                    break;
                }
                case 2: {
                    for (PKRankItem item : rankData.type2Items) {
                        uids.add(item.uid);
                    }
                    currentRankList = rankData.type2Items;
                    break;
                }
                case 3: {
                    for (PKRankItem item : rankData.type3Items) {
                        uids.add(item.uid);
                    }
                    currentRankList = rankData.type3Items;
                    break;
                }

            }
        } else {
            ItemData data = itemDataMap.get(gameId);

            switch (type) {
                case 1: {
                    for (PKRankItem item : data.type1Items) {
                        uids.add(item.uid);
                    }
                    currentRankList = data.type1Items;
                    break;
                }
                case 2: {
                    for (PKRankItem item : data.type2Items) {
                        uids.add(item.uid);
                    }
                    currentRankList = data.type2Items;
                    break;
                }
                case 3: {
                    for (PKRankItem item : data.type3Items) {
                        uids.add(item.uid);
                    }
                    currentRankList = data.type3Items;
                    break;
                }

            }
        }

    }

    /**
     * Returns the first match as a 1-based position. For example, the user at index 2 gives 3, and
     * absent gives -1. The user's uid is fetched from ILogin on each pass.
     */
    private int findMyRankPosition(XhPkInfo.PKRankItem[] items) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].getUid() == Transfer.getApi(ILogin.class).getMyUid()) {
                return i + 1;
            }
        }
        return -1;
    }

    @Override
    public void onLocationUpdateSuccess() {
        SLog.i("PKGradeRankViewModel", "onLocationUpdateSuccess");
        locationStatusLiveData.setValueIfActive(true);
    }

    @Override
    public void onLocationUpdateFail(int errorCode) {
        SLog.i("PKGradeRankViewModel", "onLocationUpdateFail");
        // The error code is kept alongside the false status published below.
        locationErrorCode = errorCode;
        locationStatusLiveData.setValueIfActive(false);
    }



}
