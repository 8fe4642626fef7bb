package com.duowan.makefriends.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.sdkp.login.LoginApi;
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
import standin.server.SignalServer;

/**
 * The program's start with a signed-in user: the splash hands over to the new home screen
 * (IHome.newIntent / toHomeActivity).
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class LoggedInStartTest {

    /** Runs what the main looper holds, giving the SDK's worker threads time between passes. */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void logout() {
        if (Transfer.getImpl(ILogin.class).isLogin()) {
            Transfer.getImpl(ILogin.class).logout();
            idle();
        }
    }

    @Test
    public void splashOpensTheHomeScreenForASignedInUser() {
        String phone = "13800000016";
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, SignalServer.get().accounts().smsCode(phone));
        idle();
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());

        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
