package com.duowan.makefriends.voiceroom.common.dispather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.voiceroom.data.JoinType;
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.sdkp.login.LoginApi;
import com.duowan.makefriends.voiceroom.common.callback.VrCallbacks;

import java.util.ArrayList;
import java.util.List;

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
 * A user creates a voice room of a room type and joins it (the room and a join token come back); the
 * heartbeat holds while they are in it, and after they leave it tells them they are not in the room.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class KxdRoomDispatherTest {

    // Counts each call of onNotInRoom; the test reads the count directly, with no synchronisation.
    static final class NotInRoom implements VrCallbacks.HeartbeatUserNotInRoomNotify {
        int count;

        @Override
        public void onNotInRoom() {
            count++;
        }
    }

    // Ten rounds of draining the main looper with a 20 ms sleep between them, followed by a final
    // drain. The sleeps give replies that arrive on other threads time to post onto the main
    // looper. An interrupt restores the thread's flag, and the loop goes on.
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Logs out only when still logged in, and idles so the logout finishes before the next test
    // starts.
    @After
    public void logout() {
        if (Transfer.getImpl(ILogin.class).isLogin()) {
            Transfer.getImpl(ILogin.class).logout();
            idle();
        }
    }

    @Test
    public void aCreatedRoomIsJoinedAndTheHeartbeatEndsWithTheLeave() {
        String phone = "13800000051";
        // The code must be requested first; the server's account store then holds the code that is
        // used for the login.
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, SignalServer.get().accounts().smsCode(phone));
        idle();
        long me = Transfer.getImpl(ILogin.class).getMyUid();
        KxdRoomDispather rooms = KxdRoomDispather.Companion.getInstance();

        final List<RoomInfo> created = new ArrayList<>();
        rooms.sendCreateRoomReq(1, "Chat corner", new ProtoReceiver<RoomInfo>() {
            @Override
            public void onProto(RoomInfo info) {
                created.add(info);
            }
        });
        idle();
        assertEquals(1, created.size());
        RoomInfo room = created.get(0);
        assertEquals(me, room.getOwner());
        assertEquals(1, room.getRoomType());
        assertEquals("Chat corner", room.getTitle());

        final List<RoomInfo> joined = new ArrayList<>();
        final List<byte[]> tokens = new ArrayList<>();
        final List<RoomInfo.FailInfo> failed = new ArrayList<>();
        // Joins as JoinType.PAGE, with null as the third and last arguments; the three receivers
        // in order take the room on success, the failure info, and the join token.
        rooms.sendJoinRoom(room.getRoomId(), JoinType.PAGE, null, new ProtoReceiver<RoomInfo>() {
            @Override
            public void onProto(RoomInfo info) {
                joined.add(info);
            }
        }, new ProtoReceiver<RoomInfo.FailInfo>() {
            @Override
            public void onProto(RoomInfo.FailInfo info) {
                failed.add(info);
            }
        }, new ProtoReceiver<byte[]>() {
            @Override
            public void onProto(byte[] token) {
                tokens.add(token);
            }
        }, null);
        idle();
        // The failure receiver was never called.
        assertTrue(failed.isEmpty());
        assertEquals(room.getRoomId(), joined.get(0).getRoomId());
        assertTrue(tokens.get(0).length > 0);

        NotInRoom notInRoom = new NotInRoom();
        // Subscribed before any heartbeat, so no notice can be missed.
        Transfer.subscribe(notInRoom);
        rooms.sendRoomHeartbeat(room.getRoomId());
        idle();
        assertEquals(0, notInRoom.count);

        rooms.sendLeaveRoom(room.getRoomId());
        idle();
        rooms.sendRoomHeartbeat(room.getRoomId());
        idle();
        // At least one notice is required rather than exactly one.
        assertTrue(notInRoom.count > 0);
        // The server's own room store confirms that the membership is gone.
        assertFalse(SignalServer.get().store(standin.server.VoiceRooms.class).room(room.getRoomId()).hasMember(me));
    }
}
