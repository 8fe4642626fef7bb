/*
 * Wraps a non-cancelable ProgressDialog with a timer on the main looper. showProcessProgress
 * creates the dialog on first use, shows it if hidden and restarts the timeout.
 * hideProcessProgress cancels the timer and dismisses the dialog. The timer's Runnable just calls
 * hideProcessProgress, so whichever comes first, the caller's hide or the timeout, closes the
 * dialog.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A progress dialog with a message that closes itself when the timeout passes without
 * hideProcessProgress() (so it cannot spin forever when no answer comes).
 */
public class TimeOutProgressDialog {
    private final Context mContext;
    private final String mMessage;
    private final long mTimeoutMs;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog mDialog;
    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            hideProcessProgress();
        }
    };

    public TimeOutProgressDialog(Context context, String message, long timeoutMs) {
        mContext = context;
        mMessage = message;
        mTimeoutMs = timeoutMs;
    }

    public void showProcessProgress() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage(mMessage);
            mDialog.setCancelable(false);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        // Removing before posting restarts the countdown, so each show gets the full mTimeoutMs
        // and no earlier timer stays pending.
        mHandler.removeCallbacks(mTimeout);
        mHandler.postDelayed(mTimeout, mTimeoutMs);
    }

    public void hideProcessProgress() {
        mHandler.removeCallbacks(mTimeout);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
