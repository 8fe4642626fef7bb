package com.duowan.makefriends.voiceroom.common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.RoomFragment;
import com.duowan.makefriends.login.ui.activity.GuideLoginActivity;
import com.duowan.makefriends.voiceroom.VoiceRoomFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.Lottery;
import standin.server.SignalServer;

/**
 * Room extras: entering one's room (room tab, create, first voice-room type) asks the lottery server where
 * the treasure box goes; the box shows at the answered place and size over the room and holds the lottery page the
 * answer named. Then the kick-off: the account signs in on another device, and the kicked-off user leaves the
 * room (the room's screen hides, no current room), is signed out and moves to the sign-in, told why.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class RoomExtrasFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void treasureBoxShowsWhereTheServerPlacesItAndKickOffLeavesTheRoom() {
        HomeActivity home = StartedProgram.home("13973000037");
        long me = Transfer.getImpl(ILogin.class).getMyUid();
        // Room tab, create, the first voice-room type (second row from the end), as GameRoomFromStartTest does; a
        // join is allowed 2 s after the device's boot at the earliest.
        StartedProgram.later(3000);
        StartedProgram.tab(home, R.id.tab_room);
        RoomFragment rooms = StartedProgram.find(home, RoomFragment.class);
        StartedProgram.click(rooms.getView().findViewById(R.id.home_room_create));
        RecyclerView types = rooms.getView().findViewById(R.id.home_room_type_list);
        View type = StartedProgram.rowAt(types, types.getAdapter().getItemCount() - 2);
        StartedProgram.click(type.findViewById(R.id.home_item_room_type));
        StartedProgram.later(1000);
        assertNotNull(Transfer.getImpl(IRoomLogic.class).currRoomInfo());

        TreasureChestHolderFragment holder = StartedProgram.find(home, TreasureChestHolderFragment.class);
        assertNotNull("treasure box holder", holder);
        View box = holder.getView().findViewById(com.yy.duowan.voiceroom.R.id.web_view_holder)
                .findViewById(com.yy.duowan.voiceroom.R.id.vr_web_fragment);
        assertNotNull("treasure box", box);
        int w = DimensionUtil.getScreenWidth();
        int h = DimensionUtil.getScreenHeight();
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) box.getLayoutParams();
        assertEquals((int) (Lottery.BOX_SIZE * w), place.width);
        assertEquals((int) (Lottery.BOX_SIZE * w), place.height);
        assertEquals((int) (Lottery.BOX_RIGHT * w), place.rightMargin);
        assertEquals((int) (Lottery.BOX_BOTTOM * h), place.bottomMargin);
        Fragment page = holder.getChildFragmentManager().findFragmentByTag("TreasureChestHolderFragment_web_view");
        assertNotNull("lottery page", page);
        assertTrue(page.getArguments().getString("url"),
                page.getArguments().getString("url").startsWith(SignalServer.get().store(Lottery.class).page(me)));
        assertEquals(box, page.getView().getParent());

        // Signed in elsewhere -> kicked off: out of the room and signed out.
        VoiceRoomFragment room = StartedProgram.find(home, VoiceRoomFragment.class);
        SignalServer.get().signInElsewhere(me);
        StartedProgram.later(500);
        assertNull(Transfer.getImpl(IRoomLogic.class).currRoomInfo());
        assertEquals(View.GONE, room.getView().findViewById(com.yy.duowan.voiceroom.R.id.template_fragment).getVisibility());
        assertFalse(Transfer.getImpl(ILogin.class).isLogin());
        // The home screen is asked to move on to the sign-in, showing the server's reason; it opens the sign-in.
        android.content.Intent toLogin = StartedProgram.next(HomeActivity.class);
        assertTrue(toLogin.getBooleanExtra("navigate_to_login_is_show_msg", false));
        assertTrue(toLogin.getStringExtra("navigate_to_login_show_msg"),
                toLogin.getStringExtra("navigate_to_login_show_msg").contains("13973000037 signed in on another device"));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, toLogin);
        StartedProgram.idle();
        StartedProgram.next(GuideLoginActivity.class);
    }

    @Test
    public void kickOffClearsTheSignedInUid() {
        long me = StartedProgram.signIn("13973000038");
        SignalServer.get().signInElsewhere(me);
        StartedProgram.later(500);
        // Whoever watches the signed-in uid is told that nobody is signed in.
        assertEquals(Long.valueOf(0L), Transfer.getImpl(ILogin.class).getLoginUid().getValue());
    }
}
