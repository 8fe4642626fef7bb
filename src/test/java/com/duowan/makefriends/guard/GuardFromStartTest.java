package com.duowan.makefriends.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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
 * The guard game from the started program: the werewolf lobby (opened by its own navigator; nothing in the new
 * home leads to it) has a guard entry; it asks the room allocator for a guard room (template 3), and the werewolf model
 * hands the game over to the guard model for the room the server gave this player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class GuardFromStartTest {

    private ActivityController<WerewolfMainActivity> lobby;

    @After
    public void logout() {
        if (lobby != null) {
            lobby.pause().stop().destroy();
        }
        StartedProgram.signOut();
    }

    @Test
    public void guardEntryJoinsAGuardRoom() {
        HomeActivity home = StartedProgram.home("13870000025");
        // The lobby's balloons fly for as long as it is shown, each frame asking for the next; under the host's paused
        // looper (whose vsync moves the clock on) idling would never end, so the shared animation clock is held.
        TimeGear.getInstance().pause();
        WerewolfMainActivity.navigateFrom(home);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WerewolfMainActivity.class.getName(), next.getComponent().getClassName());
        lobby = Robolectric.buildActivity(WerewolfMainActivity.class, next).setup();
        StartedProgram.idle();

        // A device has been up far longer than the 1.5 s the entries keep between two joins; the host's clock starts at 0.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StartedProgram.click(lobby.get().findViewById(R.id.game_enter_guard));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartedProgram.idle();

        WerewolfModel model = WerewolfModel.instance;
        assertEquals(3, model.getGameTemplateType());
        assertSame(GuardModel.instance, WerewolfModel.getCurrentModel());
        long given = SignalServer.get().store(WerewolfRooms.class).roomIdOf(SignalServer.get().sessionUid());
        assertTrue(given >= 1000);
        assertEquals(given, model.getPrivateRoomId());
    }
}
