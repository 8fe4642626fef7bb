/*
 * Turns connectivity broadcasts into a three-state status and tells its INetworkListener only when
 * that status changes. Each broadcast reads the current Wi-Fi and mobile states from
 * ConnectivityManager. It picks one status and compares it with the last one stored in the
 * receiver.
 */
package com.bratevik.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @desc：网络状态接收处理类
 */

public class ConnectionChangeReceiver extends BroadcastReceiver {

    /**
     * Starts as disconnected, so a first broadcast with no network reports nothing, while a first
     * connected broadcast reports disconnected to connected.
     */
    private INetworkListener.ConnectStatus mStatus = INetworkListener.ConnectStatus.STATUS_DISCONNECT;
    INetworkListener listener;

    public ConnectionChangeReceiver(INetworkListener _listener) {
        listener = _listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 设备可能没有对应的网络类型，此时视为未连接
        NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
        NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();

        INetworkListener.ConnectStatus status = INetworkListener.ConnectStatus.STATUS_DISCONNECT;
        // Wi-Fi wins when both are connected. Any state other than CONNECTED, including a missing
        // type, counts as disconnected.
        if (NetworkInfo.State.CONNECTED == wifi) {
            status = INetworkListener.ConnectStatus.STATUS_WIFI;
        } else if (NetworkInfo.State.CONNECTED == mobile) {
            status = INetworkListener.ConnectStatus.STATUS_MOBILE;
        }
        // The listener gets the old status as from, before mStatus is overwritten. Example: moving
        // from Wi-Fi to mobile reports (STATUS_WIFI, STATUS_MOBILE).
        if (mStatus != status) {
            listener.onConnectStatusChanged(mStatus, status);
            mStatus = status;
        }
    }

}
