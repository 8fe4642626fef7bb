package com.yy.mobile.ui.utils.js.exception;

/**
 * A uri that no registered rest rule matches.
 */
public class RestAPINotSupportException extends Exception {

    public RestAPINotSupportException(String message) {
        super(message);
    }
}
