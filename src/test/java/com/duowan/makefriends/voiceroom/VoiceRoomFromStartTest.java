package com.duowan.makefriends.voiceroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.KxdRoomFragment;
import com.duowan.makefriends.home.ui.fragment.RoomFragment;
import com.duowan.makefriends.home.ui.fragment.RoomSearchFragment;
import com.duowan.makefriends.voiceroom.common.dispather.KxdRoomDispather;
import com.duowan.makefriends.xunhuan.XhRoomFragment;
import com.duowan.makefriends.xunhuan.chat.ui.XhChatBoardFragment;
import com.duowan.makefriends.xunhuan.common.ui.fragment.XhRoomLiveUserListFragment;
import com.duowan.makefriends.xunhuan.normalroom.ui.fragment.XhNormalRoomSeatAreaFragment;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.xunhuan.proto.FtsRoomLannoVo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.Rooms;
import standin.server.SignalServer;
import standin.server.VoiceRooms;

/**
 * Voice rooms: a tap on a room of the room tab's list enters that voice room (the room server counts the user in); a
 * small room found by the room search opens on its main page with its eight seats (the user shown on the first free seat) and
 * its user list, a chat line typed there shows on the room's chat board, and the home screen's room shortcut leaves
 * the room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class VoiceRoomFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void enterSitChatAndLeave() {
        StartedProgram.signIn("13972000301");
        KxdRoomDispather.Companion.getInstance().sendCreateRoomReq(2, "Cai's room", info -> { });
        StartedProgram.idle();
        StartedProgram.signOut();
        VoiceRooms.Room room = SignalServer.get().store(VoiceRooms.class).all().get(0);
        StartedProgram.signIn("13972000302");
        FtsRoomLannoVo.Companion.getInstance().createRoom("Dong's small room", null, null);
        StartedProgram.idle();
        long dong = com.duowan.makefriends.framework.moduletransfer.Transfer
                .getImpl(com.duowan.makefriends.common.provider.login.api.ILogin.class).getMyUid();
        StartedProgram.signOut();
        Rooms.Room small = SignalServer.get().store(Rooms.class).roomOf(dong);

        HomeActivity home = StartedProgram.home("13972000300");
        long me = com.duowan.makefriends.framework.moduletransfer.Transfer
                .getImpl(com.duowan.makefriends.common.provider.login.api.ILogin.class).getMyUid();
        IPersonal personal = com.duowan.makefriends.framework.moduletransfer.Transfer.getImpl(IPersonal.class);
        personal.getMyUserInfo();
        StartedProgram.later(500);
        UserInfo mine = personal.getMyUserInfo().getValue();
        mine.nickname = "Ling 30";
        personal.updateUserInfo(mine, false);
        StartedProgram.idle();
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

        // The room search finds the small room; a tap on it enters it.
        home.onBackPressed();
        StartedProgram.later(2500);
        RoomFragment rooms = StartedProgram.find(home, RoomFragment.class);
        StartedProgram.click(rooms.getView().findViewById(R.id.home_room_search_tv));
        RoomSearchFragment search = StartedProgram.find(home, RoomSearchFragment.class);
        EditText input = search.getView().findViewById(R.id.et_search);
        input.setText("small");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.getView().findViewById(R.id.search_result_rv);
        StartedProgram.until(() -> found.getAdapter().getItemCount() > 0);
        StartedProgram.click(StartedProgram.row(found, "Dong's small room").findViewById(R.id.room_search_container));
        StartedProgram.later(1500);
        // The room opens on its main page: the seats, where the server sat the user down on the first free seat.
        XhRoomFragment xh = StartedProgram.find(home, XhRoomFragment.class);
        assertNotNull(xh);
        XhNormalRoomSeatAreaFragment seats = StartedProgram.find(home, XhNormalRoomSeatAreaFragment.class);
        assertNotNull(seats);
        assertTrue(small.hasMember(me));
        assertEquals(0, small.seatOf(me));
        // the first of the room's eight seats shows the user sitting on it
        assertNotNull(seats.getSeatView(7));
        assertTrue(StartedProgram.until(() -> StartedProgram.shows(seats.getSeatView(0), "Ling 30")));
        // The room's user list (the room server's participants) holds the one user in the room.
        RecyclerView users = StartedProgram.find(home, XhRoomLiveUserListFragment.class).getView().findViewById(R.id.user_list);
        assertTrue(StartedProgram.until(() -> users.getAdapter().getItemCount() == 1));

        // A chat line typed in the bottom bar goes out over the room's channel and shows on the chat board.
        XhChatBoardFragment board = StartedProgram.find(home, XhChatBoardFragment.class);
        StartedProgram.click(board.getView().findViewById(R.id.room_chat));
        StartedProgram.type(board.getView().findViewById(R.id.et_chat_input), "Hello Dong, nice room");
        StartedProgram.click(board.getView().findViewById(R.id.btn_msg_send));
        RecyclerView chat = board.getView().findViewById(R.id.xh_chat_rv);
        assertTrue(StartedProgram.until(() -> holdsPart(lastRow(chat), "Hello Dong, nice room")));

        // Back leaves the room's page for a shortcut on the home screen; its close button leaves the room.
        StartedProgram.click(xh.getView().findViewById(R.id.back));
        StartedProgram.later(500);
        StartedProgram.click(home.findViewById(R.id.home_shortcut_close));
        StartedProgram.later(500);
        assertFalse(small.hasMember(me));
    }

    /** The chat board's last row as its adapter binds it. */
    private static android.view.View lastRow(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        int last = adapter.getItemCount() - 1;
        if (last < 0) {
            return list;
        }
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(last));
        adapter.bindViewHolder(holder, last);
        return holder.itemView;
    }

    /** Whether a text view under root shows this text as part of its own. */
    private static boolean holdsPart(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (holdsPart(((android.view.ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
