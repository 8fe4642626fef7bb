/*
 * Immutable event pairing an int code with a text message; both fields are final.
 */
package com.yy.mobile.sdkwrapper.login.event;

public class CodeMessageEvent {

    public final int code;
    public final String message;

    public CodeMessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
