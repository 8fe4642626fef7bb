/*
 * Gate for handling: a message goes on down the chain only if its type is not special and its
 * sender is not blacklisted; otherwise it is logged and returned.
 */
package com.duowan.makefriends.im.msginterceptor.handlemsginterceptor;

import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgTypeHelper;
import com.duowan.makefriends.im.msginterceptor.IMsgInterceptor;

/**
 * 1. 需要丢弃的消息不继续执行
 */
public class AbandonInterceptor implements IMsgInterceptor {
    @Override
    public ImMessage intercept(Chain chain, ImMessage message) {
        if(!MsgTypeHelper.isSpecialMsgType(message.msgType) &&
                !Transfer.getImpl(IFriend.class).isInBlack(message.uid)){
            // Sender uid 10 with type 851 ends the pass here, without logging, even though it
            // passed the checks above.
            if(isAssistantSystemMsg(message)){
                return message;
            }
            return chain.proceed(message);
        }
        SLog.info("AbandonInterceptor", "intercept type %s ,isBlack %s", message.msgType, Transfer.getImpl(IFriend.class).isInBlack(message.uid));
        return message;
    }

    private boolean isAssistantSystemMsg(ImMessage message) {
        return message.uid == 10 && message.msgType == 851;
    }
}
