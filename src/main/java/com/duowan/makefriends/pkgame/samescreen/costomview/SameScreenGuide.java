/*
 * Overlay with two hint views that float toward each other and back; the lower one is turned 180
 * degrees. Construction inflates and binds the layout, builds two infinitely repeating animators,
 * and posts a task. After 500 ms that task starts the animators and schedules removal 3000 ms
 * later. A click anywhere removes the overlay at once. Removal only takes the view out of its
 * parent; the resulting detach removes both posted tasks and cancels the animators.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.yy.mobile.util.log.LogFacade;

/**
 * 同屏引导：上下提示上下浮动，3秒后或点击时移除
 */
public class SameScreenGuide extends FrameLayout implements View.OnClickListener{


    @BindView(R.id.ww_top_tip)
    View mTopTip;
    @BindView(R.id.ww_bottom_tip)
    View mBottomTip;

    ValueAnimator mTopAnimator;
    ValueAnimator mBottomAnimator;
    /**
     * Both tasks are created in init before the first post.
     */
    public Runnable mDelayTask;
    public Runnable mRemoveSelfTask;

    public SameScreenGuide(@NonNull Context context) {
        this(context,null);
    }


    public SameScreenGuide(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SameScreenGuide(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init(){
        inflate(getContext(), R.layout.ww_samescreen_guide,this);
        ButterKnife.bind(this);

        setOnClickListener(this);

        mBottomTip.setRotation(180.0f);

        // 0→50→0 pixels moves the top hint down and back once per 1000 ms cycle. The bottom hint
        // follows the mirrored path up, so the two approach each other.
        mTopAnimator = ObjectAnimator.ofFloat(mTopTip,"translationY",0,50,0);
        mBottomAnimator = ObjectAnimator.ofFloat(mBottomTip,"translationY",0,-50,0);

        mTopAnimator.setDuration(1000);
        mBottomAnimator.setDuration(1000);

        mTopAnimator.setRepeatMode(ValueAnimator.REVERSE);
        // With INFINITE repeats the animators never end on their own; only the cancel calls on
        // detach stop them.
        mTopAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mBottomAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mBottomAnimator.setRepeatCount(ValueAnimator.INFINITE);

        mRemoveSelfTask = new Runnable() {
            @Override
            public void run() {
                removeSelf();
            }
        };

        mDelayTask = new Runnable() {
            @Override
            public void run() {
                mTopAnimator.start();
                mBottomAnimator.start();
                // Auto-removal therefore happens about 3.5 s after construction: the 500 ms delay
                // plus 3000 ms.
                postDelayed(mRemoveSelfTask,3000);
            }
        };

        // A View queues posts made before attachment, so this delay only starts counting once the
        // view is attached.
        postDelayed(mDelayTask, 500);

    }

    @Override
    public void onClick(View v) {
        removeSelf();
    }

    private void removeSelf(){
        try{
            // The instanceof check keeps the cast valid; an exception from removeView is logged,
            // not rethrown.
            if(getParent()!=null && getParent() instanceof ViewGroup){
                ((ViewGroup) getParent()).removeView(this);
            }
        }catch (Exception e){
            LogFacade.info("SameScreenGuide","removeSelf error %s", e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // init always sets mDelayTask, so after construction this branch always runs.
        if(mDelayTask!=null){
            // Both tasks are removed so that neither starts animators nor removes the view after
            // it has left the window.
            getHandler().removeCallbacks(mDelayTask);
            getHandler().removeCallbacks(mRemoveSelfTask);
            if(mTopAnimator!=null){
                mTopAnimator.cancel();
            }
            if(mBottomAnimator!=null){
                mBottomAnimator.cancel();
            }
        }
    }

}
