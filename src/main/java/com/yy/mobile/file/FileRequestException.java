/*
 * Failure of a file request, handed to its error listener; FileRequestManager also wraps runtime
 * exceptions in it through the cause constructor.
 */
package com.yy.mobile.file;

/**
 * A file request that failed.
 */
public class FileRequestException extends Exception {

    public FileRequestException() {
        super();
    }

    public FileRequestException(String message) {
        super(message);
    }

    public FileRequestException(String message, Throwable cause) {
        super(message, cause);
    }

    public FileRequestException(Throwable cause) {
        super(cause);
    }
}
