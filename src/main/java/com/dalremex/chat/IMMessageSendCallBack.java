package com.dalremex.chat;

import com.im.listener.IMCallBack;

/**
 * The result of sending one message, by the SDK's message id.
 */
public interface IMMessageSendCallBack extends IMCallBack {
    void onSendMessageRes(long msgId, int resCode);
}
