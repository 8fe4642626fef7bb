/*
 * Terminal link: builds a session straight from the message through SessionFactory and never calls
 * the chain, so no link after it runs.
 */
package com.duowan.makefriends.im.session.sessioninterceptor;

import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.session.Session;
import com.duowan.makefriends.im.session.SessionFactory;

/**
 * 普通Session
 */
public class NormalSessionProcessor implements ISessionInterceptor {
    @Override
    public Session intercept(Chain chain, ImMessage imMessage) {
        return SessionFactory.createFromMessage(imMessage);
    }
}
