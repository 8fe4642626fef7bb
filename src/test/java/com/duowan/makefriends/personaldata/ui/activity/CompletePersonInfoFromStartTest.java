/*
 * Walks the program from its splash screen through the guide and phone screens with
 * StartedProgram's click, type and later helpers. It signs in with a number the SignalServer has
 * not seen, using the code that server issued. The profile completion screen is then checked in
 * order: the disabled submit, the birthday picker, a gallery pick answered with a generated PNG,
 * the nick and the sex, and finally the submit. The result is read back from IPersonal's own user
 * info once the screen has closed.
 */
package com.duowan.makefriends.personaldata.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.login.ui.activity.GuideLoginActivity;
import com.duowan.makefriends.login.ui.activity.PhoneRegisterAndLoginActivity;
import com.duowan.makefriends.personaldata.ui.dialog.PersonBirthDialog;
import com.duowan.makefriends.settings.splash.ui.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;

/**
 * A new phone number signs up on the phone screen, is asked to complete the profile (the birthday field opens
 * its picker; a portrait picked from the gallery, a nick and a sex enable the submit) and sends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class CompletePersonInfoFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void signUpAsksForTheProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The splash activity is set up and idled first, so the program starts as it would on a
        // device before the guide screen is opened.
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        StartedProgram.idle();
        GuideLoginActivity guide = StartedProgram.open(GuideLoginActivity.class);
        // The button from the home module's resources is clicked before the phone login entry.
        StartedProgram.click(guide.findViewById(com.duowan.makefriends.home.R.id.msgBoxBnt1));
        StartedProgram.click(guide.findViewById(R.id.login_by_phone));
        PhoneRegisterAndLoginActivity phone = StartedProgram.open(PhoneRegisterAndLoginActivity.class);

        String number = "13830000004";
        StartedProgram.type((EditText) phone.findViewById(R.id.phone_input), number);
        StartedProgram.click(phone.findViewById(R.id.send_login_sms));
        // Gives the code request time to be answered; the code read next exists only once it has
        // been sent.
        StartedProgram.later(500);
        StartedProgram.type((EditText) phone.findViewById(R.id.sms_input), SignalServer.get().accounts().smsCode(number));
        StartedProgram.click(phone.findViewById(R.id.btn_login));
        StartedProgram.later(500);
        // A number signing in for the first time is expected to reach this screen.
        CompletePersonInfoActivity complete = StartedProgram.open(CompletePersonInfoActivity.class);
        StartedProgram.later(500);
        TextView submit = complete.findViewById(R.id.submit_info);
        assertEquals("完成", submit.getText().toString());
        // Submit starts disabled because no portrait, nick or sex has been given yet.
        assertFalse(submit.isEnabled());

        // the birthday field opens its picker at the date it shows
        TextView birth = complete.findViewById(R.id.edit_person_birth);
        assertEquals("1995-1-1", birth.getText().toString());
        StartedProgram.click(birth);
        // find returns null when no such dialog is showing, hence the explicit check.
        PersonBirthDialog picker = StartedProgram.find(complete, PersonBirthDialog.class);
        assertNotNull("no birthday picker", picker);
        // Dismissed and idled so the dialog does not sit over the clicks that follow.
        picker.dismiss();
        StartedProgram.idle();

        // a portrait from the gallery, a nick and a sex enable the submit
        StartedProgram.click(complete.findViewById(R.id.portrait));
        // The portrait click starts an activity for result; the shadow records it so the test can
        // answer it itself.
        Intent pick = shadowOf(complete).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("portrait", ".png");
        // A 320 by 320 image written with ImageIO gives the pick a real PNG file on the host.
        ImageIO.write(new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The answer carries the file as a file Uri in the result data.
        shadowOf(complete).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits for the tips label to change, which marks the portrait as taken before the nick is
        // typed.
        StartedProgram.until(() -> "真实好看的照片更容易配对哦".equals(
                ((TextView) complete.findViewById(R.id.text_upload_photo_tips)).getText().toString()));
        StartedProgram.type((EditText) complete.findViewById(R.id.edit_name), "Yun 04");
        // Taps the radio whose label is the given text; the male radio must be left unchecked.
        StartedProgram.tap(complete.findViewById(R.id.radiogroup_sex), "女");
        assertFalse(((android.widget.RadioButton) complete.findViewById(R.id.radio_male)).isChecked());
        // The message is shown when submit is still disabled after all three inputs.
        assertTrue("submit stays disabled", submit.isEnabled());
        StartedProgram.click(submit);
        StartedProgram.later(500);

        // The profile server keeps what the new user gave; the screen closes on its answer.
        assertTrue(complete.isFinishing());
        // Reads the LiveData's current value directly, so the submit's answer must have arrived
        // during the wait above.
        UserInfo mine = Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue();
        assertEquals("Yun 04", mine.nickname);
    }
}
