/*
 * Callback base for MFHttpBasicVo responses. It reads the code nested in getData(), toasts the
 * error text for any code other than 1, then always passes the value on to onSuccess.
 */
package com.duowan.makefriends.httputil;

import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.httputil.vo.makefriends.MFHttpBasicVo;
import com.duowan.makefriends.httputil.vo.werewolf.HttpBasicVo;

import okhttp3.Call;
import okhttp3.Response;

public abstract class MFHttpCallback<T extends MFHttpBasicVo> extends HttpClient.CallBack<T>{
    @Override
    public void onSucceed(final Call call, final Response respone, final T vo) {
        // A non-null vo must carry non-null data here.
        if ( vo != null && vo.getData().code != 1) {
            ToastUtil.show(HttpBasicVo.getErrorDescId(vo.getData().code));
        }
        onSuccess(call, respone, vo);
    }


    public abstract void onSuccess(final Call call, final Response respone, final T vo);

    @Override
    public abstract void onFailure(final Call call, final Exception e);
}
