/*
 * Handles type 13 messages: when the parsed message has no prompt text but names a question, it
 * requests that question's info and stops the chain instead of passing the message on.
 */
package com.duowan.makefriends.im.msginterceptor.handlemsginterceptor;

import com.duowan.makefriends.common.provider.im.api.ITrueWord;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;
import com.duowan.makefriends.im.msg.extend.uimsg.TrueWordMsg;
import com.duowan.makefriends.im.msginterceptor.IMsgInterceptor;

/**
 * 心声的系统消息拦截
 */
public class TrueWordInterceptor implements IMsgInterceptor {
    @Override
    public ImMessage intercept(Chain chain, ImMessage message) {
        if(message.msgType == 13){
            try {
                // The cast expects the factory to build a TrueWordMsg for type 13; any failure,
                // the cast included, is logged and also stops the chain.
                TrueWordMsg trueWordMsg = (TrueWordMsg)MsgFactory.createMsg(message);
                if(StringUtils.isEmpty(trueWordMsg.promptMsg) &&
                        trueWordMsg.questionId != 0){
                    Transfer.getImpl(ITrueWord.class).queryTrueWordInfo(message.uid, trueWordMsg.questionId);
                    return message;
                }
            } catch (Exception e){
                SLog.logThrowable("TrueWordInterceptor", "intercept trueword msg error ", e);
                return message;
            }
        }
        // Type 13 with a prompt or with question id 0 continues like any other type.
        return chain.proceed(message);
    }

}
