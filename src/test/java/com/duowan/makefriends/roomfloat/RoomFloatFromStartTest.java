package com.duowan.makefriends.roomfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.effect.TimeGear;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.werewolf.WerewolfActivity;
import com.yy.mobile.main.WerewolfMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The room float from the started program. The float logic, created at the start, binds its RoomFloatService
 * when the app joins a channel (here the werewolf room's, matched in the lobby, which is opened by its own navigator);
 * while a room screen shows, the float stays hidden.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class RoomFloatFromStartTest {

    private ActivityController<WerewolfMainActivity> lobby;
    private ActivityController<WerewolfActivity> room;
    private ServiceController<RoomFloatService> service;

    @After
    public void logout() {
        if (room != null) {
            room.pause().stop().destroy();
        }
        if (lobby != null) {
            lobby.pause().stop().destroy();
        }
        StartedProgram.signOut();
    }

    @Test
    public void joiningARoomBindsTheFloatHiddenWhileTheRoomShows() {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = StartedProgram.home("13971000039");
        // The system side of binding: the float service the app binds answers with its own binder.
        Intent bind = new Intent(app, RoomFloatService.class);
        service = Robolectric.buildService(RoomFloatService.class, bind).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, RoomFloatService.class), service.get().onBind(bind));

        TimeGear.getInstance().pause(); // the lobby's balloons animate as long as it shows
        WerewolfMainActivity.navigateFrom(home);
        lobby = Robolectric.buildActivity(WerewolfMainActivity.class, StartedProgram.next(WerewolfMainActivity.class)).setup();
        StartedProgram.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StartedProgram.click(lobby.get().findViewById(R.id.game_enter_1));
        StartedProgram.later(1000);
        for (int i = 0; i < 40 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            StartedProgram.idle(); // the channel join runs on a worker thread
        }
        room = Robolectric.buildActivity(WerewolfActivity.class, StartedProgram.next(WerewolfActivity.class)).setup();
        StartedProgram.idle();

        // the channel join bound the float service; connected, the float sits 222 x 138 dp from the screen's
        // lower right corner and stays hidden while the room screen shows
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        android.graphics.Point screen = new android.graphics.Point();
        ((android.view.WindowManager) app.getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screen);
        float dp = app.getResources().getDisplayMetrics().density;
        assertEquals(screen.x - Math.round(222 * dp), service.get().wmParams.x, 1);
        assertEquals(screen.y - Math.round(138 * dp), service.get().wmParams.y, 1);
        assertFalse(((RoomFloatService.RoomFloatServiceBinder) service.get().onBind(bind)).isVisible());
    }
}
