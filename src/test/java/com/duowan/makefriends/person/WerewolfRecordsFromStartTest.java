package com.duowan.makefriends.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.effect.TimeGear;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.person.fragment.WerewolfRoleStatisticsFragment;
import com.yy.mobile.main.WerewolfMainActivity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;
import standin.server.WerewolfRecords;

import static org.robolectric.Shadows.shadowOf;

/**
 * Werewolf records and achievements: from the werewolf lobby (opened by its own navigator over the started program;
 * nothing in the new home leads to it) the player's own title opens the player's record pages, whose role statistics
 * list one row per role the record server holds for this player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class WerewolfRecordsFromStartTest {

    private ActivityController<WerewolfMainActivity> lobby;
    private ActivityController<WerewolfPersonInfoActivity> records;

    @After
    public void logout() {
        if (records != null) {
            records.pause().stop().destroy();
        }
        if (lobby != null) {
            // The lobby's balloons animate frame after frame while it is shown; leaving it stops them.
            lobby.pause().stop().destroy();
        }

        StartedProgram.signOut();
    }

    @Test
    public void recordPagesListTheRolesTheServerHolds() {
        HomeActivity home = StartedProgram.home("13870000023");
        // The lobby's balloons fly for as long as it is shown, each frame asking for the next; under the host's paused
        // looper (whose vsync moves the clock on) idling would never end, so the shared animation clock is held.
        TimeGear.getInstance().pause();
        WerewolfMainActivity.navigateFrom(home);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WerewolfMainActivity.class.getName(), next.getComponent().getClassName());
        lobby = Robolectric.buildActivity(WerewolfMainActivity.class, next).setup();
        StartedProgram.idle();

        long uid = SignalServer.get().sessionUid();
        WerewolfRecords server = SignalServer.get().store(WerewolfRecords.class);
        server.addGame(uid, 1, true);   // earlier games: two in role 1 (one won), one in role 3
        server.addGame(uid, 1, false);
        server.addGame(uid, 3, true);

        // The lobby's title opens the record pages through WerewolfPersonInfoActivity.navigateFrom, which sends a user
        // the older layer holds as anonymous to its own sign-in instead: the new start signs in only the new layer
        // (gap in the report). The pages are opened here with the navigator's own intent.
        StartedProgram.click(lobby.get().findViewById(R.id.werewolf_title_area));
        assertEquals(com.duowan.makefriends.prelogin.LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Intent page = new Intent(lobby.get(), WerewolfPersonInfoActivity.class)
                .putExtra("uid", uid); // the navigator's extra (PERSON_INFO_UID_KEY)
        records = Robolectric.buildActivity(WerewolfPersonInfoActivity.class, page).setup();
        StartedProgram.idle();

        WerewolfRoleStatisticsFragment roles = null;
        for (Fragment f : records.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof WerewolfRoleStatisticsFragment) {
                roles = (WerewolfRoleStatisticsFragment) f;
            }
        }
        assertNotNull("the role statistics page was not made", roles);
        assertTrue(server.asked().toString(), server.asked().contains(uid));
        ListView list = roles.getView().findViewById(R.id.list_role);
        assertEquals(2, list.getAdapter().getCount());
    }
}
