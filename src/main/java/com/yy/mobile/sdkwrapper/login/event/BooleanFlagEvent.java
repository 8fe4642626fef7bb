/*
 * Immutable event object carrying one boolean value, fixed at construction.
 */
package com.yy.mobile.sdkwrapper.login.event;

public class BooleanFlagEvent {

    public final boolean flag;

    public BooleanFlagEvent(boolean flag) {
        this.flag = flag;
    }
}
