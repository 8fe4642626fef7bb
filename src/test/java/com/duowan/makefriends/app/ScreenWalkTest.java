package com.duowan.makefriends.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.GameFragment;
import com.duowan.makefriends.home.ui.fragment.HomeRootFragment;
import com.duowan.makefriends.home.ui.fragment.MsgCenterFragment;
import com.duowan.makefriends.home.ui.fragment.PersonalCenterFragment;
import com.duowan.makefriends.home.ui.fragment.RoomFragment;
import com.duowan.makefriends.login.ui.activity.GuideLoginActivity;
import com.duowan.makefriends.login.ui.activity.PhoneRegisterAndLoginActivity;
import com.duowan.makefriends.settings.splash.ui.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;

/**
 * The way in on a 360 x 740 dp phone, every move a finger's touch (ScreenCheck.touch fails where the control is
 * 0 px, off the screen or covered): the launcher, the sign-in screen's privacy summary and phone button, the
 * phone screen's number, code and login, then the home screen that the launcher opens and each of its four tabs,
 * with a control of each tab's page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MFTPatchApplication.class, qualifiers = "w360dp-h740dp",
        shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class ScreenWalkTest {

    private ActivityController<SplashActivity> launcher;

    @After
    public void end() {
        StartedProgram.signOut();
        try {
            launcher.pause().stop().destroy();
        } catch (RuntimeException finishedByTheApp) {
            // the splash finished itself
        }
    }

    @Test
    public void aNewUserSignsInByTouchAndOpensEachHomeTab() {
        Application app = RuntimeEnvironment.getApplication();
        launcher = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        StartedProgram.idle();

        GuideLoginActivity login = StartedProgram.open(GuideLoginActivity.class);
        // The privacy summary comes first, its title and text shown; its agree button lets the phone button through.
        ScreenCheck.assertShown(login.findViewById(com.duowan.makefriends.home.R.id.msgBoxTextTip1));
        ScreenCheck.assertShown(login.findViewById(com.duowan.makefriends.home.R.id.msgBoxTextTip2));
        ScreenCheck.touch(login.findViewById(com.duowan.makefriends.home.R.id.msgBoxBnt1));
        ScreenCheck.touch(login.findViewById(R.id.login_by_phone));

        PhoneRegisterAndLoginActivity phone = StartedProgram.open(PhoneRegisterAndLoginActivity.class);
        String number = "13800000750";
        EditText phoneInput = phone.findViewById(R.id.phone_input);
        ScreenCheck.touch(phoneInput);
        StartedProgram.type(phoneInput, number);
        ScreenCheck.touch(phone.findViewById(R.id.send_login_sms));
        EditText smsInput = phone.findViewById(R.id.sms_input);
        ScreenCheck.touch(smsInput);
        StartedProgram.type(smsInput, SignalServer.get().accounts().smsCode(number));
        ScreenCheck.touch(phone.findViewById(R.id.btn_login));
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());
        assertTrue(phone.isFinishing());

        // Signed in, the launcher opens the home screen.
        launcher.pause().stop().destroy();
        launcher = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        StartedProgram.idle();
        HomeActivity home = StartedProgram.open(HomeActivity.class);
        HomeRootFragment root = StartedProgram.find(home, HomeRootFragment.class);
        assertNotNull(root);
        ViewPager pager = root.getView().findViewById(com.duowan.makefriends.home.R.id.home_pager);
        int[] tabs = {com.duowan.makefriends.home.R.id.tab_game, com.duowan.makefriends.home.R.id.tab_room,
                com.duowan.makefriends.home.R.id.tab_msg, com.duowan.makefriends.home.R.id.tab_me};
        Class<?>[] pages = {GameFragment.class, RoomFragment.class, MsgCenterFragment.class,
                PersonalCenterFragment.class};
        // A control of each page: quick match, room search, add friend, own profile.
        int[] controls = {com.duowan.makefriends.home.R.id.quick_game,
                com.duowan.makefriends.home.R.id.home_room_search_tv, com.duowan.makefriends.home.R.id.iv_add_friend,
                com.duowan.makefriends.home.R.id.my_content};
        // From the last tab back to the first, so that each touch moves the pager.
        for (int i = tabs.length - 1; i >= 0; i--) {
            ScreenCheck.touch(root.getView().findViewById(tabs[i]));
            assertEquals(i, pager.getCurrentItem());
            Fragment page = StartedProgram.find(home, pages[i].asSubclass(Fragment.class));
            assertNotNull(pages[i].getSimpleName(), page);
            View shown = page.getView();
            assertNotNull(pages[i].getSimpleName() + " has no view", shown);
            ScreenCheck.assertShown(shown);
            ScreenCheck.assertShown(shown.findViewById(controls[i]));
        }
    }
}
