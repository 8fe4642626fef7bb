/*
 * Receives a broadcast, checks via NetworkUtils whether a network is available, and passes that
 * flag to the NetworkChangeCallbacks observer obtained from NotificationCenter.
 */
package com.duowan.makefriends.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.duowan.makefriends.common.util.NetworkUtils;
import com.yy.androidlib.util.notification.NotificationCenter;

/**
 * Broadcast receiver that notifies observers when the network state changes.
 */
public class NetworkBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isAvalible = NetworkUtils.isNetworkAvailable(context);
        NotificationCenter.INSTANCE.getObserver(NetworkChangeCallbacks.class).onNetWorkStateChanged(isAvalible);
    }
}
