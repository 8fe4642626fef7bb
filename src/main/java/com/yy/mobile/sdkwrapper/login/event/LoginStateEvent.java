/*
 * Immutable event carrying a single LoginStateType value set at construction.
 */
package com.yy.mobile.sdkwrapper.login.event;

import com.yy.mobile.bizmodel.login.LoginStateType;

public class LoginStateEvent {

    public final LoginStateType state;

    public LoginStateEvent(LoginStateType state) {
        this.state = state;
    }
}
