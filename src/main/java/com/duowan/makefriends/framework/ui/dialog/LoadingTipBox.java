/*
 * A full-screen loading overlay with tip text, which can dismiss itself after a timeout. show3
 * uses a fixed 60000 ms, and show2 takes its own timeout and a listener. showWithTimeout posts
 * timeoutRunnable on the window's decor view, and the runnable closes the box and then calls the
 * listener. dismiss and dismissNow both remove the pending runnable, so a box closed by hand never
 * reports a timeout.
 */
package com.duowan.makefriends.framework.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.duowan.makefriends.framework.R;
import com.duowan.makefriends.framework.util.FP;

public class LoadingTipBox extends SafeDialog {

    private String tipText = "";
    TextView tipView;
    private boolean tipCancelable = false;
    private OnTimeoutListener timeoutListener;

    public LoadingTipBox(Context context) {
        // Tip text and cancelability are read in onCreate, which runs on first show, so the
        // setters below must be called before showing.
        super(context, R.style.fw_full_screen_dialog);
    }

    public static LoadingTipBox show3(Context context, String text) {
        LoadingTipBox box = new LoadingTipBox(context);
        box.tipText = text;
        box.showWithTimeout(60 * 1000);
        return box;
    }
    public static LoadingTipBox show2(Context context, String tipText, int timeoutMillSeconds, OnTimeoutListener listener) {
        LoadingTipBox box = new LoadingTipBox(context);
        box.tipText = tipText;
        box.setOnTimeoutListener(listener);
        box.showWithTimeout(timeoutMillSeconds);
        return box;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getWindow()!=null){
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // requestFeature must run before setContentView further down; the platform rejects it
            // once content has been added.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawableResource(R.color.fw_black40);
            // A dim amount of 0 leaves the darkening to the semi-transparent window background set
            // just above.
            getWindow().getAttributes().dimAmount = 0.0f;
            setCanceledOnTouchOutside(false);
            setCancelable(tipCancelable);
        }

        setContentView(R.layout.fw_loading_tip_box);
        tipView = (TextView) findViewById(R.id.loadingTipBoxTextTip);
        if (!FP.isEmpty(tipText)) {
            tipView.setText(tipText);
        }
    }

    public void setTipText(int strId) {
        tipText = getContext().getString(strId);
    }

    public void setTipText(String str) {
        tipText = str;
    }

    public interface OnTimeoutListener {
        public void onTimeout();
    }

    public void setOnTimeoutListener(OnTimeoutListener listener) {
        timeoutListener = listener;
    }

    /**
     * Any exception, including one thrown by the listener, is printed and not rethrown, so it
     * never escapes the decor view's handler callback.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                dismissNow();
                if (timeoutListener != null) {
                    timeoutListener.onTimeout();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Unlike dismiss(), this swallows every exception silently, including a null window.
     */
    public void dismissNow() {
        try {
            getWindow().getDecorView().removeCallbacks(timeoutRunnable);
            dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Removes the pending timeout while the window is still attached (onStop runs after it is
     * detached, when the decor view can no longer reach the posted runnable).
     */
    @Override
    public void dismiss() {
        if (getWindow() != null) {
            getWindow().getDecorView().removeCallbacks(timeoutRunnable);
        }
        super.dismiss();
    }

    public void setTipCancelable(boolean tipCancelable) {
        this.tipCancelable = tipCancelable;
    }

    public void showWithTimeout(long mill) {
        // A timeout of 0 or less posts nothing, so the box stays up until it is dismissed.
        if (mill > 0) {
            getWindow().getDecorView().postDelayed(timeoutRunnable, mill);
        }
        show();
    }
}
