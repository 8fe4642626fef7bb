/*
 * Callback that is told whether the device is online after a network change.
 */
package com.duowan.makefriends.common;

public interface NetworkChangeCallbacks {

    void onNetWorkStateChanged(boolean isOnline);

}
