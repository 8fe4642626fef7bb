package com.garvato.core;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garvato.core.config.ConfigManager;
import com.garvato.core.config.ConfigManagerImpl;
import com.garvato.core.setting.DontDisturbCore;
import com.garvato.core.setting.DontDisturbCoreImpl;
import com.garvato.core.update.UpdateCore;
import com.garvato.core.update.UpdateCoreImpl;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.util.pref.PreferenceManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * The old generation's core start (StartupManager -> CoreManager.init): the cores are bound and the
 * ones needed at launch are created.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreManagerInitTest {

    @Test
    public void laterStartBindsAndCreatesCores() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().init(app);
        AppContextHolder.setApplication(app);
        // UrgentRun's step before the core start.
        HttpRequestManager.getInstance().init(app, "garvato" + File.separator + "http");
        // A later start: the device info was reported by an earlier one (the report itself needs a
        // StatisticClient, which nothing in this build binds).
        PreferenceManager2.instance().putBoolean("reportedDeviceInfo", true);

        CoreManager.init(app);
        ShadowLooper.idleMainLooper();

        // Created during the start (UpdateCore for its update report, ConfigManager through the
        // bind-phone config core), not only bound.
        assertTrue(CoreManager2.getCoreContainer().containsKey(UpdateCore.class));
        assertTrue(CoreManager2.getCoreContainer().containsKey(ConfigManager.class));
        assertTrue(CoreManager2.getCore(ConfigManager.class) instanceof ConfigManagerImpl);
        assertTrue(CoreManager2.getCore(UpdateCore.class) instanceof UpdateCoreImpl);
        assertTrue(CoreManager2.getCore(DontDisturbCore.class) instanceof DontDisturbCoreImpl);
    }
}
