/*
 * Scatters 40 randomly chosen ribbon images over the upper third of a container and moves each in
 * a straight line, mostly downward, over 5.8 seconds. startAnimation builds a full-size
 * FrameLayout overlay inside mContentView, fills it with the images and runs one AnimatorSet over
 * all their movements. The class listens to that set, so clear removes the overlay when the set
 * ends or is cancelled.
 */
package com.duowan.makefriends.engagement.view;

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

public class FlowersFallAnimation implements Animator.AnimatorListener
{
    private Activity                mActivity;
    /**
     * Parent that receives the overlay; it must already be laid out, or startAnimation has no size
     * to work with.
     */
    private ViewGroup               mContentView;
    private FrameLayout             mContainerFrame;

    /**
     * Sixteen drawables; each image picks one by a uniform random index.
     */
    private int[]                   mCaidaiResIds = {
            R.drawable.engagement_caidai_00,
            R.drawable.engagement_caidai_01,
            R.drawable.engagement_caidai_02,
            R.drawable.engagement_caidai_03,
            R.drawable.engagement_caidai_04,
            R.drawable.engagement_caidai_05,
            R.drawable.engagement_caidai_06,
            R.drawable.engagement_caidai_07,
            R.drawable.engagement_caidai_08,
            R.drawable.engagement_caidai_09,
            R.drawable.engagement_caidai_10,
            R.drawable.engagement_caidai_11,
            R.drawable.engagement_caidai_12,
            R.drawable.engagement_caidai_13,
            R.drawable.engagement_caidai_14,
            R.drawable.engagement_caidai_15,
    };







    public FlowersFallAnimation(Activity activity)
    {
        mActivity = activity;
        // Uses the activity window's standard content view, so the overlay spans the activity's
        // content area.
        mContentView = (ViewGroup)mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        mContainerFrame = null;
    }


    public FlowersFallAnimation(Activity activity, FrameLayout rootView)
    {
        mActivity = activity;
        mContentView = rootView;
        mContainerFrame = null;
    }

    public void startAnimation()
    {
        int contentWidth = mContentView.getWidth();
        int contentHeight = mContentView.getHeight();

        // A zero size means the view is not laid out yet; returning here adds no overlay, so a
        // later clear does nothing.
        if (contentWidth == 0 || contentHeight == 0)
        {
            return;
        }

        mContainerFrame = new FrameLayout(mActivity);
        mContainerFrame.setLayoutParams(VLUtils.paramsGroup(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        mContentView.addView(mContainerFrame);

        int count = 40;
        List<Animator> animations  = new ArrayList<>();



        Random rand = new Random(System.currentTimeMillis());
        for (int i = 0; i < count; ++i)
        {

            //img
            ImageView image = new ImageView(mActivity);

            int caidaiResId = rand.nextInt(mCaidaiResIds.length);

            image.setImageResource(mCaidaiResIds[caidaiResId]);

            // Start x lies in 0..width+19 and start y in the top third; e.g. width 1080 and height
            // 1920 give x in 0..1099 and y in 0..639.
            int x = rand.nextInt(contentWidth+20);
            int y = rand.nextInt(contentHeight/3);



            image.setLayoutParams(VLUtils.paramsFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, x,y));

            mContainerFrame.addView(image);

            //move animation

            int transX = contentWidth/2 - rand.nextInt(contentWidth);
            // Drift x lies in -width/2+1..width/2; drift y is height minus half of it plus up to
            // 1.5 heights, so height 1920 gives 960..3839, moving every image down by at least
            // half the height.
            int transY = contentHeight  - contentHeight/2 + rand.nextInt(contentHeight*6/4);



            // Only end values are given, so each image animates from its current translation, zero
            // for a new view, to the drift.
            PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, transX);
            PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, transY);



            ObjectAnimator moveAnimation =  ObjectAnimator.ofPropertyValuesHolder(image, holderX, holderY);

            moveAnimation.setDuration(5800);


            moveAnimation.setInterpolator(new LinearInterpolator());
            animations.add(moveAnimation);
        }



        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(animations);
        // Registering this class makes onAnimationEnd or onAnimationCancel remove the overlay once
        // the set stops.
        animatorSet.addListener(this);
        animatorSet.start();
    }

    public void clear()
    {
        // A cancelled set also reports its end, so clear runs twice; the null check makes the
        // second call do nothing.
        if (mContainerFrame != null)
        {
            mContentView.removeView(mContainerFrame);
            mContainerFrame = null;
        }
    }

    @Override
    public void onAnimationStart(Animator animator)
    {

    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        clear();
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {
        clear();


    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {

    }


}
