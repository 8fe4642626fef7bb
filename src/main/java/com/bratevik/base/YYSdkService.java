package com.bratevik.base;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps the signal SDK told of the device's network: watches connectivity broadcasts while
 * initialised, and answers the network type and the app's version for the SDK's system info.
 * Network states: 0 none, 1 Wi-Fi, 2 mobile.
 */
public class YYSdkService implements INetworkListener {
    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_MOBILE = 2;

    private static volatile int sState = -1;

    private final Context mContext;
    private ConnectionChangeReceiver mReceiver;

    public YYSdkService(Context context) {
        mContext = context;
    }

    public void initialize() {
        if (mReceiver == null && mContext != null) {
            mReceiver = new ConnectionChangeReceiver(this);
            mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void shutdown() {
        if (mReceiver != null) {
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                // not registered
            }
            mReceiver = null;
        }
    }

    @Override
    public void onConnectStatusChanged(ConnectStatus from, ConnectStatus to) {
        sState = to == ConnectStatus.STATUS_WIFI ? NET_WIFI : to == ConnectStatus.STATUS_MOBILE ? NET_MOBILE : NET_NONE;
    }

    /** The network state, read from the system on first use and after initService. */
    public static int getServiceState(Context context) {
        if (sState < 0) {
            initService(context);
        }
        return sState;
    }

    /** Reads the current network state from the system. */
    public static void initService(Context context) {
        int state = NET_NONE;
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            state = info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_MOBILE;
        }
        sState = state;
    }

    /** The network type byte of the SDK's system info (the state above). */
    public static byte getAppName(Context context) {
        return (byte) getServiceState(context);
    }

    /** The app's version code; 0 when it can't be read. */
    public static int getAppVersion(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
