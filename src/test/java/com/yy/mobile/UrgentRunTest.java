/*
 * Sets UrgentRun's static state by hand and checks how ensureUrgentRunAsync treats a callback in
 * two states. Once the start is done, the callback runs during the call, on the caller's thread.
 * When the caller is the thread marked as running the start, the callback has not run by the time
 * the call returns. tearDown puts both static fields back so one test's state does not carry into
 * the next.
 */
package com.yy.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

/** UrgentRun's start-up states: a caller after the start is answered at once; a re-entrant call only waits its turn. */
// The program's start takes UrgentRun's lock itself: this test drives UrgentRun alone.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrgentRunTest {

    @After
    public void tearDown() {
        UrgentRun.sRunningState = UrgentRun.RUNNING_STATE_NOT_RUN;
        UrgentRun.sRunThread = null;
    }

    @Test
    public void aCallerAfterTheStartIsAnsweredAtOnceOnItsThread() {
        UrgentRun.sRunningState = UrgentRun.RUNNING_STATE_DONE;
        final AtomicInteger calls = new AtomicInteger();
        UrgentRun.ensureUrgentRunAsync(new UrgentRun.Callback() {
            @Override
            public void onRunFinished() {
                calls.incrementAndGet();
            }
        });
        assertEquals(1, calls.get());
        assertTrue(UrgentRun.isDone());
    }

    @Test
    public void aCallFromTheStartingThreadItselfIsNotAnsweredBeforeTheStartEnds() {
        UrgentRun.sRunningState = UrgentRun.RUNNING_STATE_RUNNING;
        // Naming the current thread as the start's thread makes this call re-entrant.
        UrgentRun.sRunThread = Thread.currentThread();
        final AtomicInteger calls = new AtomicInteger();
        UrgentRun.ensureUrgentRunAsync(new UrgentRun.Callback() {
            @Override
            public void onRunFinished() {
                calls.incrementAndGet();
            }
        });
        // The state is still running afterwards, so the call neither ran the callback nor moved
        // the start on.
        assertEquals(0, calls.get());
        assertTrue(UrgentRun.isRunning());
    }
}
