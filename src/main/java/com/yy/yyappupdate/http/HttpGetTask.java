/*
 * Plain GET task that adds no connection setup of its own beyond the retrying base, with
 * constructors for one URL or a backup list.
 */
package com.yy.yyappupdate.http;

import com.yy.yyappupdate.http.HttpService.OnHttpConnectListener;

public class HttpGetTask extends HttpRetryableTask {

    public HttpGetTask(String url, OnHttpConnectListener l, RetryExecutor e) {
        super(url, l, e);
    }

    public HttpGetTask(String[] urls, OnHttpConnectListener l, RetryExecutor e) {
        super(urls, l, e);
    }

}
