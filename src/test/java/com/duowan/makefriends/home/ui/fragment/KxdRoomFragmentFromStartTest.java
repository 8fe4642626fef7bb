package com.duowan.makefriends.home.ui.fragment;

import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.protocol.nano.XhPkGrade;
import com.duowan.makefriends.common.provider.game.IGameDataCallbacks;
import com.duowan.makefriends.common.provider.game.bean.GradeInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.voiceroom.common.dispather.KxdRoomDispather;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The room tab's voice-room cards: a card shows its owner's grade once the grade server answers for the owner.
 * (A class of its own: the room list is asked for once in a while, so a second room-tab case in RoomListFromStartTest's
 * JVM would see no fresh list.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class KxdRoomFragmentFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void aRoomCardShowsItsOwnersGrade() {
        long owner = StartedProgram.signIn("13830000292");
        KxdRoomDispather.Companion.getInstance().sendCreateRoomReq(1, "Cy's den", info -> { });
        StartedProgram.idle();
        StartedProgram.signOut();

        HomeActivity home = StartedProgram.home("13830000293");
        StartedProgram.tab(home, R.id.tab_room);
        StartedProgram.later(500);
        KxdRoomFragment list = StartedProgram.find(home, KxdRoomFragment.class);
        // the grade server's answer for the owner
        Transfer.getNotifier(IGameDataCallbacks.GameGetGradeCallback.class)
                .onGameGetGradeCallback(GradeInfo.ofGrade(owner, new XhPkGrade.PKGradeInfo().setName("Gold III")));
        StartedProgram.layout(home);
        assertTrue(StartedProgram.shows(StartedProgram.row(list.getView(), "Cy's den"), "Gold III"));
    }
}
