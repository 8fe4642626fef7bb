// Stand-in for the Kalle HTTP library (com.yanzhenjie.kalle 0.1.7, not served): the members the app calls, under the names its calls use; downloads run over OkHttp on a worker thread.
package com.yanzhenjie.kalle;

/** A request going through the interceptors: url, method and headers. */
public class Request {
    private final String url;
    private final String method;
    private final Headers headers = new Headers();
    final int connectTimeoutMs;
    final int readTimeoutMs;

    Request(String url, String method, int connectTimeoutMs, int readTimeoutMs) {
        this.url = url;
        this.method = method;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
    }

    public String url() {
        return url;
    }

    public String method() {
        return method;
    }

    public Headers headers() {
        return headers;
    }
}
