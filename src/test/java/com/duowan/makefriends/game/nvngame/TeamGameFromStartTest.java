package com.duowan.makefriends.game.nvngame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.nvngame.game.ui.NVNGameFragment;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.GameFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.Games;
import standin.server.SignalServer;

/**
 * Team games, as far as the program goes from the start: a team (NvN) game of the game tab goes to the team-game path
 * (IGame.toGame, game mode 3), which this release build blocks (PkGameImpl.blockMultiPeopleGame: team games run
 * on snapshot builds only), so the user gets the "game not found" tip and no team screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class TeamGameFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void teamGameIsBlockedInThisBuild() {
        Games games = SignalServer.get().store(Games.class);
        Games.Game team = games.publish(new Games.Game("teamrun", "Team Run", 3, 1));
        team.minPlayers = 2;
        team.maxPlayers = 4;
        games.addTemplate(2, "hot", "Hot games", 0, 0, "", 3);
        games.place("hot", "teamrun");

        HomeActivity home = StartedProgram.home("13820001601");
        GameFragment tab = StartedProgram.find(home, GameFragment.class);
        ViewGroup grid = tab.getView().findViewById(com.duowan.makefriends.home.R.id.fw_custom_game_label_grid);
        StartedProgram.click(grid.getChildAt(0));

        assertEquals(home.getString(R.string.game_not_found_tip), ShadowToast.getTextOfLatestToast());
        assertNull(StartedProgram.find(home, NVNGameFragment.class));
    }
}
