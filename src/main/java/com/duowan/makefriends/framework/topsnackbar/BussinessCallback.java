package com.duowan.makefriends.framework.topsnackbar;

/**
 * Told when a top snackbar is shown and when it goes away.
 */
public interface BussinessCallback {
    void onShow();

    void onDismiss();
}
