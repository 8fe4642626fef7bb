/*
 * Places a splash ad config on the config route under xh and splashViewAd, asks ISplashModel to
 * load it, then polls the PrefSplashAdConfig preference. Polling continues until the stored JSON
 * parses to an ADConfig whose ver is 7. The load does not finish on the test thread. Each pass
 * sleeps 50 ms and runs the main looper's pending tasks, for up to 100 passes.
 */
package com.duowan.makefriends.settings.splash.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.settings.splash.ADConfig;
import com.duowan.makefriends.settings.splash.PrefSplashAdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.http.ConfigRoutes;
import standin.http.HttpStandin;
import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The splash ad config comes over https from the config server (okhttp through retrofit) and is
 * kept for the next start.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class SplashAdConfigTest {

    @Test
    public void theServersAdConfigIsKeptForTheNextStart() throws Exception {
        // The JSON sets ver "7", timeout 3 and action 1. The asserts below expect action 1 to read
        // back as ADConfig.ACTION_TO_WEB.
        HttpStandin.start().store(ConfigRoutes.State.class).put("xh", "splashViewAd",
                "{\"ver\":\"7\",\"timeout\":3,\"action\":1,\"actionParams\":\"http://web.example/a\",\"imgUrl\":\"http://img.example/ad.png\"}");
        Transfer.getImpl(ISplashModel.class).loadADConfigFromServer(RuntimeEnvironment.getApplication());

        PrefSplashAdConfig pref = com.duowan.makefriends.common.preference.SharedPreferenceHelper.getPreference(PrefSplashAdConfig.class);
        ADConfig kept = null;
        // kept stays null until the preference holds parseable JSON. A kept config with any other
        // ver also keeps the loop going.
        for (int i = 0; i < 100 && (kept == null || !"7".equals(kept.ver)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // The preference is read again on every pass, since the write can land between any two
            // passes.
            kept = JsonHelper.fromJson(pref.getAdConfig(), ADConfig.class);
        }
        assertNotNull(kept);
        assertEquals("7", kept.ver);
        assertEquals(3, kept.timeout);
        assertEquals(ADConfig.ACTION_TO_WEB, kept.action);
    }
}
