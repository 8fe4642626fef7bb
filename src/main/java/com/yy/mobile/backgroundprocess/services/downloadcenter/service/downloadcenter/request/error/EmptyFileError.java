package com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request.error;

/**
 * A download that failed its file check (missing or empty file).
 */
public class EmptyFileError extends Exception {
    public EmptyFileError(String message) {
        super(message);
    }

    public EmptyFileError(String message, Throwable cause) {
        super(message, cause);
    }
}
