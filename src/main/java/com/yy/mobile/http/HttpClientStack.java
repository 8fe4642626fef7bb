/*
 * Runs a Request over an Apache HttpClient. It builds a POST carrying the request's entity or else
 * a GET, sets the headers, applies the request timeout to both connecting and reading, and
 * executes on the caller's thread, blocking until the response arrives.
 */
package com.yy.mobile.http;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.io.IOException;
import java.util.Map;

/**
 * An HttpStack on the Apache HttpClient: GET or POST (the request's method code, Request.Method2), its
 * headers plus the additional ones, and its timeout.
 */
public class HttpClientStack implements HttpStack {

    private final HttpClient mClient;

    public HttpClientStack() {
        this(new DefaultHttpClient());
    }

    public HttpClientStack(HttpClient client) {
        mClient = client;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        HttpUriRequest httpRequest = createHttpRequest(request, additionalHeaders);
        // The additional headers are set first and the request's own headers second; setHeader
        // replaces a same-named value, so the request's headers win on a clash.
        addHeaders(httpRequest, additionalHeaders);
        addHeaders(httpRequest, request.getHeaders());
        HttpParams params = httpRequest.getParams();
        // The same value, in milliseconds, bounds both connecting and waiting for data.
        HttpConnectionParams.setConnectionTimeout(params, request.getRequestTimeout());
        HttpConnectionParams.setSoTimeout(params, request.getRequestTimeout());
        return mClient.execute(httpRequest);
    }

    protected HttpUriRequest createHttpRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws AuthFailureError {
        // Only POST gets a body; any other value of getSequence() is sent as a GET.
        if (request.getSequence() == Request.Method2.POST) {
            HttpPost post = new HttpPost(request.getUrl());
            post.setEntity(request.getHttpEntity());
            return post;
        }
        return new HttpGet(request.getUrl());
    }

    private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        // A null map adds nothing.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                httpRequest.setHeader(header.getKey(), header.getValue());
            }
        }
    }
}
