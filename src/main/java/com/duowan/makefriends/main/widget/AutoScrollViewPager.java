/*
 * Hosts a swipe-controllable view pager in a relative layout, with a circle page indicator pinned
 * to the bottom and an optional broadcast strip on top. Auto-scroll runs one self-reposting
 * runnable on mHandler that moves the pager a page per interval. Touches on the pager pause it,
 * and releasing the touch resumes it. Broadcasts come from MainModel: the strip is shown until the
 * current broadcast ends, and a second callback re-runs the setup when the next broadcast starts.
 * Both kinds of callbacks are cancelled on detach. setAdapter must run before the first
 * auto-scroll step, because that step reads the adapter's count.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ServerTime;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.data.BroadCastData;
import com.duowan.makefriends.main.widget.viewpagerindicator.CirclePageIndicator;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.mobile.util.log.LogFacade;

import java.util.Date;

import nativemap.java.Types;

public class AutoScrollViewPager extends RelativeLayout implements View.OnTouchListener {
    private final SwipeControllableViewPager mViewPager;
    private CirclePageIndicator mPageIndicator;
    private ComBroadcastView mComBroadcastView;
    /**
     * Makes the first step after each startAutoScroll call jump to page 0 instead of advancing
     * from the current page.
     */
    private boolean mFirstTimeDisplay = true;
    private Runnable mAutoScrollRunnable;
    private Runnable mBroadcastRunnable;
    private Runnable mNextBroadcastRunnable;
    /**
     * Carries only the broadcast hide and next-broadcast callbacks, which removeBroadcastMsg
     * cancels.
     */
    private Handler mMainHandler = new SafeDispatchHandler(Looper.getMainLooper());
    /**
     * Carries only mAutoScrollRunnable, so stopAutoScroll and onTouch act on this handler alone.
     */
    private final Handler mHandler = new SafeDispatchHandler(Looper.getMainLooper());
    private OnBroadcastResetListener mOnBroadcastResetListener;

    /**
     * Milliseconds between auto-scroll steps for startAutoScroll(), and also the fixed resume
     * delay after a touch ends.
     */
    private static final int SCROLL_INTERVAL = 5000;
    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new SwipeControllableViewPager(context);
        mViewPager.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Keeps three pages on each side of the current one alive, so wrapping back to page 0 on
        // small banner sets does not rebuild pages.
        mViewPager.setOffscreenPageLimit(3);
        // Routes the pager's touches through onTouch so a user's drag pauses auto-scroll.
        mViewPager.setOnTouchListener(this);
        mPageIndicator = new CirclePageIndicator(context);
        mPageIndicator.setRadius(getResources().getDimension(R.dimen.ww_main_pager_indicator_radius));
        mPageIndicator.setFillColor(getResources().getColor(R.color.werewolf_main_page_pageindicator_selecto_color));
        mPageIndicator.setPageColor(getResources().getColor(R.color.werewolf_main_page_pageindicator_color));
        mPageIndicator.setStrokeWidth(0);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.ww_main_pager_indicator_padding));
        mPageIndicator.setLayoutParams(lp);
        addView(mViewPager);
        addView(mPageIndicator);
        // Shows the current broadcast straight away if MainModel already has one.
        initComBroadcastView(false);
    }

    /**
     * Binding to the pager happens only in setAdapter, so a replacement indicator set after
     * setAdapter stays unbound.
     */
    public void setPageIndicator (CirclePageIndicator indicator){
        removeView(mPageIndicator);
        mPageIndicator = indicator;
        addView(mPageIndicator);
    }

    public void setPageIndicatorUI(int indigatorRadiouResId, int colorFullResId, int colorEmptyResId){
        mPageIndicator.setRadius(getResources().getDimension(indigatorRadiouResId));
        mPageIndicator.setFillColor(getResources().getColor(colorFullResId));
        mPageIndicator.setPageColor(getResources().getColor(colorEmptyResId));
    }

    public void setPageIndicatorPos(int left, int top, int right, int bottom){
        LayoutParams lp = (LayoutParams) mPageIndicator.getLayoutParams();
        // Layout params are reassigned only when a margin really changes, which avoids a needless
        // layout pass on repeated calls.
        if(lp.leftMargin != left || lp.topMargin != top || lp.rightMargin != right || lp.bottomMargin != bottom){
            lp.setMargins(left, top, right, bottom);
            mPageIndicator.setLayoutParams(lp);
        }
    }

    public void setPageIndicatorVisible(int visiable){
        mPageIndicator.setVisibility(visiable);
    }

    public void setmOnBroadcastResetListener(OnBroadcastResetListener mOnBroadcastResetListener) {
        this.mOnBroadcastResetListener = mOnBroadcastResetListener;
    }

    /**
     * isClosed true, or no current broadcast, hides any existing strip. Otherwise the strip is
     * filled and a hide is posted for endTime. Example: endTime 10000 ms after server time hides
     * it in 10 s. If endTime is already past, no hide is posted and the strip stays visible. The
     * next broadcast is handled on its own, whether or not the current one was shown.
     */
    public void initComBroadcastView(boolean isClosed){
        final BroadCastData broadCastData = VLApplication.instance().getModel(MainModel.class).getCurrentBroadcast();
        if(broadCastData != null && !isClosed){
            initBroadcast(broadCastData);
            mBroadcastRunnable = new Runnable(){
                @Override
                public void run() {
                    setBroadcastVisival(false);
                }
            };
            // The end delay is measured against server time, not the device clock.
            long delayTime = broadCastData.endTime - ServerTime.instance.getDate();
            if(delayTime > 0){
                mMainHandler.postDelayed(mBroadcastRunnable, delayTime);
            }
        }else{
            setBroadcastVisival(false);
        }
        final BroadCastData nextBroadcastData = VLApplication.instance().getModel(MainModel.class).getNextBroadcast();
        if(nextBroadcastData != null){
            mNextBroadcastRunnable = new Runnable(){
                @Override
                public void run() {
                    if(mOnBroadcastResetListener != null){
                        mOnBroadcastResetListener.onBroadcastReset();
                    }
                    // Re-running the whole setup reads the current and next broadcasts from the
                    // model again, so each start schedules the one after it.
                    initComBroadcastView(false);
                }
            };
            // Uses the device clock plus 500 ms. If the start has already passed, the negative
            // delay makes the handler run the callback at once.
            long nextDateTime = nextBroadcastData.startTime - new Date().getTime() +  500;
            mMainHandler.postDelayed(mNextBroadcastRunnable, nextDateTime);
        }
    }

    /**
     * The strip is built once and reused, and it is added only when it has no parent. It is added
     * after the pager and indicator, so it draws above them at the top. Each call replaces the
     * text, colour and click handler with the new broadcast's.
     */
    private void initBroadcast(final BroadCastData broadCastData){
        if(mComBroadcastView == null ){
            mComBroadcastView = new ComBroadcastView(getContext());
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.ww_main_braodcast_height));
            mComBroadcastView.setLayoutParams(lp);
        }
        mComBroadcastView.setVisibility(VISIBLE);
        if(mComBroadcastView.getParent() == null){
            addView(mComBroadcastView);
        }
        mComBroadcastView.setBroadcastContent(broadCastData.text);
        mComBroadcastView.setBroadcastColor(broadCastData.textColor);
        mComBroadcastView.setOnContentClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no action type, a click does nothing, not even the statistics report.
                if (StringUtils.isNullOrEmpty(broadCastData.actionType))
                    return;
                if ("jumpWeb".equals(broadCastData.actionType) && !StringUtils.isNullOrEmpty(broadCastData.actionValue))
                    WebActivity.navigateFrom(v.getContext(), broadCastData.actionValue);
                // The broadcast's start time, formatted as text, labels the click event so clicks
                // can be told apart per broadcast.
                String text = TimeUtil.milliseconds2String(broadCastData.startTime);
                StatisticsLogic.getInstance().reportEvent("Global_Banner_Broadcast_Click", text);
                if (!"jumpRoom".equals(broadCastData.actionType) || broadCastData.actionValue == null)
                    return;
                // A room action needs exactly four '_'-separated parts. Only the first three are
                // used. Example: "1_2_3_4" gives vid 1, sid 2, ssid 3, and the fourth part is
                // ignored.
                String[] split = broadCastData.actionValue.split("_");
                if (split.length == 4) {
                    Types.SRoomId sRoomId = new Types.SRoomId();
                    sRoomId.vid = Long.parseLong(split[0]);
                    sRoomId.sid = Long.parseLong(split[1]);
                    sRoomId.ssid = Long.parseLong(split[2]);
                    RoomChatActivity.navigateFrom(getContext(), sRoomId, "");
                }
            }
        });
    }

    public void hideIndicator(){
        mPageIndicator.setVisibility(GONE);
    }

    public void setSwipeEnabled(boolean enabled){
        mViewPager.setSwipeEnabled(enabled);
    }

    /**
     * Steps every SCROLL_INTERVAL ms.
     */
    public void startAutoScroll(){
        startAutoScroll(SCROLL_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // onAttachedToWindow does not restart anything, so after reattaching the owner must call
        // startAutoScroll and initComBroadcastView again.
        super.onDetachedFromWindow();
        stopAutoScroll();
        removeBroadcastMsg();
    }

    /**
     * The runnable is created only on the first call and keeps that call's duration, so later
     * calls with a different duration still use the first one. Each call posts an immediate step
     * that shows page 0.
     */
    public void startAutoScroll(final long duration){
        mFirstTimeDisplay = true;
        if(mAutoScrollRunnable == null){
            mAutoScrollRunnable = new Runnable(){
                @Override
                public void run() {
                    int itemCount = mViewPager.getAdapter().getCount();
                    if(itemCount > 0){
                        int item = 0;
                        if(!mFirstTimeDisplay){
                            // Advances and wraps around. Example: with 3 pages on page 2, (2 + 1)
                            // % 3 = 0.
                            item = (mViewPager.getCurrentItem() + 1) % itemCount;
                        }else {
                            mFirstTimeDisplay = false;
                        }
                        mViewPager.setCurrentItem(item);
                    }
                    // Reposts even when the adapter is empty, so scrolling begins by itself once
                    // pages appear.
                    mHandler.postDelayed(this, duration);
                }
            };
        }
        mHandler.post(mAutoScrollRunnable);
    }

    public void stopAutoScroll(){
        mHandler.removeCallbacks(mAutoScrollRunnable);
    }

    /**
     * Also binds the current indicator, so replace the indicator first.
     */
    public void setAdapter(PagerAdapter pagerAdapter){
        mViewPager.setAdapter(pagerAdapter);
        mPageIndicator.setViewPager(mViewPager);
    }

    /**
     * Does nothing until a broadcast has created the strip.
     */
    public void setBroadcastVisival(boolean visival){
        if(mComBroadcastView != null){
            mComBroadcastView.setVisibility(visival ? VISIBLE : GONE);
        }
    }

    /**
     * Only reaches a strip that already exists. A strip created later by initBroadcast does not
     * get this listener.
     */
    public void setOnBroadcastCloseListener(View.OnClickListener listener){
        if(mComBroadcastView != null){
            mComBroadcastView.setOnCLoseListener(listener);
        }
    }
    /**
     * Cancels only the pending callbacks. The strip keeps its current visibility.
     */
    public void removeBroadcastMsg(){
        mMainHandler.removeCallbacks(mBroadcastRunnable);
        mMainHandler.removeCallbacks(mNextBroadcastRunnable);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down and move cancel the pending step. Only ACTION_UP or ACTION_CANCEL schedules the next
        // one, always after SCROLL_INTERVAL rather than the duration given to startAutoScroll.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            LogFacade.debug(this, "MotionEventMotionEvent.ACTION_DOWN");
            stopAutoScroll();
        }else if(event.getAction() == MotionEvent.ACTION_MOVE){
            LogFacade.debug(this, "MotionEventMotionEvent.ACTION_MOVE");
            stopAutoScroll();
        }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
            LogFacade.debug(this, "MotionEventMotionEvent.ACTION_UP");
            mHandler.postDelayed(mAutoScrollRunnable, SCROLL_INTERVAL);
        }
        // Returning false lets the pager still handle the event, so the user's swipe works while
        // auto-scroll is paused.
        return false;
    }

    /**
     * Called just before the view re-reads the broadcasts when the next broadcast's start time
     * arrives.
     */
    public interface  OnBroadcastResetListener{
        void onBroadcastReset();
    }
}
