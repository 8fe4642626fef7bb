package com.dalremex.chat;

import com.im.listener.IMListener;

import java.util.ArrayList;

/**
 * Asked for the app's signature before messages to the given accounts go out.
 */
public interface IMChatSignatureListener extends IMListener {
    void onGetAppSignature(String fromAccount, ArrayList<String> toAccountList, long appKey);
}
