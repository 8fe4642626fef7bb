package com.privonix.smartdns.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.example.smartdns.DnsConstants;

/**
 * The current network as the engine keys it: type 0 none, 1 other (ethernet, unknown), 2 wifi
 * (keyed by its name), 3/4/5 mobile 2G/3G/4G (keyed by the SIM's ISP).
 */
public class NetworkInfoUtil {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_OTHER = 1;
    public static final int TYPE_WIFI = 2;
    public static final int TYPE_2G = 3;
    public static final int TYPE_3G = 4;
    public static final int TYPE_4G = 5;

    public static int getNetworkType(Context context) {
        if (context == null) {
            return TYPE_OTHER;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return TYPE_NONE;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return TYPE_WIFI;
            }
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return TYPE_OTHER;
            }
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return TYPE_2G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_NR:
                    return TYPE_4G;
                default:
                    return TYPE_3G;
            }
        } catch (SecurityException e) {
            return TYPE_OTHER;
        }
    }

    /** The SIM operator's ISP group (MCC-MNC of the mainland operators), else ISP_UNKNWON. */
    public static String getIsp(Context context) {
        if (context == null) {
            return DnsConstants.ISP_UNKNOWN;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) {
            return DnsConstants.ISP_UNKNOWN;
        }
        if (op.equals("46000") || op.equals("46002") || op.equals("46004") || op.equals("46007") || op.equals("46008")) {
            return DnsConstants.ISP_CHINA_MOBILE;
        }
        if (op.equals("46001") || op.equals("46006") || op.equals("46009")) {
            return DnsConstants.ISP_CHINA_UNICOM;
        }
        if (op.equals("46003") || op.equals("46005") || op.equals("46011")) {
            return DnsConstants.ISP_CHINA_TELECOM;
        }
        return DnsConstants.ISP_UNKNOWN;
    }

    public static DnsConstants.HostKey getNetworkInfo(Context context) {
        int type = getNetworkType(context);
        String name = DnsConstants.UNKNOWN;
        if (type == TYPE_WIFI) {
            try {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wi = wm == null ? null : wm.getConnectionInfo();
                if (wi != null && wi.getSSID() != null) {
                    name = wi.getSSID();
                }
            } catch (SecurityException ignored) {
            }
        }
        return new DnsConstants.HostKey(name, type, getIsp(context));
    }
}
