// Stand-in for the GSLB HTTP-DNS SDK (com.yy.gslbsdk, member names as the app calls them): no DNS acceleration here, lookups find no address so the app keeps the plain host names.
package com.yy.gslbsdk;

public class GslbEvent {
    public interface GslbEventListener {
        void onMessage(String msg);
    }
}
