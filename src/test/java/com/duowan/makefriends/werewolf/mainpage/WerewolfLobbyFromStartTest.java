package com.duowan.makefriends.werewolf.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.effect.TimeGear;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.ApkResourceHelper;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.mobile.main.WerewolfMainActivity;
import com.yy.mobile.main.WerewolfMainFragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.http.ConfigRoutes;
import standin.http.HttpStandin;
import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;
import standin.server.WerewolfRooms;

import static org.robolectric.Shadows.shadowOf;

/**
 * The werewolf lobby (the older main screen's werewolf page, opened by its own navigator over the started
 * program: nothing in the new home leads to it): the 9-player entry opens its game choice, whose entries are the game
 * modes of the main-page config; "create room" lists the room kinds of its config; a tap on the choice's first entry
 * (9人普通局) asks the room allocator for a room of that game mode, and the model takes the room, mode and channel
 * the server gave this player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class WerewolfLobbyFromStartTest {

    private ActivityController<WerewolfMainActivity> lobby;

    @After
    public void logout() {
        if (lobby != null) {
            // The lobby's balloons animate frame after frame while it is shown; leaving it stops them.
            lobby.pause().stop().destroy();
        }

        StartedProgram.signOut();
    }

    @Test
    public void quickMatchTakesTheRoomTheServerGives() throws Exception {
        HomeActivity home = StartedProgram.home("13870000022");
        // The operators' config server holds the main-page config (the same one the app ships); the lobby downloads
        // it when it opens and puts it in place of the bundled one.
        HttpStandin.start().store(ConfigRoutes.State.class).put("xh", "GameMainPageAndroid",
                ApkResourceHelper.getResStr(home.getResources(), R.raw.default_banner_config));
        // The lobby's balloons fly for as long as it is shown, each frame asking for the next; under the host's paused
        // looper (whose vsync moves the clock on) idling would never end, so the shared animation clock is held.
        TimeGear.getInstance().pause();
        WerewolfMainActivity.navigateFrom(home);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WerewolfMainActivity.class.getName(), next.getComponent().getClassName());
        lobby = Robolectric.buildActivity(WerewolfMainActivity.class, next).setup();
        StartedProgram.idle();

        // The 9-player entry opens its game choice over the lobby: the config's two 9-player modes show as pictures,
        // the other two places stay empty; a tap on the choice's backdrop closes it again.
        StartedProgram.click(lobby.get().findViewById(R.id.game_enter_3));
        Select9NormalDialog choice = StartedProgram.find(lobby.get(), Select9NormalDialog.class);
        assertNotNull("the 9-player entry opened no game choice", choice);
        assertTrue(choice.getDialog().isShowing());
        assertTrue(StartedProgram.shows(choice.getView(), "9人局"));
        for (int id : new int[]{R.id.werewolf_game_enter1, R.id.werewolf_game_enter2}) {
            ImageView entry = choice.getView().findViewById(id);
            assertEquals(View.VISIBLE, entry.getVisibility());
            assertNotNull("a game entry of the choice shows no picture", entry.getDrawable());
        }
        assertEquals(View.GONE, choice.getView().findViewById(R.id.werewolf_game_enter3).getVisibility());
        assertEquals(View.GONE, choice.getView().findViewById(R.id.werewolf_game_enter4).getVisibility());
        StartedProgram.click(choice.getView());
        assertFalse(choice.isAdded());

        // "Create room" lists the 6-player room kinds first, the 9-player ones under its 9-player tab.
        assertTrue(StartedProgram.until(() -> lobby.get().findViewById(R.id.werewolf_create_game_room) != null));
        StartedProgram.click(lobby.get().findViewById(R.id.werewolf_create_game_room));
        Dialog create = ShadowDialog.getLatestDialog();
        assertTrue(create.isShowing());
        View createView = create.getWindow().getDecorView();
        assertTrue(StartedProgram.shows(createView, "6人新手局"));
        assertTrue(StartedProgram.shows(createView, "6人四猎人"));
        assertFalse(StartedProgram.shows(createView, "9人普通局"));
        StartedProgram.click(create.findViewById(R.id.dialog_create_werewolf_room_nine));
        assertTrue(StartedProgram.shows(createView, "9人普通局"));
        assertTrue(StartedProgram.shows(createView, "10人明牌局"));
        create.onBackPressed();
        StartedProgram.idle();
        assertFalse(create.isShowing());

        // A device has been up far longer than the 1.5 s the entries keep between two joins; the host's clock starts at 0.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StartedProgram.click(lobby.get().findViewById(R.id.game_enter_3));
        choice = StartedProgram.find(lobby.get(), Select9NormalDialog.class);
        StartedProgram.click(choice.getView().findViewById(R.id.werewolf_game_enter1));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartedProgram.idle();
        assertFalse(choice.isAdded());

        WerewolfModel model = WerewolfModel.instance;
        assertEquals(0, model.getGameMode());
        assertEquals(1, model.getGameTemplateType());
        long given = SignalServer.get().store(WerewolfRooms.class).roomIdOf(SignalServer.get().sessionUid());
        assertTrue(given >= 1000);
        assertEquals(given, model.getPrivateRoomId());
    }

    @Test
    public void recreatedLobbyShowsOnePage() throws Exception {
        HomeActivity home = StartedProgram.home("13870000122");
        TimeGear.getInstance().pause();
        WerewolfMainActivity.navigateFrom(home);
        lobby = Robolectric.buildActivity(WerewolfMainActivity.class, StartedProgram.next(WerewolfMainActivity.class)).setup();
        StartedProgram.idle();

        // A rotation re-creates the lobby from its saved state, which brings its page back by itself.
        lobby.recreate();
        StartedProgram.idle();
        int pages = 0;
        for (Fragment fragment : lobby.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WerewolfMainFragment) {
                pages++;
            }
        }
        assertEquals(1, pages);
    }
}
