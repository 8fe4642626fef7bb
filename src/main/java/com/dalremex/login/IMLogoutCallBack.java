package com.dalremex.login;

import com.im.listener.IMCallBack;

/**
 * Told when the logout is done.
 */
public interface IMLogoutCallBack extends IMCallBack {
    void onIMLogout();
}
