/*
 * Reads state from ConnectivityManager, TelephonyManager and the network interfaces without
 * caching, with one exception: after startNetworkMonitor registers its receiver, the latest
 * NetworkInfo is kept in a static field and returned to calls made with a null context. The MAC
 * address comes only from a provider the app installs. getNetworkClass is the base of
 * getNetworkType and getNetworkName, so a change to its mapping changes all three.
 */
package com.yy.mobile.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.yy.mobile.util.log.LogFacade;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network state: availability, kind (wifi / 2g / 3g / 4g), operator, addresses.
 */
public class NetworkUtils2 {

    /**
     * Values of getNetworkClass; NET_NONE also covers connected networks that are neither wifi nor
     * mobile.
     */
    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_2G = 2;
    public static final int NET_3G = 3;
    public static final int NET_4G = 4;

    /** Supplies the device MAC address (the system hides it from apps). */
    public interface MacProvider {
        String getMacAddress(Context context);
    }

    /**
     * Volatile so a provider or state set on one thread is seen by readers on others.
     */
    private static volatile MacProvider sMacProvider;
    private static volatile BroadcastReceiver sMonitor;
    private static volatile NetworkInfo sLastInfo;

    public static void setMacProvider(MacProvider provider) {
        sMacProvider = provider;
    }

    public static String getMacAddress(Context context) {
        MacProvider provider = sMacProvider;
        String mac = provider == null ? null : provider.getMacAddress(context);
        // No provider, or a provider returning null, both give "".
        return mac == null ? "" : mac;
    }

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            // A null context reads the state cached by the monitor, which is null until
            // startNetworkMonitor has run, so every check then reports no network.
            return sLastInfo;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        // Counts a network that is still connecting as available, unlike
        // isNetworkStrictlyAvailable.
        return info != null && info.isConnectedOrConnecting();
    }

    /** Connected, not only connecting. */
    public static boolean isNetworkStrictlyAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiActive(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** NET_NONE, NET_WIFI, NET_2G, NET_3G or NET_4G. */
    public static int getNetworkClass(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NET_WIFI;
        }
        // Other types such as ethernet or bluetooth report NET_NONE even when connected.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NET_NONE;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NET_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NET_4G;
            // Every subtype not listed above, including unknown and newer radio types, is counted
            // as 3G.
            default:
                return NET_3G;
        }
    }

    public static int getNetworkType(Context context) {
        return getNetworkClass(context);
    }

    public static String getNetworkName(Context context) {
        switch (getNetworkClass(context)) {
            case NET_WIFI:
                return "wifi";
            case NET_2G:
                return "2g";
            case NET_3G:
                return "3g";
            case NET_4G:
                return "4g";
            default:
                return "none";
        }
    }

    /** "CMCC", "UNICOM", "CTL", or "" when the SIM operator is unknown. */
    public static String getOperator(Context context) {
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) {
            return "";
        }
        // Compares the SIM operator code exactly against fixed lists; any other code, including an
        // empty one, falls through to "".
        if (op.equals("46000") || op.equals("46002") || op.equals("46007")) {
            return "CMCC";
        }
        if (op.equals("46001") || op.equals("46006")) {
            return "UNICOM";
        }
        if (op.equals("46003") || op.equals("46005") || op.equals("46011")) {
            return "CTL";
        }
        return "";
    }

    /** First non-loopback IPv4 address of this device, or "". */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // A 4-byte raw address is IPv4; the first match in interface enumeration order
                    // wins, so with several interfaces the result follows that order.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogFacade.error("NetworkUtils2", "getLocalIpAddress " + e);
        }
        return "";
    }

    /** Whether the host name resolves and answers within 3 seconds. */
    public static boolean pingHost(String host) {
        try {
            // The 3000 ms limit applies to isReachable only; the name lookup before it has its own
            // timing, and a lookup failure also returns false.
            return InetAddress.getByName(host).isReachable(3000);
        } catch (Exception e) {
            return false;
        }
    }

    /** Keeps the last connectivity state up to date from the system broadcast. */
    public static synchronized void startNetworkMonitor(Context context) {
        // Only the first call with a context registers; later calls return at once, so the monitor
        // keeps the context it started with.
        if (sMonitor != null || context == null) {
            return;
        }
        // Prefers the application context so the registration is not tied to the caller's
        // lifetime.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Seeded before registering so null-context callers see a state even before the first
        // broadcast.
        sLastInfo = activeInfo(appContext);
        sMonitor = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Queries the state afresh instead of reading the intent's extras; the receiver
                // runs on the main thread, as receivers registered this way do.
                sLastInfo = activeInfo(appContext);
            }
        };
        appContext.registerReceiver(sMonitor, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
