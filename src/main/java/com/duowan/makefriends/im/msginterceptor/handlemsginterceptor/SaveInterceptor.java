/*
 * Persists each message that reaches it by converting it to a database bean and saving or
 * replacing the row, then continues; messages stopped by earlier interceptors are not saved here.
 */
package com.duowan.makefriends.im.msginterceptor.handlemsginterceptor;

import com.duowan.makefriends.common.provider.db.im.api.IImMessageDaoApi;
import com.duowan.makefriends.common.provider.db.im.bean.ImMessageDBBean;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;
import com.duowan.makefriends.im.msginterceptor.IMsgInterceptor;

/**
 * 消息的保存
 */
public class SaveInterceptor implements IMsgInterceptor {

    @Override
    public ImMessage intercept(Chain chain, ImMessage message) {
        ImMessageDBBean bean = MsgFactory.toDbBean(message);
        Transfer.getImpl(IImMessageDaoApi.class).saveOrReplaceMsg(bean);
        return chain.proceed(message);
    }
}
