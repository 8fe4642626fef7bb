/*
 * Static facade that forwards each call to the SmartDnsImpl singleton or to DnsCache, plus the
 * result types handed back to callers. Only setCachedIsp and getVersion do work here; the rest
 * delegate.
 */
package com.example.smartdns;

import android.content.Context;

import com.privonix.smartdns.cache.DnsCache;

import java.util.ArrayList;

public class SmartDnsBridge {
    public static final int MODE_ON = 1;
    public static final int MODE_OFF = 0;

    public static void setServerList(ArrayList<String> ipList, String isp) {
        SmartDnsImpl.getInstance().setServerList(ipList, isp);
    }

    public static void setDebugEnabled(boolean enabled) {
        // Forwards to setServiceEnabled on the singleton.
        SmartDnsImpl.getInstance().setServiceEnabled(enabled);
    }

    public static DnsResponse resolveHost(String hostname, long timeout, int mode) {
        return SmartDnsImpl.getInstance().getByName(hostname, timeout, mode);
    }

    public static ArrayList<DnsAnswer> getByNames(String[] hosts, long timeout) {
        // Copies the returned collection into a new ArrayList, so changing the result does not
        // touch the one SmartDnsImpl returned.
        return new ArrayList<DnsAnswer>(SmartDnsImpl.getInstance().getByNames(hosts, timeout));
    }

    public static void clearCache() {
        // Clearing goes through SmartDnsImpl.release, not DnsCache.
        SmartDnsImpl.release();
    }

    public static void evictCache(long ttl) {
        DnsCache.evictCache(ttl);
    }

    public static void setCacheEntry(String hostname, long ttl) {
        DnsCache.setCacheEntry(hostname, ttl);
    }

    public static void setCachedIsp(String isp) {
        // A null ISP is ignored and the previous value is kept; otherwise the name's
        // default-charset bytes are Base64-encoded.
        if(isp != null){
            DnsConstants.cachedIspName.set(android.util.Base64.encodeToString(isp.getBytes(), android.util.Base64.DEFAULT));
        }
    }

    public static String getServerInfo() {
        return SmartDnsImpl.getInstance().getCacheDump();
    }

    public static void initContext(Context context) {
            SmartDnsImpl.getInstance().setContext(context);
    }


    public static String getVersion() {
        return "2.0.23";
    }

    public static class DnsResponse {
        public boolean success;
        public ArrayList<String> addresses;
        public int ttl;
        public String error;
    }

    public static class DnsAnswer{
        public boolean success;
        public String host;
        public String source;
        public ArrayList<String> addresses;
        public int ttl;
    }

    public static class DnsFlags {
        /**
         * Distinct bits, so flags can be combined with OR, for example FLAG_IPV4 |
         * FLAG_PREFER_CACHE gives 0x5.
         */
        public static final int FLAG_NONE = 0x0;
        public static final int FLAG_IPV4 = 0x1;
        public static final int FLAG_IPV6 = 0x2;
        public static final int FLAG_PREFER_CACHE = 0x4;
        public static final int FLAG_NO_CACHE = 0x8;
        public static final int FLAG_FORCE = 0x10;
    }
}
