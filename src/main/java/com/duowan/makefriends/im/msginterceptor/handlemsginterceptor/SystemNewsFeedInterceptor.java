/*
 * Reassigns the sender uid of categorized feed messages before the rest of the chain sees them;
 * category 0 passes unchanged.
 */
package com.duowan.makefriends.im.msginterceptor.handlemsginterceptor;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msginterceptor.IMsgInterceptor;

/**
 * 系统消息特定拦截
 * 1. 类型判定
 * 2. 伪装成系统消息
 */
public class SystemNewsFeedInterceptor implements IMsgInterceptor {
    @Override
    public ImMessage intercept(Chain chain, ImMessage message) {
        if(message.category != 0){
            SLog.info("SystemNewsFeedInterceptor", "intercept category %s", message.category);
            // Category 1 becomes uid 103 and category 2 becomes uid 104; any other nonzero
            // category is kept only when sent from uid 11.
            if(isGameNews(message)){
                message.uid = 103L;
                SLog.info("SystemNewsFeedInterceptor", "intercept GameNewsMsg %s", message);
            } else if (isRoomNews(message)){
                message.uid = 104L;
                SLog.info("SystemNewsFeedInterceptor", "intercept RoomNewsMsg %s", message);
            } else {
                // Other senders stop the chain here; uid 11 is rewritten to 10, so later
                // interceptors see uid 10.
                if(message.uid != 11L){
                    return message;
                }
                message.uid = 10L;
            }
            return chain.proceed(message);
        }
        return chain.proceed(message);
    }

    /**
     * 是否游戏消息
     */
    private boolean isGameNews(ImMessage message) {
        return message.category == 1;
    }

    /**
     * 是否房间消息
     */
    private boolean isRoomNews(ImMessage message) {
        return message.category == 2;
    }
}
