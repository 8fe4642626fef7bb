/*
 * Checks the cache that keeps PK rank replies. Grade lists are kept by location scope and
 * win-point lists by game id and scope, along with the user's own grade and win point. Each test
 * builds a fresh cache, passes reply objects straight to handleData, then reads the getters. The
 * user here is the signed-out uid 0 that the configured application start gives, and that uid
 * decides the ranks asserted.
 */
package com.duowan.makefriends.pkrank.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.duowan.makefriends.app.MFTPatchApplication;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;
import nativemap.java.Types.EPKLocationRankType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The PK rank lists: each reply fills only its own scope (city, province, all) and, for win points, its own
 * game; a scope not yet received reads as nothing, and a user not in a received list is not ranked (-1).
 */
@RunWith(RobolectricTestRunner.class)
// The program's real start (the old layer's SdkWrapper gives the signed-out uid 0).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PKGradeRankCacheTest {

    // Makes rank items in the given order with only the uid set. None of the uids the tests pass
    // is 0, so the user is never in these lists.
    private static List<Types.SPKRankItem> items(long... uids) {
        List<Types.SPKRankItem> list = new ArrayList<>();
        for (long uid : uids) {
            Types.SPKRankItem item = new Types.SPKRankItem();
            item.uid = uid;
            list.add(item);
        }
        return list;
    }

    @Test
    public void gradeRepliesFillTheirScopeOnly() {
        PKGradeRankCache cache = new PKGradeRankCache();
        // A fresh cache has no list for any scope, so this reads null, not an empty list.
        assertNull(cache.getGradeData(EPKLocationRankType.EPKLocationRankType_all));

        Types.SPKGetUserGradeRankListRes city = new Types.SPKGetUserGradeRankListRes();
        city.rank_type = EPKLocationRankType.EPKLocationRankType_city;
        city.list = items(7, 8, 9);
        city.grade = new Types.SPKGradeInfo();
        cache.handleData(city);

        // assertSame shows that the cache keeps the reply's own list object and grade object.
        assertSame(city.list, cache.getGradeData(EPKLocationRankType.EPKLocationRankType_city));
        assertNull(cache.getGradeData(EPKLocationRankType.EPKLocationRankType_province));
        assertSame(city.grade, cache.getMyGrade());
        // The user (uid 0) is not among 7, 8 and 9 in the received city list, so the rank is -1.
        assertEquals(-1, cache.getMyGradeRank(EPKLocationRankType.EPKLocationRankType_city));
        // No reply has come for the all scope. The grade rank then reads 0, which differs from the
        // -1 of a received list that lacks the user.
        assertEquals(0, cache.getMyGradeRank(EPKLocationRankType.EPKLocationRankType_all));
    }

    @Test
    public void winPointRepliesAreKeptPerGame() {
        PKGradeRankCache cache = new PKGradeRankCache();
        // Unlike the grade rank, the win-point rank of a game with nothing received reads -1.
        assertEquals(-1, cache.getMyWinPointRank("g1", EPKLocationRankType.EPKLocationRankType_all));

        Types.SPKGetWinPointRankListRes g1 = new Types.SPKGetWinPointRankListRes();
        g1.gameid = "g1";
        g1.rank_type = EPKLocationRankType.EPKLocationRankType_all;
        g1.list = items(3, 4);
        g1.win_point = 120;
        cache.handleData(g1);

        Types.SPKGetWinPointRankListRes g2 = new Types.SPKGetWinPointRankListRes();
        g2.gameid = "g2";
        g2.rank_type = EPKLocationRankType.EPKLocationRankType_province;
        g2.list = items(5);
        g2.win_point = 80;
        cache.handleData(g2);

        // g1's list is stored only under its own game and scope. The same game in another scope
        // reads null, and so does the unseen game g3.
        assertSame(g1.list, cache.getWinPointData("g1", EPKLocationRankType.EPKLocationRankType_all));
        assertNull(cache.getWinPointData("g1", EPKLocationRankType.EPKLocationRankType_province));
        assertSame(g2.list, cache.getWinPointData("g2", EPKLocationRankType.EPKLocationRankType_province));
        assertNull(cache.getWinPointData("g3", EPKLocationRankType.EPKLocationRankType_all));
        assertEquals(-1, cache.getMyWinPointRank("g1", EPKLocationRankType.EPKLocationRankType_all));
        // The user's win point comes from the latest reply handled, so it is g2's 80, not g1's
        // 120.
        assertEquals(80, cache.getMyWinPoint());
    }
}
