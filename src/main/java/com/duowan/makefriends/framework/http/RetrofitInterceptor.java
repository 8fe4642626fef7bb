package com.duowan.makefriends.framework.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An OkHttp interceptor that may rewrite each request (add headers, log) before it is sent.
 */
public abstract class RetrofitInterceptor implements Interceptor {

    public abstract Request processRequest(Request request);

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(processRequest(chain.request()));
    }
}
