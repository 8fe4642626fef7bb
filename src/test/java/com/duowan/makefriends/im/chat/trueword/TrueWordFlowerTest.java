/*
 * The other user signs in only to get a uid. The giver then signs in, subscribes a listener, sets
 * the server's flower rule and reads the flower status before trying two gifts, one before and one
 * after a real pause. TrueWordImpl.sendFlowerTimeStamp is static, so the test sets it to -1 first
 * and can tell whether a gift wrote it. The idle helper drains the main looper after each request
 * so replies reach the listener.
 */
package com.duowan.makefriends.im.chat.trueword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.provider.im.api.ITrueWord;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhFtsPluginCallback;
import com.duowan.makefriends.common.provider.xunhuan.data.FlowerStatus;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.login.api.ILoginModel;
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
import standin.server.Flowers;
import standin.server.SignalServer;

/**
 * Flowers on the profile page (the true-word plugin's queue): a gift without flowers is refused with
 * the "cannot give" state; flowers grow with time, and a gift then succeeds (state 0) and leaves
 * one fewer; the giver's send time is kept only for the successful gift.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class TrueWordFlowerTest {

    // Keeps gift replies and status replies in separate lists, each in call order, so index 0 is
    // the first reply and index 1 the second.
    static final class Heard implements IXhFtsPluginCallback.IFlowerCallback {
        final List<FlowerStatus> sent = new ArrayList<>();
        final List<FlowerStatus> statuses = new ArrayList<>();

        @Override
        public void onSendFlower(long toUid, int flowerCount, FlowerStatus flowerStatus) {
            sent.add(flowerStatus);
        }

        @Override
        public void onPSendFlowerBroadcast(long fromUid, long toUid, int flowerCount, boolean isBig) {
        }

        @Override
        public void onGetFlowerStatus(FlowerStatus flowerStatus) {
            statuses.add(flowerStatus);
        }
    }

    // Ten rounds of draining with short sleeps, then one last drain, give replies from other
    // threads time to arrive.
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

    // Requests the SMS code, logs in with the code the server issued, and returns the new uid.
    private static long login(String phone) {
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, SignalServer.get().accounts().smsCode(phone));
        idle();
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());
        return Transfer.getImpl(ILogin.class).getMyUid();
    }

    // Signs out only if a user is still signed in.
    @After
    public void logout() {
        if (Transfer.getImpl(ILogin.class).isLogin()) {
            Transfer.getImpl(ILogin.class).logout();
            idle();
        }
    }

    @Test
    public void aGiftNeedsAFlowerThatHasGrown() throws Exception {
        long other = login("13800000434");
        logout();
        // The return value is not needed; this user is the giver for the rest of the test.
        login("13800000435");
        Heard heard = new Heard();
        // Subscribed before any request, so the first status reply lands at index 0.
        Transfer.subscribe(heard);
        ITrueWord flowers = Transfer.getImpl(ITrueWord.class);
        // Set before the first request, so both the status and the gifts follow this rule.
        SignalServer.get().store(Flowers.class).setRule(1, 2);

        flowers.sendPGetFlowerStatusReq();
        idle();
        // The giver starts with no flowers.
        assertEquals(Integer.valueOf(0), heard.statuses.get(0).getCurFlowerCount());
        // Marker value: if it is still -1 after the gift, no send time was stored.
        TrueWordImpl.sendFlowerTimeStamp = -1L;
        flowers.sendFlowerReq(other, 1, false);
        idle();
        // Refused: the first gift reports state 2, and the marker stays -1.
        assertEquals(Integer.valueOf(2), heard.sent.get(0).getFlowerState());
        assertEquals(-1L, TrueWordImpl.sendFlowerTimeStamp);

        // A real pause, not looper time; the test depends on it being long enough for a flower to
        // grow under the rule set above.
        Thread.sleep(2200);
        flowers.sendFlowerReq(other, 1, false);
        idle();
        // The second gift succeeds with state 0. It reports a count of 1, and the send time is now
        // positive.
        assertEquals(Integer.valueOf(0), heard.sent.get(1).getFlowerState());
        assertEquals(Integer.valueOf(1), heard.sent.get(1).getCurFlowerCount());
        assertTrue(TrueWordImpl.sendFlowerTimeStamp > 0);
    }
}
