/*
 * Static facade over the HttpService singleton. Each method builds a request task and runs it on
 * the calling thread, so the listener is called before the method returns.
 */
package com.yy.yyappupdate.http;

import com.yy.yyappupdate.http.HttpService.OnHttpConnectListener;

public final class Http {

    public static void get(String url, OnHttpConnectListener listener) {
        HttpService.getInstance().get(url, listener);
    }

    public static void get(String[] urls, OnHttpConnectListener listener) {
        HttpService.getInstance().get(urls, listener);
    }

    public static void download(String[] urls, String tmpFilePath, OnHttpConnectListener listener) {
        HttpService.getInstance().download(urls, tmpFilePath, listener);
    }
}
