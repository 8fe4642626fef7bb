package com.duowan.makefriends.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevik.login.LoginImp;
import com.bratevik.outlet.IProtoMgr;
import com.duowan.makefriends.relation.dispatcher.NearbyDispatcher;
import com.duowan.makefriends.im.ChatDispatcher;
import com.duowan.makefriends.push.dispatcher.PushDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.duowan.makefriends.settings.splash.ui.SplashActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.login.ui.activity.GuideLoginActivity;
import com.duowan.makefriends.login.ui.activity.PhoneRegisterAndLoginActivity;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;

/**
 * The program's start: the hot-patch Application (through the Tinker loader to MFPatchApplicationLike and
 * MakeFriendsApplication) runs the main-process setup, then the launcher SplashActivity moves on to the
 * sign-in screen, whose phone button (after the privacy agreement) opens the phone screen, where a new
 * user signs up with the SMS code the sign-in server sent.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class ProgramStartTest {

    @Test
    public void mainProcessSetupRegistersTheSvcDispatchers() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MFTPatchApplication);
        // The patch loader handed the start to the app's ApplicationLike, which made the extension.
        assertTrue(((MFTPatchApplication) app).extension instanceof MakeFriendsApplication);
        // SvcDispatcherManager ran: the dispatchers of the svc apps are registered.
        assertNotNull(SvcDispatcher.INSTANCE.getDispatcher(NearbyDispatcher.class));
        assertNotNull(SvcDispatcher.INSTANCE.getDispatcher(ChatDispatcher.class));
        assertNotNull(SvcDispatcher.INSTANCE.getDispatcher(PushDispatcher.class));
    }

    @Test
    public void theSdkLoginSurvivesADeviceThatRefusesItsDeviceId() throws Exception {
        // Without READ_PHONE_STATE (and on every device since Android 10) the device id is refused with a
        // SecurityException; the SDK's device-id thread must not die of it, which would end the app.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            Set<Thread> running = Thread.getAllStackTraces().keySet();
            ((LoginImp) IProtoMgr.instance().getLogin()).asyncSetDeviceId();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!running.contains(thread)) {
                    thread.join(5000);
                }
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertTrue(uncaught.toString(), uncaught.isEmpty());
    }

    @Test
    public void splashMovesOnToTheLoginWhenNobodyIsLoggedIn() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GuideLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theSignInScreenAsksForThePrivacyAgreementBeforeThePhoneLogin() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toLogin = shadowOf(app).getNextStartedActivity();
        GuideLoginActivity login = Robolectric.buildActivity(GuideLoginActivity.class, toLogin).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The screen's image requests go through the app's Glide requests (GlideApp.with casts to them).
        assertNotNull(Images.with(login));
        // The privacy summary opens in the screen's holder; the phone button waits for the agreement.
        ViewGroup holder = login.findViewById(R.id.user_protocol_holder);
        View agree = holder.findViewById(com.duowan.makefriends.home.R.id.msgBoxBnt1);
        assertNotNull(agree);
        TextView phone = login.findViewById(R.id.login_by_phone);
        assertTrue(phone.getText().length() > 0);
        agree.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        phone.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PhoneRegisterAndLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNewUserSignsUpOnThePhoneScreenWithTheSmsCode() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> splash =
                Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GuideLoginActivity login = Robolectric.buildActivity(GuideLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StartedProgram.show(splash.get());
        StartedProgram.show(login);
        // The splash's own move to the home screen after a login is LoggedInStartTest's.
        splash.pause().stop().destroy();
        login.findViewById(com.duowan.makefriends.home.R.id.msgBoxBnt1).performClick();
        login.findViewById(R.id.login_by_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PhoneRegisterAndLoginActivity phone =
                Robolectric.buildActivity(PhoneRegisterAndLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StartedProgram.show(phone);

        String number = "13800000099";
        StartedProgram.type((EditText) phone.findViewById(R.id.phone_input), number);
        phone.findViewById(R.id.send_login_sms).performClick();
        StartedProgram.idle();
        // The code the sign-in server sent to the phone.
        StartedProgram.type((EditText) phone.findViewById(R.id.sms_input), SignalServer.get().accounts().smsCode(number));
        phone.findViewById(R.id.btn_login).performClick();
        StartedProgram.idle();
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());
        assertEquals(SignalServer.get().accounts().find(number).uid, Transfer.getImpl(ILogin.class).getMyUid());
        assertTrue(phone.isFinishing());
        Transfer.getImpl(ILogin.class).logout();
        StartedProgram.idle();
    }

    @Test
    public void aPhoneNumberPastedWholeStaysOnThePhoneScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        StartedProgram.idle();
        GuideLoginActivity login = StartedProgram.open(GuideLoginActivity.class);
        StartedProgram.click(login.findViewById(com.duowan.makefriends.home.R.id.msgBoxBnt1));
        StartedProgram.click(login.findViewById(R.id.login_by_phone));
        PhoneRegisterAndLoginActivity phone = StartedProgram.open(PhoneRegisterAndLoginActivity.class);

        // The whole number goes in at once, as a paste or an autofill puts it.
        EditText input = phone.findViewById(R.id.phone_input);
        input.append("13800000098");
        StartedProgram.idle();
        assertEquals("13800000098", input.getText().toString());
        StartedProgram.closeAll();
    }
}
