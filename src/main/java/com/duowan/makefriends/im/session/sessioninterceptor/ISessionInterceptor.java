/*
 * Defines one link of a session-building chain: intercept returns a Session itself or delegates
 * through Chain.proceed.
 */
package com.duowan.makefriends.im.session.sessioninterceptor;

import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.session.Session;

/**
 * 对会话的拦截
 */
public interface ISessionInterceptor {

    interface Chain {
        Session proceed(ImMessage imMessage);
    }

    Session intercept(Chain chain, ImMessage imMessage);
}
