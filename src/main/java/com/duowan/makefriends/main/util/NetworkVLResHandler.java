/*
 * Response handler that fails its request with code -2 if no result arrives within ten seconds. It
 * shows a network-error toast when a failure has been marked as network-related. Both constructors
 * post the timeout on the application's main handler, and handlerCommon and handler cancel it once
 * a result comes in. handleNetworkError tags param with a private sentinel and fails with -3,
 * which isNetworkError then recognises by identity.
 */
package com.duowan.makefriends.main.util;

import android.content.Context;
import android.os.Handler;

import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.mobile.util.log.LogFacade;

import java.lang.ref.WeakReference;

public class NetworkVLResHandler extends VLResHandler {

    /**
     * This sentinel is compared by reference, so only handleNetworkError can make isNetworkError
     * return true.
     */
    private static final Object NETWORK_ERROR = new Object();

    /**
     * The context is held weakly, so a pending handler does not keep it alive. If it has been
     * collected, no toast is shown.
     */
    private WeakReference<Context> mContext;

    /**
     * 10 * 1000 ms gives a timeout of ten seconds.
     */
    private static final int TIMEOUT_THRESHOLD = 10 * 1000;

    private final Runnable mTimeoutRunnable = new Runnable() {

        @Override
        public void run() {
            if (mainHandler != null) {
                mainHandler.removeCallbacks(this);
            }
            LogFacade.debug("ResHandler", "timeout");
            handlerError(-2, "timeout");
        }
    };

    private Handler mainHandler;

    public NetworkVLResHandler(Context context) {
        mContext = new WeakReference<>(context);
        mainHandler = VLApplication.instance().getMainHandler();
        scheduleTimeout();
    }

    /**
     * Like the context-only constructor, this one schedules the timeout on the main handler.
     */
    public NetworkVLResHandler(Context context, Object param) {
        super(param);
        mContext = new WeakReference<>(context);
        mainHandler = VLApplication.instance().getMainHandler();
        scheduleTimeout();
    }

    private void scheduleTimeout() {
        if (mainHandler != null) {
            // Any earlier posting is removed first, so at most one timeout is ever pending for
            // this handler.
            mainHandler.removeCallbacks(mTimeoutRunnable);
            mainHandler.postDelayed(mTimeoutRunnable, TIMEOUT_THRESHOLD);
        }
    }

    @Override
    protected void handlerCommon(boolean isSuccess, int errorCode, String errorInfo, VLResHandler resHandler) {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(mTimeoutRunnable);
        }
        super.handlerCommon(isSuccess, errorCode, errorInfo, resHandler);
    }

    @Override
    protected void handler(boolean isSuccess) {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(mTimeoutRunnable);
        }
        if (!isSuccess) {
            Context context = mContext.get();
            // Failures with error code -1 never toast. A failure toasts only when the context is
            // still alive and param carries the network-error sentinel.
            if (context != null && errorCode() != -1) {
                if (isNetworkError()) {
                    noticeNetworkError(context);
                }
            }
        }
    }

    public boolean isNetworkError() {
        return NETWORK_ERROR == param();
    }

    /**
     * This hook does nothing here. Subclasses override it to report a non-network failure.
     */
    public void noticeFailure(Context context) {
    }

    public void noticeNetworkError(Context context) {
        ToastUtil.showNetworkError();
    }

    public void handleNetworkError() {
        setParam(NETWORK_ERROR);
        handlerError(-3, "");
    }

}
