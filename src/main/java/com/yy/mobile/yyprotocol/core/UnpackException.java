package com.yy.mobile.yyprotocol.core;

/** A protocol body could not be read as its message expects. */
public class UnpackException extends RuntimeException {
    public UnpackException() {
        super();
    }

    public UnpackException(String message) {
        super(message);
    }

    public UnpackException(String message, Throwable cause) {
        super(message, cause);
    }
}
