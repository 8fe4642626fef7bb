/*
 * Logs in by SMS code and sends the own-imid query twice, idling the main looper after each step.
 * An observer on getMyYYId records every value it gets. The test checks that the first value is
 * positive and is not the uid, and that the last value equals the first. After each test, a logout
 * is made only if a login is still active.
 */
package com.duowan.makefriends.relation.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Observer;
import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.relation.api.IUserRelation;
import com.duowan.makefriends.sdkp.login.LoginApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;

/**
 * After a login by SMS code the user's own public id (imid) comes from the user server through
 * UserDispatcher, and asking again gives the same id.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class UserDispatcherTest {

    /** Runs what the main looper holds, giving the SDK's worker threads time between passes. */
    private static void idle() {
        // Ten passes with 20 ms sleeps give the worker threads about 200 ms in all.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Sets the interrupt flag again so it is not lost; the loop keeps going.
                Thread.currentThread().interrupt();
            }
        }
        // A final pass runs whatever the workers posted during the last sleep.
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
    public void myImidComesFromTheUserServerAndStaysTheSame() {
        final List<Long> ids = new ArrayList<>();
        // The observer is registered before the login, so every value posted from then on is
        // recorded. It is never removed.
        Transfer.getImpl(IUserRelation.class).getMyYYId().observeForever(new Observer<Long>() {
            @Override
            public void onChanged(Long id) {
                ids.add(id);
            }
        });
        String phone = "13800000003";
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        // The code is read back by phone number from the server's accounts, after it was requested
        // above.
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, SignalServer.get().accounts().smsCode(phone));
        idle();
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());

        Transfer.getImpl(IUserRelation.class).sendQueryMyImid();
        idle();
        assertFalse(ids.isEmpty());
        // ids.get(0) is the earliest delivery, whether it came from the login or from this query.
        long first = ids.get(0);
        assertTrue(first > 0);
        assertTrue(first != Transfer.getImpl(ILogin.class).getMyUid());

        Transfer.getImpl(IUserRelation.class).sendQueryMyImid();
        idle();
        // The latest delivery is compared with the earliest, so a second query must not change the
        // id.
        assertEquals(first, (long) ids.get(ids.size() - 1));
    }
}
