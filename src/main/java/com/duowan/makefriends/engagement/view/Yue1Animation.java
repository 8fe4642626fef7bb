/*
 * Drops one image from above the screen to the vertical middle, holds it there, then drops it off
 * the bottom. The image sits in a full-screen frame laid over the activity's content view.
 * startAnimation builds the frame and both moves, and clear removes the frame. onEnd and onCancel
 * both route to clear.
 */
package com.duowan.makefriends.engagement.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.vl.VLUtils;

import java.util.ArrayList;
import java.util.List;

public class Yue1Animation extends YueAnimation {

    private ViewGroup mContentView;

    private FrameLayout mContainerFrame;

    private Activity mActivity;

    public Yue1Animation(Activity context) {
        mActivity = context;
        // android.R.id.content is the platform container for the activity's content; its size is
        // read on each start, so start only after layout.
        mContentView  = (ViewGroup)context.getWindow().findViewById(android.R.id.content);
        mContainerFrame = null;
    }

    @Override
    public void startAnimation() {
        int rootWidth = mContentView.getWidth();
        int rootHeight = mContentView.getHeight();
        mContainerFrame = new FrameLayout(mActivity);
        // -1 is the value of MATCH_PARENT.
        mContainerFrame.setLayoutParams(VLUtils.paramsGroup(-1,-1));
        mContentView.addView(mContainerFrame);
        List<Animator> animations = new ArrayList<>();
        int yueFrameSize = VLUtils.dip2px(100);
        ImageView yueView = new ImageView(mActivity);
        yueView.setImageResource(R.drawable.engagement_yue_frames);
        // rootWidth/2 - yueFrameSize/2 is the offset that centres a yueFrameSize-wide view within
        // rootWidth.
        yueView.setLayoutParams(VLUtils.paramsFrame(yueFrameSize,yueFrameSize,rootWidth/2-yueFrameSize/2,0));
        yueView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mContainerFrame.addView(yueView);
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0-yueFrameSize, rootHeight/2-yueFrameSize/2);
        ObjectAnimator moveAnimation1 = ObjectAnimator.ofPropertyValuesHolder(yueView, holder1);
        moveAnimation1.setDuration(1000L);
        // Factor 2 makes progress t to the fourth power, so at 500 ms the view has covered 1/16 of
        // the drop.
        moveAnimation1.setInterpolator(new AccelerateInterpolator(2));
        animations.add(moveAnimation1);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, rootHeight/2-yueFrameSize/2, rootHeight);
        ObjectAnimator moveAnimation2 = ObjectAnimator.ofPropertyValuesHolder(yueView, holder2);
        moveAnimation2.setDuration(1000L);
        // Both moves play together, so this delay starts the second at 2000 ms; the view rests at
        // the middle from 1000 to 2000 ms and the set ends at 3000 ms.
        moveAnimation2.setStartDelay(2000L);
        moveAnimation2.setInterpolator(new AccelerateInterpolator(2));
        animations.add(moveAnimation2);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animations);
        animatorSet.addListener(this);
        animatorSet.start();
    }

    public void clear() {
        // The null check turns a second call into a no-op.
        if (mContainerFrame != null) {
            mContentView.removeView(mContainerFrame);
            mContainerFrame = null;
        }
    }


    @Override
    protected void onEnd() {
        clear();
    }

    @Override
    protected void onCancel() {
        clear();
    }
}
