/*
 * Signs a user in through the SMS code, then fills the server's plugin store with dictionary texts
 * and this user's activity labels. onSvcReady makes the client fetch them. Labels are then read
 * through getActivityUidConf for several types and users. The store must be filled before
 * onSvcReady, and the idle helper drains the looper after each asynchronous step.
 */
package com.duowan.makefriends.im.chat.trueword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.provider.im.api.ITrueWord;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.sdkp.login.LoginApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;
import standin.server.TrueWords;

/**
 * The plugin's activity labels (the true-word plugin's queue, asked at every svc ready): a user's label for an
 * activity type is the dictionary text at the index set for that type; a type without an index, or
 * a user without labels, has none.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class TrueWordActivityLabelTest {

    // Ten drains with 20 ms sleeps let replies from other threads reach the main looper; a final
    // drain follows.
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

    // Signs out only when signed in, so a failed login does not trigger a second logout.
    @After
    public void logout() {
        if (Transfer.getImpl(ILogin.class).isLogin()) {
            Transfer.getImpl(ILogin.class).logout();
            idle();
        }
    }

    @Test
    public void aLabelIsTheDictionaryTextOfItsType() {
        String phone = "13800000433";
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, SignalServer.get().accounts().smsCode(phone));
        idle();
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());
        long me = Transfer.getImpl(ILogin.class).getMyUid();

        TrueWords plugin = SignalServer.get().store(TrueWords.class);
        // Only indexes 10 and 11 get texts. Type 3 points to 11, type 5 to 10, and type 7 to 12,
        // which has no text.
        plugin.addString(10, "week star");
        plugin.addString(11, "night owl");
        plugin.addActivityLabel(me, 3, 11);
        plugin.addActivityLabel(me, 5, 10);
        plugin.addActivityLabel(me, 7, 12);
        // Fetches the labels just set; asking before this would find nothing loaded.
        Transfer.getImpl(ITrueWord.class).onSvcReady();
        idle();

        ITrueWord trueWord = Transfer.getImpl(ITrueWord.class);
        // Trace: type 5 leads to index 10, whose text is "week star".
        assertEquals("week star", trueWord.getActivityUidConf(me, 5));
        assertEquals("night owl", trueWord.getActivityUidConf(me, 3));
        // Type 7 has an index, but index 12 has no text, so there is no label.
        assertNull(trueWord.getActivityUidConf(me, 7));
        // Type 4 was never given an index.
        assertNull(trueWord.getActivityUidConf(me, 4));
        // Labels belong to one uid; the next uid has none.
        assertNull(trueWord.getActivityUidConf(me + 1, 5));
    }
}
