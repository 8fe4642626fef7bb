/*
 * Publishes three games on SignalServer and places two of them in the "hot" template before the
 * home screen starts, so that the game tab shows them. Clicking the grid's first cell opens
 * SelectSameScreenGameFragment; clicking the game image found in the picker opens
 * SameScreenGameFragment, whose arguments carry the picked game's id and url. The sign-out in
 * @After keeps each test from starting signed in.
 */
package com.duowan.makefriends.game.samescreen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.GameFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.Games;
import standin.server.SignalServer;

/**
 * From the start, a same-screen game of the game tab opens the same-screen game picker, which offers the
 * catalogue's same-screen games; picking one starts that game's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class SameScreenFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void pickerOffersSameScreenGamesAndStartsOne() {
        Games games = SignalServer.get().store(Games.class);
        // publish returns the stored game, so the url is set on the catalogue entry itself; "duet"
        // is never placed in "hot", yet the picker starts it, so the picker lists from the whole
        // catalogue rather than from the grid.
        games.publish(new Games.Game("duet", "Duet", 5, 2)).url = "https://games.app.example/duet/index.html";
        games.publish(new Games.Game("tug", "Tug", 5, 2)).url = "https://games.app.example/tug/index.html";
        // Tap Duel is published with values that differ from those of the two url games, and the
        // picker does not open on it.
        games.publish(new Games.Game("tapduel", "Tap Duel", 1, 1));
        games.addTemplate(2, "hot", "Hot games", 0, 0, "", 3);
        // "tug" is placed first, and the click on cell 0 below is expected to open the picker.
        games.place("hot", "tug", "tapduel");

        HomeActivity home = StartedProgram.home("13820001701");
        GameFragment tab = StartedProgram.find(home, GameFragment.class);
        ViewGroup grid = tab.getView().findViewById(com.duowan.makefriends.home.R.id.fw_custom_game_label_grid);
        StartedProgram.click(grid.getChildAt(0));

        SelectSameScreenGameFragment picker = StartedProgram.find(home, SelectSameScreenGameFragment.class);
        assertNotNull(picker);
        // findViewById returns the first matching view in the picker's tree.
        View first = picker.getView().findViewById(R.id.iv_samescreen_game);
        StartedProgram.click(first);
        SameScreenGameFragment game = StartedProgram.find(home, SameScreenGameFragment.class);
        assertNotNull(game);
        // the picker's first page is the catalogue's first same-screen game, with its url
        assertEquals("duet", game.getArguments().getString("gameId"));
        // The keys "gameId" and "mGameUrl" have to match the keys under which the game fragment's
        // arguments are stored.
        assertEquals("https://games.app.example/duet/index.html", game.getArguments().getString("mGameUrl"));
    }
}
