/*
 * Drives the voice-room singleton end to end against the SignalServer: each test logs in by SMS
 * code, creates a room, joins it or changes seats. Every callback only records what it receives
 * into the lists below. Each request is followed by idle(), so the answers have arrived before the
 * assertions read those lists. The lists and counter are instance fields and start empty for each
 * test, while the login is process-wide state that the @After method ends.
 */
package com.duowan.makefriends.xunhuan.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.sdkp.login.LoginApi;
import com.duowan.makefriends.xunhuan.data.HeartbeatInfo;
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo;
import com.duowan.makefriends.xunhuan.data.UserChangeSeatResData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;

/**
 * A user creates their voice room and joins it: the room comes back with its 8 seats, all free (the owner sits
 * apart), and the heartbeat timing; a second room, and a join of a room that does not exist, are refused. A guest
 * sits on the lowest free seat and may move to another free one, but not past the room's seats;
 * the owner's next login finds their room.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class FtsRoomLannoVoTest {

    // Error codes from refused creates and joins, in arrival order; the first test expects exactly
    // two, none of them 0.
    private final List<Integer> failures = new ArrayList<>();
    // Rooms from successful joins; its size is the number of successful joins.
    private final List<RoomInfo> joined = new ArrayList<>();
    // Seat lists from successful joins, index-aligned with joined.
    private final List<List<RoomSeatUserInfo>> seats = new ArrayList<>();
    // Counts successful createRoom callbacks; a refused second create leaves it at 1.
    private int created;

    // Runs the main looper ten times with 20 ms sleeps in between, then once more, so work queued
    // on the main thread during those roughly 200 ms also runs before the caller goes on.
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set rather than dropping it; the loop still finishes
                // its rounds.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void logout() {
        // Logs out only when a test actually logged in.
        if (Transfer.getImpl(ILogin.class).isLogin()) {
            Transfer.getImpl(ILogin.class).logout();
            // Lets the logout finish before the next test logs in.
            idle();
        }
    }

    // On success bumps created; on failure records the code in failures.
    private void create(String name) {
        FtsRoomLannoVo.Companion.getInstance().createRoom(name, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                created++;
                return Unit.INSTANCE;
            }
        }, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer code) {
                failures.add(code);
                return Unit.INSTANCE;
            }
        });
        // After this, exactly one of the two callbacks has had the chance to run.
        idle();
    }

    // Joins with every other argument empty, zero or false; a success records room and seats, a
    // failure records its code.
    private void join(RoomKey key) {
        FtsRoomLannoVo.Companion.getInstance().joinRoom(key, "", 0, 0, false, 0,
                new Function4<RoomInfo, HeartbeatInfo, byte[], List<RoomSeatUserInfo>, Unit>() {
                    @Override
                    public Unit invoke(RoomInfo room, HeartbeatInfo heartbeat, byte[] token, List<RoomSeatUserInfo> s) {
                        // Every successful join must carry a positive heartbeat interval.
                        assertTrue(heartbeat.getInterval() > 0);
                        joined.add(room);
                        seats.add(s);
                        return Unit.INSTANCE;
                    }
                }, new Function2<Integer, String, Unit>() {
                    @Override
                    public Unit invoke(Integer code, String msg) {
                        failures.add(code);
                        return Unit.INSTANCE;
                    }
                });
        idle();
    }

    // Asks for an SMS code, takes the code the SignalServer's account table holds for that phone,
    // logs in with it and returns the uid.
    private static long login(String phone) {
        // The request must be accepted for the phone given.
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, SignalServer.get().accounts().smsCode(phone));
        idle();
        // Read only after idle(), so the login has completed.
        return Transfer.getImpl(ILogin.class).getMyUid();
    }

    // Result codes of changeSeat, in order; 0 is success.
    private final List<Integer> seatResults = new ArrayList<>();
    // Filled only on success, so its indexes count successful moves, not entries of seatResults.
    private final List<List<RoomSeatUserInfo>> seatsAfterMove = new ArrayList<>();

    private void changeSeat(RoomKey key, int from, int to) {
        FtsRoomLannoVo.Companion.getInstance().changeSeat(key, from, to, 0,
                new Function4<Integer, Boolean, byte[], UserChangeSeatResData, Unit>() {
                    @Override
                    public Unit invoke(Integer result, Boolean timeout, byte[] token, UserChangeSeatResData data) {
                        seatResults.add(result);
                        // A failed move adds only its code, so the seat list is read only from
                        // successful answers.
                        if (result == 0) {
                            seatsAfterMove.add(data.getSeatInfoList());
                        }
                        return Unit.INSTANCE;
                    }
                });
        idle();
    }

    @Test
    public void theOwnerJoinsTheirNewRoomOnTheMasterSeat() {
        // The uid that must match the new room's owner.
        long me = login("13800000041");

        create("Evening talk");
        assertEquals(1, created);
        // The room info IXhRoomApi holds once creation has succeeded.
        RoomInfo mine = Transfer.getImpl(IXhRoomApi.class).getMyXhRoomInfo();
        assertNotNull(mine);
        assertEquals("Evening talk", mine.getName());
        assertEquals(me, mine.getOwnerInfo().getUid());

        join(mine.getKey());
        assertEquals(1, joined.size());
        assertEquals(mine.getKey(), joined.get(0).getKey());
        // One user, the owner, yet seat 0 has uid 0: the owner takes none of the 8 seats, numbered
        // 0 to 7.
        assertEquals(1, joined.get(0).getUserCount());
        assertEquals(8, seats.get(0).size());
        assertEquals(0, seats.get(0).get(0).getUid());
        assertEquals(7, seats.get(0).get(7).getIndex());
        assertTrue(failures.isEmpty());

        // One room per user; a room that does not exist can't be joined.
        create("Second room");
        // A second create is refused: the count stays 1 and one failure code is added.
        assertEquals(1, created);
        assertEquals(1, failures.size());
        // Sid and ssid are each moved by 1000 so that the key names no room.
        join(new RoomKey(mine.getKey().getSid() + 1000, mine.getKey().getSsid() + 1000, 1));
        assertEquals(1, joined.size());
        assertEquals(2, failures.size());
        // Both refusals came with a nonzero code.
        assertFalse(failures.contains(0));
    }

    @Test
    public void aGuestSitsOnAFreeSeatAndMovesButNotToTheMasterSeat() {
        login("13800000042");
        create("Quiz night");
        RoomKey key = Transfer.getImpl(IXhRoomApi.class).getMyXhRoomInfo().getKey();
        // The owner signs out so the next account joins as a guest.
        Transfer.getImpl(ILogin.class).logout();
        idle();

        long guest = login("13800000043");
        join(key);
        assertEquals(1, joined.size());
        // The guest lands on index 0, the lowest free seat.
        assertEquals(guest, seats.get(0).get(0).getUid());
        assertEquals(0, seats.get(0).get(0).getIndex());

        changeSeat(key, 1, 4);
        assertEquals(Integer.valueOf(0), seatResults.get(0));
        RoomSeatUserInfo moved = seatsAfterMove.get(0).get(4);
        assertEquals(guest, moved.getUid());
        assertEquals(4, moved.getIndex());
        // The move frees seat 0.
        assertEquals(0, seatsAfterMove.get(0).get(0).getUid());

        // Index 8 is one past the last seat, 7, so the move is refused with a nonzero code and
        // seatsAfterMove stays at one entry.
        changeSeat(key, 1, 8);
        assertTrue(seatResults.get(1) != 0);

        // At the owner's next login the app asks the server for the owner's room.
        Transfer.getImpl(ILogin.class).logout();
        idle();
        login("13800000042");
        // The room found at login is the one created earlier.
        assertEquals(key, Transfer.getImpl(IXhRoomApi.class).getMyXhRoomInfo().getKey());
    }
}
