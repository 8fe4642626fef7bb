package com.duowan.makefriends.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.duowan.makefriends.vl.VLApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import io.reactivex.plugins.RxJavaPlugins;
import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/** The same application started in the push service's process runs only that process's branch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OtherProcessStartTest.PushServiceProcess.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class OtherProcessStartTest {

    /** The app's real application, created by the system in the ":pushservice" process. */
    public static class PushServiceProcess extends MFTPatchApplication {
        @Override
        public void onCreate() {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            info.pid = android.os.Process.myPid();
            info.processName = "com.duowan.makefriends:pushservice";
            shadowOf((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
                    .setProcesses(Collections.singletonList(info));
            super.onCreate();
        }
    }

    @Test
    public void pushServiceProcessGetsItsOwnSetupOnly() {
        // Its branch sets the RxJava error handler ...
        assertNotNull(RxJavaPlugins.getErrorHandler());
        // ... and the main process's setup, which ends by attaching the older layer, did not run.
        try {
            VLApplication.instance();
            fail("the main process's setup ran");
        } catch (RuntimeException expected) {
        }
    }
}
