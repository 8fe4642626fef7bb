package com.duowan.makefriends.xunhuan.common.ui.widget;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.RoomFragment;
import com.duowan.makefriends.xunhuan.common.ui.fragment.XhPlatformBoardCharmFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.Boards;
import standin.server.SignalServer;

/** Job 36: the room tab's board button opens the platform boards; the charm board ranks what users received. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class BoardFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void charmBoardRanksTheReceivedGifts() {
        long other = StartedProgram.signIn("13830000361");
        StartedProgram.signOut();
        HomeActivity home = StartedProgram.home("13830000036");
        long me = com.duowan.makefriends.framework.moduletransfer.Transfer
                .getImpl(com.duowan.makefriends.common.provider.login.api.ILogin.class).getMyUid();
        // The gift server's tallies of this period: charm (board type 1) received.
        Boards boards = SignalServer.get().store(Boards.class);
        boards.add(1, me, 130);
        boards.add(1, other, 300);
        boards.add(1, other, 220);

        StartedProgram.tab(home, R.id.tab_room);
        RoomFragment room = StartedProgram.find(home, RoomFragment.class);
        StartedProgram.click(room.getView().findViewById(R.id.home_board_enter_btn));
        StartedProgram.later(500);
        assertNotNull(StartedProgram.find(home, XhPlatformBoardFragment.class));
        XhPlatformBoardCharmFragment charm = StartedProgram.find(home, XhPlatformBoardCharmFragment.class);
        StartedProgram.later(1000);
        StartedProgram.layout(home);
        // Best score first: the other user's 520 above the user's own 130.
        android.view.View first = StartedProgram.row(charm.getView(), "520");
        android.view.View second = StartedProgram.row(charm.getView(), "130");
        assertNotNull(first);
        assertNotNull(second);
        RecyclerView list = (RecyclerView) first.getParent();
        assertTrue(list.getChildAdapterPosition(first) < list.getChildAdapterPosition(second));
    }
}
