package com.duowan.makefriends.home.ui.fragment;

import static org.junit.Assert.assertNotNull;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.voiceroom.common.dispather.KxdRoomDispather;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/** Job 29: the voice room list of the home screen's room tab lists the rooms users opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class RoomListFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void roomTabListsTheOpenRooms() {
        // Another user opened a voice room earlier.
        StartedProgram.signIn("13830000291");
        KxdRoomDispather.Companion.getInstance().sendCreateRoomReq(1, "Bo's corner", info -> { });
        StartedProgram.idle();
        StartedProgram.signOut();

        HomeActivity home = StartedProgram.home("13830000029");
        StartedProgram.tab(home, R.id.tab_room);
        StartedProgram.later(500);
        KxdRoomFragment list = StartedProgram.find(home, KxdRoomFragment.class);
        assertNotNull(list);
        StartedProgram.layout(home);
        assertNotNull(StartedProgram.row(list.getView(), "Bo's corner"));
    }
}
