/*
 * Immutable event holding a success flag, an int code and a message, all assigned once by the
 * constructor.
 */
package com.yy.mobile.sdkwrapper.login.event;

public class FlagCodeMessageEvent {

    public final boolean success;
    public final int code;
    public final String message;

    public FlagCodeMessageEvent(boolean success, int code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }
}
