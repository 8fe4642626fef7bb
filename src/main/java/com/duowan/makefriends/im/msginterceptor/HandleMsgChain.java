/*
 * Runs a list of interceptors in order: each proceed call hands the interceptor at index a fresh
 * chain pointing one step further.
 */
package com.duowan.makefriends.im.msginterceptor;

import com.duowan.makefriends.im.msg.ImMessage;

import java.util.List;

public class HandleMsgChain implements IMsgInterceptor.Chain {
    private List<IMsgInterceptor> interceptors;
    private int index;

    public HandleMsgChain(List<IMsgInterceptor> interceptors, int index) {
        this.interceptors = interceptors;
        this.index = index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public ImMessage proceed(ImMessage message) {
        if(index >=interceptors.size()){
            return message;
        }
        // A new chain per step leaves this one unchanged, so proceed can be called on it again to
        // rerun the rest; past the end the message returns unchanged.
        HandleMsgChain handleMsgChain = new HandleMsgChain(interceptors, index + 1);
        return interceptors.get(index).intercept(handleMsgChain, message);
    }
}
