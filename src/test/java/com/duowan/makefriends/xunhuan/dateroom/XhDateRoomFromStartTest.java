package com.duowan.makefriends.xunhuan.dateroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi;
import com.duowan.makefriends.common.provider.xunhuan.data.LoverInfo;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionInfo;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionStatus;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.RoomFragment;
import com.duowan.makefriends.home.ui.fragment.RoomSearchFragment;
import com.duowan.makefriends.xunhuan.common.api.IXhDateRoomApi;
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic;
import com.duowan.makefriends.xunhuan.common.ui.dialog.XhRoomPersonInfoDialog;
import com.duowan.makefriends.xunhuan.dateroom.ui.fragment.XhDateRoomSeatAreaFragment;
import com.duowan.makefriends.xunhuan.proto.FtsRoomLannoVo;
import com.duowan.makefriends.xunhuan.proto.FtsXhTemplateQueue;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.DateRooms;
import standin.server.Rooms;
import standin.server.SignalServer;

/**
 * The date room: a room whose owner turned it into a date room (the info editor's template request) and opened
 * the heart-choosing round opens, from the room search, as a date room: the user sits down on the next guest seat
 * and moves to a free one by a tap (Rooms lists every seat, a free one with uid 0), the room shows the owner's round
 * with the seated guests' choices, a tap on the other guest's seat shows his card, and the user leaves his seat
 * through "Leave seat" on his own card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class XhDateRoomFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void dateRoomFromTheSearch() {
        long owner = StartedProgram.signIn("13979000301");
        FtsRoomLannoVo.Companion.getInstance().createRoom("Fang's date room", null, null);
        StartedProgram.idle();
        FtsRoomLannoVo.Companion.getInstance().setRoomTemplate(2, new long[0], null, null);
        StartedProgram.idle();
        RoomKey key = Transfer.getImpl(IXhRoomApi.class).getMyXhRoomInfo().getKey();
        FtsXhTemplateQueue.Companion.getInstance().sendMasterSetActionInfo(0, 1);
        StartedProgram.idle();
        StartedProgram.signOut();
        // A guest takes the first guest seat.
        long guest = StartedProgram.signIn("13979000302");
        FtsRoomLannoVo.Companion.getInstance().joinRoom(key, "", 0, 0, false, 0, null, null);
        StartedProgram.idle();
        StartedProgram.signOut();
        Rooms.Room room = SignalServer.get().store(Rooms.class).roomOf(owner);
        assertEquals(0, room.seatOf(guest));

        HomeActivity home = StartedProgram.home("13979000300");
        long me = Transfer.getImpl(ILogin.class).getMyUid();
        StartedProgram.tab(home, R.id.tab_room);
        StartedProgram.later(2500);
        RoomFragment rooms = StartedProgram.find(home, RoomFragment.class);
        StartedProgram.click(rooms.getView().findViewById(R.id.home_room_search_tv));
        RoomSearchFragment search = StartedProgram.find(home, RoomSearchFragment.class);
        EditText input = search.getView().findViewById(R.id.et_search);
        input.setText("date");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.getView().findViewById(R.id.search_result_rv);
        StartedProgram.until(() -> found.getAdapter().getItemCount() > 0);
        StartedProgram.click(StartedProgram.row(found, "Fang's date room").findViewById(R.id.room_search_container));
        StartedProgram.later(1500);

        // The room opens as a date room; the user sat down on the next guest seat and moves to a free one by a tap.
        assertNotNull(StartedProgram.find(home, XhDateRoomFragment.class));
        XhDateRoomSeatAreaFragment seats = StartedProgram.find(home, XhDateRoomSeatAreaFragment.class);
        assertNotNull(seats);
        assertEquals(1, room.seatOf(me));
        StartedProgram.click(seats.getSeatView(5));
        assertTrue(StartedProgram.until(() -> room.seatOf(me) == 5));
        assertEquals(5, Transfer.getImpl(IXhRoomCommonLogic.class).getSeatIndex(me));

        // The owner's choosing round reached the date room, with the seated guests' (still empty) choices.
        DateRooms.Round round = SignalServer.get().store(DateRooms.class).roundOf(room);
        RoomActionInfo shown = Transfer.getImpl(IXhDateRoomApi.class).getRoomActionInfo().getValue();
        assertNotNull(shown);
        assertEquals(round.id(), shown.getActionId());
        assertEquals(RoomActionStatus.ActionStatusStart, shown.getActionStatus());
        List<LoverInfo> choices = Transfer.getImpl(IXhDateRoomApi.class).getLiveDateLoverInfos().getValue();
        assertNotNull(choices);
        assertEquals(2, choices.size());
        assertEquals(0, Transfer.getImpl(IXhDateRoomApi.class).getMyLoverUid());

        // A tap on the guest's seat shows his card.
        StartedProgram.click(seats.getSeatView(0));
        XhRoomPersonInfoDialog card = StartedProgram.find(home, XhRoomPersonInfoDialog.class);
        assertNotNull(card);
        assertEquals(guest, card.getArguments().getLong("uid"));

        // The user's own card offers "Leave seat"; a tap on it frees his seat.
        card.dismissInternal(false);
        StartedProgram.idle();
        StartedProgram.click(seats.getSeatView(5));
        XhRoomPersonInfoDialog own = StartedProgram.find(home, XhRoomPersonInfoDialog.class);
        assertEquals(me, own.getArguments().getLong("uid"));
        StartedProgram.tap(own.getView(), "Leave seat");
        assertTrue(StartedProgram.until(() -> room.seatOf(me) < 0));
        assertTrue(StartedProgram.until(() -> Transfer.getImpl(IXhRoomCommonLogic.class).getSeatIndex(me) == -1));
    }
}
