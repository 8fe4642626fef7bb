/*
 * Opens a named cache, stores one entry, then reads a present key and an absent key, recording as
 * text which callback each read reached. The expected list shows that a hit gives the stored value
 * to the result callback and a miss gives a NoSuchKeyException to the error callback, one entry
 * per read.
 */
package com.yy.mobile.cache;

import static org.junit.Assert.assertEquals;

import com.duowan.makefriends.app.StartedProgram;
import com.yy.mobile.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads through the cache client the factory opens: each read answers one of the two callbacks,
 * the result on a hit and the error on a miss.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheClientTest {

    private final List<String> calls = new ArrayList<>();

    private void read(CacheClient client, String key) {
        // The size before the call lets read() wait until this read has added its entry. The extra
        // idle afterwards lets any second callback from the same read add another entry, which
        // would break the final comparison.
        int before = calls.size();
        client.getAsyncWithError(key, new ResultCallback() {
            @Override
            public void onResult(String data) {
                calls.add("result " + data);
            }
        }, new ErrorCallback() {
            @Override
            public void onError(CacheException e) {
                // Only the exception's simple class name, or null, is kept, so the assert compares
                // a fixed string.
                calls.add("error " + (e == null ? null : e.getClass().getSimpleName()));
            }
        });
        StartedProgram.until(() -> calls.size() > before);
        StartedProgram.idle();
    }

    @Test
    public void eachReadAnswersOnlyItsOwnCallback() {
        AppConfig.getInstance().init(RuntimeEnvironment.getApplication());
        CacheClient client = CacheClientFactory.openCache("cache-client-test");
        client.put("hit", "kept");

        read(client, "hit");
        read(client, "miss");

        assertEquals("[result kept, error NoSuchKeyException]", calls.toString());
    }
}
