package com.yy.mobile.http;

/**
 * Sees each request before the queue sends it (e.g. to add headers); false stops the request.
 */
public interface RequestFilter {
    boolean accept(Request request);
}
