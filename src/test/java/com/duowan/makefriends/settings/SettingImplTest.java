/*
 * Creates SettingImpl by hand, calls onCreate and then onLoginSuccess right away, and waits until
 * the current user's storage reports ready. The instance is unregistered from Transfer at the end.
 */
package com.duowan.makefriends.settings;

import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The settings module's storages: a login that succeeds right after the module starts (a fast auto-login) loads
 * that user's config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class SettingImplTest {

    @Test
    public void aLoginRightAfterStartLoadsTheUserConfig() {
        SettingImpl setting = new SettingImpl();
        setting.onCreate();
        setting.onLoginSuccess(12345L);
        // until returns whether the condition came true, so the assert fails if the storage never
        // becomes ready.
        assertTrue(StartedProgram.until(() -> setting.getCurrentUserStorage().isReady()));
        // Unregistering keeps this hand-made instance from staying registered with Transfer after
        // the test.
        Transfer.unregister(setting);
    }
}
