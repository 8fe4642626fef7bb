/*
 * Each interceptor handles a message and either returns it, ending the pass, or calls
 * chain.proceed.
 */
package com.duowan.makefriends.im.msginterceptor;

import com.duowan.makefriends.im.msg.ImMessage;

public interface IMsgInterceptor {

    ImMessage intercept(Chain chain, ImMessage message);

    public interface Chain {
        ImMessage proceed(ImMessage message);
    }
}
