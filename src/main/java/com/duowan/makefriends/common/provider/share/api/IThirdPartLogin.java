package com.duowan.makefriends.common.provider.share.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.share.data.OnAuthorizeListener;

/**
 * 执行分享参见{@link IShare}
 */


public interface IThirdPartLogin extends ICoreApi {

    /**
     * 授权，结果通过listener回调
     */
    void authorize(int mediaType, OnAuthorizeListener listener);
}
