/*
 * Checks that the per-key game config store returns each stored value under its own key, both
 * through the static query and when two threads read different keys at once. Each test sets the
 * app context to the Robolectric application before it fetches the preference and writes two keys.
 */
package com.duowan.makefriends.pkgame.pkmetastone;

import static org.junit.Assert.assertEquals;

import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.framework.context.AppContext;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The game config store that the JS bridge's config query reads (KxdAppWebPref.getWebValue) answers each
 * key's own value; its portal methods take the key as their first argument, on every call.
 */
@RunWith(RobolectricTestRunner.class)
public class KxdAppWebPrefTest {

    @Test
    public void eachKeyAnswersItsOwnValue() {
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        PrefKxdAppWeb pref = SharedPreferenceHelper.getPref(PrefKxdAppWeb.class);
        pref.putKV("feidao", "3");
        pref.putKV("speed", "fast");

        // Both keys are written before either read. A store that returned the last write for every
        // key would answer "fast" here and fail.
        assertEquals("3", KxdAppWebPref.getWebValue("feidao"));
        assertEquals("fast", KxdAppWebPref.getWebValue("speed"));
    }

    @Test
    public void twoThreadsReadingTwoKeysEachGetTheirOwn() throws Exception {
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        final PrefKxdAppWeb pref = SharedPreferenceHelper.getPref(PrefKxdAppWeb.class);
        pref.putKV("feidao", "3");
        pref.putKV("speed", "fast");
        // Both threads add their mismatches to this counter. The AtomicInteger keeps increments
        // from being lost when both threads add at the same time.
        final AtomicInteger wrong = new AtomicInteger();
        Thread other = new Thread(() -> {
            for (int i = 0; i < 20000; i++) {
                if (!"fast".equals(pref.getKV("speed"))) wrong.incrementAndGet();
            }
        });
        other.start();
        // This loop runs on the test thread while the other thread loops, with 20000 reads each,
        // so state shared between keys has many chances to show. The join below makes the other
        // thread's count final before the assert.
        for (int i = 0; i < 20000; i++) {
            if (!"3".equals(pref.getKV("feidao"))) wrong.incrementAndGet();
        }
        other.join();
        assertEquals(0, wrong.get());
    }
}
