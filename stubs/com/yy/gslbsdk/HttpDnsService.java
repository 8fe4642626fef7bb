// Stand-in for the GSLB HTTP-DNS SDK (com.yy.gslbsdk, member names as the app calls them): no DNS acceleration here, lookups find no address so the app keeps the plain host names.
package com.yy.gslbsdk;

import android.content.Context;

import java.util.ArrayList;

public class HttpDnsService {

    private static HttpDnsService service;

    /** Creates the service for appId and device id (getService then returns it). */
    public static HttpDnsService a(Context context, String appId, Object reporter, String devId) {
        service = new HttpDnsService();
        return service;
    }

    public static HttpDnsService getService() {
        if (service == null) {
            service = new HttpDnsService();
        }
        return service;
    }

    /** Background (true) or foreground (false). */
    public void b(boolean background) {
    }

    /** Switches the log (c) and the HTTPS mode (a); nothing to switch here. */
    public void c(boolean enable) {
    }

    public void a(boolean enable) {
    }

    public void a(GslbEvent.GslbEventListener listener) {
    }

    /** Hosts to resolve ahead; nothing is resolved here. */
    public void a(ArrayList<String> hosts) {
    }

    /** The addresses of the resolvers in use: none. */
    public String[] b() {
        return new String[0];
    }

    /** Looks host up through the given resolvers: no address is found. */
    public DnsResultInfo a(String host, String[] resolvers) {
        return new DnsResultInfo();
    }
}
