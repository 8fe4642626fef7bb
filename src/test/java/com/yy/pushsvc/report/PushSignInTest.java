package com.yy.pushsvc.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.yy.pushsvc.receiver.YYPushKitErrorCodes;
import com.yy.pushsvc.simplify.TokenStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.http.HttpStandin;
import standin.http.PushRoutes;
import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The push channel signs the device in at the push server (its token comes back and is kept), then
 * binds the account to that token, which the server then holds.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PushSignInTest {

    @Test
    public void theDeviceGetsItsTokenAndTheAccountIsBoundToIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device has an id (Robolectric's has none).
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        TokenStore.getInstance().init(app);
        YYTokenLoginHttp.getinstance().registerYYPush(app);
        String token = TokenStore.getInstance().getTokenID();
        assertFalse(token.isEmpty());

        assertEquals(YYPushKitErrorCodes.SUCCESS, YYTokenBindHttp.getinstance().bindAccount("100001"));
        // The binding is posted on a worker thread of its own.
        PushRoutes.State server = HttpStandin.get().store(PushRoutes.State.class);
        for (int i = 0; i < 200 && !server.isBound(token, "100001"); i++) {
            Thread.sleep(20);
        }
        assertTrue(server.isBound(token, "100001"));
        // The SDK keeps the bound account for the messages it hands on and for a later rebind.
        assertEquals(100001L, TokenStore.getInstance().getBindAccount());
    }
}
