/*
 * Load-more footer for SmartRefreshLayout that shows one centred ImageView playing frame
 * animations. The layout drives it through onStateChanged, onReleased and onFinish: the first two
 * set a drawable and start it, and onFinish stops it. The other callbacks do nothing, so drag
 * distance and colours do not change what is shown.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.framework.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class MfRefreshFooter extends RelativeLayout implements RefreshFooter {

    ImageView animImage;
    Context context;
    /**
     * The running animation, kept so stopAnimation can stop it; null when none is running.
     */
    private AnimationDrawable animation;

    public MfRefreshFooter(Context context) {
        this(context, null);
    }

    public MfRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MfRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {

        // The image keeps its own size, centred horizontally, and shows nothing until a state
        // change or release sets a drawable.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_HORIZONTAL, TRUE);

        animImage = new ImageView(context);
        addView(animImage, layoutParams);

    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @NonNull
    @Override
    public com.scwang.smartrefresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    /**
     * On release the refreshing drawable replaces whatever was showing and is started through
     * playAnimation.
     */
    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
        animImage.setImageResource(R.drawable.fw_anim_refreshing);
        playAnimation();
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    /**
     * Returning 0 asks the layout for no extra delay before it finishes.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        stopAnimation();

        return 0;
    }


    /**
     * Returning false reports that this footer does not handle the no-more-data state.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState state) {
        // Only a change that leaves None plays the drop-down drawable: None to PullDownToRefresh
        // (or None to None) matches, while reaching None from any other state does nothing. The
        // block closes before break, so both cases share one body.
        switch (state) {
            case None:
            case PullDownToRefresh:{
                if (oldState == RefreshState.None) {
                    animImage.setImageResource(R.drawable.fw_anim_drop_down);
                    playAnimation();
                }
            }
            break;
            default:
                break;
        }
    }

    private void stopAnimation() {
        if (animation != null) {
            animation.stop();
            animation = null;
        }
    }

    /**
     * setImageResource must run first, because the current drawable is cast to AnimationDrawable;
     * a drawable of another type makes the cast throw. Stopping first keeps only one tracked
     * animation.
     */
    private void playAnimation() {
        stopAnimation();
        if (animImage != null) {
            animImage.clearAnimation();
            animation = (AnimationDrawable) animImage.getDrawable();
            animation.start();
        }
    }
}
