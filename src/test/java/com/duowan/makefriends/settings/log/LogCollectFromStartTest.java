package com.duowan.makefriends.settings.log;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.http.Bs2Routes;
import standin.http.HttpStandin;
import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;
import standin.server.TraceLogs;

/**
 * Log collection from the program's start: the operators ask a user's logs of the last hour; when
 * the user signs in (on Wi-Fi) the app finds the open request, packs its logs, puts the pack into the file store and reports the pack's address to the
 * trace server, which closes the request with it; the pack is at that address. A request made while the user is
 * online is pushed to the app and answered the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class LogCollectFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void askedLogsArePackedStoredAndReported() throws Exception {
        // the user has an account; while signed out, the operators ask the logs of the last hour
        long uid = StartedProgram.signIn("13880006701");
        StartedProgram.signOut();
        long now = System.currentTimeMillis() / 1000;
        TraceLogs.Request request = SignalServer.get().store(TraceLogs.class).requestLogs(uid, "trace-1", now - 3600, now);
        // the phone is on Wi-Fi (the app asks for open log requests only then)
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        StartedProgram.home("13880006701");
        for (int i = 0; i < 100 && request.logUrl == null; i++) {
            StartedProgram.idle();
        }
        assertNotNull("the request was not closed", request.logUrl);
        byte[] pack = HttpStandin.start().store(Bs2Routes.Files.class).get(request.logUrl);
        assertNotNull(request.logUrl, pack);
        assertTrue(pack.length > 0);

        // a request made while the user is online is pushed to the app, which answers it the same way
        now = System.currentTimeMillis() / 1000;
        TraceLogs.Request pushed = SignalServer.get().store(TraceLogs.class).requestLogs(uid, "trace-2", now - 600, now);
        for (int i = 0; i < 100 && pushed.logUrl == null; i++) {
            StartedProgram.idle();
        }
        assertNotNull("the pushed request was not closed", pushed.logUrl);
        assertNotNull(pushed.logUrl, HttpStandin.start().store(Bs2Routes.Files.class).get(pushed.logUrl));
    }
}
