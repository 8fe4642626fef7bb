package com.yy.mobile.sdkwrapper.yylive.sdkadapt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.garvato.core.AppContextHolder;
import com.garvato.core.sdkwrapper.SdkWrapperInfoProvider;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.sdkwrapper.SdkWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The live side's SDK set-up that CoreManager.init runs: the signal SDK, login and video library
 * start, and the SDK events reach the handler manager that SdkWrapper hands out.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkAdapterTest {

    @Test
    public void initStartsSdksAndSharesOneHandlerManager() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().init(app);
        AppContextHolder.setApplication(app);

        SdkAdapter.init(app, new SdkWrapperInfoProvider(app));
        SdkWrapper.getInstance().initDefaultHandlerManager();

        assertNotNull(SdkAdapter.getHandlerManager());
        assertSame(SdkAdapter.getHandlerManager(), SdkWrapper.getInstance().getSdkHandlerManager2());
    }
}
