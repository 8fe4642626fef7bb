package com.yy.mobile.bizmodel.login;

/**
 * Login queries (see {@link LoginUtil}) as some screens name them.
 */
public class LoginHelper extends LoginUtil {

    public static LoginStateType getLoginState() {
        return getLoginStateType();
    }
}
