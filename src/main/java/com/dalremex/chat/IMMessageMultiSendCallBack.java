package com.dalremex.chat;

import com.im.listener.IMCallBack;

/**
 * The result of sending one message to several accounts.
 */
public interface IMMessageMultiSendCallBack extends IMCallBack {
    void onMultiSendMessageRes(long msgId, int resCode);
}
