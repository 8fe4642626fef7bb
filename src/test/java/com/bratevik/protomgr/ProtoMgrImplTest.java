package com.bratevik.protomgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bratevik.outlet.IProtoMgr;
import com.bratevik.outlet.LoginRequest;
import com.bratevik.outlet.SDKParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The signal SDK's owner is made by class name for the app's start; before init it sends nothing
 * (0xFF), after init its modules send through the SDK.
 */
// a plain host application: this test drives the class itself, not the program's start
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class ProtoMgrImplTest {

    @Test
    public void startMakesTheOwnerAndInitLetsRequestsThrough() {
        IProtoMgr mgr = IProtoMgr.instance();
        assertTrue(mgr instanceof ProtoMgrImpl);
        assertSame(mgr, IProtoMgr.instance());
        ProtoMgrImpl impl = (ProtoMgrImpl) mgr;

        // Not started: the request is refused with 0xFF.
        assertEquals(0xFF, mgr.getLogin().sendRequest(new LoginRequest.LoginReqLogout()));

        Context context = RuntimeEnvironment.getApplication();
        // A device always has a native library dir; Robolectric's package has none.
        Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.nativeLibraryDir = context.getFilesDir().getAbsolutePath();
        SDKParam.AppInfo info = new SDKParam.AppInfo();
        info.appname = "testapp".getBytes();
        info.appVer = "1.0".getBytes();
        info.logPath = context.getFilesDir().getAbsolutePath().getBytes();
        mgr.init(context, info);

        assertSame(context, impl.getContext());
        assertNotNull(mgr.getSess());
        assertSame(mgr.getSess(), impl.getChannelModule());
        assertSame(mgr.getSvc(), impl.getServiceModule());
        assertEquals("testapp", new String(impl.getAppName()));
        // Started and inited: the request goes to the SDK, which takes it.
        assertTrue(mgr.getLogin().sendRequest(new LoginRequest.LoginReqLogout()) != 0xFF);
        mgr.deInit();
    }
}
