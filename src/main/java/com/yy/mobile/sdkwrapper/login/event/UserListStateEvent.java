/*
 * Immutable event reporting a list-fetch outcome: success flag, error code and message, and the
 * LoginOptions items stored as given. It does not extend UserListEvent, so items is its own field.
 */
package com.yy.mobile.sdkwrapper.login.event;

import com.yy.mobile.bizmodel.login.LoginOptions;

import java.util.List;

public class UserListStateEvent {

    public final boolean success;
    public final int errorCode;
    public final String errorMessage;
    public final List<LoginOptions> items;

    public UserListStateEvent(boolean success, int errorCode, String errorMessage,
                            List<LoginOptions> items) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.items = items;
    }
}
