/*
 * Declares two core API calls that take no arguments and return nothing.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IJsLoginApi extends ICoreApi {

    void getThirdBindUrl();

    void isThirdLogin();

}
