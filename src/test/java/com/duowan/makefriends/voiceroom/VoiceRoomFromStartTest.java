package com.duowan.makefriends.voiceroom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.KxdRoomFragment;
import com.duowan.makefriends.voiceroom.common.dispather.KxdRoomDispather;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;
import standin.server.VoiceRooms;

/** Job 30: a tap on a room of the room tab's list enters that voice room (the room server counts the user in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class VoiceRoomFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void tapOnAListedRoomEntersIt() {
        StartedProgram.signIn("13830000301");
        KxdRoomDispather.Companion.getInstance().sendCreateRoomReq(2, "Cai's room", info -> { });
        StartedProgram.idle();
        StartedProgram.signOut();
        VoiceRooms.Room room = SignalServer.get().store(VoiceRooms.class).all().get(0);

        HomeActivity home = StartedProgram.home("13830000030");
        long me = com.duowan.makefriends.framework.moduletransfer.Transfer
                .getImpl(com.duowan.makefriends.common.provider.login.api.ILogin.class).getMyUid();
        StartedProgram.tab(home, R.id.tab_room);
        // JoinRoomTimeCheck allows one join per 2 s of elapsedRealtime (a device has been up longer than that).
        StartedProgram.later(2500);
        KxdRoomFragment list = StartedProgram.find(home, KxdRoomFragment.class);
        StartedProgram.layout(home);
        android.view.View item = StartedProgram.row(list.getView(), "Cai's room");
        assertNotNull(item);
        StartedProgram.click(item.findViewById(R.id.home_room_anchor_portrait));
        StartedProgram.later(1000);
        // The room server counted the user in (the app then joins the room's audio channel).
        assertTrue(room.hasMember(me));

    }
}
