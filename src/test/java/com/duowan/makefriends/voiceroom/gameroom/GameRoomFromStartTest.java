package com.duowan.makefriends.voiceroom.gameroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.RoomFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Job 34: the room tab's create button offers the room types; the first voice-room type (1) makes the user's room,
 * enters it, and the room shows the game (challenge) room template.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class GameRoomFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    /** Creates a voice room of the type at this row from the end of the room tab's type list and enters it. */
    public static void createAndEnter(HomeActivity home, int fromEnd) {
        // A join is allowed 2 s after the device's boot at the earliest (JoinRoomTimeCheck); a phone has been up longer.
        StartedProgram.later(3000);
        StartedProgram.tab(home, R.id.tab_room);
        RoomFragment rooms = StartedProgram.find(home, RoomFragment.class);
        StartedProgram.click(rooms.getView().findViewById(R.id.home_room_create));
        RecyclerView types = rooms.getView().findViewById(R.id.home_room_type_list);
        // The rows: the normal room's template types first, then the voice room types the server allows (1, 2).
        View type = StartedProgram.rowAt(types, types.getAdapter().getItemCount() - fromEnd);
        StartedProgram.click(type.findViewById(R.id.home_item_room_type));
        StartedProgram.later(1000);
    }

    @Test
    public void createdRoomOfTheFirstTypeOpensTheGameRoom() {
        HomeActivity home = StartedProgram.home("13850000034");
        createAndEnter(home, 2);
        assertEquals(1L, Transfer.getImpl(IRoomLogic.class).currRoomInfo().getRoomType());
        assertNotNull("game room", StartedProgram.find(home, GameRoomFragment.class));
    }
}
