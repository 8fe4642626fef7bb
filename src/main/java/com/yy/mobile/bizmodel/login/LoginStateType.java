package com.yy.mobile.bizmodel.login;

/**
 * State of the login connection.
 */
public enum LoginStateType {
    NotLogin, Connecting, Logined, Failed, Disconnect, Logining
}
