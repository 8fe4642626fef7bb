package com.yy.mobile.http;

/**
 * Sends one request and returns its raw answer; the queue uses a request's own network in place
 * of its client. Transport failures come as TimeoutError / NetworkError (retried by the request's
 * policy), a non-2xx answer as ServerError or AuthFailureError.
 */
public interface Network {
    NetworkResponse performRequest(Request<?> request) throws RequestError;
}
