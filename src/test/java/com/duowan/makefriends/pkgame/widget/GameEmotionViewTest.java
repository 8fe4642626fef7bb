/*
 * Checks emotion timing under Robolectric's paused main looper. A second emotion loaded before the
 * first one's stop falls due must keep playing past that stop. Time moves only when the test idles
 * the main looper for a set span, so each step lands at a known moment.
 */
package com.duowan.makefriends.pkgame.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.duowan.makefriends.common.provider.game.emotion.RoomEmotion;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An emotion view plays each loaded emotion for the configured time. */
@RunWith(RobolectricTestRunner.class)
public class GameEmotionViewTest {

    /**
     * Builds a one-element list that holds a looping two-frame animation, the form
     * onDrawableLoaded takes. Each call makes a new drawable, so the second emotion's running
     * state can be checked apart from the first's.
     */
    private static ArrayList<Drawable> frames() {
        AnimationDrawable anim = new AnimationDrawable();
        anim.addFrame(new ColorDrawable(1), 100);
        anim.addFrame(new ColorDrawable(2), 100);
        anim.setOneShot(false);
        ArrayList<Drawable> list = new ArrayList<>();
        list.add(anim);
        return list;
    }

    @Test
    public void aSecondEmotionPlaysItsWholeTimeAfterTheFirstOnesStopWasDue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameEmotionView view = new GameEmotionView(activity);
        activity.setContentView(view);
        RoomEmotionConfig config = new RoomEmotionConfig();
        // With 3 repeats of 500 ms, each emotion plays for 3 × 500 = 1500 ms. The times in the
        // comment below come from this.
        config.repeatCount = 3;
        config.animationDuration = 500;
        view.config = config;

        view.onDrawableLoaded(new RoomEmotion(), 1L, frames());
        // Moves the clock to t=1000, inside the first emotion's 1500 ms, so the second emotion
        // arrives while the first is still playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        ArrayList<Drawable> second = frames();
        view.onDrawableLoaded(new RoomEmotion(), 2L, second);
        // the first emotion's stop falls due 1500 ms after it loaded; the second plays until 2500
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));

        // At t=1700 the first emotion's stop, due at 1500, has passed. The second emotion runs
        // until 1000 + 1500 = 2500, so its own drawable must still be running.
        assertTrue(((AnimationDrawable) second.get(0)).isRunning());
    }
}
