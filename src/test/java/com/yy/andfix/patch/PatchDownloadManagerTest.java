/*
 * Serves a patch-query answer that names a patch file URL, runs PatchManager.runPatch, and pumps
 * the main looper for up to about 3 s (30 × 100 ms). The loop stops early if patchUrl becomes
 * non-empty. The stored patchUrl must still be empty at the end.
 */
package com.yy.andfix.patch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.http.HttpStandin;

/**
 * The hot-fix patch check: the patch server names a new patch, and the app downloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class PatchDownloadManagerTest {

    @Test
    public void aPatchFileTheServerDoesNotHaveIsNotTakenAsTheNewPatch() throws Exception {
        // Only /patch/queryPatch gets a route; none is added for the 7.apatch URL the answer
        // names.
        HttpStandin.start().on("hotfix.example", "/patch/queryPatch", new HttpStandin.Route() {
            @Override
            public HttpStandin.Response answer(HttpStandin.Request request) {
                return HttpStandin.Response.json(200,
                        "{\"patchInfo\":{\"url\":\"http://hotfix.example/patch/files/7.apatch\",\"patchID\":7}}");
            }
        });
        PatchManager.runPatch(RuntimeEnvironment.getApplication(), 1, "1.0", "test", "0");
        for (int i = 0; i < 30 && PatchPreferences.getString("patchUrl").isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An empty patchUrl means the named patch was not stored as the new patch.
        assertEquals("", PatchPreferences.getString("patchUrl"));
    }
}
