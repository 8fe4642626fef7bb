/*
 * Immutable event carrying a LoginResType result together with an int result code.
 */
package com.yy.mobile.sdkwrapper.login.event;

import com.yy.mobile.bizmodel.login.LoginResType;

public class LoginResultEvent {

    public final LoginResType result;
    public final int resultCode;

    public LoginResultEvent(LoginResType result, int resultCode) {
        this.result = result;
        this.resultCode = resultCode;
    }
}
