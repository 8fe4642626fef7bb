/*
 * Hands PK game messages to the game module first; other messages pass straight on.
 */
package com.duowan.makefriends.im.msginterceptor.handlemsginterceptor;

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.im.api.IImGameInner;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.extend.uimsg.IMPKMsg;
import com.duowan.makefriends.im.msginterceptor.IMsgInterceptor;

public class PKGameInterceptor implements IMsgInterceptor {
    @Override
    public ImMessage intercept(Chain chain, ImMessage message) {
        //游戏中,并且游戏相关的消息全部拦截
        if (IMPKMsg.isPKMsgType(message.msgType)) {
            // Logs text and extra of every PK message before the decision.
            SLog.info("PKGameInterceptor", "isPKGameMessageType  msgText %s , extra %s", message.msgText, message.extra);
            //状态不对时，直接把消息拦截
            return Transfer.getImpl(IImGameInner.class).handlePkMsg(message)?chain.proceed(message):message;
        }
        return chain.proceed(message);
    }
}
