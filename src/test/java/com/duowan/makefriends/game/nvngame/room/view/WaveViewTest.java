package com.duowan.makefriends.game.nvngame.room.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** The team-game wave: one ring each interval while running. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WaveViewTest {

    private static int rings(WaveView wave) throws Exception {
        Field f = WaveView.class.getDeclaredField("animators");
        f.setAccessible(true);
        return ((List<?>) f.get(wave)).size();
    }

    @Test
    public void stopAndStartWithinAnIntervalKeepsOneRingPerInterval() throws Exception {
        // frames at their own times, so running rings don't hold the clock
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WaveView wave = new WaveView(activity);
        activity.setContentView(wave);
        shadowOf(Looper.getMainLooper()).idle();

        wave.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        wave.stop();
        wave.start();
        assertEquals(2, rings(wave));
        // one ring at 1500 ms and one at 2500 ms, from the second start only
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(4, rings(wave));
    }
}
