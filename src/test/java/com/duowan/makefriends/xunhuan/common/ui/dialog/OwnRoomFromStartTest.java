package com.duowan.makefriends.xunhuan.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.RoomFragment;
import com.duowan.makefriends.xunhuan.XhRoomFragment;
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic;
import com.duowan.makefriends.xunhuan.common.ui.widget.XhRoomTitle;
import com.duowan.makefriends.xunhuan.outside.dialog.InputJoinRoomPwdFragment;
import com.duowan.makefriends.xunhuan.outside.dialog.RoomPasswordFragment;
import com.duowan.makefriends.xunhuan.outside.view.XhPasswordView;
import com.duowan.makefriends.xunhuan.owneremotion.OwnerToolEmotionDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.Certifications;
import standin.server.OwnRooms;
import standin.server.RoomThemes;
import standin.server.Rooms;
import standin.server.SignalServer;

/**
 * The own room (with its owner tools and emotions): a certified user creates the own room from the room tab's create
 * list, renames it through the title's info editor, locks it with a password through the bottom bar's owner tools and
 * sends an emotion from the tools' emotion page, which plays on the owner's seat, and picks a room background; a
 * guest who finds the locked room in the room tab's list is asked for its password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class OwnRoomFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void ownerRenamesLocksSendsAnEmotionAndPicksABackground() {
        HomeActivity home = StartedProgram.home("13977000031");
        long me = com.duowan.makefriends.framework.moduletransfer.Transfer
                .getImpl(com.duowan.makefriends.common.provider.login.api.ILogin.class).getMyUid();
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
        Rooms.Room mine = SignalServer.get().store(Rooms.class).roomOf(me);

        // The owner taps the room's title and gives the room a new name in the info editor.
        TextView title = StartedProgram.view(room.getView(), XhRoomTitle.class).findViewById(R.id.room_title);
        StartedProgram.click(title);
        XhRoomInfoEditDialogLike editor = StartedProgram.find(home, XhRoomInfoEditDialogLike.class);
        assertNotNull(editor);
        EditText name = editor.getView().findViewById(R.id.room_info_title_edit);
        name.setText("");
        String newName = "Room " + me % 1000;
        StartedProgram.type(name, newName);
        StartedProgram.click(editor.getView().findViewById(R.id.room_info_edit_ok));
        StartedProgram.later(500);
        assertEquals(newName, OwnRooms.name(mine));
        // The room's members (the owner too) heard of the change: the room's title shows the new name.
        assertEquals(newName, title.getText().toString());

        // The owner tools (the bottom bar's tool button): lock the room with a password.
        StartedProgram.click(room.getView().findViewById(R.id.room_tool));
        StartedProgram.later(500);
        OwnerToolEmotionDialog tools = StartedProgram.find(home, OwnerToolEmotionDialog.class);
        assertNotNull(tools);
        StartedProgram.tap(tools.getView(), "房间上锁");
        StartedProgram.later(500);
        RoomPasswordFragment password = StartedProgram.find(home, RoomPasswordFragment.class);
        assertNotNull(password);
        String typed = "4" + (me % 10) + "7" + (me / 10 % 10);
        typePassword(password.getView(), typed);
        StartedProgram.click(password.getView().findViewById(R.id.btn_password_confirm));
        StartedProgram.later(500);
        assertTrue(OwnRooms.locked(mine));
        assertEquals(typed, OwnRooms.password(mine));
        // The room's members heard of the lock: the owner's tools now offer unlocking.
        StartedProgram.click(room.getView().findViewById(R.id.room_tool));
        StartedProgram.later(500);
        assertTrue(StartedProgram.shows(tools.getView(), "房间解锁"));

        // The owner emotions: the tools' emotion page offers the room server's catalogue; the owner (on the
        // master seat) sends one, and the room's broadcast of it plays on the owner's seat.
        assertNull(playing(room.getView()));
        StartedProgram.tap(tools.getView(), "挥手");
        assertTrue(StartedProgram.until(() -> playing(room.getView()) != null));

        // The tools' room background: the page lists the room server's themes; the owner picks one and closes the
        // page, which sends the choice. The server holds it, and the app hears it back (the room's theme, the list's
        // theme in use).
        StartedProgram.click(room.getView().findViewById(R.id.room_tool));
        StartedProgram.later(500);
        StartedProgram.tap(tools.getView(), "房间背景");
        StartedProgram.later(500);
        XhRoomBgDialogLike backgrounds = StartedProgram.find(home, XhRoomBgDialogLike.class);
        assertNotNull(backgrounds);
        StartedProgram.click(StartedProgram.row(backgrounds.getView(), "Seaside").findViewById(R.id.bg_preview));
        StartedProgram.click(backgrounds.getView());
        assertTrue(StartedProgram.until(() -> RoomThemes.theme(mine) != 0));
        IXhRoomCommonLogic logic = Transfer.getImpl(IXhRoomCommonLogic.class);
        assertTrue(StartedProgram.until(() -> logic.getRoomTheme() != null
                && logic.getRoomTheme().themeId == RoomThemes.theme(mine)));
        assertTrue(logic.getXhRoomThemeList().stream()
                .anyMatch(t -> t.isUsing() && t.getThemeId() == RoomThemes.theme(mine) && "Seaside".equals(t.getBgName())));

        // The locked room: a guest who taps it in the room tab's 最新 list is asked for its password; a wrong one
        // keeps the prompt (its fields cleared, the wrong-password line shown), the right one lets the guest in.
        StartedProgram.signOut();
        HomeActivity guestHome = StartedProgram.home("13977000131");
        long guest = Transfer.getImpl(com.duowan.makefriends.common.provider.login.api.ILogin.class).getMyUid();
        StartedProgram.tab(guestHome, R.id.tab_room);
        StartedProgram.later(2500);
        RoomFragment guestRooms = StartedProgram.find(guestHome, RoomFragment.class);
        StartedProgram.tap(guestRooms.getView(), "最新");
        StartedProgram.later(500);
        StartedProgram.layout(guestHome);
        StartedProgram.click(StartedProgram.row(guestRooms.getView(), newName));
        StartedProgram.later(500);
        InputJoinRoomPwdFragment prompt = StartedProgram.find(guestHome, InputJoinRoomPwdFragment.class);
        assertNotNull(prompt);
        typePassword(prompt.getView(), "1234");
        StartedProgram.click(prompt.getView().findViewById(R.id.btn_confirm));
        StartedProgram.later(500);
        assertFalse(mine.hasMember(guest));
        assertNull(StartedProgram.find(guestHome, XhRoomFragment.class));
        XhPasswordView cells = prompt.getView().findViewById(R.id.pv_password);
        assertEquals("", cells.getCurrentPassword());
        assertTrue(StartedProgram.shows(prompt.getView(), "密码错误"));
        StartedProgram.later(600);
        typePassword(prompt.getView(), typed);
        StartedProgram.click(prompt.getView().findViewById(R.id.btn_confirm));
        StartedProgram.later(1500);
        assertTrue(mine.hasMember(guest));
        assertNotNull(StartedProgram.find(guestHome, XhRoomFragment.class));
    }

    /** Types the password into the four cells of the page's password view, one digit a cell. */
    private static void typePassword(View page, String digits) {
        ViewGroup cells = page.findViewById(R.id.pv_password);
        for (int i = 0; i < 4; i++) {
            StartedProgram.type(StartedProgram.view(cells.getChildAt(i), EditText.class), digits.substring(i, i + 1));
        }
    }

    /** The shown image view under root that plays an animation (a seat's emotion player), or null. */
    private static ImageView playing(View root) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof ImageView && ((ImageView) root).getDrawable() instanceof AnimationDrawable) {
            return (ImageView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ImageView found = playing(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
