package com.duowan.makefriends.game.singlegame.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.GameFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.Games;
import standin.server.SignalServer;

/**
 * From the start, a single-player H5 game of the game tab opens the single game screen, whose engine loads
 * the game's entrance page (with the user's web token), and the server counts the start as a play of the user; the
 * game's end (its final report) opens the result page with the score the server answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class SingleGameFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void singleGameLoadsItsEntrancePage() throws Exception {
        Games games = SignalServer.get().store(Games.class);
        Games.Game jumper = games.publish(new Games.Game("jumper", "Jumper", 4, 5));
        jumper.h5EntranceUrl = "https://games.app.example/jumper/index.html";
        games.addTemplate(2, "hot", "Hot games", 0, 0, "", 3);
        games.place("hot", "jumper");

        HomeActivity home = StartedProgram.home("13820001801");
        GameFragment tab = StartedProgram.find(home, GameFragment.class);
        ViewGroup grid = tab.getView().findViewById(com.duowan.makefriends.home.R.id.fw_custom_game_label_grid);
        StartedProgram.click(grid.getChildAt(0));

        SingleGameWebFragment game = StartedProgram.find(home, SingleGameWebFragment.class);
        assertNotNull(game);
        WebView web = StartedProgram.view(game.getView(), WebView.class);
        assertNotNull(web);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://games.app.example/jumper/index.html?xhWebToken="));
        long me = Transfer.getImpl(ILogin.class).getMyUid();
        assertEquals(Collections.singletonList("jumper"), games.plays(me));

        // the game page (the test acts as the page) ends the game with 120 points through the bridge the engine
        // registered: the result page shows the score of the server's answer
        Object bridge = shadowOf(web).getJavascriptInterface("nativeApp");
        bridge.getClass().getMethod("onSingleGameFinalReport", String.class).invoke(bridge, "120");
        assertTrue(StartedProgram.until(() -> StartedProgram.find(home, SingleResultFragment.class) != null));
        SingleResultFragment result = StartedProgram.find(home, SingleResultFragment.class);
        StartedProgram.idle();
        TextView grade = result.getView().findViewById(com.duowan.makefriends.game.R.id.result_grade);
        assertEquals("120分", grade.getText().toString());
    }
}
