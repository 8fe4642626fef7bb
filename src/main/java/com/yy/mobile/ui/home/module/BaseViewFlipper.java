/*
 * Shows a rotating list of live items using only two child views, filling them from mData and
 * swapping them on a timer. Subclasses supply the views through getItemView and fill them through
 * bindViewHolder, and each view's tag must be its IFlipperViewHolder. bindData copies the list,
 * binds items 0 and 1, and restarts the timer. Each flip runs showNext, and when the in-animation
 * ends, onAnimationEnd advances mPos and loads the following item into the view that just went
 * hidden. Attach, detach and visibility changes start or stop the timer, and isFling keeps more
 * than one timer from being posted.
 */
package com.yy.mobile.ui.home.module;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.duowan.mobile.R;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.UiHandler;
import com.garvato.core.live.livedata.LiveItemInfo2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewFlipper extends ViewFlipper implements Animation.AnimationListener, IViewFlipper {

    private static final long ANIM_DURATION = 500;

    /**
     * Index in mData of the item currently shown; it wraps modulo mData.size() in onAnimationEnd.
     */
    private int mPos;
    /**
     * 播放间隔时间
     */
    private int flipInterval = 5 * 1000;
    /**
     * The only two children; they are reused for every item, so each must carry its
     * IFlipperViewHolder as its tag.
     */
    public View itemView1, itemView2;
    public Context mContext;
    /**
     * Private copy of the bound list; bindData clears and refills it rather than keeping the
     * caller's list.
     */
    public List<LiveItemInfo2> mData = new ArrayList<>();
    private Handler mHandler = new UiHandler();
    /**
     * 是否正在自动滚动
     */
    private boolean isFling = false;

    public BaseViewFlipper(Context context) {
        super(context);
        initAnim(context);
        initView();
    }

    public BaseViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnim(context);
        initView();
    }

    private void initAnim(Context context) {
        mContext = context;
        // The listener is set on the in-animation only, so onAnimationEnd runs once per flip.
        Animation in = AnimationUtils.loadAnimation(mContext, R.anim.pre_loop_view_flip_in);
        in.setDuration(ANIM_DURATION);
        setInAnimation(in);
        in.setAnimationListener(this);
        Animation out = AnimationUtils.loadAnimation(mContext, R.anim.pre_loop_view_flip_out);
        out.setDuration(ANIM_DURATION);
        setOutAnimation(out);
        mPos = 0;
    }

    /**
     * 初始化item
     */
    public void initView() {
        // Called from both constructors, so the subclass's getItemView runs before the subclass's
        // own field initializers.
        itemView1 = getItemView();
        itemView2 = getItemView();

        addView(itemView1);
        addView(itemView2);
    }

    @Override
    public void bindData(List<LiveItemInfo2> data) {
        // An empty list or one equal to the current data leaves the views as they are; the timer
        // is still restarted below, which resets the interval.
        if (!CollectionUtils.isEmpty(data) && !data.equals(mData)) {
            mData.clear();
            mData.addAll(data);
            initItem();
        }

        if (isFling) {// 停止自动播放
            endAutoScroll();
        }
        startAutoScroll();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!CollectionUtils.isEmpty(mData)) {
            // Example with 3 items: mPos 2 becomes 0, and nextPos becomes 1.
            mPos = ++mPos % mData.size();

            int nextPos = (mPos + 1) % mData.size();

            //当播放完一次后，替换下一个view的数据
            if (isFirstChildShow()) {
                bindViewHolder(nextPos, (IFlipperViewHolder) itemView2.getTag());
            } else {
                bindViewHolder(nextPos, (IFlipperViewHolder) itemView1.getTag());
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    public void initItem() {
        // Re-reads the children by index so the fields match the order used by ViewFlipper.
        itemView1 = getChildAt(0);
        itemView2 = getChildAt(1);

        //初始化第一个和第二个
        bindViewHolder(0, (IFlipperViewHolder) itemView1.getTag());
        bindViewHolder(1, (IFlipperViewHolder) itemView2.getTag());
    }

    public void startAutoScroll() {
        // With one item or none, auto-scroll never starts, so a single item stays still.
        if (!isFling && mData != null && mData.size() > 1) {
            if (mHandler == null) {
                mHandler = new UiHandler();
            }
            mHandler.postDelayed(autoScrollRunnable, flipInterval);
            isFling = true;
        }
    }

    public void endAutoScroll() {
        if (isFling && mHandler != null) {
            mHandler.removeCallbacks(autoScrollRunnable);
            clearAnimation();
            isFling = false;
        }
    }

    public boolean isFirstChildShow() {
        return itemView1 != null && itemView1.getVisibility() == VISIBLE;
    }

    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            Rect rect = new Rect();
            BaseViewFlipper.this.getGlobalVisibleRect(rect);
            int[] locations = new int[2];
            BaseViewFlipper.this.getLocationOnScreen(locations);
            // Stops when the view is scrolled out: a visible-rect top of 0, or a left edge off
            // either side of the screen width, ends scrolling until startAutoScroll is called
            // again.
            if (rect.top == 0 || locations[0] < 0 || locations[0] >= BaseViewFlipper.this.getResources()
                    .getDisplayMetrics().widthPixels) {
                endAutoScroll();
                return;
            }
            showNext();
            // Reposts itself, so flips continue every flipInterval ms until endAutoScroll removes
            // the callback.
            mHandler.postDelayed(autoScrollRunnable, flipInterval);
        }
    };

    public int getCurPos() {
        return mPos;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        endAutoScroll();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This also fires when an ancestor's visibility changes, so hiding a parent stops the
        // timer too.
        if (visibility == View.VISIBLE) {
            startAutoScroll();
        } else {
            endAutoScroll();
        }
    }

    @Override
    public void setFlipInterval(int flipInterval) {
        // Applies from the next post onward; a flip that is already scheduled keeps its old delay.
        this.flipInterval = flipInterval;
    }
}
