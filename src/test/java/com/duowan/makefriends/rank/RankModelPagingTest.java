/*
 * Passes board replies straight into the app's RankModel and records each callback the model sends
 * through the notification center as a short string, so a series of replies can be checked in
 * order. Each test adds the observer itself, and tearDown removes it, so no test's events reach
 * another test's list.
 */
package com.duowan.makefriends.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types.SBoardUserInfo;
import nativemap.java.Types.TBoardType;
import nativemap.java.Types.TRoomResultType;
import nativemap.java.Types.TTimeType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Charm and money rankings: the first page splits off the top three and sets the next page's offset, later
 * replies are load-more pages until one comes back empty; a failed first page or a missing page is reported.
 * Each test uses boards of its own: the offsets live in the model, which outlives one test method.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class RankModelPagingTest {

    // Holds one string per callback in arrival order. JUnit makes a new test instance for each
    // test, so each test starts with an empty list.
    private final List<String> events = new ArrayList<>();

    private final RankModelCallback observer = new RankModelCallback() {
        @Override
        public void onRefreshRankListSuccessful(TBoardType r, TTimeType t, List<SBoardUserInfo> top, List<SBoardUserInfo> others) {
            // Records only the top list's uids and the size of the rest, which is enough to see
            // where the split fell.
            events.add("refresh " + r + " top=" + uids(top) + " rest=" + others.size());
        }

        @Override
        public void onRefreshRankListFailure(TBoardType r, TTimeType t) {
            events.add("refreshFail " + r);
        }

        @Override
        public void onLoadMoreRankListSuccessful(TBoardType r, TTimeType t, List<SBoardUserInfo> others, boolean hasMore) {
            events.add("more " + uids(others) + " hasMore=" + hasMore);
        }

        @Override
        public void onLoadMoreRankListFailure(TBoardType r, TTimeType t) {
            events.add("moreFail " + r);
        }

        // A successful own-rank query records nothing; only its failure is checked.
        @Override
        public void onQueryMyRankSuccessful(TBoardType r, TTimeType t, SBoardUserInfo info) {
        }

        @Override
        public void onQueryMyRankFailure(TBoardType r, TTimeType t) {
            events.add("myRankFail " + r);
        }

        @Override
        public void onLoadCache(List<Object> otherInfos, TTimeType t, TBoardType r) {
        }
    };

    @After
    public void tearDown() {
        NotificationCenter.INSTANCE.removeObserver(observer);
    }

    // Joins uids with commas. An empty list gives an empty string, which is why the empty
    // load-more event reads "more  hasMore=false" with two spaces.
    private static String uids(List<SBoardUserInfo> list) {
        StringBuilder sb = new StringBuilder();
        for (SBoardUserInfo u : list) {
            sb.append(sb.length() == 0 ? "" : ",").append(u.uid);
        }
        return sb.toString();
    }

    // Makes count users with uids counting up from first and ranks 1 to count. A count of 0 gives
    // an empty list.
    private static List<SBoardUserInfo> users(long first, int count) {
        List<SBoardUserInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SBoardUserInfo u = new SBoardUserInfo();
            u.uid = first + i;
            u.rank = i + 1;
            list.add(u);
        }
        return list;
    }

    @Test
    public void firstPageThenLoadMoreToTheEnd() {
        RankModel model = MakeFriendsApplication.instance().getModel(RankModel.class);
        NotificationCenter.INSTANCE.addObserver(observer);
        TBoardType charm = TBoardType.EBoardTypeCharm;
        TTimeType all = TTimeType.ETimeTypeAll;

        // Ten users on a fresh board give a refresh: 1, 2 and 3 go to the top and the other 7 are
        // the rest.
        model.sendQueryBoardReq(TRoomResultType.kRoomResultTypeOk, charm, all, users(1, 10));
        // The next reply on the same board is a load-more page of two users with hasMore true.
        model.sendQueryBoardReq(TRoomResultType.kRoomResultTypeOk, charm, all, users(11, 2));
        // An empty page ends paging with hasMore false.
        model.sendQueryBoardReq(TRoomResultType.kRoomResultTypeOk, charm, all, users(13, 0));
        // A null list is a missing page and is reported as a load-more failure.
        model.sendQueryBoardReq(TRoomResultType.kRoomResultTypeOk, charm, all, null);
        // A ParamError result on the money board, which has had no reply before, is a failed
        // refresh.
        model.sendQueryBoardReq(TRoomResultType.kRoomResultTypeParamError, TBoardType.EBoardTypeMoney, all, users(1, 5));

        // Five replies give exactly five events, so no reply raised two callbacks and none raised
        // zero.
        assertEquals(5, events.size());
        assertEquals("refresh EBoardTypeCharm top=1,2,3 rest=7", events.get(0));
        assertEquals("more 11,12 hasMore=true", events.get(1));
        assertEquals("more  hasMore=false", events.get(2));
        assertEquals("moreFail EBoardTypeCharm", events.get(3));
        assertEquals("refreshFail EBoardTypeMoney", events.get(4));
    }

    @Test
    public void shortFirstPageKeepsTheNextReplyARefresh() {
        RankModel model = MakeFriendsApplication.instance().getModel(RankModel.class);
        NotificationCenter.INSTANCE.addObserver(observer);
        // With only two users, the whole page is the top and the rest is empty.
        model.sendQueryBoardReq(TRoomResultType.kRoomResultTypeOk, TBoardType.EBoardTypeRoomContribute, TTimeType.ETimeTypeAll,
                users(1, 2));
        model.sendQueryBoardReq(TRoomResultType.kRoomResultTypeOk, TBoardType.EBoardTypeRoomContribute, TTimeType.ETimeTypeAll,
                users(5, 4));
        assertEquals("refresh EBoardTypeRoomContribute top=1,2 rest=0", events.get(0));
        // Because the first page was short, the next reply is another refresh, with 5, 6 and 7 on
        // top and 1 left. Only the start of the event is matched.
        assertTrue(events.get(1).startsWith("refresh EBoardTypeRoomContribute top=5,6,7 rest=1"));
        assertFalse(events.contains("moreFail EBoardTypeRoomContribute"));
        assertEquals(2, events.size());
    }

    @Test
    public void anotherUsersCharmScoreIsNoOwnRankFailure() {
        RankModel model = MakeFriendsApplication.instance().getModel(RankModel.class);
        NotificationCenter.INSTANCE.addObserver(observer);
        // The uid is the signed-in uid plus 4242, so this reply is about someone else.
        SBoardUserInfo other = users(NativeMapModel.myUid() + 4242, 1).get(0);
        model.sendQueryUserRankReq(TRoomResultType.kRoomResultTypeOk, TBoardType.EBoardTypeCharm, TTimeType.ETimeTypeAll, other);
        // The success callback records nothing, so an empty list shows only that no own-rank
        // failure was raised.
        assertTrue(events.isEmpty());
    }
}
