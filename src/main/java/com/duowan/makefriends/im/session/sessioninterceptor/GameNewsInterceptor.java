/*
 * Ends the chain for category-1 messages with a game-dynamic session counting one unread, and
 * passes every other message to the next interceptor unchanged.
 */
package com.duowan.makefriends.im.session.sessioninterceptor;

import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.session.Session;
import com.duowan.makefriends.im.session.SessionFactory;

/**
 * 游戏动态
 * 接受游戏动态之后，创建一个session
 */
public class GameNewsInterceptor implements ISessionInterceptor {
    @Override
    public Session intercept(Chain chain, ImMessage imMessage) {
        // 游戏动态
        if (imMessage.category == 1) {
            Session session = SessionFactory.createGameDynamicSession(imMessage);
            session.incrementUnread();
            return session;
        }
        return chain.proceed(imMessage);
    }
}
