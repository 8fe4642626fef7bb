package com.duowan.makefriends.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.relation.api.IAttention;
import com.duowan.makefriends.common.provider.voiceroom.data.JoinType;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.voiceroom.common.dispather.KxdRoomDispather;
import com.duowan.makefriends.xunhuan.proto.FtsRoomLannoVo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The room list: the home screen's room tab lists the rooms users opened; its tab strip offers the room server's tabs
 * beside 最新, which lists the newest chat rooms; the follow drawer shows the followed owner who is in a room, and
 * its fans tab the user who followed while this user was away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class RoomListFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void roomTabListsTheOpenRooms() {
        long bo = StartedProgram.signIn("13830000291");
        StartedProgram.signOut();
        // This user follows Bo; Bo opened a voice room and sits in it, opened a chat room, and followed this user
        // while this user was away.
        long me = StartedProgram.signIn("13830000029");
        Transfer.getImpl(IAttention.class).changeAttentionStatus(4, bo, 1);
        StartedProgram.idle();
        StartedProgram.signOut();
        StartedProgram.signIn("13830000291");
        long[] voiceRoom = new long[1];
        KxdRoomDispather.Companion.getInstance().sendCreateRoomReq(1, "Bo's corner", info -> voiceRoom[0] = info.getRoomId());
        StartedProgram.idle();
        KxdRoomDispather.Companion.getInstance().sendJoinRoom(voiceRoom[0], JoinType.PAGE, null, null, null, null, null);
        FtsRoomLannoVo.Companion.getInstance().createRoom("Bo's chat room", null, null);
        Transfer.getImpl(IAttention.class).changeAttentionStatus(4, me, 1);
        StartedProgram.idle();
        StartedProgram.signOut();

        HomeActivity home = StartedProgram.home("13830000029");
        StartedProgram.tab(home, R.id.tab_room);
        StartedProgram.later(500);
        KxdRoomFragment list = StartedProgram.find(home, KxdRoomFragment.class);
        assertNotNull(list);
        StartedProgram.layout(home);
        assertNotNull(StartedProgram.row(list.getView(), "Bo's corner"));

        // The tab strip offers the server's tabs; 最新 lists the newest chat rooms.
        RoomFragment rooms = StartedProgram.find(home, RoomFragment.class);
        assertTrue(StartedProgram.shows(rooms.getView(), "热门"));
        StartedProgram.tap(rooms.getView(), "最新");
        StartedProgram.later(500);
        StartedProgram.layout(home);
        assertNotNull(StartedProgram.row(rooms.getView(), "Bo's chat room"));

        // The follow drawer: the followed owner in the room (a game room, one fan); the fans tab: the new fan.
        StartedProgram.click(rooms.getView().findViewById(R.id.home_room_message));
        StartedProgram.later(500);
        MyFollowEntranceFragment drawer = StartedProgram.find(home, MyFollowEntranceFragment.class);
        StartedProgram.layout(home);
        View followed = StartedProgram.row(drawer.getView(), "粉丝数  1");
        assertNotNull(followed);
        assertTrue(StartedProgram.shows(followed, "游戏"));
        StartedProgram.tap(drawer.getView(), "粉丝");
        StartedProgram.layout(home);
        assertFalse(StartedProgram.shows(drawer.getView(), "还没有新的粉丝哦！要更加努力哟！"));
        RecyclerView fans = StartedProgram.view(drawer.getView(), SmartRefreshLayout.class).findViewById(R.id.follow_me_list);
        assertEquals(1, fans.getAdapter().getItemCount());
        assertNotNull(StartedProgram.rowAt(fans, 0));
    }
}
