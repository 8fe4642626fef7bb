// Stand-in for the Kalle HTTP library (com.yanzhenjie.kalle 0.1.7, not served): the members the app calls, under the names its calls use; downloads run over OkHttp on a worker thread.
package com.yanzhenjie.kalle;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** An answer: status code, headers and the body stream (closed with the response). */
public class Response implements Closeable {
    private final int code;
    private final Headers headers;
    private final InputStream body;
    private final Closeable resource;

    Response(int code, Headers headers, InputStream body, Closeable resource) {
        this.code = code;
        this.headers = headers;
        this.body = body;
        this.resource = resource;
    }

    public int code() {
        return code;
    }

    public Headers headers() {
        return headers;
    }

    public InputStream bodyStream() {
        return body;
    }

    @Override
    public void close() throws IOException {
        if (resource != null) {
            resource.close();
        }
    }
}
