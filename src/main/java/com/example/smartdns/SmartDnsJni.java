/*
 * Static entry points that turn plain strings and byte arrays into SmartDnsBridge calls and back.
 * Results go out as default-charset bytes; lookups use a pipe-delimited text format. init loads
 * the native "smartdns" library at most once, guarded by an atomic flag.
 */
package com.example.smartdns;

import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class SmartDnsJni {

    public static AtomicReference<Boolean> initialized = new AtomicReference<Boolean>(false);

    public static void setServers(String servers, String isp) {
        // Splitting drops trailing empty parts, so "a,b," gives [a, b], while "" gives one empty
        // entry [""] that is still passed on.
        String sepserver[] = servers.split(",");
        if (sepserver != null && sepserver.length > 0) {

            ArrayList<String> arrayList = new ArrayList<String>();
            for (String s : sepserver) {
                arrayList.add(s);
            }
            SmartDnsBridge.setServerList(arrayList, isp);
        }
    }

    public static void setLogEnabled(boolean enable) {
        SmartDnsBridge.setDebugEnabled(enable);
    }

    public static byte[] getHostByName(String host, long timeout, int flag) {
        SmartDnsBridge.DnsResponse retObj = SmartDnsBridge.resolveHost(host, timeout, flag);
        String ret = new String();
        if (retObj.success) {

            // Each address is followed by a comma, so two addresses a and b with ttl 300 give
            // "success|a,b,|300".
            ret += "success|";
            for (String addr : retObj.addresses) {
                ret += addr + ",";
            }
            ret += "|" + retObj.ttl;

        } else {

            // A null error is concatenated as the text "null".
            ret += "fail|" + retObj.error;
        }

        Log.i("smartdns", "getHostByname ret =" + ret);
        return ret.getBytes();

    }

    public  static void init() {
        Log.i("smartdns", "SmartDnsJni::init");
        // getAndSet lets only the first caller, even among concurrent ones, see false and load the
        // library; later calls only log.
        boolean old = initialized.getAndSet(true);
        if (!old) {
            System.loadLibrary("smartdns");
        }

    }

    public static void evictCache(long age) {
        SmartDnsBridge.evictCache(age);
    }

    public static void setCacheEntry(String key, long ttl) {
        SmartDnsBridge.setCacheEntry(key, ttl);
    }

    public static void clearCache() {
        SmartDnsBridge.clearCache();
    }

    public static byte[] getServerInfo() {
        String v = SmartDnsBridge.getServerInfo();
        // A null string from the bridge is passed through as null rather than as an empty array.
        return (v == null) ? null : v.getBytes();
    }

    public static byte[] getVersion() {
        String v = SmartDnsBridge.getVersion();
        return (v == null) ? null : v.getBytes();
    }

    public static native void InitSmartDNS();

}
