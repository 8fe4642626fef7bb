package com.duowan.makefriends.relation.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.relation.callback.IPKCallback;
import com.duowan.makefriends.sdkp.login.LoginApi;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;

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
 * After the start and a login by SMS code (LoginApi through the signal SDK to the login server), a
 * face-to-face join goes to the nearby server and its answer (open seconds, the others in the group)
 * reaches the face-to-face callbacks; a logout ends the session.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class NearbyDispatcherTest {

    static final class Joins implements IPKCallback.IPKFaceToFaceJoinCallback {
        final List<Boolean> results = new ArrayList<>();
        final List<Integer> validTimes = new ArrayList<>();
        final List<List<Long>> peers = new ArrayList<>();

        @Override
        public void onPKFaceToFaceJoin(boolean success, int validTime) {
            results.add(success);
            validTimes.add(validTime);
        }

        @Override
        public void onPKFaceToFaceNotify(List<Long> uids) {
            peers.add(uids);
        }
    }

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

    private static void loginBySms(String phone) {
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        String code = SignalServer.get().accounts().smsCode(phone);
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, code);
        idle();
        // The login server took the code: this client's session is the account of that phone.
        assertEquals(SignalServer.get().accounts().find(phone).uid, SignalServer.get().sessionUid());
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());
        assertEquals(SignalServer.get().sessionUid(), Transfer.getImpl(ILogin.class).getMyUid());
    }

    /** Logs out, so that no login outlives the test (Robolectric keeps the app's statics). */
    @After
    public void logout() {
        if (Transfer.getImpl(ILogin.class).isLogin()) {
            Transfer.getImpl(ILogin.class).logout();
            idle();
        }
    }

    @Test
    public void joinReachesTheFaceToFaceCallbacksAndLogoutEndsTheSession() {
        loginBySms("13800000001");
        Joins joins = new Joins();
        Transfer.subscribe(joins);

        SvcDispatcher.INSTANCE.getDispatcher(NearbyDispatcher.class).sendFaceToFaceJoinReq(113.3, 23.1, 2468);
        idle();
        // (Robolectric keeps the app's statics from an earlier start in this JVM, so an answer may
        // be delivered more than once; every delivery must say the same.)
        assertFalse(joins.results.isEmpty());
        for (int i = 0; i < joins.results.size(); i++) {
            assertTrue(joins.results.get(i));
            assertTrue(joins.validTimes.get(i) > 0);
            // Alone in the group: nobody else yet.
            assertEquals(0, joins.peers.get(i).size());
        }

        SvcDispatcher.INSTANCE.getDispatcher(NearbyDispatcher.class).sendFaceToFaceLeaveReq();
        idle();

        Transfer.getImpl(ILogin.class).logout();
        idle();
        assertFalse(Transfer.getImpl(ILogin.class).isLogin());
        // The logout request reached the login server, which ended the session.
        assertEquals(0, SignalServer.get().sessionUid());
    }

    @Test
    public void aRefusedJoinReportsFailureWithNoOpenTime() {
        loginBySms("13800000002");
        Joins joins = new Joins();
        Transfer.subscribe(joins);

        // Longitude 200 is not on the earth: the server answers with a non-zero result code.
        SvcDispatcher.INSTANCE.getDispatcher(NearbyDispatcher.class).sendFaceToFaceJoinReq(200.0, 23.1, 2468);
        idle();
        assertFalse(joins.results.isEmpty());
        for (int i = 0; i < joins.results.size(); i++) {
            assertFalse(joins.results.get(i));
            assertEquals(0, (int) joins.validTimes.get(i));
        }
        assertTrue(joins.peers.isEmpty());
    }
}
