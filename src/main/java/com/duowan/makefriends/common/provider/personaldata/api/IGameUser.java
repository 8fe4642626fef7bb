/*
 * Contract for the sign hot-dot flag: a SafeLiveData to observe, a request sender and a handler
 * for its result.
 */
package com.duowan.makefriends.common.provider.personaldata.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

public interface IGameUser extends ICoreApi {

    SafeLiveData<Boolean> getSignHotDot();

    void sendSignHotDotReq();

    void onSendSignHotDotReq(boolean isHotDot);
}
