/*
 * A checked exception with a message and, in the second constructor, its cause.
 */
package com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request.error;

/**
 * A download that failed its unzipping.
 */
public class UnzipError extends Exception {
    public UnzipError(String message) {
        super(message);
    }

    public UnzipError(String message, Throwable cause) {
        super(message, cause);
    }
}
