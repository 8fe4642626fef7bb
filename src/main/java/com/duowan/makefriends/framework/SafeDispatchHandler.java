package com.duowan.makefriends.framework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.duowan.makefriends.framework.slog.SLog;

/**
 * A Handler whose messages and callbacks can't end the app: what one of them throws is logged. Without a
 * looper it runs on the calling thread's, or on the main thread's when the caller has none.
 */
public class SafeDispatchHandler extends Handler {

    public SafeDispatchHandler() {
        super(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public SafeDispatchHandler(Looper looper) {
        super(looper);
    }

    public SafeDispatchHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Throwable e) {
            SLog.error("SafeDispatchHandler", "dispatchMessage error", e);
        }
    }
}
