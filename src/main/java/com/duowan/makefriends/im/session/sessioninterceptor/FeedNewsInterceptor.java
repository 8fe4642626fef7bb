/*
 * Turns feed messages into dynamic sessions. Category 1 builds a game-dynamic session and category
 * 2 a room-dynamic session, each with one unread added, and either one ends the chain. Any other
 * category goes to the next link.
 */
package com.duowan.makefriends.im.session.sessioninterceptor;

import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.session.Session;
import com.duowan.makefriends.im.session.SessionFactory;

public class FeedNewsInterceptor implements ISessionInterceptor {
    @Override
    public Session intercept(Chain chain, ImMessage imMessage) {
        if (imMessage.category == 1) {
            Session session = SessionFactory.createGameDynamicSession(imMessage);
            session.incrementUnread();
            return session;
        } else if (imMessage.category == 2) {
            Session session = SessionFactory.createRoomDynamicSession(imMessage);
            session.incrementUnread();
            return session;
        }
        return chain.proceed(imMessage);
    }
}
