/*
 * Registers an account directly through the login API, then drives the splash, guide and YY
 * sign-in screens as a user would, using StartedProgram helpers for clicks, typing and moving to
 * the next activity. The Weibo attempt has to leave the user signed out before the YY sign-in
 * runs.
 */
package com.duowan.makefriends.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.dialog.LoadingTipBox;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.sdkp.login.LoginApi;
import com.duowan.makefriends.settings.splash.ui.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;

/**
 * From the start: on the sign-in screen the QQ button is gone (no QQ client), the Weibo button hands over
 * to the sign-in SDK, which refuses without the client, and the screen drops its loading box; the YY account and
 * password then sign in and the home screen follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class ThirdPartyLoginFromStartTest {

    // Signs out whatever state the test ends in, so the next test starts signed out.
    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void thirdPartyIsRefusedAndTheYyAccountSignsIn() {
        // The account was signed up by SMS with a password.
        assertTrue(LoginApi.INSTANCE.requestSmsCode("13840000301"));
        StartedProgram.idle();
        // The SMS code is read back from the server's account store, and the password set at
        // sign-up is the one the YY screen uses later.
        assertTrue(LoginApi.INSTANCE.registerByPhone("13840000301", SignalServer.get().accounts().smsCode("13840000301"), "secret301"));
        StartedProgram.idle();
        Application app = RuntimeEnvironment.getApplication();
        // Starts the launcher activity; idle lets it hand over to the guide screen.
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        StartedProgram.idle();
        GuideLoginActivity guide = StartedProgram.open(GuideLoginActivity.class);
        // The guide's message-box button is clicked before any sign-in button is used.
        StartedProgram.click(guide.findViewById(com.duowan.makefriends.home.R.id.msgBoxBnt1));
        assertEquals(View.GONE, guide.findViewById(R.id.login_qq).getVisibility());

        StartedProgram.click(guide.findViewById(R.id.login_wb));
        // The latest dialog is the loading box opened by the Weibo click; it is already closed
        // here, which shows the screen dropped it after the SDK refused.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingTipBox);
        assertFalse(loading.isShowing());
        assertFalse(Transfer.getImpl(ILogin.class).isLogin());

        // The YY sign-in still works after the refused Weibo attempt.
        StartedProgram.click(guide.findViewById(R.id.login_yy));
        YYLoginActivity login = StartedProgram.open(YYLoginActivity.class);
        StartedProgram.type((EditText) login.findViewById(R.id.passportinput), "13840000301");
        StartedProgram.type((EditText) login.findViewById(R.id.passwordinput), "secret301");
        StartedProgram.click(login.findViewById(R.id.btn_login));
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());
        // The signed-in uid must be the one the server stored for this phone at sign-up.
        assertEquals(SignalServer.get().accounts().find("13840000301").uid, Transfer.getImpl(ILogin.class).getMyUid());
        // The home screen is expected to follow a successful sign-in.
        StartedProgram.open(HomeActivity.class);
    }
}
