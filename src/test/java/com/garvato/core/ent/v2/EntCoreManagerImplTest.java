/*
 * Checks that the manager keeps one core per app id and builds cores through a factory it is given
 * as a class. getCore builds a core on its first call and returns that same core afterwards.
 * switchEnv unregisters the core for the old env's app id, drops it from getCores and builds one
 * for the new id; switching to the same env again builds nothing. The factory records every core
 * it makes in the static made list, so each test clears that list first.
 */
package com.garvato.core.ent.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.RetryPolicy;
import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.Uint16;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The ent service cores: one per service and env, made by the factory, dropped on an env switch. */
@RunWith(RobolectricTestRunner.class)
public class EntCoreManagerImplTest {

    /**
     * Static because the manager makes the factory from its class, so the test never holds the
     * factory instance. It is shared between tests and is cleared at the start of each one.
     */
    static final List<FakeCore> made = new ArrayList<>();

    /**
     * A core whose sends all return null; it records only its app id and whether unregister was
     * called.
     */
    public static class FakeCore implements EntCore {
        final int appId;
        boolean unregistered;

        FakeCore(int appId) {
            this.appId = appId;
        }

        @Override
        public String sendRequest(EntMessage entProtocol) {
            return null;
        }

        @Override
        public String send(EntMessage entProtocol, RetryPolicy timeoutConfig) {
            return null;
        }

        @Override
        public String send(EntMessage entProtocol, RetryPolicy timeoutConfig, Map<Uint16, String> extras) {
            return null;
        }

        @Override
        public IEntClient.SvcConnectState getConnectState() {
            return null;
        }

        @Override
        public void removeContext(String appData) {
        }

        @Override
        public void unregister() {
            unregistered = true;
        }
    }

    /**
     * Passed to the manager by class, not as an instance; every core it creates is reported
     * through made.
     */
    public static class FakeFactory implements EntCoreFactory {
        @Override
        public EntCore createInstance(ServiceApp serviceApp) {
            FakeCore core = new FakeCore(serviceApp.getAppId());
            made.add(core);
            return core;
        }
    }

    /**
     * Env 0 maps to app id 15013 and env 1 to 15012; the asserts below depend on these two ids.
     */
    private static DefaultServiceApp app() {
        Map<Integer, Integer> ids = new HashMap<>();
        ids.put(0, 15013);
        ids.put(1, 15012);
        return new DefaultServiceApp(ids, "test");
    }

    @Test
    public void envSwitchDropsOldCoreAndMakesOneForNewAppId() {
        made.clear();
        EntCoreManagerImpl manager = new EntCoreManagerImpl();
        manager.setFactoryClass(FakeFactory.class);
        DefaultServiceApp app = app();

        EntCore first = manager.getCore(app);
        assertSame(first, manager.getCore(app));
        assertEquals(1, made.size());

        // Switching from env 0 to env 1 unregisters the 15013 core, removes it from getCores and
        // builds a core for 15012.
        manager.switchEnv(app, 1);
        assertTrue(((FakeCore) first).unregistered);
        assertNull(manager.getCores().get(15013));
        assertEquals(15012, ((FakeCore) manager.getCores().get(15012)).appId);
        assertEquals(2, made.size());

        // A second switch to the env already in use builds no core, so made stays at 2.
        manager.switchEnv(app, 1);
        assertEquals(2, made.size());
    }

    @Test
    public void envSwitchBeforeAnyCoreMakesNoCoreForTheOldAppId() {
        made.clear();
        EntCoreManagerImpl manager = new EntCoreManagerImpl();
        manager.setFactoryClass(FakeFactory.class);

        // With no core made yet, the switch has nothing to unregister and builds only the core for
        // 15012.
        manager.switchEnv(app(), 1);
        assertEquals(1, made.size());
        assertEquals(15012, made.get(0).appId);
    }

    @Test
    public void noFactoryGivesNoCore() {
        // Without setFactoryClass, getCore returns null rather than throwing.
        assertNull(new EntCoreManagerImpl().getCore(app()));
    }
}
