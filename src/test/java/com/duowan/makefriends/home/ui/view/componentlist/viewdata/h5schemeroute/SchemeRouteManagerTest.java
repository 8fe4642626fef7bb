package com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.common.provider.home.data.SchemeEntry;
import com.duowan.makefriends.framework.context.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * H5 scheme links: only makefriends:// links are handled; a registered route is found whatever the
 * case, trailing slash or query; an unknown route falls back to the "upgrade" toast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SchemeRouteManagerTest {

    private SchemeRouteManager manager;

    @Before
    public void setUp() {
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        manager = new SchemeRouteManager();
        manager.onCreate();
    }

    @Test
    public void onlyMakefriendsLinksAreSchemeLinks() {
        assertTrue(manager.isSchemeType("makefriends://MONEYTHIEF"));
        assertFalse(manager.isSchemeType("makefriends://"));
        assertFalse(manager.isSchemeType("http://web.example/MONEYTHIEF"));

        manager.jump(null, SchemeEntry.HOME_BANNER, "http://web.example/MONEYTHIEF");
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void unknownRouteShowsTheUpgradeToastAndKnownRouteDoesNot() {
        // Registered route, matched case-insensitively with a trailing slash and a query; with no
        // host to open the page in, it does nothing.
        manager.jump(null, SchemeEntry.HOME_BANNER, "makefriends://moneythief/?from=h5");
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());

        manager.jump(null, SchemeEntry.HOME_BANNER, "makefriends://nosuchpage/1");
        ShadowLooper.idleMainLooper();
        assertEquals("暂不支持该类型，请升级您的APP", ShadowToast.getTextOfLatestToast());
    }
}
