package com.yy.mobile.bizmodel.login;

/**
 * Third-party platform an account signed in with.
 */
public enum ThirdType {
    None, QQ, SINA, WECHAT, MI
}
