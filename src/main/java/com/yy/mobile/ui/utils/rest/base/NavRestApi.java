package com.yy.mobile.ui.utils.rest.base;

/**
 * 跳转接口基类
 *
 */
public abstract class NavRestApi extends AbsRestApi<NavParam> {
}
