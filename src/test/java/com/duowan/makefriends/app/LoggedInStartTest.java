package com.duowan.makefriends.app;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.settings.splash.ui.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The program's start with a signed-in user: the splash hands over to the new home screen
 * (IHome.newIntent / toHomeActivity).
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class LoggedInStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void splashOpensTheHomeScreenForASignedInUser() {
        StartedProgram.signIn("13800000016");

        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        StartedProgram.idle();
        HomeActivity home = StartedProgram.open(HomeActivity.class);
        StartedProgram.show(home);
        // The home screen holds its tabs' root fragment.
        assertNotNull(home.getRootFragment());
    }
}
