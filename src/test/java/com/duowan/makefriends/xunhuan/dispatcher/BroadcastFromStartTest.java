package com.duowan.makefriends.xunhuan.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.broadcast.data.AllRoomGiftInfo;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.RoomFragment;
import com.duowan.makefriends.home.ui.fragment.RoomSearchFragment;
import com.duowan.makefriends.xunhuan.XhRoomFragment;
import com.duowan.makefriends.xunhuan.normalroom.ui.fragment.XhRoomMainPageFragment;
import com.duowan.makefriends.xunhuan.proto.FtsRoomLannoVo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.GiftShop;
import standin.server.SignalServer;

/**
 * Room broadcasts: in another user's chat room the bottom bar's gift button opens the room's gift panel; the user
 * (whose diamonds the test credits, as a confirmed payment would) sends ten of a gift the gift server broadcasts to
 * all rooms. The diamonds fall by price x count, and the room's marquee shows the broadcast: sender, room, receiver,
 * the count and the gift.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class BroadcastFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void bigGiftIsBroadcastToAllRooms() {
        long owner = StartedProgram.signIn("13960000371");
        nickname(owner, "Hua");
        FtsRoomLannoVo.Companion.getInstance().createRoom("Hua's gift hall", null, null);
        StartedProgram.idle();
        StartedProgram.signOut();
        GiftShop.Shop shop = SignalServer.get().store(GiftShop.Shop.class);
        shop.gift(19, 55, 3701, "Crown", 30);
        shop.broadcasts(3701);

        HomeActivity home = StartedProgram.home("13960000372");
        long me = Transfer.getImpl(ILogin.class).getMyUid();
        nickname(me, "Bo");
        GiftShop.credit(me, 500);
        StartedProgram.tab(home, R.id.tab_room);
        StartedProgram.later(2500);
        RoomFragment rooms = StartedProgram.find(home, RoomFragment.class);
        StartedProgram.click(rooms.getView().findViewById(R.id.home_room_search_tv));
        RoomSearchFragment search = StartedProgram.find(home, RoomSearchFragment.class);
        EditText input = search.getView().findViewById(R.id.et_search);
        input.setText("gift hall");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.getView().findViewById(R.id.search_result_rv);
        StartedProgram.until(() -> found.getAdapter().getItemCount() > 0);
        StartedProgram.click(StartedProgram.row(found, "Hua's gift hall").findViewById(R.id.room_search_container));
        StartedProgram.later(1500);
        XhRoomFragment room = StartedProgram.find(home, XhRoomFragment.class);
        XhRoomMainPageFragment page = StartedProgram.find(home, XhRoomMainPageFragment.class);
        assertNotNull(page);

        // Gift button -> the panel (the owner preselected) -> "Crown", the count button's list -> 10 -> send.
        StartedProgram.click(room.getView().findViewById(R.id.room_gift));
        View panel = page.getView().findViewById(R.id.xh_gift_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        StartedProgram.layout(home);
        StartedProgram.tap(panel, "Crown");
        StartedProgram.click(panel.findViewById(R.id.vr_send_count));
        StartedProgram.tap(panel.findViewById(R.id.gift_num_list), "10");
        StartedProgram.click(panel.findViewById(R.id.vr_send));
        StartedProgram.later(500);

        // 10 x 30 diamonds paid: the gift server holds 200 left, the panel shows them.
        assertEquals(200, shop.diamonds(me));
        assertTrue(StartedProgram.until(() -> "200".equals(
                ((TextView) panel.findViewById(R.id.vr_diamond)).getText().toString())));
        // The broadcast shown: "[Bo's portrait] Bo in room <the room's vid: the owner's uid at the room server> gives
        // Hua [Crown's icon] X10"; the marquee holds the broadcast it shows (gift, sender, receiver).
        TextView shown = page.getView().findViewById(R.id.rich_broadcast_tv);
        boolean broadcast = StartedProgram.until(() -> shown.getText().toString().endsWith(" X10"));
        assertTrue("shown: " + shown.getText(), broadcast);
        String text = shown.getText().toString();
        assertTrue(text, text.contains(" Bo 在房间" + owner + " 送给 Hua "));
        View marquee = page.getView().findViewById(R.id.marquee_layout);
        assertEquals(View.VISIBLE, marquee.getVisibility());
        AllRoomGiftInfo info = (AllRoomGiftInfo) marquee.getTag(R.id.xh_marqueeTag);
        assertEquals(3701, info.getGiftId());
        assertEquals(me, info.getSenderUid());
        assertEquals(owner, info.getReceiverUid());
    }

    /** The signed-in user names themselves in the profile (as the sign-up's profile step does). */
    private static void nickname(long uid, String name) {
        Transfer.getImpl(IPersonal.class).getMyUserInfo();
        StartedProgram.later(500);
        UserInfo mine = new UserInfo();
        mine.uid = uid;
        mine.nickname = name;
        Transfer.getImpl(IPersonal.class).updateUserInfo(mine, false);
        StartedProgram.later(500);
    }
}
