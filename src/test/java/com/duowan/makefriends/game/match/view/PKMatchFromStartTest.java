package com.duowan.makefriends.game.match.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.duowan.makefriends.game.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.game.gamelogic.provider.PKGameLogicApiImpl;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.GameFragment;
import com.duowan.makefriends.pkgame.PKGameFragment;
import com.duowan.makefriends.pkgame.dialog.PKOperationDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.Games;
import standin.server.PkMatch;
import standin.server.SignalServer;

/**
 * Job 14: from the start, a game of the game tab matches the user with the player waiting for that game, the PK
 * game screen opens for it with that opponent once both confirmed, and quitting it (with the confirm dialog) ends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PKMatchFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void matchPlayAndQuit() {
        SignalServer server = SignalServer.get();
        Games games = server.store(Games.class);
        games.publish(new Games.Game("tapduel", "Tap Duel", 1, 1));
        games.publish(new Games.Game("starquiz", "Star Quiz", 1, 1)).url = "https://games.app.example/starquiz/index.html";
        games.addTemplate(2, "hot", "Hot games", 0, 0, "", 3);
        games.place("hot", "tapduel", "starquiz");
        // two other players wait: one for another game, one for Star Quiz
        long elsewhere = server.accounts().create("13820001498", null).uid;
        long opponent = server.accounts().create("13820001499", null).uid;
        PkMatch match = server.store(PkMatch.class);
        match.waitFor(elsewhere, "tapduel");
        match.waitFor(opponent, "starquiz");

        HomeActivity home = StartedProgram.home("13820001401");
        GameFragment tab = StartedProgram.find(home, GameFragment.class);
        ViewGroup grid = tab.getView().findViewById(com.duowan.makefriends.home.R.id.fw_custom_game_label_grid);
        StartedProgram.click(grid.getChildAt(1));

        assertNotNull(StartedProgram.find(home, PKMatchFragment.class));
        assertEquals(opponent, PKGameLogicApiImpl.getSharedGameDataProvider().getMatchUid());
        server.store(PkMatch.class).confirm(server, opponent);
        StartedProgram.idle();
        PKGameFragment game = StartedProgram.find(home, PKGameFragment.class);
        assertNotNull(game);
        assertEquals("starquiz", game.getGameId());
        assertTrue(match.isWaiting(elsewhere));

        StartedProgram.click(game.getView().findViewById(R.id.pk_back));
        PKOperationDialog confirm = StartedProgram.find(home, PKOperationDialog.class);
        StartedProgram.click(confirm.getView().findViewById(R.id.pk_opt_btn_ok));
        assertTrue(game.isRemoving() || !game.isAdded());
    }
}
