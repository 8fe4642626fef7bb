/*
 * Runs interceptors in list order. Each proceed call gives the interceptor at index a new chain
 * positioned at index + 1, and returns null once the index reaches the end of the list.
 */
package com.duowan.makefriends.im.session.sessioninterceptor;

import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.session.Session;

import java.util.List;

public class SessionInterceptorChain implements ISessionInterceptor.Chain{

    private List<ISessionInterceptor> interceptors;
    private int index;

    public SessionInterceptorChain(List<ISessionInterceptor> interceptors, int index) {
        this.interceptors = interceptors;
        this.index = index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public Session proceed(ImMessage imMessage) {
        if (index >= interceptors.size()) {
            return null;
        }
        // Each step gets its own chain object, so a link that calls proceed twice starts again
        // from the same next link.
        SessionInterceptorChain chain = new SessionInterceptorChain(interceptors,index + 1);
        return interceptors.get(index).intercept(chain, imMessage);
    }

}
