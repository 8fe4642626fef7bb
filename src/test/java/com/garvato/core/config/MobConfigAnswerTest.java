/*
 * Feeds hand-built mobile-config answers straight into ConfigManagerImpl.onReceive and checks the
 * cores that read them. BindPhoneConfigCore must report the skip count, and AppBasicsConfigImpl
 * must deliver its values to its callback once. setUp registers ConfigManagerImpl for
 * ConfigManager in CoreManager2 and keeps that instance as the receiver. Each test then builds a
 * new ConfigManagerImpl, as a next start would, and reads the answer back from the cache.
 */
package com.garvato.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.config.model.BasicsConfig;
import com.garvato.core.config.model.BindPhoneConfig;
import com.garvato.core.config.protocol.MobConfigProtocol;
import com.garvato.core.foundation.AppBasicsConfigImpl;
import com.garvato.core.foundation.IBasicsConfigCore;
import com.garvato.core.logincheck.BindPhoneConfigCore;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers of the mobile config service reaching the cores that read them: the bind-phone skip
 * count and the basics switches (callbacks heard once), and the cache of an answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MobConfigAnswerTest {
    /**
     * The instance registered in CoreManager2 by setUp.
     */
    private ConfigManagerImpl manager;

    @Before
    public void setUp() {
        // The context is set in CoreManager3 and AppConfig before the core is registered and
        // fetched.
        CoreManager3.appContext = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().init(RuntimeEnvironment.getApplication());
        CoreManager2.forceRegisterCore(ConfigManager.class, ConfigManagerImpl.class);
        manager = (ConfigManagerImpl) CoreManager2.getCore(ConfigManager.class);
    }

    /**
     * Builds a mobyy answer from alternating key and value arguments; an odd trailing key is
     * dropped because the loop needs i + 1 < length, so ("a", "1", "b") puts only a=1.
     */
    private static MobConfigProtocol.MobConfigResponseMsg answer(long result, String mode, long version,
                                                                 String... keyValues) {
        MobConfigProtocol.MobConfigResponseMsg msg = new MobConfigProtocol.MobConfigResponseMsg();
        msg.result = new Uint32(result);
        msg.bssCode = BssCode.Max.mobyy.getCode();
        msg.bssVersion = new Int64(version);
        msg.bssMode = mode;
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            msg.configs.put(keyValues[i], keyValues[i + 1]);
        }
        return msg;
    }

    @Test
    public void bindPhoneSkipCountFollowsAnswers() {
        BindPhoneConfigCore core = new BindPhoneConfigCore();
        // Zero before any answer.
        assertEquals(0, core.getBingPhoneSkipCount());

        // A nonzero result (1) is not applied: the count stays 0 despite the 9 it carries.
        manager.onReceive(answer(1, MobConfigProtocol.MobConfigModes.MODE_ALL, 5, "skipCount", "9"));
        assertEquals(0, core.getBingPhoneSkipCount());

        // Result 0 is applied: count 3, and the config keeps the answer's version 5.
        manager.onReceive(answer(0, MobConfigProtocol.MobConfigModes.MODE_ALL, 5, "skipCount", "3"));
        assertEquals(3, core.getBingPhoneSkipCount());
        assertEquals(5, manager.getConfig(BindPhoneConfig.class).getBssVersion());

        // A fresh manager (next start) finds the answer in the cache.
        ConfigManagerImpl next = new ConfigManagerImpl();
        // The new manager finds the answer in the cache.
        BindPhoneConfig cached = next.getCachedConfig(BindPhoneConfig.class);
        assertNotNull(cached);
        next.applyCachedConfig(cached);
        // The cached data still holds 3.
        assertEquals(3, cached.getData().skipCount);
    }

    @Test
    public void basicsCallbackHearsOneAnswerAndChangesMergeIntoCache() {
        AppBasicsConfigImpl core = new AppBasicsConfigImpl();
        final List<BasicsConfig.BasicsConfigValue> heard = new ArrayList<>();
        // Collects every value delivered to the callback.
        IBasicsConfigCore.BasicsConfigCallback callback = new IBasicsConfigCore.BasicsConfigCallback() {
            @Override
            public void onUpdate(BasicsConfig.BasicsConfigValue config) {
                heard.add(config);
            }
        };
        // Null before any answer; the callback is registered by this call.
        assertNull(core.getBasicsConfig(callback));

        // A full answer, version 1: heard once, valid, with sampleLimit 8; "0" turns anrEnabled
        // off.
        manager.onReceive(answer(0, MobConfigProtocol.MobConfigModes.MODE_ALL, 1, "anrEnabled", "0", "sampleLimit", "8"));
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).valid);
        assertEquals(8, heard.get(0).sampleLimit);

        // A MODE_NEWEST change, version 2, sets logLevel and deletes sampleLimit.
        MobConfigProtocol.MobConfigResponseMsg change = answer(0, MobConfigProtocol.MobConfigModes.MODE_NEWEST, 2, "logLevel", "4");
        change.deletes.put("sampleLimit", "");
        manager.onReceive(change);
        // The change does not reach the callback again.
        assertEquals(1, heard.size());

        ConfigManagerImpl next = new ConfigManagerImpl();
        BasicsConfig cached = next.getCachedConfig(BasicsConfig.class);
        next.applyCachedConfig(cached);
        // The cache merges both answers: logLevel 4 from the change, sampleLimit back to 5 once
        // its key is deleted, anrEnabled false from the first answer, and version 2.
        assertEquals(4, cached.getValue().logLevel);
        assertEquals(5, cached.getValue().sampleLimit);
        assertEquals(false, cached.getValue().anrEnabled);
        assertEquals(2, cached.getBssVersion());
    }
}
