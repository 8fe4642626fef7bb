/*
 * Adds a result code and message to UserListEvent; the user list goes to the parent and is read
 * from the inherited users field.
 */
package com.yy.mobile.sdkwrapper.login.event;

import com.yy.mobile.bizmodel.login.LoginOptions;

import java.util.List;

public class UserListResultEvent extends UserListEvent {
    public final int resultCode;
    public final String resultMessage;

    public UserListResultEvent(int resultCode, String resultMessage, List<LoginOptions> users) {
        super(users);
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }
}
