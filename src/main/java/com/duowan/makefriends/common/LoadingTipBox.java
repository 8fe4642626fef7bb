/*
 * Shows a full-screen, non-cancelable loading dialog with an optional tip text that can hide
 * itself after a timeout. Timeouts are Runnables posted on a SafeDispatchHandler: showDialog(int)
 * posts mRunnableHide, which hides the dialog and then calls the OnTimeoutListener, while
 * showDialog(int, VLResHandler) posts a replaceable mRunnableTimeOut that reports through the
 * result handler. hideDialog cancels both pending runnables, and both show and dismiss depend on
 * the current VLActivity's state. The tip text must be set before the dialog is first shown,
 * because it is copied into the view only in onCreate.
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLResHandler;

public class LoadingTipBox extends SafeDialog {

    @BindView(R.id.loadingTipBoxTextTip)
    TextView loadingTipBoxTextTip;
    private String loadingText = "";
    private Handler mHandler = new SafeDispatchHandler();
    private Runnable mRunnableTimeOut;
    private OnTimeoutListener timeoutListener;

    public LoadingTipBox(Context context) {
        super(context, R.style.ww_full_screen_dialog);
    }

    /**
     * Timeout path for showDialog(int): hides first, then notifies; any exception from either step
     * is caught and printed.
     */
    private Runnable mRunnableHide = new Runnable() {
        @Override
        public void run() {
            try {
                hideDialog();
                if (timeoutListener != null) {
                    timeoutListener.onTimeout();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shows with a fixed 60,000 ms auto-hide and no timeout listener.
     */
    public static LoadingTipBox showLoadingTipBox(Context context, String tipText) {
        LoadingTipBox loadingTipBox = new LoadingTipBox(context);
        loadingTipBox.loadingText = tipText;
        final int timeout = 60 * 1000;
        loadingTipBox.showDialog(timeout);//set default show time is 60s.
        return loadingTipBox;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window setup is skipped when there is no window; when it runs, outside taps and back
        // presses cannot cancel the dialog.
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawableResource(R.color.ww_black40);
            // The background color resource covers the screen in place of the standard dim, which
            // is turned off.
            getWindow().getAttributes().dimAmount = 0.0f;
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        setContentView(R.layout.ww_loading_tip_box);
        ButterKnife.bind(this);
        // loadingText is read only here, so setText after creation does not change the visible
        // text.
        if (!StringUtils.isNullOrEmpty(loadingText)) {
            loadingTipBoxTextTip.setText(loadingText);
        }
    }

    public void setText(String text){
        loadingText = text;
    }

    public void setText(int resId) {
        loadingText = getContext().getString(resId);
    }

    public void setOnTimeoutListener(OnTimeoutListener timeoutListener){
        this.timeoutListener = timeoutListener;
    }

    public void hideDialog() {
        // only dismiss while the current activity is still alive
        VLActivity activity = VLApplication.instance().getCurrentActivity();
        // If the current activity is gone or finishing, dismiss is skipped but pending timeouts
        // are still cancelled.
        if (activity != null && !activity.isFinishing()) {
            dismiss();
        }
        mHandler.removeCallbacks(mRunnableHide);
        if(mRunnableTimeOut != null) {
            mHandler.removeCallbacks(mRunnableTimeOut);
        }
    }

    /**
     * showDialog
     *
     * @param time 0: forever
     */
    public void showDialog(int time) {
        // A time of 0 or less posts nothing, so the dialog stays until hideDialog is called; the
        // runnable is posted before show, so it fires even if show did nothing.
        if (time > 0) {
            mHandler.postDelayed(mRunnableHide, time);
        }
        show();
    }

    /**
     * showDialog
     *
     * @param time     0: forever
     * @param resultCb hide call back
     */
    public void showDialog(int time, final VLResHandler resultCb) {
        if (time > 0) {
            // Cancels an earlier timeout from this method so only the latest one can fire.
            if(mRunnableTimeOut != null) {
                mHandler.removeCallbacks(mRunnableTimeOut);
            }
            mRunnableTimeOut = new Runnable() {
                @Override
                public void run() {
                    // If the dialog was already hidden, neither hideDialog nor the success
                    // callback runs.
                    if (isShowing()) {
                        hideDialog();
                        if (resultCb != null) {
                            resultCb.handlerSuccess();
                        }
                    }
                }
            };
            mHandler.postDelayed(mRunnableTimeOut, time);
        }
        show();
    }

    @Override
    public void show() {
        VLActivity activity = VLApplication.instance().getCurrentActivity();
        // Shows only while the current activity reports itself resumed; otherwise the call does
        // nothing and raises no error.
        if (activity != null && activity.isMFActivityResumed()) {
            super.show();
        }
    }

    /**
     * Like the 60-second factory but with a caller-chosen time and a listener called after the
     * auto-hide.
     */
    public static LoadingTipBox showLoadingTipBox(Context context, String tipText, int time, final OnTimeoutListener timeoutListener) {
        LoadingTipBox loadingTipBox = new LoadingTipBox(context);
        loadingTipBox.loadingText = tipText;
        loadingTipBox.setOnTimeoutListener(timeoutListener);
        loadingTipBox.showDialog(time);
        return loadingTipBox;
    }

    public interface OnTimeoutListener {
        void onTimeout();
    }
}
