/*
 * Signs in, opens NoNavWebActivity through its navigateFrom helper, finds the page's WebView and
 * checks the URL it last loaded. Then a second navigateFrom is aimed at the running activity and
 * delivered as a new intent, and the same WebView must have loaded the second URL. The startsWith
 * checks allow the page to append to each URL.
 */
package com.duowan.makefriends.toprush;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/** The game page without a title bar loads its game, and a second game sent to the open page replaces it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class NoNavWebActivityTest {

    @After
    public void logout() {
        // Signs out after each test so that the next one starts without a session.
        StartedProgram.signOut();
    }

    @Test
    public void anOpenPageLoadsTheNextGameItIsSent() {
        StartedProgram.signIn("13830000272");
        // A bare activity that serves only as the starting point for navigateFrom.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NoNavWebActivity.navigateFrom(from, "https://games.app.example/first/index.html");
        ActivityController<NoNavWebActivity> controller =
                Robolectric.buildActivity(NoNavWebActivity.class, StartedProgram.next(NoNavWebActivity.class)).setup();
        StartedProgram.idle();
        // The WebView is looked up once. Reusing it after newIntent shows that the open page
        // reloads rather than a new view being made.
        WebView web = StartedProgram.view(controller.get().getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://games.app.example/first/index.html"));

        NoNavWebActivity.navigateFrom(controller.get(), "https://games.app.example/second/index.html");
        // Hands the intent queued by navigateFrom to the already created activity instead of
        // building a second one.
        controller.newIntent(StartedProgram.next(NoNavWebActivity.class));
        StartedProgram.idle();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://games.app.example/second/index.html"));
        controller.pause().stop().destroy();
    }
}
