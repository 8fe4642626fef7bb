/*
 * Immutable event carrying a list of LoginOptions; the list reference is stored as given.
 */
package com.yy.mobile.sdkwrapper.login.event;

import com.yy.mobile.bizmodel.login.LoginOptions;

import java.util.List;

public class UserListEvent {
    public final List<LoginOptions> users;

    public UserListEvent(List<LoginOptions> users) {
        this.users = users;
    }
}
