package com.duowan.makefriends.personaldata.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.Games;
import standin.server.PkRecords;
import standin.server.SignalServer;

/**
 * Recent games: from the start, the own profile's game row shows the PK game the user played (the server's
 * record of it, under a game id that is a name), and a tap on it opens the recently-played page with that game's
 * named row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class RecentGamesFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void profileGameRowOpensRecentlyPlayed() {
        SignalServer server = SignalServer.get();
        Games games = server.store(Games.class);
        Games.Game quiz = games.publish(new Games.Game("darts", "Star Quiz", 1, 1));
        long me = server.accounts().create("13820002001", null).uid;
        long other = server.accounts().create("13820002099", null).uid;
        // an earlier game of the user: a win, 30 to 12
        Map<Long, Integer> scores = new HashMap<>();
        scores.put(me, 30);
        scores.put(other, 12);
        server.store(PkRecords.class).played(quiz, "darts", new long[]{me, other}, me, 1, scores);

        HomeActivity home = StartedProgram.home("13820002001");
        StartedProgram.tab(home, R.id.tab_me);
        StartedProgram.click(home.findViewById(R.id.my_content));
        StartedProgram.later(600);
        PersonInfoFragment own = StartedProgram.find(home, PersonInfoFragment.class);
        assertNotNull(own);
        View screen = home.getWindow().getDecorView();
        assertTrue(StartedProgram.shows(screen, "Star Quiz"));

        StartedProgram.tap(screen, "Star Quiz");
        StartedProgram.later(600);
        RecentlyPlayFragment recent = StartedProgram.find(home, RecentlyPlayFragment.class);
        assertNotNull(recent);
        // its list holds the user's game: a row with the game's name
        android.support.v7.widget.RecyclerView list = recent.getView().findViewById(R.id.recently_play_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(StartedProgram.shows(StartedProgram.rowAt(list, 0), "Star Quiz"));
    }
}
