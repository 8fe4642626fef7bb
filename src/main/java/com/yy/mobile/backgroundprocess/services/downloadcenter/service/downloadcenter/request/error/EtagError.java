package com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request.error;

/**
 * A download that failed its etag check.
 */
public class EtagError extends Exception {
    public EtagError(String message) {
        super(message);
    }

    public EtagError(String message, Throwable cause) {
        super(message, cause);
    }
}
