package com.duowan.makefriends.personaldata.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.login.ui.activity.GuideLoginActivity;
import com.duowan.makefriends.login.ui.activity.PhoneRegisterAndLoginActivity;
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

/** Job 4: a new phone number signs up on the phone screen, is asked to complete the profile and sends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class CompletePersonInfoFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void signUpAsksForTheProfile() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        StartedProgram.idle();
        GuideLoginActivity guide = StartedProgram.open(GuideLoginActivity.class);
        StartedProgram.click(guide.findViewById(com.duowan.makefriends.home.R.id.msgBoxBnt1));
        StartedProgram.click(guide.findViewById(R.id.login_by_phone));
        PhoneRegisterAndLoginActivity phone = StartedProgram.open(PhoneRegisterAndLoginActivity.class);

        String number = "13830000004";
        StartedProgram.type((EditText) phone.findViewById(R.id.phone_input), number);
        StartedProgram.click(phone.findViewById(R.id.send_login_sms));
        StartedProgram.later(500);
        StartedProgram.type((EditText) phone.findViewById(R.id.sms_input), SignalServer.get().accounts().smsCode(number));
        StartedProgram.click(phone.findViewById(R.id.btn_login));
        StartedProgram.later(500);
        CompletePersonInfoActivity complete = StartedProgram.open(CompletePersonInfoActivity.class);
        StartedProgram.later(500);
        ((EditText) complete.findViewById(R.id.edit_name)).setText("Yun 04");
        StartedProgram.click(complete.findViewById(R.id.radio_male));
        StartedProgram.click(complete.findViewById(R.id.submit_info));
        StartedProgram.later(500);

        // The profile server keeps what the new user gave; the screen closes on its answer.
        assertTrue(complete.isFinishing());
        UserInfo mine = Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue();
        assertEquals("Yun 04", mine.nickname);
    }
}
