/*
 * Core API with a single init step, mapped to LoginUserHeaderLogic by its helper.
 */
package com.duowan.makefriends.login.api;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface ILoginUserHeaderLogic extends ICoreApi {
    void init();
}
