/*
 * Requests a PK invite code with sendPKGetPKCode. The code arrives later as a string through the
 * LiveData returned by getPKCodeListener.
 */
package com.duowan.makefriends.common.provider.pistachio.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

public interface IPkCode extends ICoreApi {

    /**
     * 获取PKCode成功后回调到这里
     * @return  返回PK的邀请码
     */
    SafeLiveData<String> getPKCodeListener();

    /**
     * 发起获取PKCode请求
     */
    void sendPKGetPKCode();

}
