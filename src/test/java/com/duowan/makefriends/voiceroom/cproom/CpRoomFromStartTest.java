package com.duowan.makefriends.voiceroom.cproom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.voiceroom.gameroom.GameRoomFromStartTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/** Job 35: the room tab's create button, second voice-room type (2): the user's room opens as the couples (CP) room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class CpRoomFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void createdRoomOfTheSecondTypeOpensTheCouplesRoom() {
        HomeActivity home = StartedProgram.home("13850000035");
        GameRoomFromStartTest.createAndEnter(home, 1);
        assertEquals(2L, Transfer.getImpl(IRoomLogic.class).currRoomInfo().getRoomType());
        assertNotNull("couples room", StartedProgram.find(home, CouplesRoomFragment.class));
    }
}
