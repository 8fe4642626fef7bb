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
import com.duowan.makefriends.common.provider.xunhuan.data.PKTemplateConfig;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.RoomFragment;
import com.duowan.makefriends.home.ui.fragment.RoomSearchFragment;
import com.duowan.makefriends.xunhuan.pkroom.ui.fragment.XhPkProgressFragment;
import com.duowan.makefriends.xunhuan.proto.FtsPKTemplateLannoVo;
import com.duowan.makefriends.xunhuan.proto.FtsRoomLannoVo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Job 33: a room whose owner turned it into a PK room and started a 300-second battle opens, from the room search,
 * on the PK page, whose countdown runs from the owner's battle length.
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
        StartedProgram.signIn("13972000331");
        FtsRoomLannoVo.Companion.getInstance().createRoom("Ying's PK arena", null, null);
        StartedProgram.idle();
        FtsRoomLannoVo.Companion.getInstance().setRoomTemplate(3, new long[0], null, null);
        StartedProgram.idle();
        FtsPKTemplateLannoVo.Companion.getInstance().sendPSetGameStatusReq(true,
                new PKTemplateConfig(300, 60, "loser sings"), 1, (code, status) -> kotlin.Unit.INSTANCE);
        StartedProgram.idle();
        StartedProgram.signOut();

        HomeActivity home = StartedProgram.home("13972000330");
        StartedProgram.tab(home, R.id.tab_room);
        StartedProgram.later(2500);
        RoomFragment rooms = StartedProgram.find(home, RoomFragment.class);
        StartedProgram.click(rooms.getView().findViewById(R.id.home_room_search_tv));
        RoomSearchFragment search = StartedProgram.find(home, RoomSearchFragment.class);
        EditText input = search.getView().findViewById(R.id.et_search);
        input.setText("arena");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.getView().findViewById(R.id.search_result_rv);
        StartedProgram.until(() -> found.getAdapter().getItemCount() > 0);
        StartedProgram.click(StartedProgram.row(found, "Ying's PK arena").findViewById(R.id.room_search_container));
        StartedProgram.later(1500);
        StartedProgram.show(home);

        // The room opens on its PK page; the battle's countdown runs from the owner's 300 seconds (less the seconds
        // gone since the start).
        XhPkProgressFragment progress = StartedProgram.find(home, XhPkProgressFragment.class);
        assertNotNull(progress);
        TextView countdown = progress.getView().findViewById(R.id.pk_count_down);
        StartedProgram.until(() -> countdown.getText().toString().startsWith("倒计时: "));
        String shown = countdown.getText().toString();
        int seconds = Integer.parseInt(shown.substring("倒计时: ".length(), shown.length() - 1));
        assertTrue(shown, seconds > 240 && seconds <= 300);
    }
}
