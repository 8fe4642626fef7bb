package com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request.error;

/**
 * A download that failed its hash check.
 */
public class ShaCheckError extends Exception {
    public ShaCheckError(String message) {
        super(message);
    }

    public ShaCheckError(String message, Throwable cause) {
        super(message, cause);
    }
}
