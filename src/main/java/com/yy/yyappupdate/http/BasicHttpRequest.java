/*
 * Concrete retryable request that adds no behavior of its own. Pass a URL array to rotate through
 * backup URLs when a retry happens.
 */
package com.yy.yyappupdate.http;

public class BasicHttpRequest extends RetryableHttpRequest {

    public BasicHttpRequest(String url, HttpService.HttpCallback callback, RetryExecutor retryExecutor) {
        super(url, callback, retryExecutor);
    }

    public BasicHttpRequest(String[] backupUrls, HttpService.HttpCallback callback, RetryExecutor retryExecutor) {
        super(backupUrls, callback, retryExecutor);
    }
}
