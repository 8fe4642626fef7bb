/*
 * Seeds two voice rooms under two other accounts, then searches from a third account's room tab.
 * It checks that exactly one result comes back: the room whose name holds the keyword. Each owner
 * signs in, sets a profile through profile(), creates a room and signs out, so both rooms exist
 * before the searcher reaches home. The keyword is sent as an IME search action, and the test
 * waits for the result list to fill before counting it.
 */
package com.duowan.makefriends.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import com.duowan.makefriends.home.ui.fragment.HomeRootFragment;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.R;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.voiceroom.common.dispather.KxdRoomDispather;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/** Room search: from the start, the room page's search finds the voice rooms whose name holds the typed keyword. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class RoomSearchFromStartTest {

    @After
    public void logout() {
        // Ends signed out, so the next test starts with no session.
        StartedProgram.signOut();
    }

    @Test
    public void searchFindsRoomsByName() {
        // two other users own voice rooms; only one name holds the keyword
        StartedProgram.signIn("13810001002");
        // The profile is set while this owner is signed in, before the room is created.
        profile("Sun");
        // The callback ignores the created room's info. The first argument is 1 here and 2 for the
        // second room.
        KxdRoomDispather.Companion.getInstance().sendCreateRoomReq(1, "Sunny Corner", info -> { });
        // Lets the create request finish before this owner signs out.
        StartedProgram.idle();
        StartedProgram.signOut();
        StartedProgram.signIn("13810001003");
        profile("Moon");
        KxdRoomDispather.Companion.getInstance().sendCreateRoomReq(2, "Night talk", info -> { });
        StartedProgram.idle();
        StartedProgram.signOut();

        HomeActivity home = StartedProgram.home("13810001001");
        StartedProgram.tab(home, R.id.tab_room);
        RoomFragment rooms = StartedProgram.find(home, RoomFragment.class);
        StartedProgram.click(rooms.getView().findViewById(R.id.home_room_search_tv));
        RoomSearchFragment search = StartedProgram.find(home, RoomSearchFragment.class);
        assertNotNull("search not opened", search);

        EditText input = search.getView().findViewById(R.id.et_search);
        // Lowercase "corner" must match "Sunny Corner", so the search has to ignore case. "Night
        // talk" holds no form of the keyword.
        input.setText("corner");
        // Fires the search action on the field directly instead of through a keyboard.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.getView().findViewById(R.id.search_result_rv);
        // The wait's result is not asserted. An empty list shows up as the count assertion below
        // failing with 0.
        StartedProgram.until(() -> list.getAdapter().getItemCount() > 0);
        // Exactly one result, because the other room's name lacks the keyword.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(StartedProgram.row(list, "Sunny Corner"));
    }

    /** The signed-in user fills in the profile (as the sign-up's profile step does): nickname and portrait. */
    private static com.duowan.makefriends.common.provider.personaldata.data.UserInfo profile(String nickname) {
        com.duowan.makefriends.common.provider.personaldata.api.IPersonal personal =
                com.duowan.makefriends.framework.moduletransfer.Transfer.getImpl(
                        com.duowan.makefriends.common.provider.personaldata.api.IPersonal.class);
        // The current profile is fetched and given 500 ms before the new one is written.
        personal.getMyUserInfo();
        StartedProgram.later(500);
        com.duowan.makefriends.common.provider.personaldata.data.UserInfo mine =
                new com.duowan.makefriends.common.provider.personaldata.data.UserInfo();
        // The uid comes from the login module, so the written profile belongs to whichever account
        // is signed in.
        mine.uid = com.duowan.makefriends.framework.moduletransfer.Transfer.getImpl(
                com.duowan.makefriends.common.provider.login.api.ILogin.class).getMyUid();
        mine.nickname = nickname;
        // The portrait address is built from the uid, e.g. uid 42 ends it in /42.png, so each
        // owner gets a distinct address.
        mine.portrait = "https://portrait.example/" + mine.uid + ".png";
        // The update is written with false as its second argument, then waited on so it lands
        // before the caller creates a room.
        personal.updateUserInfo(mine, false);
        StartedProgram.later(500);
        // Returns the written UserInfo. Both callers here ignore it.
        return mine;
    }
}
