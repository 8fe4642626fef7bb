package com.dalremex.login;

import com.im.listener.IMListener;

/**
 * Asked for the login signature of an account.
 */
public interface IMLoginSignatureListener extends IMListener {
    void onAskLoginSignature(String account);
}
