package com.duowan.makefriends;

/**
 * Base of the third-party sign-in model: the same app context and WeChat/QQ install checks as the
 * share models have.
 */
public abstract class IThirdparty extends com.duowan.makefriends.thirdparty.IThirdparty {
}
