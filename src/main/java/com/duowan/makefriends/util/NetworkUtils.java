/*
 * Reports true when the active network is connected, or available and connecting; false when there
 * is no active network.
 */
package com.duowan.makefriends.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return (info != null && (info.isConnected() || (info.isAvailable() && info.isConnectedOrConnecting())));
    }
}
