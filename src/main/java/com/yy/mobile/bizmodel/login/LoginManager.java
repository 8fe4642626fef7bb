package com.yy.mobile.bizmodel.login;

/**
 * Login queries (see {@link LoginUtil}) as some screens name them.
 */
public class LoginManager extends LoginUtil {
}
