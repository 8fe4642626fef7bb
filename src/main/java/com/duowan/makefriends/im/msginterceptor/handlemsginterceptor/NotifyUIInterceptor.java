/*
 * Updates the session for the message and tells chat listeners it arrived, as a one-item list with
 * the flag true, before letting the rest of the chain run.
 */
package com.duowan.makefriends.im.msginterceptor.handlemsginterceptor;

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.api.ISessionLogic;
import com.duowan.makefriends.im.callback.MsgCallback;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msginterceptor.IMsgInterceptor;

import java.util.Collections;

/**
 * 通知UI
 */

public class NotifyUIInterceptor implements IMsgInterceptor {
    @Override
    public ImMessage intercept(Chain chain, ImMessage message) {
        Transfer.getImpl(ISessionLogic.class).updateImSession(message);
        Transfer.getCallback(MsgCallback.ChatMsgUpdate.class).onChatMsgArrived(Collections.singletonList(message), true);
        return chain.proceed(message);
    }
}
