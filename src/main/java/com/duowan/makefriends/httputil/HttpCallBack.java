/*
 * Callback base for responses parsed into an HttpBasicVo. A non-null result whose code is not 1
 * first shows a toast for that code, then onSuccess always runs. Failures go straight to
 * onFailure.
 */
package com.duowan.makefriends.httputil;

import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.httputil.vo.werewolf.HttpBasicVo;

import okhttp3.Call;
import okhttp3.Response;

public abstract class HttpCallBack<T extends HttpBasicVo> extends HttpClient.CallBack<T>{

    @Override
    public void onSucceed(final Call call, final Response respone, final T vo) {
        if ( vo != null && vo.getCode() != 1 ) {
            ToastUtil.show(HttpBasicVo.getErrorDescId(vo.getCode()));
        }
        onSuccess(call, respone, vo);
    }

    public abstract void onSuccess(final Call call, final Response respone, final T vo);

    @Override
    public abstract void onFailure(final Call call, final Exception e);

}
