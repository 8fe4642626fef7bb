/*
 * Caches the PK ranking responses shown to the signed-in user. There are two kinds: grade rankings
 * split by location scope, and win-point rankings split by game id and scope. Each handleData
 * overload stores the received list in the slot picked by the response's rank_type. It also
 * records the user's 1-based position in that list, found by matching the signed-in uid. Responses
 * may arrive in any order, and each one replaces only its own scope's slot. The getters read those
 * slots back.
 */
package com.duowan.makefriends.pkrank.data;

import com.duowan.makefriends.sdkwrapper.SdkWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nativemap.java.Types;

public class PKGradeRankCache {
    private Types.SPKGradeInfo mMyGrade;
    /**
     * Keyed by game id; each value holds that game's city, province and country lists.
     */
    private Map<String, ItemData> mMapWinPointRank = new HashMap<>();
    private ItemData mGradeRank;

    /**
     * These three hold 0 until a grade response of the matching scope arrives; after that, -1
     * means the user is not in that list.
     */
    private int mMyGradeRankCity;
    private int mMyGradeRankProvince;
    private int mMyGradeRankCountry;

    /**
     * One value shared by all games, overwritten by whichever win-point response was handled last.
     */
    private int mMyWinPoint;

    private Map<String, MyWinPointData> mMapMyWinPointRank = new HashMap<>();

    public PKGradeRankCache() {

    }

    /**
     * The grade holder is created on the first response. A rank_type outside the three scopes
     * stores no list and changes no rank, but it still replaces mMyGrade.
     */
    public void handleData(Types.SPKGetUserGradeRankListRes res) {
        if (mGradeRank == null) {
            mGradeRank = new ItemData();
        }

        switch (res.rank_type) {
            case EPKLocationRankType_all:
                mGradeRank.all = res.list;
                mMyGradeRankCountry = getMyRank(res.list);
                break;
            case EPKLocationRankType_province:
                mGradeRank.province = res.list;
                mMyGradeRankProvince = getMyRank(res.list);
                break;
            case EPKLocationRankType_city:
                mGradeRank.city = res.list;
                mMyGradeRankCity = getMyRank(res.list);
                break;
            default:
                break;
        }
        mMyGrade = res.grade;
    }

    /**
     * Both per-game entries are created on a game's first response, so getMyWinPointRank then
     * finds -1 for scopes of that game not yet received.
     */
    public void handleData(Types.SPKGetWinPointRankListRes res) {
        ItemData itemData;
        itemData = mMapWinPointRank.get(res.gameid);
        if (itemData == null) {
            itemData = new ItemData();
            mMapWinPointRank.put(res.gameid, itemData);
        }

        MyWinPointData myWinPointData;
        myWinPointData = mMapMyWinPointRank.get(res.gameid);
        if (myWinPointData == null) {
            myWinPointData = new MyWinPointData();
            mMapMyWinPointRank.put(res.gameid, myWinPointData);
        }

        mMyWinPoint = res.win_point;

        switch (res.rank_type) {
            case EPKLocationRankType_all:
                itemData.all = res.list;
                myWinPointData.mWinPointRankCountry = getMyRank(res.list);
                break;
            case EPKLocationRankType_province:
                itemData.province = res.list;
                myWinPointData.mWinPointRankProvince = getMyRank(res.list);
                break;
            case EPKLocationRankType_city:
                itemData.city = res.list;
                myWinPointData.mWinPointRankCity = getMyRank(res.list);
                break;
            default:
                break;
        }
    }

    /**
     * A linear scan compares each item's uid with the signed-in uid. A match at index 2, for
     * example, returns rank 3. It returns -1 when nothing matches, which includes an empty list.
     */
    private int getMyRank(List<Types.SPKRankItem> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).uid == SdkWrapper.instance().getMyUid()) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Returns null before any grade response, for a scope not yet received, or for a type outside
     * the three scopes.
     */
    public List<Types.SPKRankItem> getGradeData(Types.EPKLocationRankType type) {
        if (mGradeRank == null) {
            return null;
        }
        switch (type) {
            case EPKLocationRankType_all:
                return mGradeRank.all;
            case EPKLocationRankType_province:
                return mGradeRank.province;
            case EPKLocationRankType_city:
                return mGradeRank.city;
            default:
                break;
        }
        return null;
    }

    /**
     * Returns null for a game with no response yet, a scope not yet received for it, or an unknown
     * type.
     */
    public List<Types.SPKRankItem> getWinPointData(String gameId, Types.EPKLocationRankType type) {
        ItemData itemData;
        itemData = mMapWinPointRank.get(gameId);
        if (itemData == null) {
            return null;
        }
        switch (type) {
            case EPKLocationRankType_all:
                return itemData.all;
            case EPKLocationRankType_province:
                return itemData.province;
            case EPKLocationRankType_city:
                return itemData.city;
            default:
                break;
        }
        return null;
    }

    /**
     * -1 stands for an unknown game, a scope not yet received, a user absent from the list, or a
     * type outside the three scopes.
     */
    public int getMyWinPointRank(String gameId, Types.EPKLocationRankType type) {
        MyWinPointData myWinPointData = mMapMyWinPointRank.get(gameId);
        if (myWinPointData == null) return -1;

        switch (type) {
            case EPKLocationRankType_all:
                return myWinPointData.mWinPointRankCountry;
            case EPKLocationRankType_province:
                return myWinPointData.mWinPointRankProvince;
            case EPKLocationRankType_city:
                return myWinPointData.mWinPointRankCity;
            default:
                break;
        }
        return -1;
    }

    public int getMyGradeRank(Types.EPKLocationRankType type) {
        switch (type) {
            case EPKLocationRankType_all:
                return mMyGradeRankCountry;
            case EPKLocationRankType_province:
                return mMyGradeRankProvince;
            case EPKLocationRankType_city:
                return mMyGradeRankCity;
            default:
                break;
        }
        return -1;
    }

    public Types.SPKGradeInfo getMyGrade() {
        return mMyGrade;
    }

    public int getMyWinPoint() {
        return mMyWinPoint;
    }

    /**
     * Holds one ranking's three scope lists; any of them may still be null.
     */
    public static class ItemData {
        public List<Types.SPKRankItem> all;
        public List<Types.SPKRankItem> province;
        public List<Types.SPKRankItem> city;
    }

    /**
     * Each scope starts at -1, so a scope without data reads as unranked.
     */
    public static class MyWinPointData {
        private int mWinPointRankCountry = -1;
        private int mWinPointRankProvince = -1;
        private int mWinPointRankCity = -1;
    }
}
