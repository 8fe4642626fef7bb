/*
 * A scroll container that puts a content view below a header a quarter of the window tall and pops
 * the SingleMiddleFragment found for its context once the user drags the content down far enough.
 * It rests scrolled past the header; as the offset enters the header region, onScrollChanged
 * shrinks the content and tests an open threshold, while a drag beyond the very top stretches the
 * header through setT. A release short of the threshold animates back with close2, or reset2 after
 * a stretch. Subclasses supply the content, an optional horizontal scroller that gets sideways
 * swipes first, and whether their content is at its top.
 */
package com.duowan.makefriends.game.singlegame.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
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

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.game.singlegame.fragment.SingleMiddleFragment;

public abstract class PullLinearLayout extends ScrollView {
    private static final String logTag = "PullLinearLayout";
    private LinearLayout container;
    private View pullHeader;
    protected BaseSupportFragment fragment;

    private View contentView;
    /**
     * Visible window height taken at construction, replaced by the view's own height once a layout
     * shows it taller.
     */
    private int windowHeight;
    /**
     * A quarter of windowHeight and the resting offset that hides the header; a 1920 px frame
     * gives 480.
     */
    private int pullDistance;



    private ViewTreeObserver.OnGlobalLayoutListener contentLayoutListener;

    private int originalHeight;

    private ObjectAnimator animator;

    private float downY = -1.0F;
    /**
     * dragOffset is finger travel below downY while the view sits at scroll 0; it starts at -1.
     */
    private float dragOffset = -1.0f;
    /**
     * Set when an animation or a second finger cuts a gesture short; later events are ignored
     * until the next ACTION_DOWN.
     */
    private boolean isTouchCanceled;
    /**
     * True while a finger is down or close2 animates; lets onScrollChanged accept offsets inside
     * the header instead of snapping back.
     */
    private boolean isScrollLocked;

    private int lastScrollY;
    private volatile boolean isOpened;


    /**
     * Cleared by simulateTouch and set again only by a real ACTION_DOWN in onInterceptTouchEvent,
     * so open() stays blocked in between.
     */
    private boolean isInitFinished = true;
    private boolean dragEnabled = false;
    private GestureDetector gestureDetector = new GestureDetector(new YScrollDetector());


    /**
     * 获取横向滑动的子控件，在其范围内横向滑动时由子控件优先处理
     *
     * @return 滑动子控件
     */
    protected abstract ViewGroup getHScrollView();

    /**
     * 获取内容控件
     *
     * @return 子View
     */
    protected abstract View getCustomContentView();

    /**
     * 滑动子控件是否滑到顶部
     *
     * @return true/false
     */
    protected abstract boolean isContentAtTop();

    public PullLinearLayout(Context context) {
        super(context);
        initViews();
    }

    public PullLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PullLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        Rect frame = new Rect();
        // Without a fragment, open() still marks the view opened but pops nothing.
        fragment = SupportFragmentFinder.findFragment(getContext(), SingleMiddleFragment.class);
        if (fragment == null) {
            SLog.e(logTag, "[init] can not find fragment");
        }
        ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        windowHeight = frame.height();
        originalHeight = windowHeight;
        pullDistance = windowHeight/4;
        SLog.i(logTag, "initView: height:" + windowHeight);

        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);

        pullHeader = new View(getContext());
        LinearLayout.LayoutParams pullParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pullDistance);
        container.addView(pullHeader, pullParams);

        // Called from the constructor, so a subclass implementation runs before that subclass's
        // field initializers and constructor body.
        contentView = getCustomContentView();
        LinearLayout.LayoutParams contentParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, windowHeight);
        container.addView(contentView, contentParams);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addView(container, 0, params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupListeners();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupListeners();
    }

    private void setupListeners() {
        setVerticalScrollBarEnabled(false);

        // The first header layout scrolls past the header once, then the listener removes itself.
        pullHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                removeLayoutListener(pullHeader, this);
                scrollTo(0, pullDistance);
            }
        });

        contentLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = PullLinearLayout.this.getHeight();
                SLog.i(logTag + "1", "height = " + height + " PullLinearLayout.this.height = " + windowHeight);
                // Waits for a layout taller than the measured window, e.g. 1920 against 1800, then
                // resizes once; smaller heights keep the listener registered.
                if (height > windowHeight) {
                    removeLayoutListener(contentView, this);
                    resizeViews(height);
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(contentLayoutListener);
    }

    private void resizeViews(int newHeight) {
        pullDistance = newHeight / 4;
        pullHeader.getLayoutParams().height = pullDistance;
        pullHeader.requestLayout();

        contentView.getLayoutParams().height = newHeight;
        contentView.requestLayout();
        // The synthetic down near the bottom and up 20 px lower reach onTouchEvent directly and,
        // when drag is enabled, run the ACTION_UP path back toward the new pullDistance while
        // open() stays blocked.
        simulateTouch(this, 0, newHeight - 20);
        windowHeight = newHeight;
    }

    private void simulateTouch(View view, float x, float y) {
        isInitFinished = false;
        long time = SystemClock.uptimeMillis();
        MotionEvent illusionDownEvent =
                MotionEvent.obtain(time,
                        time,
                        MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent illusionUpEvent =
                MotionEvent.obtain(time +100,
                        time +100,
                        MotionEvent.ACTION_UP, x, y + 20, 0);
        view.onTouchEvent(illusionDownEvent);
        view.onTouchEvent(illusionUpEvent);
        illusionDownEvent.recycle();
        illusionUpEvent.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ViewGroup hScrollView = getHScrollView();
        if (hScrollView != null) {
            float y = ev.getY();
            // Only touches inside the scroller's vertical band that the detector classes as
            // sideways are left to the child.
            if (y > hScrollView.getTop() && y < hScrollView.getBottom()) {
                if (gestureDetector.onTouchEvent(ev)) {
                    SLog.v(logTag, "hScrollView: = [" + hScrollView + "]继续向子View传递，子view优先处理");
                    return false;
                }
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            isTouchCanceled = false;
            isScrollLocked = true;
            downY = ev.getY();
            isInitFinished = true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragEnabled) {
            return false;
        }

        //动画执行期间,取消后续事件
        if ((animator != null && animator.isRunning())) {
            // An event arriving mid-animation is rewritten as an up and the rest of the gesture is
            // dropped.
            event.setAction(MotionEvent.ACTION_UP);
            isTouchCanceled = true;
        }

        if (isTouchCanceled && event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        } else {
            //判断多指操作
            if (event.getActionIndex() != 0 && getScrollY() < pullDistance) {
                // A second pointer while the header is partly shown ends the gesture as an up.
                event.setAction(MotionEvent.ACTION_UP);
                isTouchCanceled = true;
            }
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                isScrollLocked = true;
                // Away from scroll 0 the anchor follows the finger, so the stretch counts only
                // travel made at the very top.
                if (getScrollY() != 0) {
                    dragOffset = 0;
                    this.downY = event.getY();
                } else {
                    dragOffset = event.getY() - downY;
                    if (dragOffset > 0) {
                        // The cast applies before the division: a 103.7 px drag gives -103 / 5 =
                        // -20, stretching the header by 20 px.
                        int dy = (int) -dragOffset / 5;
                        setT(dy);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                isScrollLocked = false;
                // Released inside the header region: reset2 animates a stretch back toward 0, and
                // close2 returns early while that runs; with no stretch animating, close2 eases
                // back to pullDistance.
                if (getScrollY() < pullDistance) {
                    if (dragOffset != 0) {
                        reset2();
                    }
                    close2();
                }

                //isContentAtTop()时才判断是否打开
                if (isContentAtTop()) {
                    // With content at its top the threshold is tested only on release, using the
                    // last offset recorded during the drag.
                    checkOpenThreshold(lastScrollY);
                }

                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        SLog.v(logTag, "onScrollChanged() called with: l = [" + l + "], t = [" + t + "], oldl = [" + oldl + "], oldt = [" + oldt + "]" + contentView.getHeight());

        // Only header-region offsets before opening matter; while locked, or resting exactly at
        // pullDistance, they drive the animation, and an unlocked offset above that snaps back.
        if (t <= pullDistance && !isOpened) {
            if (isScrollLocked || (!isScrollLocked && t == pullDistance)) {
                lastScrollY = t;
                animateScroll2(t);
            } else {
                scrollTo(0, pullDistance);
            }
        }
    }

    /**
     * ObjectAnimator drives this setter by the property name "t" in reset2 and close2, so its name
     * and public access must stay.
     */
    public void setT(int dy) {
        SLog.v(logTag, "setT() called with: t = [" + dy + "]");
        scrollTo(0, dy);
        if (dy < 0) animatePull2(dy);
    }

    private void animateScroll2(int scroll) {
        SLog.v(logTag, "animateScroll() called with: t = [" + scroll + "]");
        pullHeader.setTranslationY(scroll);
        contentView.setScaleX(getScale((float) scroll / pullDistance));
        contentView.setScaleY(getScale((float) scroll / pullDistance));
        if (!isContentAtTop()) {
            checkOpenThreshold(scroll);
        }
    }

    private void checkOpenThreshold(int scroll) {
        float scale = getScale((float) scroll / pullDistance);
        // Opens when the header shown plus the content's shrink reaches pullDistance; with 500 and
        // content 2000, offset 200 gives 300 + 160 = 460, no, and 150 gives 350 + 180 = 530, open.
        if ((pullDistance - scroll) + contentView.getHeight() * (1 - scale) >= pullDistance) open();
    }

    private void animatePull2(int pull) {
        SLog.v(logTag, "animatePull() called with: t = [" + pull + "]");
        // pull is negative here, so -20 makes the header pullDistance + 20 tall.
        pullHeader.getLayoutParams().height = pullDistance-pull;
        pullHeader.requestLayout();
    }

    /**
     * Acts at most once: isOpened is never cleared, and the fragment reference is dropped after
     * popping.
     */
    private void open() {
        if(!isInitFinished){
            SLog.d(logTag, "is init finish,do not excute!");
            return;
        }
        if (isOpened) return;
        isOpened = true;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        removeLayoutListener(contentView, contentLayoutListener);
        if (fragment != null) {
            fragment.popSelf();
            fragment = null;
        }
    }

    private void reset2() {
        SLog.v(logTag, "reset() called");
        if (animator != null && animator.isRunning()) return;
        int dy = (int) -dragOffset / 5;
        animator = ObjectAnimator.ofInt(this, "t", dy, 0);
        animator.setDuration(150);
        animator.start();
    }

    public void close2() {
        SLog.v(logTag, "close() called");
        if (animator != null && animator.isRunning()) return;
        int dy = getScrollY();
        animator = ObjectAnimator.ofInt(this, "t", dy, pullDistance);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isScrollLocked = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isScrollLocked = false;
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

    public void setDragEnable(boolean enable) {
        dragEnabled = enable;
    }

    private void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // removeOnGlobalLayoutListener exists from API 16; older devices need the earlier method
        // name.
        if (Build.VERSION.SDK_INT < 16) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    public void removeContentListener() {
        removeLayoutListener(contentView, contentLayoutListener);
    }

    private float getScale(float percent) {
        // Below 1 this maps linearly from 0.88 toward 0.98, e.g. 0.5 gives 0.93; at 1 or more the
        // percent itself is returned, and a negative percent from a stretch gives under 0.88.
        return percent < 1.0f ? 0.88f + 0.1f * percent : percent;
    }

    static class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Sideways when |dx| exceeds 0.577 |dy|, e.g. 6 against 10 gives 0.6; dy 0 gives
            // infinity, true, unless dx is also 0, which gives NaN, false.
            return Math.abs(distanceX) / Math.abs(distanceY) > 0.577f;
        }
    }

    private Status status;

    public enum Status {
        Open,
        Close
    }
}
