/*
 * Pull-to-refresh header for SmartRefreshLayout built around a single centred ImageView. It plays
 * frame animations: a drop-down one when pulling starts and a refreshing one after release.
 * onFinish stops whatever is running. Every other callback is empty, so pull distance and colours
 * have no effect on the view.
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
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class MfRefreshHeader extends RelativeLayout implements RefreshHeader {
    ImageView animImage;
    Context context;
    /**
     * Tracks the running drawable so stopAnimation can stop it before another starts.
     */
    private AnimationDrawable animation;
    public MfRefreshHeader(Context context) {
        this(context,null);
    }

    public MfRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MfRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {

        // The image keeps its own size, centred horizontally, and stays empty until a callback
        // sets a drawable.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_HORIZONTAL, TRUE);

        animImage = new ImageView(context);
        addView(animImage, layoutParams);

    }

    /**
     * Called once the user lets go; swaps in the refreshing drawable and starts it.
     */
    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
        animImage.setImageResource(R.drawable.fw_anim_refreshing);
        playAnimation();
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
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
     * Stops the animation and returns 0, requesting no added delay before the header closes.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        stopAnimation();
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;//是否支持水平滑动
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    /**
     * Here state is the state being left and newState the one entered. Only a move out of None
     * into PullDownToRefresh or None starts the drop-down drawable; for example, ReleaseToRefresh
     * to None does nothing.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState state, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:{
                if (state == RefreshState.None) {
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
     * Stops any earlier animation first, then casts the freshly set drawable; a drawable that is
     * not an AnimationDrawable makes the cast throw.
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
