/*
 * Diverts notification-style messages: those with original type 12 or 13, or type 50, unless their
 * type is 820, become a notify message whose action runs, and the chain stops there.
 */
package com.duowan.makefriends.im.msginterceptor.handlemsginterceptor;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;
import com.duowan.makefriends.im.msginterceptor.IMsgInterceptor;

/**
 * 特定消息的处理，比如系统消息等
 */
public class MsgSpecialInterceptor implements IMsgInterceptor {
    private static boolean isSpecialMsg(ImMessage message) {
        return message.originalType == 13 || message.originalType == 12 || message.msgType == 50;
    }

    @Override
    public ImMessage intercept(Chain chain, ImMessage message) {
        if(isSpecialMsg(message) && message.msgType != 820) {
            try {
                MsgFactory.createNotifyMsg(message).doAction();
            } catch (Exception e) {
                SLog.error("MsgSpecialInterceptor", "onMsgArrivedFromServer notifyExtendMsg error %s", message.originalType);
            }
            return message;
        }
        return chain.proceed(message);
    }
}
