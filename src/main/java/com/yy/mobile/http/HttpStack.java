/*
 * Sends one Request with extra headers and returns the Apache HttpResponse; HttpClientStack
 * implements it.
 */
package com.yy.mobile.http;

import org.apache.http.HttpResponse;

import java.io.IOException;
import java.util.Map;

/**
 * Performs a request over HTTP.
 */
public interface HttpStack {
    HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;
}
