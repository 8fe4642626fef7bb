/*
 * Placeholder view that shows either a spinning loading icon or a refresh text. A tap on the
 * refresh text switches to loading and calls the listener's onRefresh. An optional timeout, set
 * from the XML attribute or setTimeout, runs a CountDownTimer. When the timer finishes, the view
 * falls back to refresh and calls onTimeout. showLoading and startTimer start the timer;
 * showRefresh, clear and detaching cancel the timer and the animation.
 */
package com.duowan.makefriends.werewolf.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;

public class WerewolfEmptyView extends FrameLayout {
    @BindView(R.id.iv_loading)
    ImageView mLoadingView;
    @BindView(R.id.tv_refresh)
    TextView mRefreshView;
    ObjectAnimator mLoadingAnim;
    IEmptyViewListener mListener;
    CountDownTimer mTimer;
    /**
     * A value of 0 or less means no timeout timer is created.
     */
    int mTimeout = 0;

    public WerewolfEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public WerewolfEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WerewolfEmptyView);
            // Reads the first attribute of the WerewolfEmptyView styleable, defaulting to 0 (no
            // timer); setTimeout touches no views, so it can run before init.
            mTimeout = array.getInt(0, 0);
            setTimeout(mTimeout);
            array.recycle();
        }
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_werewolf_empty_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Stops the spinner and the timer so a pending timeout cannot fire after refresh is shown.
     */
    public void showRefresh() {
        mRefreshView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        if (mLoadingAnim != null) {
            mLoadingAnim.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }


    /**
     * Same as showRefresh but also sets the text and whether it can be tapped; a disabled view
     * still shows but cannot start a refresh.
     */
    public void showRefresh(String title, boolean enable) {
        mRefreshView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mRefreshView.setText(title);
        mRefreshView.setEnabled(enable);
        if (mLoadingAnim != null) {
            mLoadingAnim.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public boolean isLoading() {
        // Loading is judged only by whether the spinner icon is visible.
        return mLoadingView.getVisibility() == View.VISIBLE;
    }

    public void showLoading() {
        mRefreshView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        // The spinner is built on first use and turns 0 to 360 degrees every 1000 ms, repeating
        // until cancelled.
        if (mLoadingAnim == null) {
            mLoadingAnim = ObjectAnimator.ofFloat(mLoadingView, "rotation", 0f, 360f);
            mLoadingAnim.setDuration(1000);
            mLoadingAnim.setRepeatCount(ObjectAnimator.INFINITE);
        }
        mLoadingAnim.start();
        if (mTimer != null) {
            // CountDownTimer.start begins the countdown again from the full timeout, so each new
            // loading gets the whole period.
            mTimer.start();
        }
    }

    @OnClick(R.id.tv_refresh)
    void onRefreshClick() {
        showLoading();
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    public void setTimeout(int timeout) {
        mTimeout = timeout;
        if (mTimeout > 0) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (mTimer == null) {
                // The tick interval equals the timeout, and onTick is empty; only onFinish
                // matters.
                mTimer = new CountDownTimer(timeout, timeout) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        showRefresh();
                        if (mListener != null) {
                            mListener.onTimeout();
                        }
                    }
                };
            }
        }
    }

    /**
     * Starts the timeout without changing which view is shown; it does nothing when no timeout was
     * set.
     */
    public void startTimer() {
        if (mTimer != null) {
            mTimer.start();
        }
    }

    public void clear() {
        if (mLoadingAnim != null) {
            mLoadingAnim.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite animation and the timer so neither runs after the view leaves the
        // window.
        clear();
    }

    public interface IEmptyViewListener {
        void onRefresh();

        void onTimeout();
    }

    public void setListener(IEmptyViewListener listener) {
        mListener = listener;
    }
}
