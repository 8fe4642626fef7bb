/*
 * Drives the CP room dispatcher against the in-process SignalServer. Each test signs one account
 * in, creates a room through KxdRoomDispather, signs out, then signs another account in to join
 * it. Every request answers asynchronously, so each send is followed by idle() before its captured
 * answer is read. Result codes from result() callbacks gather in the shared results list, and
 * last() reads the newest: 0 means accepted, any other value refused. The @After logout is also
 * called mid-test to switch accounts.
 */
package com.duowan.makefriends.voiceroom.cproom.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic;
import com.duowan.makefriends.common.provider.voiceroom.data.JoinType;
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.sdkp.login.LoginApi;
import com.duowan.makefriends.voiceroom.common.dispather.KxdRoomDispather;
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.GuestUserBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.lannovo.ProtoReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;

/**
 * In a CP room a guest asks for the mic and waits on the list; only the owner takes them onto it.
 * Likes count once per pair of users.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PKxdCpRoomLannoVoMicTest {

    // Every result code in arrival order, across all the accounts a test switches between; JUnit
    // builds a fresh instance per test, so it starts empty each time.
    private final List<Integer> results = new ArrayList<>();

    // Drains the main looper ten times with 20 ms sleeps, at least 200 ms in all, so replies
    // posted from other threads get delivered between passes.
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than dropping it; the loop simply carries on.
                Thread.currentThread().interrupt();
            }
        }
        // A last pass catches anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Asks for an SMS code, reads back the code the server issued for that phone, and logs in with
    // it; the uid is read only after idle() so the login has finished.
    private static long login(String phone) {
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, SignalServer.get().accounts().smsCode(phone));
        idle();
        return Transfer.getImpl(ILogin.class).getMyUid();
    }

    @After
    public void logout() {
        // The guard lets the test call this to switch accounts and still have the @After call do
        // nothing when no one is signed in.
        if (Transfer.getImpl(ILogin.class).isLogin()) {
            Transfer.getImpl(ILogin.class).logout();
            idle();
        }
    }

    /** Joins the room as the voice room does: the joined room becomes the current one. */
    private static void enter(long roomId) {
        // The receiver copies the joined room into IRoomLogic; the dispatcher calls that follow
        // name no room, so this join must come first.
        KxdRoomDispather.Companion.getInstance().sendJoinRoom(roomId, JoinType.PAGE, null, new ProtoReceiver<RoomInfo>() {
            @Override
            public void onProto(RoomInfo info) {
                Transfer.getImpl(IRoomLogic.class).updateRoomInfo(info);
            }
        }, null, null, null);
        idle();
        // Fails here if the join answer never arrived, rather than later with a misleading mic
        // result.
        assertEquals(roomId, Transfer.getImpl(IRoomLogic.class).getCurrentRoomId());
    }

    private Function1<Integer, Unit> result() {
        return new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer code) {
                // Returns Unit.INSTANCE because a Kotlin Function1 returning Unit must hand back
                // that object.
                results.add(code);
                return Unit.INSTANCE;
            }
        };
    }

    private int last() {
        // Throws IndexOutOfBoundsException when no answer came back at all (get(-1) on an empty
        // list).
        return results.get(results.size() - 1);
    }

    @Test
    public void theOwnerTakesAWaitingGuestOntoTheMic() {
        login("13800000061");
        final List<RoomInfo> created = new ArrayList<>();
        KxdRoomDispather.Companion.getInstance().sendCreateRoomReq(2, "Pairs", new ProtoReceiver<RoomInfo>() {
            @Override
            public void onProto(RoomInfo info) {
                created.add(info);
            }
        });
        idle();
        // get(0) fails if the create answer never arrived within idle().
        long roomId = created.get(0).getRoomId();
        logout();

        long guest = login("13800000062");
        enter(roomId);
        PKxdCpRoomLannoVo cp = PKxdCpRoomLannoVo.Companion.getINSTANCE();
        cp.sendMicApplyReq(result());
        idle();
        final List<List<Long>> waiting = new ArrayList<>();
        cp.sendGetMicApplyListReq(new Function1<List<Long>, Unit>() {
            @Override
            public Unit invoke(List<Long> uids) {
                waiting.add(uids);
                return Unit.INSTANCE;
            }
        });
        idle();
        assertTrue(waiting.get(0).contains(guest));
        // A guest can't put themselves on the mic.
        cp.sendMicOnReq(guest, result());
        idle();
        // Only checks that the self-request was refused, not which code it got.
        assertTrue(last() != 0);
        logout();

        // The owner signs back in and re-enters, since the current room belongs to the signed-in
        // session.
        login("13800000061");
        enter(roomId);
        cp.sendMicOnReq(guest, result());
        idle();
        assertEquals(0, last());
        final List<List<GuestUserBean>> onMic = new ArrayList<>();
        cp.sendGetOnMicUserReq(new Function2<Integer, List<GuestUserBean>, Unit>() {
            @Override
            public Unit invoke(Integer code, List<GuestUserBean> users) {
                onMic.add(users);
                return Unit.INSTANCE;
            }
        });
        idle();
        // The list holds the guest alone: the room's owner is not counted among those on the mic.
        assertEquals(1, onMic.get(0).size());
        assertEquals(guest, onMic.get(0).get(0).getUid());
    }

    @Test
    public void aLikeCountsOncePerPair() {
        login("13800000063");
        final List<RoomInfo> created = new ArrayList<>();
        KxdRoomDispather.Companion.getInstance().sendCreateRoomReq(1, "Likes", new ProtoReceiver<RoomInfo>() {
            @Override
            public void onProto(RoomInfo info) {
                created.add(info);
            }
        });
        idle();
        // Read before logout, since getMyUid then belongs to whoever signs in next.
        long owner = Transfer.getImpl(ILogin.class).getMyUid();
        logout();

        login("13800000064");
        enter(created.get(0).getRoomId());
        PKxdCpRoomLannoVo cp = PKxdCpRoomLannoVo.Companion.getINSTANCE();
        cp.sendLikeReq(owner, result());
        idle();
        assertEquals(0, last());
        cp.sendLikeReq(owner, result());
        idle();
        // The second like by the same pair is refused, and the count below stays 1.
        assertTrue(last() != 0);
        final List<Map<Long, Integer>> counts = new ArrayList<>();
        cp.sendGetLikeCountReq(java.util.Collections.singletonList(owner), new Function2<Integer, Map<Long, Integer>, Unit>() {
            @Override
            public Unit invoke(Integer code, Map<Long, Integer> c) {
                counts.add(c);
                return Unit.INSTANCE;
            }
        });
        idle();
        // Integer.valueOf matches the map's Integer value; a missing owner key gives null and
        // fails.
        assertEquals(Integer.valueOf(1), counts.get(0).get(owner));
    }
}
