/*
 * Single-method callback that lets other code ask a toast to dismiss itself.
 */
package com.duowan.makefriends.common.supertoast;

public interface IToastCallback {
    void dismissToast();
}
