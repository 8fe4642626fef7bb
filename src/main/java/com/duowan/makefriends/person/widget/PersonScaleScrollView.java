/*
 * Lets the single child of a ScrollView be dragged past the top or bottom edge with a damped
 * offset, then slides it back when the finger lifts. onInterceptTouchEvent and onTouchEvent share
 * the start point, the drag state, the isMoveing flag and the rect normal holding the child's
 * resting bounds. commOnTouchEvent moves the child by a sixth of the drag once the scroll sits at
 * an edge, and animation restores it through posted layout steps. A listener receives drag
 * offsets, the restore steps, edge reach and every scroll change.
 */
package com.duowan.makefriends.person.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.duowan.makefriends.scheduler.SafeDispatchHandler;

public class PersonScaleScrollView extends ScrollView {

    /**
     * Divisor that damps the drag: a 60px finger move shifts the child by 10px.
     */
    private static final int DELTA_FACTOR = 6;

    /**
     * INIT means no gesture is in progress, NOMAL that a gesture started with no direction yet,
     * and UP or DOWN fix the direction for the rest of the gesture.
     */
    private enum State {
        INIT, UP, DOWN, NOMAL
    }

    private float initTouchX;
    private float initTouchY;
    private float deltaY;
    /**
     * Resting bounds of the child, captured at the first overscroll move and emptied once the
     * return is scheduled; non-empty means the child may be displaced.
     */
    private Rect normal = new Rect();
    private View inner;
    private boolean isMoveing = false;
    private State state = State.INIT;
    private float touchY;
    private OnScrollListener scrollListener;
    /**
     * When set, moves are intercepted only for mostly vertical drags beyond the touch slop, so
     * horizontal gestures reach the children.
     */
    private boolean interceptTouchEvent = false;

    private int touchSlop = 10;

    private Handler handler;

    public PersonScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        // Replaces the default of 10 with the device's scaled slop.
        touchSlop = config.getScaledTouchSlop();
        handler = new SafeDispatchHandler();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        boolean intercept = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initTouchX = event.getX();
                initTouchY = event.getY();
                state = State.NOMAL;
                break;
            case MotionEvent.ACTION_MOVE:
                if (interceptTouchEvent) {

                    float deltaX = event.getX() - initTouchX;
                    touchY = event.getY();
                    deltaY = touchY - initTouchY;
                    try {
                        // Lets the base class keep tracking the gesture; its result is discarded
                        // because the slop test below decides, and any exception it throws is
                        // caught and ignored.
                        super.onInterceptTouchEvent(event);
                    } catch (Exception e) {
                    }
                    // For example with a slop of 16, a move of dx 5 and dy 20 is intercepted,
                    // while dx 30 and dy 20 is not.
                    if (Math.abs(deltaY) > touchSlop && Math.abs(deltaY) > Math.abs(deltaX)) {
                        intercept = true;
                    }
                    return intercept;
                }

                break;
            case MotionEvent.ACTION_UP:
                // A lift seen here also ends an overscroll: a displaced child is animated back and
                // the gesture state returns to INIT.
                if (isNeedAnimation()) {
                    animation();
                }
                initTouchY = 0;
                touchY = 0;
                isMoveing = false;
                state = State.INIT;
                break;
            default:
        }
        try {
            intercept = super.onInterceptTouchEvent(event);
        } catch (Exception e) {
        }

        return intercept;
    }

    @Override
    protected void onFinishInflate() {
        //获得scrollview下的唯一view，该view占满了scrollview窗体
        if (getChildCount() > 0) {
            // Without a child, inner stays null and onTouchEvent skips the overscroll handling.
            inner = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (inner != null) {
            // initTouchY is zeroed after each lift, so if this view first sees a gesture at a move
            // rather than a down, the start point is taken from that event.
            if (initTouchY == 0) {
                initTouchY = event.getY();
                state = State.NOMAL;
            }
            commOnTouchEvent(event);
        }

        try {
            super.onTouchEvent(event);
        } catch (Exception e) {
        }

        // Always reports the event as handled so this view keeps receiving the rest of the
        // gesture.
        return true;
    }

    public void commOnTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initTouchY = event.getY();
                state = State.NOMAL;
                break;
            case MotionEvent.ACTION_MOVE:
                // After a lift, moves are ignored until a down or the restart in onTouchEvent sets
                // NOMAL again.
                if (state == State.INIT) {
                    break;
                }
                touchY = event.getY();
                deltaY = touchY - initTouchY;

                // The first non-zero move locks the direction; later moves keep it even if the
                // finger reverses.
                if ((deltaY < 0) && (state == State.NOMAL)) {
                    state = State.UP;
                } else if ((deltaY > 0) && (state == State.NOMAL)) {
                    state = State.DOWN;
                }

                if (state == State.UP) {

                    // Dragging up counts only when the scroll is at the bottom; deltaY is then
                    // clamped to zero or below, so reversing past the start cannot push the child
                    // down.
                    if (getScrollY() + getHeight() >= inner.getMeasuredHeight()) {
                        isMoveing = true;
                    }

                    deltaY = (deltaY < 0) ? deltaY : 0;

                } else if (state == State.DOWN) {

                    // Dragging down counts only at scroll position 0, where the second test
                    // reduces to deltaY being at least 0.
                    if (getScrollY() == 0 && getScrollY() <= deltaY) {
                        isMoveing = true;
                    }
                    deltaY = (deltaY < 0) ? 0 : deltaY;

                }

                if (isMoveing && (Math.abs(deltaY) > 0)) {
                    // Resting bounds are captured once per overscroll, so each move offsets from
                    // the original position instead of adding to the last one.
                    if (normal.isEmpty()) {
                        normal.set(inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom());
                    }

                    // deltaY is truncated before dividing: -45.7 becomes -45, then -7, so the
                    // child shifts up 7px.
                    int dis = (int) deltaY / DELTA_FACTOR;

                    inner.layout(normal.left, normal.top + dis,
                            normal.right, normal.bottom + dis);

                    if (scrollListener != null) {
                        scrollListener.onMove(dis);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (isNeedAnimation()) {
                    animation();
                }
                initTouchY = 0;
                touchY = 0;
                isMoveing = false;

                state = State.INIT;
                break;
            default:
        }

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        //滚动到底部
        if (getScrollY() + getHeight() >= inner.getMeasuredHeight()) {

            if (scrollListener != null) {
                scrollListener.onScrollToBottom();
            }
        } else if (getScrollY() <= 10) {
            //滚动到顶部
            if (scrollListener != null) {
                scrollListener.onScrollToTop();
            }
        }

        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }

        // When the previous offset was zero and no gesture is active, a scroll back to 0 is
        // posted, holding the view at the top for scroll changes made outside a touch.
        if (oldt == 0 && state == State.INIT) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, 0);
                }
            });

        }
    }


    public void setInterceptTouchEvent(Boolean interceptTouchEvent) {
        this.interceptTouchEvent = interceptTouchEvent;
    }

    /**
     * 开启动画移动
     */
    private void animation() {

        // top is the child's displaced top and delta its offset from rest; for delta 7 eight steps
        // are posted, i from 0 to 7, each laying the child out i pixels higher and telling the
        // listener the remaining offset 7 - i, with the last step at the resting bounds.
        final int top = inner.getTop();
        final int bottom = normal.bottom;
        final int left = normal.left;
        final int right = normal.right;
        final int delta = top - normal.top;
        if (delta >= 0) {
            for (int i = 0; i <= delta; i++) {
                final int index = i;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (scrollListener != null && delta >= 0) {
                            scrollListener.onUp(delta - index);
                        }
                        inner.layout(left, top - index, right, bottom - index + delta);
                    }
                }, 1);
            }
        } else {
            // Negative offsets run i from 0 down to delta, moving the child down step by step;
            // this path makes no onUp calls.
            for (int i = 0; i >= delta; i--) {
                final int index = i;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inner.layout(left, top - index, right, bottom - index + delta);
                    }
                }, 1);
            }
        }

        // Cleared at once, before the posted steps run, so isNeedAnimation turns false and a
        // second lift schedules no duplicate return.
        normal.setEmpty();
    }

    public interface OnScrollListener {

        void onMove(int disY);

        void onUp(int disY);

        void onScrollToBottom();

        void onScrollToTop();

        void onScroll(int l, int t, int oldl, int oldt);
    }

    // 是否需要开启动画

    private boolean isNeedAnimation() {

        return !normal.isEmpty();

    }
}
