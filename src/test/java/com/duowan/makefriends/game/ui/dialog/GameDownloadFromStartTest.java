package com.duowan.makefriends.game.ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.game.match.view.PKMatchFragment;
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
 * Game downloads: from the start, the game packages the server lists are known to the app, and tapping a game whose
 * package is not on the device yet goes to the download instead of the match: with no storage permission and no
 * free storage (as on this host) the download permission dialog opens and no match starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class GameDownloadFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void packageGameAsksForTheDownload() {
        Games games = SignalServer.get().store(Games.class);
        Games.Game rocket = games.publish(new Games.Game("rocket", "Rocket", 1, 1));
        rocket.packageKind = "GEngine";
        rocket.packageUrl = "https://cdn.app.example/games/rocket-3.zip";
        rocket.packageMd5 = "0123456789abcdef0123456789abcdef";
        rocket.packageVersion = "3";
        games.publish(new Games.Game("tapduel", "Tap Duel", 1, 1));
        games.addTemplate(2, "hot", "Hot games", 0, 0, "", 3);
        games.place("hot", "rocket", "tapduel");

        HomeActivity home = StartedProgram.home("13820001301");
        IDownload download = Transfer.getImpl(IDownload.class);
        assertTrue(download.isModulerLoadGameMode("rocket"));
        assertFalse(download.isModulerLoadGameMode("tapduel"));

        GameFragment tab = StartedProgram.find(home, GameFragment.class);
        ViewGroup grid = tab.getView().findViewById(com.duowan.makefriends.home.R.id.fw_custom_game_label_grid);
        StartedProgram.click(grid.getChildAt(0));

        assertNotNull(StartedProgram.find(home, DownloadPermissionDialogLike.class));
        assertNull(StartedProgram.find(home, PKMatchFragment.class));
    }
}
