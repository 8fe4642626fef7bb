/*
 * Checks that a message arriving on the HTTP-DNS service's event listener is kept by GslbImpl as
 * its error message. A Robolectric shadow replaces HttpDnsService's method a and stores its
 * listener argument, so the test captures whatever GslbImpl.onCreate passes there and can fire
 * events at it directly.
 */
package com.duowan.makefriends.download;

import static org.junit.Assert.assertEquals;

import com.duowan.makefriends.common.provider.feedback.IDownloadFailLogReport;
import com.duowan.makefriends.feedback.data.DownloadFailReport;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.yy.gslbsdk.GslbEvent;
import com.yy.gslbsdk.HttpDnsService;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/** The HTTP-DNS service of game downloads: what its error events leave for the next connection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = GslbImplTest.ShadowHttpDnsService.class)
public class GslbImplTest {

    /** Keeps the listener that the app registers with the DNS service. */
    @Implements(value = HttpDnsService.class, isInAndroidSdk = false)
    public static class ShadowHttpDnsService {
        /**
         * Static so that the test can read it without reaching a shadow instance; it holds the
         * last listener passed to a.
         */
        static GslbEvent.GslbEventListener listener;

        @Implementation
        public void a(GslbEvent.GslbEventListener l) {
            listener = l;
        }
    }

    @Test
    public void aDnsErrorEventIsKeptAsTheErrorMessage() {
        // The app context is set before onCreate so that code going through AppContext finds the
        // Robolectric application.
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        DownloadFailReport config = new DownloadFailReport();
        // The failure-report config maps the text the event below starts with to an error code. It
        // is set by reflection on the failReport field of the report implementation.
        config.setErrorCode(Collections.singletonMap("gslb resolve failed", -138));
        ReflectionHelpers.setField(Transfer.getImpl(IDownloadFailLogReport.class), "failReport", config);

        GslbImpl gslb = new GslbImpl();
        gslb.onCreate();
        // If onCreate passed no listener to a, listener is still null here and this call throws.
        ShadowHttpDnsService.listener.onMessage("gslb resolve failed: no reply");
        assertEquals("gslb resolve failed: no reply", gslb.getGblsErrorMsg());
    }
}
