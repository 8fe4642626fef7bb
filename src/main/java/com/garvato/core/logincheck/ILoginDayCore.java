/*
 * Core API with one call that starts a login-day request.
 */
package com.garvato.core.logincheck;

import com.garvato.core.CoreApi;

/**
 * 获取登陆天数
 */

public interface ILoginDayCore extends CoreApi{

    public void requestLoginDay();
}
