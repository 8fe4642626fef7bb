/*
 * Contract for a named JS API module: handleRequest receives a method name, a string parameter and
 * a ResultCallback, while IApiMethod pairs a method name with invoke, which also receives a
 * Context.
 */
package com.yy.mobile.util.javascript.apiModule;

import android.content.Context;

/**
 * JSApi远程调用主模块，接收来自jsApi调用，并根据module和method名定向到相关apiMethod并调用.
 * @see com.yy.mobile.util.javascript.apiModule.IApiModule.IApiMethod
 */
public interface IApiModule {

    public abstract String getModuleName();

    void release();

    String handleRequest(String methodName, String param, ResultCallback callback);

    interface IApiMethod {
        String methodName();
        String invoke(String param, ResultCallback callback, Context activity);
    }

    interface ResultCallback {
        void onResult(String result);
    }
}
