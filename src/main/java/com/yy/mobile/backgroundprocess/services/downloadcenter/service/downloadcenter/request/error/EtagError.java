package com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request.error;

import com.yy.mobile.http.ServerError;

/**
 * A download that failed its etag check: a server error (the answer's etag is missing or not a
 * hash of the expected kind), thrown while the answer is read.
 */
public class EtagError extends ServerError {
    public EtagError(String message) {
        super(message);
    }

    public EtagError(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }
}
