/*
 * Drives StartupCrash through its start window. start() opens the window, recordCrash() counts
 * crashes, isCrashLimitReached() reports the limit, and cancelTimer() ends each case. Four crashes
 * stay under the limit and the fifth reaches it. Crashes recorded after the clock moves 11 seconds
 * past start are not counted.
 */
package com.duowan.makefriends.sdkp.crashreport;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.framework.context.AppContext;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** The crash-limit guard that stops start-up: crashes counted in the start window, limit at five. */
@RunWith(RobolectricTestRunner.class)
public class StartupCrashTest {

    @Before
    public void setUp() {
        // Each case first puts the Robolectric application into AppContext, so any code that reads
        // the context there finds it.
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void crashesInTheStartWindowReachTheLimitAtTheFifth() {
        StartupCrash startupCrash = new StartupCrash();
        startupCrash.start();
        for (int i = 0; i < 4; i++) {
            startupCrash.recordCrash();
        }
        // Four crashes leave it one short of the limit of five.
        assertFalse(startupCrash.isCrashLimitReached());
        startupCrash.recordCrash();
        assertTrue(startupCrash.isCrashLimitReached());
        startupCrash.cancelTimer();
    }

    @Test
    public void crashesAfterTheStartWindowAreNotCounted() {
        StartupCrash startupCrash = new StartupCrash();
        startupCrash.start();
        // The shadowed system clock moves 11 seconds forward before any crash is recorded. Five
        // crashes after that still leave the limit unreached.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
        for (int i = 0; i < 5; i++) {
            startupCrash.recordCrash();
        }
        assertFalse(startupCrash.isCrashLimitReached());
        startupCrash.cancelTimer();
    }
}
