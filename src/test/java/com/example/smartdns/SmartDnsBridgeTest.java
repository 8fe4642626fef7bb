package com.example.smartdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DNS front end the app's download and core layers call (SmartDnsBridge over SmartDnsImpl). */
@RunWith(RobolectricTestRunner.class)
public class SmartDnsBridgeTest {

    @After
    public void release() {
        SmartDnsBridge.clearCache();
    }

    @Test
    public void anIpLiteralIsAnsweredWithoutALookup() {
        SmartDnsBridge.initContext(RuntimeEnvironment.getApplication());
        SmartDnsBridge.DnsResponse r = SmartDnsBridge.resolveHost("10.1.2.3", 5000L, 0);
        assertTrue(r.success);
        assertEquals(1, r.addresses.size());
        assertEquals("10.1.2.3", r.addresses.get(0));
        assertEquals("host_is_ip", r.error);
        // the JNI side's text form of the same answer
        assertEquals("success|10.1.2.3,|0", new String(SmartDnsJni.getHostByName("10.1.2.3", 5000L, 0)));
    }

    @Test
    public void clearCacheReleasesTheEngineAndTheNextCallBuildsAFreshOne() {
        SmartDnsImpl first = SmartDnsImpl.getInstance();
        SmartDnsBridge.clearCache();
        SmartDnsImpl second = SmartDnsImpl.getInstance();
        assertNotEquals(first, second);
        // the released engine answers nothing any more
        assertFalse(first.getByName("10.1.2.3", 1000L, 0).success);
    }

    @Test
    public void hostKeysOfOneNetTypeCompareOnlyWhatTheTypeKeysOn() {
        // type 1 (other network): the name and isp do not matter
        assertEquals(new DnsConstants.HostKey("a", 1, "x"), new DnsConstants.HostKey("b", 1, "y"));
        // type 2 (wifi): keyed by name
        assertNotEquals(new DnsConstants.HostKey("a", 2, "x"), new DnsConstants.HostKey("b", 2, "x"));
        assertEquals(new DnsConstants.HostKey("a", 2, "x"), new DnsConstants.HostKey("a", 2, "y"));
        // type 4 (mobile): keyed by isp
        assertEquals(new DnsConstants.HostKey("a", 4, "x"), new DnsConstants.HostKey("b", 4, "x"));
        assertNotEquals(new DnsConstants.HostKey("a", 4, "x"), new DnsConstants.HostKey("a", 4, "y"));
        // kept on disk and read back
        DnsConstants.HostKey k = new DnsConstants.HostKey("ssid", 2, "ISP_DianXin");
        DnsConstants.HostKey back = new DnsConstants.HostKey(k.toBytes());
        assertEquals(k, back);
        assertEquals("ISP_DianXin", back.isp);
    }
}
