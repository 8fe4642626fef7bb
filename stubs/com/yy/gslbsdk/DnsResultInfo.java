// Stand-in for the GSLB HTTP-DNS SDK (com.yy.gslbsdk, member names as the app calls them): no DNS acceleration here, lookups find no address so the app keeps the plain host names.
package com.yy.gslbsdk;

/** Result of a lookup: the addresses found (c), none here. */
public class DnsResultInfo {
    public int a;
    public String b;
    public String[] c = new String[0];
}
