/*
 * Answers questions about the device's active network for callers that may have no Context at
 * hand. Every check goes through activeInfo, which falls back to the application context and turns
 * any lookup failure into null, so each query reads as "not connected" or Unknown rather than
 * throwing. getNetworkType sorts a connected network into the TNetworkType values, and
 * getNetworkTypeName maps those to short labels. getHostIp walks the network interfaces on its
 * own, without ConnectivityManager.
 */
package com.duowan.makefriends.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.duowan.makefriends.framework.context.AppContext;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The state and kind of the active network.
 */
public final class NetworkUtils {

    public enum TNetworkType {
        Unknown, Wifi, Mobile4G, Mobile3G, Mobile2G
    }

    private NetworkUtils() {
    }

    /**
     * A null context falls back to AppContext; a missing ConnectivityManager, no active network,
     * or any exception during the lookup all give null, which every caller treats as no network.
     */
    private static NetworkInfo activeInfo(Context context) {
        try {
            Context c = context != null ? context : AppContext.INSTANCE.getContext();
            ConnectivityManager manager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        // A connected network counts outright; otherwise it must be both available and connecting,
        // so a network still coming up passes, while null info gives false.
        return info != null && (info.isConnected() || (info.isAvailable() && info.isConnectedOrConnecting()));
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(null);
    }

    public static boolean isWifiActive(Context context) {
        NetworkInfo info = activeInfo(context);
        // Checks only the active network's type, not whether it is connected; isWifiConnected
        // checks both.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiActive() {
        return isWifiActive(null);
    }

    /**
     * Same result as isWifiActive(); like every method here it reads the active network afresh on
     * each call.
     */
    public static boolean isWifiActiveNow() {
        return isWifiActive(null);
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeInfo(null);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** A mobile network that goes through a carrier proxy. */
    public static boolean isWapNetwork(Context context) {
        NetworkInfo info = activeInfo(context);
        // True only when the active network is mobile and the system's default proxy host is
        // non-empty, so Wi-Fi behind a proxy gives false.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE
                && !TextUtils.isEmpty(Proxy.getDefaultHost());
    }

    public static TNetworkType getNetworkType() {
        NetworkInfo info = activeInfo(null);
        // A network that exists but is not yet connected is reported as Unknown, whatever its
        // type.
        if (info == null || !info.isConnected()) {
            return TNetworkType.Unknown;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TNetworkType.Wifi;
        }
        // Types other than Wi-Fi and mobile, such as Ethernet, give Unknown.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return TNetworkType.Unknown;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return TNetworkType.Mobile2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return TNetworkType.Mobile4G;
            // Any mobile subtype not listed above, including one the platform reports as unknown,
            // is reported as Mobile3G.
            default:
                return TNetworkType.Mobile3G;
        }
    }

    public static String getNetworkTypeName() {
        // Unknown has no case of its own and falls to the default branch.
        switch (getNetworkType()) {
            case Wifi:
                return "WIFI";
            case Mobile4G:
                return "4G";
            case Mobile3G:
                return "3G";
            case Mobile2G:
                return "2G";
            default:
                return "UNKNOWN";
        }
    }

    /** This device's first non-loopback IPv4 address, or "" when it has none. */
    public static String getHostIp() {
        try {
            // A null enumeration or any socket error is caught below and gives "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A 4-byte raw address is IPv4, so IPv6 addresses are skipped. Interfaces are
                    // taken in the order the system lists them, with no check that an interface is
                    // up.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no address
        }
        return "";
    }
}
