package com.duowan.makefriends.xunhuan.pkroom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.RoomFragment;
import com.duowan.makefriends.home.ui.fragment.RoomSearchFragment;
import com.duowan.makefriends.xunhuan.XhRoomFragment;
import com.duowan.makefriends.xunhuan.common.ui.dialog.XhRoomInfoEditDialogLike;
import com.duowan.makefriends.xunhuan.common.ui.widget.XhRoomTitle;
import com.duowan.makefriends.xunhuan.gift.IXhRoomGift;
import com.duowan.makefriends.xunhuan.owneremotion.OwnerToolEmotionDialog;
import com.duowan.makefriends.xunhuan.owneremotion.toolpage.PKSettingSubPage;
import com.duowan.makefriends.xunhuan.pkroom.ui.fragment.XhPkProgressFragment;
import com.duowan.makefriends.xunhuan.pkroom.ui.fragment.XhPkRoomMainPageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.Certifications;
import standin.server.GiftShop;
import standin.server.SignalServer;

/**
 * PK rooms: the owner of a room turns it into a PK room in the room's info editor (the PK page shows at once) and
 * starts a battle with the owner tools' "开启PK" page (its default 300 seconds); the owner's PK page counts the battle
 * down, and a guest who opens the room from the room search sees the same countdown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class XhPkRoomFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void pkRoomShowsTheOwnersBattleCountdown() {
        SignalServer.get().store(GiftShop.Shop.class).gift(19, 59, 3301, "Star", 10);
        HomeActivity home = StartedProgram.home("13972000331");
        long me = Transfer.getImpl(ILogin.class).getMyUid();
        // The certification services never pass in the stand-ins: the test records this user's passed one itself.
        SignalServer.get().store(Certifications.class).certified(me);
        StartedProgram.tab(home, R.id.tab_room);
        StartedProgram.later(2500);
        RoomFragment rooms = StartedProgram.find(home, RoomFragment.class);
        StartedProgram.click(rooms.getView().findViewById(R.id.home_room_create));
        StartedProgram.later(500);
        RecyclerView types = rooms.getView().findViewById(R.id.home_room_type_list);
        StartedProgram.click(StartedProgram.rowAt(types, 0).findViewById(R.id.home_item_room_type));
        StartedProgram.later(3000);
        XhRoomFragment room = StartedProgram.find(home, XhRoomFragment.class);
        assertNotNull(room);

        // The room's info editor: a new name and the PK template; the room turns to its PK page without a re-entry.
        StartedProgram.click(StartedProgram.view(room.getView(), XhRoomTitle.class).findViewById(R.id.room_title));
        XhRoomInfoEditDialogLike editor = StartedProgram.find(home, XhRoomInfoEditDialogLike.class);
        EditText name = editor.getView().findViewById(R.id.room_info_title_edit);
        name.setText("");
        StartedProgram.type(name, "Ying's PK arena");
        StartedProgram.click(editor.getView().findViewById(R.id.btn_pk_room));
        StartedProgram.click(editor.getView().findViewById(R.id.room_info_edit_ok));
        StartedProgram.later(1000);
        XhPkProgressFragment progress = StartedProgram.find(home, XhPkProgressFragment.class);
        assertNotNull("PK page", progress);

        // A gift notice in the PK room (the owner's own "Star", as the room's gift listeners hear it) plays in the
        // room's gift banner ("赠送" and the receiver).
        XhPkRoomMainPageFragment page = StartedProgram.find(home, XhPkRoomMainPageFragment.class);
        StartedProgram.click(room.getView().findViewById(R.id.room_gift));
        ReceiveGift gift = new ReceiveGift();
        gift.fromUid = me;
        gift.fromName = "Ying";
        gift.toUid = me;
        gift.toName = "Ying";
        gift.giftId = 3301;
        gift.num = 1;
        Transfer.getDispatcher(IXhRoomGift.GiftReceiverListener.class).onGiftReceive(gift);
        TextView receiver = page.getView().findViewById(R.id.gift_view_animi).findViewById(R.id.gift_reciver);
        assertTrue(StartedProgram.until(() -> "赠送Ying".equals(receiver.getText().toString())));

        // The owner tools' 开启PK page starts a battle of its default length; the owner's page counts it down.
        StartedProgram.click(room.getView().findViewById(R.id.room_tool));
        StartedProgram.later(500);
        OwnerToolEmotionDialog tools = StartedProgram.find(home, OwnerToolEmotionDialog.class);
        StartedProgram.tap(tools.getView(), "开启PK");
        PKSettingSubPage setting = StartedProgram.view(tools.getView(), PKSettingSubPage.class);
        assertNotNull(setting);
        StartedProgram.click(setting.findViewById(R.id.xh_pk_setting_ok));
        StartedProgram.later(1000);
        assertCountdown(progress);
        // The owner tools now offer ending the battle.
        StartedProgram.click(room.getView().findViewById(R.id.room_tool));
        StartedProgram.later(500);
        assertTrue(StartedProgram.shows(tools.getView(), "结束PK"));
        StartedProgram.signOut();

        // A guest finds the room in the room search and opens it on its PK page, counting the same battle down.
        HomeActivity guestHome = StartedProgram.home("13972000330");
        StartedProgram.tab(guestHome, R.id.tab_room);
        StartedProgram.later(2500);
        RoomFragment guestRooms = StartedProgram.find(guestHome, RoomFragment.class);
        StartedProgram.click(guestRooms.getView().findViewById(R.id.home_room_search_tv));
        RoomSearchFragment search = StartedProgram.find(guestHome, RoomSearchFragment.class);
        EditText input = search.getView().findViewById(R.id.et_search);
        input.setText("arena");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.getView().findViewById(R.id.search_result_rv);
        StartedProgram.until(() -> found.getAdapter().getItemCount() > 0);
        StartedProgram.click(StartedProgram.row(found, "Ying's PK arena").findViewById(R.id.room_search_container));
        StartedProgram.later(1500);
        XhPkProgressFragment guestProgress = StartedProgram.find(guestHome, XhPkProgressFragment.class);
        assertNotNull(guestProgress);
        assertCountdown(guestProgress);
    }

    /** The page's battle countdown runs from 300 seconds (less the seconds gone since the start). */
    private static void assertCountdown(XhPkProgressFragment progress) {
        TextView countdown = progress.getView().findViewById(R.id.pk_count_down);
        StartedProgram.until(() -> countdown.getText().toString().startsWith("倒计时: "));
        String shown = countdown.getText().toString();
        assertTrue(shown, shown.startsWith("倒计时: "));
        int seconds = Integer.parseInt(shown.substring("倒计时: ".length(), shown.length() - 1));
        assertTrue(shown, seconds > 240 && seconds <= 300);
    }
}
