package com.yy.mobile.bizmodel.login;

/**
 * Result kinds of a login attempt.
 */
public enum LoginResType {
    LoginSuccess, ResAuth, Timeout, Apkickoff, NetBroken
}
