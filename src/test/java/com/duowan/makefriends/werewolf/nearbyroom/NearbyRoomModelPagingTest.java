/*
 * Checks how the nearby-room model pages a fetched room list and handles late or failed replies,
 * by feeding replies straight into the model's request handler. An observer registered with the
 * notification center records every refresh, failure and load-more callback into the three fields
 * below. Each test reads the singleton set up in setUp and then asserts on what was recorded. The
 * observer is removed after each test so that later notifications do not land in a finished test's
 * lists.
 */
package com.duowan.makefriends.werewolf.nearbyroom;

import static org.junit.Assert.assertEquals;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The nearby werewolf rooms list: a fetched list is shown 20 rooms a page, a late reply after the refresh
 * timed out is dropped, a failed fetch reports the failure.
 */
@RunWith(RobolectricTestRunner.class)
// The program's real start, which starts the old layer (VLApplication) the model lives in.
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class NearbyRoomModelPagingTest {

    // Holds one entry per onRefreshNearbyRoom call; `more` does the same for load-more pages.
    private final List<List<NearbyRoomData>> refreshed = new ArrayList<>();
    private final List<List<NearbyRoomData>> more = new ArrayList<>();
    private int failures;

    // Only records what it receives, so each assertion reads exactly what the model sent and in
    // what order.
    private final INearbyRoomCallback.NearbyRoomQueryCallback observer = new INearbyRoomCallback.NearbyRoomQueryCallback() {
        @Override
        public void onRefreshNearbyRoom(List<NearbyRoomData> list) {
            refreshed.add(list);
        }

        @Override
        public void onRefreshNearbyRoomFail() {
            failures++;
        }

        @Override
        public void onLoadMoreNearbyRoom(List<NearbyRoomData> list) {
            more.add(list);
        }
    };

    @Before
    public void setUp() {
        // Runs before the observer is added, so the tests find NearbyRoomModel.instance ready.
        NearbyRoomModel.initNearbyModel();
        NotificationCenter.INSTANCE.addObserver(observer);
    }

    @After
    public void tearDown() {
        // Without this, the observer of an earlier test instance would still receive later tests'
        // notifications.
        NotificationCenter.INSTANCE.removeObserver(observer);
    }

    // Room i gets id 100 + i and distance i * 10, so rooms(3) yields ids 101, 102 and 103 at 10,
    // 20 and 30.
    private static List<Types.SNearbyRoomInfo> rooms(int count) {
        List<Types.SNearbyRoomInfo> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            Types.SNearbyRoomInfo info = new Types.SNearbyRoomInfo();
            info.roomId = 100 + i;
            info.dist = i * 10f;
            list.add(info);
        }
        return list;
    }

    @Test
    public void fetchedRoomsArePagedByTwenty() {
        NearbyRoomModel model = NearbyRoomModel.instance;
        // With 45 rooms, the refresh carries only the first 20, ids 101 to 120.
        model.sendGetRoomListReq(Types.TRoomResultType.kRoomResultTypeOk, rooms(45));

        assertEquals(1, refreshed.size());
        assertEquals(20, refreshed.get(0).size());
        assertEquals(101, refreshed.get(0).get(0).getRoomId());

        // The three calls must give 121–140, then 141–145 (5 rooms), then an empty list. The empty
        // list shows that a load-more past the end still fires the callback.
        model.notifyLoadMoreNearbyRoom();
        model.notifyLoadMoreNearbyRoom();
        model.notifyLoadMoreNearbyRoom();
        assertEquals(20, more.get(0).size());
        assertEquals(121, more.get(0).get(0).getRoomId());
        assertEquals(5, more.get(1).size());
        assertEquals(145, more.get(1).get(4).getRoomId());
        assertEquals(0, more.get(2).size());
    }

    @Test
    public void lateReplyIsDroppedAndFailureReported() {
        NearbyRoomModel model = NearbyRoomModel.instance;
        // With the timeout flag set, an OK reply must trigger neither a refresh nor a failure.
        model.setTimeout(true);
        model.sendGetRoomListReq(Types.TRoomResultType.kRoomResultTypeOk, rooms(3));
        assertEquals(0, refreshed.size());
        assertEquals(0, failures);

        model.setTimeout(false);
        // A SysError reply with a null list must report exactly one failure and must not throw.
        model.sendGetRoomListReq(Types.TRoomResultType.kRoomResultTypeSysError, null);
        assertEquals(1, failures);
        assertEquals(0, refreshed.size());
    }
}
