package com.duowan.makefriends.werewolf.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.effect.TimeGear;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.mobile.main.WerewolfMainActivity;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;
import standin.server.WerewolfRooms;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job 22: the werewolf lobby (the older main screen's werewolf page, opened by its own navigator over the started
 * program: nothing in the new home leads to it): the 9-player entry opens its game choice; the quick match (the
 * 6-player entry) asks the room allocator for a room of that game mode, and the model takes the room, mode and
 * channel the server gave this player.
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
    public void quickMatchTakesTheRoomTheServerGives() {
        HomeActivity home = StartedProgram.home("13870000022");
        // The lobby's balloons fly for as long as it is shown, each frame asking for the next; under the host's paused
        // looper (whose vsync moves the clock on) idling would never end, so the shared animation clock is held.
        TimeGear.getInstance().pause();
        WerewolfMainActivity.navigateFrom(home);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WerewolfMainActivity.class.getName(), next.getComponent().getClassName());
        lobby = Robolectric.buildActivity(WerewolfMainActivity.class, next).setup();
        StartedProgram.idle();

        // The 9-player entry opens its game choice over the lobby; a tap on the choice's backdrop closes it again.
        StartedProgram.click(lobby.get().findViewById(R.id.game_enter_3));
        Select9NormalDialog choice = StartedProgram.find(lobby.get(), Select9NormalDialog.class);
        assertNotNull("the 9-player entry opened no game choice", choice);
        assertTrue(choice.getDialog().isShowing());
        assertTrue(StartedProgram.shows(choice.getView(), "9人局"));
        StartedProgram.click(choice.getView());
        assertFalse(choice.isAdded());

        // A device has been up far longer than the 1.5 s the entries keep between two joins; the host's clock starts at 0.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StartedProgram.click(lobby.get().findViewById(R.id.game_enter_1));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartedProgram.idle();

        WerewolfModel model = WerewolfModel.instance;
        assertEquals(2, model.getGameMode());
        assertEquals(1, model.getGameTemplateType());
        long given = SignalServer.get().store(WerewolfRooms.class).roomIdOf(SignalServer.get().sessionUid());
        assertTrue(given >= 1000);
        assertEquals(given, model.getPrivateRoomId());
    }
}
