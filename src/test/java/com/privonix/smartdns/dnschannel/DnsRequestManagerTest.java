/*
 * Creates DnsRequestManager with null, adds a timeout task for one domain and reads the
 * timeoutMillis it stored under TIMEOUT_TASK_KEY in pendingTasks. It also parses a server JSON
 * answer in which one host answered and another did not.
 */
package com.privonix.smartdns.dnschannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The per-domain timeout task and the servers' JSON answers. */
public class DnsRequestManagerTest {

    /**
     * Returns the timeout scheduled for a caller budget of cost milliseconds.
     */
    private static long timeoutFor(long cost) {
        DnsRequestManager m = new DnsRequestManager(null);
        m.addTimeoutTask("a.example", 1, Integer.valueOf(1), cost);
        return m.pendingTasks.get("a.example").get(DnsRequestManager.TIMEOUT_TASK_KEY).timeoutMillis;
    }

    @Test
    public void theIspFallbackIsScheduledByTheCallersBudget() {
        // Budgets of 1000 and 1500 are used as given, 4000 gives 1500, and 5000 gives 3500.
        assertEquals(1000, timeoutFor(1000));
        assertEquals(1500, timeoutFor(1500));
        assertEquals(1500, timeoutFor(4000));
        assertEquals(3500, timeoutFor(5000));
    }

    @Test
    public void oneAnsweredHostMakesTheWholeAnswerSuccessful() {
        String json = "{\"seq_id\":7,\"status\":1,\"user_ip\":\"192.0.2.5\",\"user_isp\":\"dianxin\","
                + "\"result_set\":{\"a.example\":{\"status\":0,\"data\":{\"a\":[{\"rtype\":1,\"data\":\"192.0.2.9\","
                + "\"ttl\":60,\"weight\":1}]}},\"b.example\":{\"status\":3,\"data\":{}}}}";
        SmartDnsJson.QueryResponse r = new SmartDnsJson.QueryResponse();
        // The JSON carries status 1, yet r.status is 0 because a.example answered with status 0;
        // b.example keeps its own status 3.
        assertTrue(r.parse(json));
        assertEquals(7, r.seqId);
        assertEquals(0, r.status);
        assertEquals("192.0.2.9", r.resultSet.get("a.example").data.get("a").records.get(0).data);
        assertEquals(3, r.resultSet.get("b.example").status);
    }
}
