// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh, the app's fork): a vertical
// LinearLayout holding the refreshable view; refresh is started by setRefreshing() or a pull gesture
// past the threshold and ends with onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements ListInterceptor {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullToRefresh() {
            return this != DISABLED;
        }
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The fork's listener of an over-pull (past the refresh threshold) that finished scrolling. */
    public interface OnOverPulledScrollFinishedListener {
        void onOverPulledScrollFinished();
    }

    /** The fork's listener of the end of the "go upstairs" scroll started by mhf. */
    public interface bhh {
        void mhq();
    }

    private static final int PULL_THRESHOLD_DP = 60;

    private final T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private final AnimationStyle mAnimationStyle;
    private State mState = State.RESET;
    private boolean mScrollingWhileRefreshingEnabled;
    private boolean mInterceptTouchEvent = true;
    private boolean mGoUpstairs;
    private String mSpecialBgUrl;
    private float mDownY;
    private boolean mPulling;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private OnPullListener mPullListener;
    private OnOverPulledScrollFinishedListener mOverPulledListener;
    private final LoadingLayoutProxy mLoadingLayoutProxy = new LoadingLayoutProxy();

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * The attributes only reach the refreshable view here; the library also reads the mode and
     * animation style from them, so this stub always starts with pull from start and rotate.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnimationStyle = AnimationStyle.ROTATE;
        setOrientation(VERTICAL);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, mode, AnimationStyle.ROTATE);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        super(context);
        mMode = mode;
        mAnimationStyle = animStyle;
        setOrientation(VERTICAL);
        mRefreshableView = createRefreshableView(context, null);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its first item at the top, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its last item at the bottom, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final AnimationStyle getAnimationStyle() {
        return mAnimationStyle;
    }

    public final State getState() {
        return mState;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
        mScrollingWhileRefreshingEnabled = enabled;
    }

    public final boolean isScrollingWhileRefreshingEnabled() {
        return mScrollingWhileRefreshingEnabled;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
    }

    /** Starts a refresh as a pull from the start would, and calls the refresh listener. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * doScroll is ignored here: the state turns to manual refreshing and the listener is called at
     * once, as for a pull down; the library first scrolls the header into view when doScroll is
     * true.
     */
    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshing()) {
            mState = State.MANUAL_REFRESHING;
            callRefreshListener(true);
        }
    }

    /**
     * Only resets the state here; the library also scrolls the header or footer back out of view.
     */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            mState = State.RESET;
        }
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return mLoadingLayoutProxy;
    }

    public void setPullListener(OnPullListener listener) {
        mPullListener = listener;
    }

    public void setOnOverPulledScrollFinishedListener(OnOverPulledScrollFinishedListener listener) {
        mOverPulledListener = listener;
    }

    /** Whether an over-pull takes the user "upstairs" (the fork's drop-down page). */
    public void setGoUpstairs(boolean goUpstairs) {
        mGoUpstairs = goUpstairs;
    }

    public boolean isGoUpstairs() {
        return mGoUpstairs;
    }

    /** The background image url shown behind the header; null for none. */
    public void setSpecialBgURL(String url) {
        mSpecialBgUrl = url;
    }

    public String getSpecialBgURL() {
        return mSpecialBgUrl;
    }

    /** Goes "upstairs" at once and tells listener when the scroll is over. */
    public void mhf(bhh listener) {
        mState = State.OVERSCROLLING;
        if (listener != null) {
            listener.mhq();
        }
    }

    /** Comes back from "upstairs": the header closes and the view is reset. */
    public void mhg() {
        mState = State.RESET;
    }

    @Override
    public void setInterceptTouchEvent(boolean intercept) {
        mInterceptTouchEvent = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mInterceptTouchEvent || !mMode.permitsPullToRefresh()) {
            return false;
        }
        if (isRefreshing() && mScrollingWhileRefreshingEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > 0 && isReadyForPullStart() && (mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH)) {
                    mPulling = true;
                } else if (dy < 0 && isReadyForPullEnd() && (mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH)) {
                    mPulling = true;
                }
                break;
            default:
                break;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mPulling) {
            return super.onTouchEvent(ev);
        }
        // Nothing moves while pulling here: the stub decides on release alone, against a fixed 60
        // dp. The library drags the header, passes through the pull and release states, and uses
        // the header's size as its threshold.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mPulling = false;
            float dy = ev.getY() - mDownY;
            float threshold = PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density;
            if (Math.abs(dy) >= threshold && !isRefreshing()) {
                if (mPullListener != null) {
                    mPullListener.onPull();
                }
                if (dy > 0 && mGoUpstairs && dy >= 3 * threshold) {
                    mState = State.OVERSCROLLING;
                    if (mOverPulledListener != null) {
                        mOverPulledListener.onOverPulledScrollFinished();
                    }
                } else {
                    mState = State.REFRESHING;
                    callRefreshListener(dy > 0);
                }
            }
        }
        return true;
    }

    private void callRefreshListener(boolean fromStart) {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /** The header label shown while the view is pulled past the "upstairs" point. */
    public interface ILoadingLayout {
        void setLabelWhenOverPull(CharSequence label);
    }

    static class LoadingLayoutProxy implements ILoadingLayout {
        CharSequence overPull;

        @Override
        public void setLabelWhenOverPull(CharSequence label) {
            overPull = label;
        }
    }
}
