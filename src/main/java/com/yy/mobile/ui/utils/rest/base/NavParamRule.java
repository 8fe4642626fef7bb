/*
 * Rule base whose stored parameter is always a NavParam.
 */
package com.yy.mobile.ui.utils.rest.base;

public abstract class NavParamRule extends ParamRestRule<NavParam> {
}
