package com.duowan.makefriends.xunhuan.common.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.gift.dispatcher.GiftDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.RoomFragment;
import com.duowan.makefriends.home.ui.fragment.RoomSearchFragment;
import com.duowan.makefriends.personaldata.ui.activity.PersonInfoFragment;
import com.duowan.makefriends.xunhuan.common.ui.fragment.XhPlatformBoardCharmFragment;
import com.duowan.makefriends.xunhuan.normalroom.XhNormalRoomFragment;
import com.duowan.makefriends.xunhuan.proto.FtsRoomLannoVo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.Boards;
import standin.server.GiftShop;
import standin.server.SignalServer;

/**
 * Boards: the room tab's board button opens the platform boards; the charm board ranks the gifts users received.
 * Inside a room, the page left of the main one is the room's contribution board, whose top avatars open their
 * users' profiles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class BoardFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void charmBoardRanksTheReceivedGifts() {
        // Earlier, through the gift server: the user gives the other user 4 roses (130 diamonds each), the other
        // user gives the user one; what each received counts on the charm board.
        GiftShop.Shop shop = SignalServer.get().store(GiftShop.Shop.class);
        shop.gift(19, 61, 3601, "Rose", 130);
        long other = StartedProgram.signIn("13830000361");
        StartedProgram.signOut();
        long me = StartedProgram.signIn("13830000036");
        GiftShop.credit(me, 520);
        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).sendVoiceRoomGift(3601, 4, other, 61, 1, other);
        StartedProgram.idle();
        StartedProgram.signOut();
        StartedProgram.signIn("13830000361");
        GiftShop.credit(other, 130);
        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).sendVoiceRoomGift(3601, 1, me, 61, 1, me);
        StartedProgram.idle();
        StartedProgram.signOut();
        HomeActivity home = StartedProgram.home("13830000036");

        StartedProgram.tab(home, R.id.tab_room);
        RoomFragment room = StartedProgram.find(home, RoomFragment.class);
        StartedProgram.click(room.getView().findViewById(R.id.home_board_enter_btn));
        StartedProgram.later(500);
        assertNotNull(StartedProgram.find(home, XhPlatformBoardFragment.class));
        XhPlatformBoardCharmFragment charm = StartedProgram.find(home, XhPlatformBoardCharmFragment.class);
        StartedProgram.later(1000);
        StartedProgram.layout(home);
        // Best score first: the other user's 520 above the user's own 130.
        android.view.View first = StartedProgram.row(charm.getView(), "520");
        android.view.View second = StartedProgram.row(charm.getView(), "130");
        assertNotNull(first);
        assertNotNull(second);
        RecyclerView list = (RecyclerView) first.getParent();
        assertTrue(list.getChildAdapterPosition(first) < list.getChildAdapterPosition(second));
    }

    @Test
    public void roomDayBoardAvatarOpensItsUsersProfile() {
        StartedProgram.signIn("13830000371");
        FtsRoomLannoVo.Companion.getInstance().createRoom("Lin's board room", null, null);
        StartedProgram.idle();
        StartedProgram.signOut();
        long giver = StartedProgram.signIn("13830000372");
        StartedProgram.signOut();
        // The giver tops the day's room contribution board (type 3); the board server has no gift list for him.
        SignalServer.get().store(Boards.class).add(3, giver, 500);

        HomeActivity home = StartedProgram.home("13830000370");
        StartedProgram.tab(home, R.id.tab_room);
        StartedProgram.later(2500);
        RoomFragment rooms = StartedProgram.find(home, RoomFragment.class);
        StartedProgram.click(rooms.getView().findViewById(R.id.home_room_search_tv));
        RoomSearchFragment search = StartedProgram.find(home, RoomSearchFragment.class);
        EditText input = search.getView().findViewById(R.id.et_search);
        input.setText("board");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.getView().findViewById(R.id.search_result_rv);
        StartedProgram.until(() -> found.getAdapter().getItemCount() > 0);
        StartedProgram.click(StartedProgram.row(found, "Lin's board room").findViewById(R.id.room_search_container));
        StartedProgram.later(1500);

        // The user swipes to the board page; the day board shows the giver first.
        XhNormalRoomFragment room = StartedProgram.find(home, XhNormalRoomFragment.class);
        ((ViewPager) room.getView().findViewById(R.id.xh_room_pager)).setCurrentItem(0, false);
        XhRoomContributionFragment board = StartedProgram.find(home, XhRoomContributionFragment.class);
        RecyclerView day = board.getView().findViewById(R.id.xh_room_board_day);
        assertTrue(StartedProgram.until(() -> day.getAdapter() != null && day.getAdapter().getItemCount() > 0));
        StartedProgram.layout(home);

        // A tap on his avatar opens his profile.
        StartedProgram.click(StartedProgram.rowAt(day, 0).findViewById(R.id.contribution_head));
        StartedProgram.later(500);
        PersonInfoFragment profile = StartedProgram.find(home, PersonInfoFragment.class);
        assertNotNull(profile);
        assertEquals(giver, profile.getArguments().getLong("target_uid"));
    }
}
