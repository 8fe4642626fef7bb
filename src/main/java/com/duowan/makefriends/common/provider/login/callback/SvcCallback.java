/*
 * Single-method callback named onSvcReady for service-ready notification.
 */
package com.duowan.makefriends.common.provider.login.callback;

public interface SvcCallback {
    void onSvcReady();
}
