package com.duowan.makefriends.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.sdkp.login.LoginApi;
import com.duowan.makefriends.settings.splash.ui.SplashActivity;
import com.duowan.makefriends.settings.ui.activity.SettingsFragment;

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
 * Sign-in from the start: an account signed up by SMS with a password; on the account sign-in screen an unknown account
 * is refused, then the phone number and password sign in, the home screen, logout from the settings page, and the
 * next start of the launcher staying at the sign-in (an explicit logout turns the auto-login off), where the account
 * screen offers the account and a wrong password is refused with the server's reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PhoneLoginFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void passwordLoginThenLogoutFromSettings() {
        // The account was signed up by SMS with a password (the sign-in server holds no other accounts).
        String phone = "13840000201";
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        StartedProgram.idle();
        assertTrue(LoginApi.INSTANCE.registerByPhone(phone, SignalServer.get().accounts().smsCode(phone), "pw13840000201"));
        StartedProgram.idle();

        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        StartedProgram.idle();
        GuideLoginActivity guide = StartedProgram.open(GuideLoginActivity.class);
        StartedProgram.click(guide.findViewById(com.duowan.makefriends.home.R.id.msgBoxBnt1));
        StartedProgram.click(guide.findViewById(R.id.login_yy));
        YYLoginActivity login = StartedProgram.open(YYLoginActivity.class);

        // An account the server doesn't hold is refused.
        StartedProgram.type((EditText) login.findViewById(R.id.passportinput), "13840000209");
        StartedProgram.type((EditText) login.findViewById(R.id.passwordinput), "pw13840000201");
        StartedProgram.click(login.findViewById(R.id.btn_login));
        assertFalse(Transfer.getImpl(ILogin.class).isLogin());
        assertEquals("no such account", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.passportinput)).setText("");
        StartedProgram.type((EditText) login.findViewById(R.id.passportinput), phone);
        StartedProgram.type((EditText) login.findViewById(R.id.passwordinput), "pw13840000201");
        StartedProgram.click(login.findViewById(R.id.btn_login));
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());
        assertEquals(SignalServer.get().accounts().find(phone).uid, Transfer.getImpl(ILogin.class).getMyUid());
        assertTrue(login.isFinishing());

        HomeActivity home = StartedProgram.open(HomeActivity.class);
        StartedProgram.click(home.findViewById(com.duowan.makefriends.home.R.id.tab_me));
        StartedProgram.layout(home);
        StartedProgram.click(StartedProgram.row((RecyclerView) home.findViewById(com.duowan.makefriends.home.R.id.personal_list), "设置"));
        SettingsFragment settings = StartedProgram.find(home, SettingsFragment.class);
        assertNotNull(settings);

        StartedProgram.click(settings.getView().findViewById(R.id.miscSettingPageBntExitCurrentAccount));
        assertFalse(Transfer.getImpl(ILogin.class).isLogin());
        assertTrue(Transfer.getImpl(ILogin.class).isExplicitLogout());
        // The home screen is asked to move on to the sign-in.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, StartedProgram.next(HomeActivity.class));
        StartedProgram.idle();
        StartedProgram.next(GuideLoginActivity.class);

        // The next start of the launcher stays at the sign-in; there a wrong password is refused and the screen says so.
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        StartedProgram.idle();
        guide = StartedProgram.open(GuideLoginActivity.class);
        StartedProgram.click(guide.findViewById(R.id.login_yy));
        login = StartedProgram.open(YYLoginActivity.class);
        // The account screen offers the account last signed in.
        assertEquals(phone, ((EditText) login.findViewById(R.id.passportinput)).getText().toString());
        ((EditText) login.findViewById(R.id.passwordinput)).setText("");
        StartedProgram.type((EditText) login.findViewById(R.id.passwordinput), "not-my-password");
        StartedProgram.click(login.findViewById(R.id.btn_login));
        assertFalse(Transfer.getImpl(ILogin.class).isLogin());
        assertEquals("wrong password", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
