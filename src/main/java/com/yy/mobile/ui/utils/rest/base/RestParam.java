/*
 * Empty marker type for parameters handed to rule tasks, such as NavParam.
 */
package com.yy.mobile.ui.utils.rest.base;

public interface RestParam {
}
