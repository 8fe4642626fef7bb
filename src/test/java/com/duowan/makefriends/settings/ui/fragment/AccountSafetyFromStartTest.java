/*
 * Walks Me, Settings and Account safety by clicks and taps, waits for the phone-binding text, and
 * compares it with the settings_personal_center_bind_phone string. Clicking the phone row must
 * then open CommonWebFragment with a url argument carrying yyuid set to the signed-in uid. That
 * uid is read from ILogin right after the home screen opens.
 */
package com.duowan.makefriends.settings.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.PersonalCenterFragment;
import com.duowan.makefriends.settings.R;
import com.duowan.makefriends.settings.ui.activity.SettingsFragment;
import com.duowan.makefriends.webactivity.ui.activity.CommonWebFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Account safety from the home screen: Me, Settings, Account safety shows the phone-binding state the account
 * server gives for this user (an SMS sign-up has its phone bound), and "bind phone" opens the security page for this
 * user's uid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class AccountSafetyFromStartTest {
    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void accountSafetyShowsTheBoundPhoneAndOpensTheBindPage() {
        HomeActivity home = StartedProgram.home("13870000005");
        long uid = Transfer.getImpl(ILogin.class).getMyUid();
        // The tab id comes from the home module's R, because the R imported in this file is the
        // settings module's.
        StartedProgram.click(home.findViewById(com.duowan.makefriends.home.R.id.tab_me));
        StartedProgram.layout(home);
        PersonalCenterFragment me = StartedProgram.find(home, PersonalCenterFragment.class);
        StartedProgram.tap(me.getView(), "设置");
        SettingsFragment settings = StartedProgram.find(home, SettingsFragment.class);
        StartedProgram.click(settings.getView().findViewById(R.id.account_safe));
        PersonAccountFragment account = StartedProgram.find(home, PersonAccountFragment.class);
        assertNotNull(account);
        TextView state = account.getView().findViewById(R.id.person_account_phone_bind_state);
        // Empty text means the state has not arrived yet. The loop idles up to 150 times and stops
        // at the first non-empty text.
        for (int i = 0; i < 150 && state.getText().length() == 0; i++) {
            StartedProgram.idle(); // the state comes over HTTP on an I/O thread
        }
        // The expected text is the resource string; a wrong state, or one that never arrived,
        // fails here and shows both texts.
        assertEquals(home.getString(R.string.settings_personal_center_bind_phone), state.getText().toString());

        StartedProgram.click(account.getView().findViewById(R.id.person_account_phone));
        CommonWebFragment web = StartedProgram.find(home, CommonWebFragment.class);
        assertNotNull(web);
        String url = web.getArguments().getString("url");
        // Only checks that the url contains yyuid= followed by the uid, for example yyuid=12345;
        // its other parameters are not checked. The url is the failure message.
        assertTrue(url, url.contains("yyuid=" + uid));
    }
}
