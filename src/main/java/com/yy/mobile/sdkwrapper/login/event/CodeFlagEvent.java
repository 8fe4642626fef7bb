/*
 * Immutable event pairing an int code with a boolean flag set at construction.
 */
package com.yy.mobile.sdkwrapper.login.event;

public class CodeFlagEvent {
    public final int code;
    public final boolean flag;

    public CodeFlagEvent(int code, boolean falg) {
        this.code = code;
        this.flag = falg;
    }
}
