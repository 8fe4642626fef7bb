package com.duowan.makefriends.xunhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.RoomFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.Rooms;
import standin.server.SignalServer;

/**
 * The room tab's create list offers the user's own chat room first; choosing it makes the room at the room
 * server, and entering it asks for the real-name certification first (the room's management needs the user inside).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class XhRoomFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void ownRoomFromTheCreateList() {
        HomeActivity home = StartedProgram.home("13830000031");
        StartedProgram.tab(home, R.id.tab_room);
        StartedProgram.later(2500);
        RoomFragment rooms = StartedProgram.find(home, RoomFragment.class);
        StartedProgram.click(rooms.getView().findViewById(R.id.home_room_create));
        StartedProgram.later(500);
        RecyclerView types = rooms.getView().findViewById(R.id.home_room_type_list);
        StartedProgram.click(StartedProgram.rowAt(types, 0).findViewById(R.id.home_item_room_type));
        StartedProgram.later(1500);
        long me = com.duowan.makefriends.framework.moduletransfer.Transfer
                .getImpl(com.duowan.makefriends.common.provider.login.api.ILogin.class).getMyUid();
        // The room server made the user's own room.
        assertNotNull(SignalServer.get().store(Rooms.class).roomOf(me));
        // Entering one's own room wants the real-name certification, which this new user lacks: the app opens it.
        String opened = null;
        for (android.content.Intent next; (next = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                opened = next.getComponent().getClassName();
            }
        }
        assertEquals("com.duowan.makefriends.yycertify.XhCertifyActivity", opened);
    }
}
