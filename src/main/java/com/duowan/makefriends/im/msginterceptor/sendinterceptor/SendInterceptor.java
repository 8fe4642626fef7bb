/*
 * Sends the message unless its strategy is handle-without-send, then decides whether the chain
 * goes on: send-without-handle stops right after sending, other strategies continue, and
 * handle-without-send continues without sending.
 */
package com.duowan.makefriends.im.msginterceptor.sendinterceptor;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.im.ChatDispatcher;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msginterceptor.IMsgInterceptor;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;

/**
 * 消息的处理以及之后的消息
 * 1. 消息的保存与发送拆分
 * 2. 正常消息流程， 保存后直接发送
 * 3. 需要提前修改后发送的，存储后修改中途阻断流程，修改完毕后直接发送，不做保存
 * 4. 已经修改完毕后的消息，直接发送，不做拦截
 */
public class SendInterceptor implements IMsgInterceptor {
    @Override
    public ImMessage intercept(Chain chain, ImMessage message) {

        if(message.sendSaveStrategy != ImMessage.SendSaveStrategy.EHandleWithoutSend){
            SvcDispatcher.INSTANCE.getDispatcher(ChatDispatcher.class).sendMessage(message);
            SLog.info("SendInterceptor", "sendSaveStrategy EHandleWithoutSend targetUid %s, %s", message.uid, message.msgText);
            //否则直接发送，发送完毕后不做修改
            if (message.sendSaveStrategy == ImMessage.SendSaveStrategy.ESendWithoutHandle) {
                SLog.info("SendInterceptor", "sendSaveStrategy ESendWithoutHandle %s %s", message.uid, message.msgText);
                return message;
            }
        }
        return chain.proceed(message);
    }
}
