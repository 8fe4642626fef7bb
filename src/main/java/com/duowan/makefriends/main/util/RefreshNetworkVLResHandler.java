/*
 * Network handler variant for refresh requests. It keeps the generic network-error toast, and
 * noticeFailure shows a refresh-failed error toast instead of the parent's empty hook. The
 * constructors only forward to the parent, so the timeout is scheduled in the same way.
 */
package com.duowan.makefriends.main.util;

import android.content.Context;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.ToastUtil;

public class RefreshNetworkVLResHandler extends NetworkVLResHandler {

    public RefreshNetworkVLResHandler(Context context) {
        super(context);
    }

    public RefreshNetworkVLResHandler(Context context, Object param) {
        super(context, param);
    }

    @Override
    public void noticeNetworkError(Context context) {
        ToastUtil.showNetworkError();
    }

    @Override
    public void noticeFailure(Context context) {
        MFToast.showError(context, R.string.ww_main_refresh_failure);
    }

}
