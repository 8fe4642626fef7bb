package com.duowan.makefriends.werewolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.effect.TimeGear;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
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
 * The werewolf room from the started program: the lobby (opened by its own navigator; nothing in the new home
 * leads to it) matches the player into a room; the app joins the room's channel with the room's token and the game
 * with the seat the server gives, and opens the room of the matched mode on that seat, where the player readies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class WerewolfRoomFromStartTest {

    private ActivityController<WerewolfMainActivity> lobby;
    private ActivityController<WerewolfActivity> room;

    @After
    public void logout() {
        if (room != null) {
            room.pause().stop().destroy();
        }
        if (lobby != null) {
            // The lobby's balloons animate frame after frame while it is shown; leaving it stops them.
            lobby.pause().stop().destroy();
        }

        StartedProgram.signOut();
    }

    @Test
    public void matchedPlayerEntersTheRoomOnItsSeat() {
        HomeActivity home = StartedProgram.home("13971000021");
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
        StartedProgram.click(lobby.get().findViewById(R.id.game_enter_1));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartedProgram.idle();

        // the match's channel join and game join are answered: the app opens the room of the matched mode
        for (int i = 0; i < 40 && !WerewolfModel.instance.isWerewolfActivityAlive()
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            StartedProgram.idle(); // the channel join runs on a worker thread
        }
        Intent next2 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next2 != null && (next2.getComponent() == null
                || !WerewolfActivity.class.getName().equals(next2.getComponent().getClassName()))) {
            next2 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the permission ask for the mic
        }
        assertNotNull("no room was opened", next2);
        assertEquals(WerewolfActivity.class.getName(), next2.getComponent().getClassName());
        assertEquals(2, next2.getIntExtra(WerewolfActivity.GAME_TYPE, -1));
        room = Robolectric.buildActivity(WerewolfActivity.class, next2).setup();
        StartedProgram.idle();
        WerewolfRooms server = SignalServer.get().store(WerewolfRooms.class);
        long uid = SignalServer.get().sessionUid();
        assertEquals(server.seatOf(uid), WerewolfModel.instance.getMySeatIndex());
        assertEquals(server.roomIdOf(uid), WerewolfModel.instance.getPrivateRoomId());

        // Seated before the game: the middle button asks "ready", sized by the percentages its layout gives
        // (0.1978 of the room's width); tapping it readies the player and turns it into "readied".
        StartedProgram.layout(room.get());
        android.view.View ready = room.get().findViewById(R.id.werewolf_action_btn1);
        android.view.View seats = room.get().findViewById(R.id.werewolf_root_view);
        assertEquals(1, WerewolfModel.instance.getMiddleButtonAction());
        assertEquals(android.view.View.VISIBLE, ready.getVisibility());
        assertEquals(Math.round(0.1978f * seats.getWidth()), ready.getWidth());
        StartedProgram.click(ready);
        assertEquals(2, WerewolfModel.instance.getMiddleButtonAction());
        assertEquals(android.view.View.VISIBLE, ready.getVisibility());
    }
}
