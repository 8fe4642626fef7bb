package com.duowan.makefriends.voiceroom.cproom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.KxdRoomFragment;
import com.duowan.makefriends.voiceroom.common.dispather.KxdRoomDispather;
import com.duowan.makefriends.voiceroom.cproom.ui.dialog.CpLikeAndApplyMicListDialog;
import com.duowan.makefriends.voiceroom.cproom.ui.fragment.CpRankFragment;
import com.duowan.makefriends.voiceroom.cproom.ui.widget.CpRoomRankListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.CpRooms;
import standin.server.SignalServer;

/**
 * A couples (CP) room (voice-room type 2) that another user opened is listed on the room tab; entering it
 * shows the couples room, and asking for the mic at its bottom bar puts the user on the room's request list, which
 * the user's open list then shows (its button turns to withdrawing the request); the corner rank opens the room's
 * like rank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class CpRoomFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void enteredCouplesRoomTakesAMicRequest() {
        // Another user opened a couples room earlier.
        StartedProgram.signIn("13973000135");
        KxdRoomDispather.Companion.getInstance().sendCreateRoomReq(2, "Lu's couples room", info -> { });
        StartedProgram.idle();
        StartedProgram.signOut();

        HomeActivity home = StartedProgram.home("13973000035");
        long me = Transfer.getImpl(ILogin.class).getMyUid();
        StartedProgram.tab(home, R.id.tab_room);
        // JoinRoomTimeCheck allows one join per 2 s of elapsedRealtime (a device has been up longer than that).
        StartedProgram.later(2500);
        StartedProgram.layout(home);
        View row = StartedProgram.row(StartedProgram.find(home, KxdRoomFragment.class).getView(), "Lu's couples room");
        assertNotNull(row);
        StartedProgram.click(row.findViewById(R.id.home_room_anchor_portrait));
        StartedProgram.later(1000);
        assertEquals(2L, Transfer.getImpl(IRoomLogic.class).currRoomInfo().getRoomType());
        assertNotNull("couples room", StartedProgram.find(home, CouplesRoomFragment.class));

        long roomId = Transfer.getImpl(IRoomLogic.class).getCurrentRoomId();
        StartedProgram.layout(home);
        StartedProgram.click(icon(home.getWindow().getDecorView(), com.yy.duowan.voiceroom.R.drawable.vr_bottombar_link_mic));
        CpLikeAndApplyMicListDialog requests = StartedProgram.find(home, CpLikeAndApplyMicListDialog.class);
        assertNotNull("mic request list", requests);
        TextView apply = requests.getView().findViewById(com.yy.duowan.voiceroom.R.id.apply_mic_btn);
        StartedProgram.click(apply);
        assertTrue(SignalServer.get().store(CpRooms.class).cp(roomId).waitingList().contains(me));
        assertEquals("取消申请", apply.getText().toString());

        // The corner rank opens the room's like rank, where this user (liked by nobody yet) is not ranked.
        StartedProgram.click(StartedProgram.view(home.getWindow().getDecorView(), CpRoomRankListView.class));
        StartedProgram.later(500);
        CpRankFragment rank = StartedProgram.find(home, CpRankFragment.class);
        assertNotNull("like rank", rank);
        assertTrue(StartedProgram.until(() -> StartedProgram.shows(rank.getView(), "暂未上榜")));
    }

    /** The image view under root that shows this drawable resource, or null. */
    private static View icon(View root, int drawable) {
        if (root instanceof ImageView && ((ImageView) root).getDrawable() != null
                && Shadows.shadowOf(((ImageView) root).getDrawable()).getCreatedFromResId() == drawable) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = icon(((ViewGroup) root).getChildAt(i), drawable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
