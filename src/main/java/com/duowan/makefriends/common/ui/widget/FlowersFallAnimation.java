/*
 * Plays a one-shot fall of 40 randomly chosen ribbon images over an activity's content view or
 * over a given FrameLayout. startAnimation adds a full-size container for the images and runs one
 * ObjectAnimator per image inside a single AnimatorSet. This object listens to that set and calls
 * clear on end or cancel, which removes the container. Starting while a run is active cancels the
 * previous set first.
 */
package com.duowan.makefriends.common.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.vl.VLUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 *送花动画
 *
 */
public class FlowersFallAnimation implements Animator.AnimatorListener{
    private Activity mActivity;
    private ViewGroup mContentView;
    private AnimatorSet animatorSet;
    private FrameLayout mContainerFrame;
    /**
     * Sixteen drawables; each image takes one by a random index in [0, 16).
     */
    private int[] mCaidaiResIds = {
        R.drawable.ww_engagement_caidai_00,
                R.drawable.ww_engagement_caidai_01,
                R.drawable.ww_engagement_caidai_02,
                R.drawable.ww_engagement_caidai_03,
                R.drawable.ww_engagement_caidai_04,
                R.drawable.ww_engagement_caidai_05,
                R.drawable.ww_engagement_caidai_06,
                R.drawable.ww_engagement_caidai_07,
                R.drawable.ww_engagement_caidai_08,
                R.drawable.ww_engagement_caidai_09,
                R.drawable.ww_engagement_caidai_10,
                R.drawable.ww_engagement_caidai_11,
                R.drawable.ww_engagement_caidai_12,
                R.drawable.ww_engagement_caidai_13,
                R.drawable.ww_engagement_caidai_14,
                R.drawable.ww_engagement_caidai_15
    };

    public FlowersFallAnimation(Activity activity){
        this.mActivity = activity;
        mContentView = (ViewGroup)mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        mContainerFrame = null;
    }

    public FlowersFallAnimation(Activity activity, FrameLayout frame){
        this.mActivity = activity;
        mContentView = frame;
        mContainerFrame = null;
    }

    public void startAnimation() {

        int width = mContentView.getWidth();
        int height = mContentView.getHeight();

        // Returns before layout has given the content a size, because the random ranges below
        // depend on width and height.
        if (width == 0 || height == 0) {
            return;
        }

        // Cancelling fires onAnimationCancel and onAnimationEnd, whose clear removes the old
        // container. This must happen before mContainerFrame is reassigned, or clear would remove
        // the new container.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        //添加容器
        mContainerFrame = new FrameLayout(mActivity);
        mContainerFrame.setLayoutParams(VLUtils.paramsGroup(-1,-1)); //match_parent
        mContentView.addView(mContainerFrame);

        List<Animator> animatorList = new ArrayList<>();
        Random random = new Random(System.currentTimeMillis());

        for (int i = 0; i < 40; i++) {
            // 创建和显示图片
            ImageView imageView = new ImageView(mActivity);
            int type = random.nextInt(mCaidaiResIds.length);
            imageView.setImageResource(mCaidaiResIds[type]);
            // 确定开始位置(x,y)和结束位置(offsetX, offsetY)

            imageView.setLayoutParams(VLUtils.paramsFrame(-2,-2,random.nextInt(width+20), random.nextInt(height/3)));
            // The start values passed above are random: x in [0, width + 20) and y in [0, height /
            // 3).
            mContainerFrame.addView(imageView);

            // Drift is in (-width/2, width/2] and fall distance in [height/2, height/2 +
            // height*3/2), rounded by integer division. For a 1080 x 1920 view, offsetX runs from
            // -539 to 540 and offsetY from 960 to 3839.
            int offsetX = width/2 - random.nextInt(width);
            int offsetY = height - height/2 + random.nextInt(height*6/4);
            // 使用属性动画
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, offsetX);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, offsetY);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(imageView, pvhX, pvhY);
            // 设置时长
            animator.setDuration(5800);
            // 匀速下落
            animator.setInterpolator(new LinearInterpolator());
            animatorList.add(animator);

        }

        // All 40 animators start together and run 5800 ms at constant speed.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.addListener(this);
        animatorSet.start();

    }



    /**
     * 释放动画
     */
    public void clear(){
        // After the container is nulled, repeated calls remove nothing more. Removing the
        // listeners stops later end or cancel events from reaching this object.
        if (mContainerFrame != null) {
            mContentView.removeView(mContainerFrame);
            mContainerFrame = null;
        }
        if (animatorSet != null) {
            animatorSet.removeListener(this);
            animatorSet.removeAllListeners();
        }
    }
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        clear();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        clear();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
