/*
 * A ScrollView that stacks an empty spacer, one third of the visible window height, above a
 * subclass-supplied content view, rests scrolled past the spacer, and finishes the hosting
 * Activity when the content is dragged far enough down. initView builds the column from the
 * window's visible frame, and init scrolls to the rest offset and resizes both children once the
 * real height is known. Touch handling stretches the spacer on an overpull at the top and animates
 * back on release. onScrollChanged moves the spacer and shrinks the content as the offset drops
 * below range, and checkFinish decides when to close, either continuously or only on release.
 */
package com.duowan.makefriends.pkgame.PKMatchBefore.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.duowan.makefriends.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.yy.mobile.util.log.LogFacade;

public abstract class PullLinearLayout extends ScrollView {
    private static final String TAG = PullLinearLayout.class.getSimpleName();
    private LinearLayout rootView;
    /**
     * Spacer height and the scroll offset at rest; one third of height, e.g. a visible frame of
     * 1800 px gives 600.
     */
    private int range;
    private int height;
    private View pullView;
    private View contentView;
    /**
     * Once set, onTouchEvent refuses every event until the next ACTION_DOWN.
     */
    private boolean isActionCancel;
    private volatile boolean isFinished;
    /**
     * True during a touch or the close animation; onScrollChanged lets the offset stay below range
     * only while it is set.
     */
    private boolean isTouchOrRunning;
    private ObjectAnimator animator;
    /**
     * Last offset at or below range, used by checkFinish on release.
     */
    private int lastT;
    private float lastY = -1;
    /**
     * Downward finger travel measured while scrollY is 0; the overpull that reset animates away.
     */
    private float detalY = -1;
    private Status status; // 状态信息
    /**
     * False while the synthetic tap runs and until the next real ACTION_DOWN; dofinish does
     * nothing while it is false.
     */
    private boolean isTouched = true;

    public enum Status {
        Open, Close;
    }

    private GestureDetector mGestureDetector;

    public PullLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(new YScrollDetector());
        initView();
    }

    public PullLinearLayout(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(new YScrollDetector());
        initView();
    }

    public PullLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = new GestureDetector(new YScrollDetector());
        initView();
    }

    static class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // True when the gesture is more than about 30 degrees from vertical, since 0.577 is
            // tan 30°. For example, dx 10 and dy 10 give 1, which is true. A dy of 0 with nonzero
            // dx gives Infinity (true); both 0 give NaN (false).
            return Math.abs(distanceX) / Math.abs(distanceY) > 0.577f;
        }
    }

    /**
     * When true, checkFinish runs only on ACTION_UP with lastT; when false, it runs on every
     * animateScroll.
     */
    protected abstract boolean exitUntilActionUp();

    /**
     * May return null, which turns off the horizontal-gesture pass-through.
     */
    protected abstract ViewGroup getHScrollView();

    /**
     * Called from initView during this class's constructor, so it runs before any subclass field
     * initializers.
     */
    protected abstract View getCustomContentView();

    private void initView() {
        Rect frame = new Rect();
        ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        height = frame.height();
        range = height / 3;
        LogFacade.info(TAG, "initView: height:" + height);

        rootView = new LinearLayout(getContext());
        rootView.setOrientation(LinearLayout.VERTICAL);
        pullView = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, range);
        rootView.addView(pullView, params);
        contentView = getCustomContentView();
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        // The content gets a full window height, so at offset range it fills the screen exactly.
        rootView.addView(contentView, params);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addView(rootView, 0, params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init runs from both onFinishInflate and onAttachedToWindow, and each pass registers its
        // own pair of layout listeners.
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        pullView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before scrolling, so this listener scrolls to the rest offset only once.
                pullView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                scrollTo(0, range);
                LogFacade.info(TAG, "pullView onGlobalLayout: range:" + range);
            }
        });
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getHeight();
                // Acts only when the measured view is taller than the stored height. For example,
                // stored 1800 and measured 1920 give range 640, a 640 spacer and 1920 content.
                // Until then the listener stays registered.
                if (height > PullLinearLayout.this.height) {
                    contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    range = height / 3;
                    pullView.getLayoutParams().height = range;
                    pullView.requestLayout();
                    contentView.getLayoutParams().height = height;
                    contentView.requestLayout();
                    manTianGuoHai(PullLinearLayout.this, 0, height - 20);
                    PullLinearLayout.this.height = height;
                    LogFacade.info(TAG, "contentView onGlobalLayout: range:" + height + "/" + contentView.getHeight());
                }
            }
        });
    }

    // Feeds a synthetic tap to the view so the layout settles; the finish check ignores it
    private void manTianGuoHai(View view, float x, float y) {
        isTouched = false;
        LogFacade.info(TAG, "manTianGuoHai() called with: x = [" + x + "], y = [" + y + "]");
        long downTime = SystemClock.uptimeMillis();
        MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent upEvent = MotionEvent.obtain(downTime + 100, downTime + 100,
                MotionEvent.ACTION_UP, x, y + 20, 0);
        view.onTouchEvent(downEvent);
        view.onTouchEvent(upEvent);
        downEvent.recycle();
        upEvent.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ViewGroup hScrollView = getHScrollView();
        if (null != hScrollView) {
            float y1 = ev.getY();
            // Declines to intercept when the touch lies within the horizontal child's vertical
            // bounds and the detector sees a mostly sideways scroll, so the child handles it.
            if (y1 > hScrollView.getTop() && y1 < hScrollView.getBottom() && mGestureDetector.onTouchEvent(ev)) {
                LogFacade.debug(TAG, "hScrollView: = [" + hScrollView + "]继续向子View传递，子view优先处理");
                return false;
            }
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A fresh press clears the cancel flag and lets dofinish act again after the
                // synthetic tap.
                isActionCancel = false;
                isTouchOrRunning = true;
                lastY = ev.getY();
                isTouched = true;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While reset or close is animating, the event is turned into ACTION_UP and the rest of
        // the gesture is refused.
        if (null != animator && animator.isRunning()) {
            ev.setAction(MotionEvent.ACTION_UP);
            isActionCancel = true;
        }
        if (isActionCancel && ev.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // A second pointer while the spacer is visible ends the gesture the same way.
        if (ev.getActionIndex() != 0 && getScrollY() < range) {
            ev.setAction(MotionEvent.ACTION_UP);
            isActionCancel = true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                isTouchOrRunning = true;
                // The pull is tracked only at scrollY 0. Elsewhere lastY re-bases, so the overpull
                // counts from the point where the top is reached.
                if (getScrollY() != 0) {
                    detalY = 0;
                    lastY = ev.getY();
                    break;
                }
                detalY = ev.getY() - lastY;
                if (detalY > 0) {
                    // The spacer stretches at one fifth of finger travel: a 100 px drag gives
                    // setT(-20). Returning true keeps the ScrollView from also handling the move.
                    setT((int) -detalY / 5);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                isTouchOrRunning = false;
                // On release with the spacer partly shown, any overpull is sprung back and the
                // view animates toward the rest offset.
                if (getScrollY() < range) {
                    if (detalY != 0) {
                        reset();
                    }
                    close();
                }
                // In release-only mode, the finish test uses the last offset recorded by
                // onScrollChanged.
                if (exitUntilActionUp()) {
                    checkFinish(lastT);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        LogFacade.debug(TAG, "onScrollChanged() called with: " + "l = [" + l + "], t = [" + t + "], oldl = [" + oldl + "], oldt = [" + oldt + "]" + contentView.getHeight());
        // Offsets at or below range drive the spacer and content scale. Outside a touch or
        // animation, the view snaps back to range so the spacer cannot rest half-shown.
        if (t <= range) {
            if (isTouchOrRunning || t == range) {
                lastT = t;
                animateScroll(t);
            } else {
                scrollTo(0, range);
            }
        }
    }

    /**
     * Property setter for the animators' "t". A negative value scrolls above the top and stretches
     * the spacer.
     */
    public void setT(int t) {
        LogFacade.debug(TAG, "setT() called with: " + "t = [" + t + "]");
        scrollTo(0, t);
        if (t < 0) {
            animatePull(t);
        }
    }

    private void animateScroll(int t) {
        LogFacade.debug(TAG, "animateScroll() called with: " + "t = [" + t + "]");
        ViewHelper.setTranslationY(pullView, t);
        // Example: with range 600, t 300 gives 0.5, which adjustScale turns into 0.93.
        float scale = (float) t / range;
        scale = adjustScale(scale);
        ViewHelper.setScaleX(contentView, scale);
        ViewHelper.setScaleY(contentView, scale);
        if (!exitUntilActionUp()) {
            checkFinish(t);
        }
    }

    private float adjustScale(float scale) {
        // Maps 0 to 1 onto 0.88 to 0.98; values of 1 or more pass unchanged, so at the rest offset
        // the content is full size.
        if (scale < 1f) {
            scale = 0.88f + scale * 0.1f;
        }
        return scale;
    }

    private void checkFinish(int t) {
        float scale = (float) t / range;
        scale = adjustScale(scale);
        // Closes when the distance scrolled down from rest plus the height lost to scaling reaches
        // range. With range 600 and content 1800, t 300 gives 300 + 126 = 426, so nothing happens.
        // t 100 gives 500 + about 186 = 686, so the Activity finishes.
        int scrollY = range - t;
        float scaleY = (1 - scale) * contentView.getHeight();
        if (scrollY + scaleY >= range) {
            LogFacade.info(TAG, "scrollY: " + scrollY + "/" + "scaleY: " + scaleY);
            dofinish();
        }
    }


    private void animatePull(int t) {
        LogFacade.debug(TAG, "animatePull() called with: " + "t = [" + t + "]");
        // Example: t -20 gives a spacer of range + 20.
        pullView.getLayoutParams().height = range - t;
        pullView.requestLayout();
    }

    private void dofinish() {
        if (!isTouched) {
            LogFacade.warn(TAG, "is init finish,do not excute!");
            return;
        }
        // isFinished makes this run at most once. It finishes the Activity with the ww_bottom_end
        // exit animation and no enter animation, then stops any running animator.
        if (!isFinished) {
            isFinished = true;
            LogFacade.info(TAG, "dofinish: ");
            Activity activity = (Activity) getContext();
            activity.finish();
            activity.overridePendingTransition(0, R.anim.ww_bottom_end);
            if (null != animator) {
                animator.cancel();
                animator = null;
            }
        }
    }

    /**
     * @return 是否打开
     */
    public boolean isOpen() {
        LogFacade.debug(TAG, "isOpen() status:" + status);
        // status starts null, and only close's end callback assigns it.
        return status == Status.Open;
    }

    private void reset() {
        LogFacade.debug(TAG, "reset() called");
        if (null == animator || !animator.isRunning()) {
            // Animates t from the current overpull back to 0 over 150 ms, shrinking the spacer;
            // skipped while another animation runs.
            animator = ObjectAnimator.ofInt(this, "t", (int) -detalY / 5, 0);
            animator.setDuration(150);
            animator.start();
        }
    }

    /**
     * 状态复位
     */
    public void close() {
        LogFacade.debug(TAG, "close() called");
        if (null == animator || !animator.isRunning()) {
            // Decelerates from the current offset to range over 250 ms. It holds isTouchOrRunning
            // true so onScrollChanged applies each step instead of snapping, then marks the state
            // Close.
            animator = ObjectAnimator.ofInt(this, "t", getScrollY(), range);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isTouchOrRunning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isTouchOrRunning = false;
                    status = Status.Close;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.setDuration(250);
            animator.start();
        }
    }
}
