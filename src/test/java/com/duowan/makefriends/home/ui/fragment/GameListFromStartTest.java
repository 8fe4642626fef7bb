package com.duowan.makefriends.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.R;
import com.duowan.makefriends.home.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.http.HttpStandin;
import standin.http.StatsRoutes;
import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.Games;
import standin.server.SignalServer;

/**
 * The game list: from the start, the game tab lists the games the operators placed on the home layout (names from the
 * game catalogue), its "recently played" entry opens the page of the user's most played games (its showing reported
 * to the statistics collector), and the picks row's "更多" opens the label pages: the operators' labels as tabs, the
 * first label's games.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class GameListFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void gameTabListsPlacedGamesAndMostPlayed() throws Exception {
        Games games = SignalServer.get().store(Games.class);
        games.publish(new Games.Game("tapduel", "Tap Duel", 1, 1));
        games.publish(new Games.Game("starquiz", "Star Quiz", 1, 1));
        games.publish(new Games.Game("pipes", "Pipes", 1, 1));
        games.addTemplate(2, "hot", "Hot games", 0, 1, "TabGameList", 3);
        games.place("hot", "starquiz", "pipes");
        games.label("quiz", "Quiz games", "starquiz", "tapduel");
        games.label("puzzle", "Puzzles", "pipes");
        games.addTemplate(3, "mine", "Played", 1, 1, "RecentlyPlay", 4);

        // the user's plays so far (the account the sign-in below uses)
        long me = SignalServer.get().accounts().create("13820001201", null).uid;
        games.recordPlay(me, "tapduel");
        games.recordPlay(me, "pipes");
        games.recordPlay(me, "tapduel");

        HomeActivity home = StartedProgram.home("13820001201");
        GameFragment tab = StartedProgram.find(home, GameFragment.class);
        // the placed games, then the most played ones (tapduel twice, pipes once)
        assertEquals(Arrays.asList("Star Quiz", "Pipes", "Tap Duel", "Pipes"), texts(tab.getView(), R.id.fw_custom_game_label_label_one));
        // the "Played" row's "more" button (the label group's second child) jumps to RecentlyPlay
        ViewGroup played = (ViewGroup) ((ViewGroup) tab.getView().findViewById(R.id.component_list)).getChildAt(2);
        assertEquals(Arrays.asList("Hot games", "Played"), texts(tab.getView(), R.id.fw_custom_game_label_title));
        StartedProgram.click(played.getChildAt(1));

        RecentPlayingFragment recent = StartedProgram.find(home, RecentPlayingFragment.class);
        assertNotNull(recent);
        assertEquals(Arrays.asList("Tap Duel", "Pipes"), texts(recent.getGameLabelGroup(), R.id.fw_custom_game_label_label_one));
        // the page's showing is reported (module type 2) to the statistics collector
        StatsRoutes.Collected collected = HttpStandin.start().store(StatsRoutes.Collected.class);
        assertTrue(collected.all().toString(), StartedProgram.until(() -> moduleShown(collected, "2")));

        // back on the game tab (after the home's 2 s between taps), the picks row's "更多" (the first one on the tab)
        home.onBackPressed();
        StartedProgram.later(2100);
        StartedProgram.tap(tab.getView(), "更多");
        TopGameListFragment top = StartedProgram.find(home, TopGameListFragment.class);
        assertNotNull(top);
        assertTrue(StartedProgram.until(() -> StartedProgram.find(home, GameSubPageFragment.class) != null));
        StartedProgram.layout(home);
        assertTrue(StartedProgram.shows(top.getView(), "Puzzles"));
        GameSubPageFragment page = StartedProgram.find(home, GameSubPageFragment.class);
        assertNotNull(StartedProgram.row(page.getView(), "Star Quiz"));
        assertNotNull(StartedProgram.row(page.getView(), "Tap Duel"));
        assertNull(StartedProgram.row(page.getView(), "Pipes"));
    }

    private static boolean moduleShown(StatsRoutes.Collected collected, String type) {
        for (StatsRoutes.Report r : collected.all()) {
            String info = String.valueOf(r.fields.get("moreinfo"));
            if (info.contains("\"function_id\":\"module_show\"") && info.contains("\"module_type\":\"" + type + "\"")) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the TextViews of this id under the view, in layout order. */
    private static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }
}
