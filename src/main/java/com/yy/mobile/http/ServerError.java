/*
 * Signals a server-side failure, carrying the response or a message when one is given.
 */
package com.yy.mobile.http;

/**
 * 服务端错误<br>
 */
public class ServerError extends RequestError {
    public ServerError(NetworkResponse response) {
        super(response);
    }

    public ServerError() {
        super();
    }

    public ServerError(String msg) {
        super(msg);
    }
}
