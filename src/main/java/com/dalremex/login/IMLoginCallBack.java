package com.dalremex.login;

import com.im.listener.IMCallBack;

/**
 * The result of a login.
 */
public interface IMLoginCallBack extends IMCallBack {
    void onLoginRes(int retCode);
}
