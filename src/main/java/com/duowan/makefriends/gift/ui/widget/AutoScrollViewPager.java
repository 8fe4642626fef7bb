/*
 * Wraps a SwipeControllableViewPager and a CirclePageIndicator in a RelativeLayout and pages the
 * pager on a timer. A Runnable posted on scrollHandler reposts itself after each run and moves the
 * pager forward one item, wrapping back to 0 after the last one. Touching the pager pauses it, and
 * releasing or cancelling the touch resumes it 5000 ms later. setAdapter must run before the task
 * first fires, because the task reads the adapter's count. Detaching from the window removes the
 * pending task.
 */
package com.duowan.makefriends.gift.ui.widget;

import com.duowan.makefriends.framework.ui.widget.SwipeControllableViewPager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.yy.mobile.util.log.AppLog;
import com.duowan.makefriends.gift.R;
import com.duowan.makefriends.main.widget.viewpagerindicator.CirclePageIndicator;

/**
 * @Description 自动循环ViewPager
 */
public class AutoScrollViewPager extends RelativeLayout implements View.OnTouchListener {

    private final SwipeControllableViewPager viewPager;
    private int currentPage;
    /**
     * True until the task's first run after a start call, and that run shows currentPage as it is
     * instead of moving forward.
     */
    private boolean isFirstScroll = true;

    private Runnable autoScrollTask;
    private Runnable resetTaskSecondary;
    private Runnable resetTask;

    private CirclePageIndicator pageIndicator;

    private Handler handler = new Handler(Looper.getMainLooper());
    private BroadcastResetListener broadcastResetListener;
    private final Handler scrollHandler = new Handler(Looper.getMainLooper());

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        viewPager = new SwipeControllableViewPager(context);

        viewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnTouchListener(this);

        // 添加轮播索引标记
        pageIndicator = new CirclePageIndicator(context);
        // Default indicator look and margins come from resources, and setPageIndicatorUI and
        // setPageIndicatorPos can replace them later.
        pageIndicator.setRadius(getResources().getDimension(R.dimen.home_main_pager_indicator_radius));
        pageIndicator.setFillColor(getResources().getColor(R.color.home_main_page_pageindicator_selecto_color));
        pageIndicator.setPageColor(getResources().getColor(R.color.home_main_page_pageindicator_color));
        pageIndicator.setStrokeWidth(0);


        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The indicator sits at the bottom edge on top of the full-size pager, because it is added
        // after the pager below.
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.home_main_pager_indicator_padding));
        pageIndicator.setLayoutParams(params);

        addView(viewPager);
        addView(pageIndicator);
    }


    /**
     * Swaps the indicator view. The new one is attached to the pager only when setAdapter runs
     * afterwards.
     */
    public void setPageIndicator(CirclePageIndicator indicator) {
        removeView(pageIndicator);
        pageIndicator = indicator;
        addView(indicator);
    }

    /**
     * The arguments are resource ids, resolved here into a dimension and two colors.
     */
    public void setPageIndicatorUI(int radius, int fillColor, int pageColor) {
        pageIndicator.setRadius(getResources().getDimension(radius));
        pageIndicator.setFillColor(getResources().getColor(fillColor));
        pageIndicator.setPageColor(getResources().getColor(pageColor));
    }

    public void setPageIndicatorPos(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        LayoutParams layoutParams = (LayoutParams) pageIndicator.getLayoutParams();
        // Layout params are reassigned only when a margin really changes, so equal margins request
        // no new layout.
        if (layoutParams.leftMargin != leftMargin || layoutParams.topMargin != topMargin
                || layoutParams.rightMargin != rightMargin || layoutParams.bottomMargin != bottomMargin) {
            layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            pageIndicator.setLayoutParams(layoutParams);
        }
    }

    public void setPageIndicatorVisible(int visibility) {
        pageIndicator.setVisibility(visibility);
    }

    public void setmOnBroadcastResetListener(BroadcastResetListener mOnBroadcastResetListener) {
        this.broadcastResetListener = mOnBroadcastResetListener;
    }

    public void setSwipeEnabled(boolean swipeable) {
        viewPager.setSwipeEnabled(swipeable);
    }

    public void startAutoScroll() {
        startAutoScrollWithDelay(5000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
        cancelPendingResets();
    }

    public void startAutoScrollWithDelay(final long delayInMilli) {
        // Resetting the flag makes the next run show currentPage without stepping first.
        isFirstScroll = true;
        // The task is built once and keeps the delay of the call that created it, and later calls
        // reuse it. Removing its pending posts first keeps a single chain running.
        if (autoScrollTask == null) {
            autoScrollTask = new Runnable() {
                @Override
                public void run() {
                    int pageCount = viewPager.getAdapter().getCount();
                    if (pageCount > 0) {
                        if (!isFirstScroll) {
                            // Steps from the pager's actual item, so manual swipes are followed.
                            // For example, with 3 pages and item 2 the next page is (2+1)%3 = 0.
                            currentPage = (viewPager.getCurrentItem() + 1) % pageCount;
                        } else {
                            isFirstScroll = false;
                        }
                        viewPager.setCurrentItem(currentPage);
                        AppLog.debug("Gift-AutoScrollViewPager", "startAutoScroll %s ,%s,%s", currentPage, isFirstScroll, pageCount);
                    }
                    // Reposts itself even when there are zero pages, so the timer keeps ticking
                    // until stopAutoScroll removes it.
                    scrollHandler.postDelayed(this, delayInMilli);
                }
            };
        } else {
            stopAutoScroll();
        }
        // Runs the first step right away, and later steps follow after each delay.
        scrollHandler.post(autoScrollTask);
    }

    public void stopAutoScroll() {
        // Only removes pending posts, and currentPage and isFirstScroll keep their values.
        scrollHandler.removeCallbacks(autoScrollTask);
        AppLog.debug("Gift-AutoScrollViewPager", "stopAutoScroll");
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        pageIndicator.setViewPager(viewPager);
    }

    public void cancelPendingResets() {
        handler.removeCallbacks(resetTask);
        handler.removeCallbacks(resetTaskSecondary);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            AppLog.debug("Gift-AutoScrollViewPager", "MotionEventMotionEvent.ACTION_DOWN" );
            stopAutoScroll();
        }else if(event.getAction() == MotionEvent.ACTION_MOVE) {
            AppLog.debug("Gift-AutoScrollViewPager", "MotionEventMotionEvent.ACTION_MOVE" );
            stopAutoScroll();
        }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            AppLog.debug("Gift-AutoScrollViewPager", "MotionEventMotionEvent.ACTION_UP");
            scrollHandler.postDelayed(autoScrollTask, 5000);
        }

        return false;
    }

    public interface BroadcastResetListener {
        void onBroadcastReset();
    }
}
