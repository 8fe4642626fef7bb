// Stand-in for the Kalle HTTP library (com.yanzhenjie.kalle 0.1.7, not served): the members the app calls, under the names its calls use; downloads run over OkHttp on a worker thread.
package com.yanzhenjie.kalle;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Connections made by an OkHttp client (the app's, with its own DNS and protocols). */
public class OkHttpConnectFactory {
    final OkHttpClient client;

    private OkHttpConnectFactory(Builder builder) {
        this.client = builder.client != null ? builder.client : new OkHttpClient();
    }

    /** Sends the request with the client (its timeouts set from the request) and wraps the answer. */
    Response connect(Request request) throws IOException {
        OkHttpClient c = client.newBuilder()
                .connectTimeout(request.connectTimeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(request.readTimeoutMs, TimeUnit.MILLISECONDS)
                .build();
        okhttp3.Request.Builder rb = new okhttp3.Request.Builder().url(request.url()).method(request.method(), null);
        for (Map.Entry<String, List<String>> e : request.headers().asMap().entrySet()) {
            for (String v : e.getValue()) {
                rb.addHeader(e.getKey(), v);
            }
        }
        final okhttp3.Response r = c.newCall(rb.build()).execute();
        Headers headers = new Headers();
        for (String name : r.headers().names()) {
            for (String v : r.headers(name)) {
                headers.add(name, v);
            }
        }
        return new Response(r.code(), headers, r.body() == null ? null : r.body().byteStream(), r);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private OkHttpClient client;

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public OkHttpConnectFactory build() {
            return new OkHttpConnectFactory(this);
        }
    }
}
