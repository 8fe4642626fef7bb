/*
 * A loading overlay that inflates its own layout, consumes every click on itself, and can hide
 * itself after a timeout. show posts a delayed message to a handler on the main looper. When that
 * message runs, the view hides and then tells the optional timeout listener. A pending timeout is
 * dropped when the view is detached.
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.yy.mobile.util.UiHandler;

public class LoadingView extends RelativeLayout implements View.OnClickListener {

  private static final int WHAT_DELAY = 0x1;
  private OnTimeoutListener mListener;
  private TextView          mLoadingTextView;  // loading文字提示

  /**
   * This handler is tied to the main looper, so the timeout's hide and the listener call both run
   * on the UI thread.
   */
  private Handler mHandler = new UiHandler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case WHAT_DELAY: {
          hide();
          if (mListener != null) {
            mListener.onTimeout(LoadingView.this);
          }
          break;
        }
      }
    }
  };

  public interface OnTimeoutListener {

    void onTimeout(LoadingView view);
  }

  public LoadingView(Context context) {
    this(context, null);
  }

  public LoadingView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.ww_prelogin_loading, this, true);
    setOnClickListener(this);
  }

  /**
   * @param delayMillisecond 超时时间，为0时将一直显示
   */
  public void show(long delayMillisecond) {
    setVisibility(VISIBLE);
    // A delay of zero or less shows the view with no timeout. It also leaves any earlier pending
    // timeout in place.
    if (delayMillisecond > 0) {
      // Removes the earlier timeout so that repeated calls restart the countdown. For example,
      // show(3000) followed one second later by show(5000) hides the view at about six seconds.
      mHandler.removeCallbacksAndMessages(null);
      mHandler.sendMessageDelayed(Message.obtain(mHandler, WHAT_DELAY), delayMillisecond);
    }
  }

  public void hide() {
    setVisibility(GONE);
  }

  public void setText(String text) {
    // The text view is looked up on first use and then cached.
    if (mLoadingTextView == null) {
      mLoadingTextView = (TextView) findViewById(R.id.loading_text);
    }
    mLoadingTextView.setText(text);
  }

  public void setText(int resId) {
    setText(getResources().getString(resId));
  }

  /**
   * An empty handler still marks the click as handled by this view, so it does not pass to
   * anything underneath.
   */
  @Override public void onClick(View v) {
    //点击事件全部拦截
  }

  public void setOnTimeoutListener(OnTimeoutListener listener) {
    mListener = listener;
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Prevents the listener from firing after the view has left the window.
    mHandler.removeCallbacksAndMessages(null);
  }
}
