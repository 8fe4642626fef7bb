/*
 * Slides two copies of one image in from opposite sides, so they meet near the horizontal middle
 * of the screen with a bounce. The images sit in a full-screen frame laid over the activity's
 * content view. The activity and content view are fixed at construction, while the frame field
 * holds only the current run's frame. clear removes that frame and is reached from both onEnd and
 * onCancel.
 */
package com.duowan.makefriends.engagement.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.vl.VLUtils;

import java.util.ArrayList;
import java.util.List;

public class Yue2Animation extends YueAnimation {

    private Activity mActivity;

    private ViewGroup mContentView;

    private FrameLayout mContainerFrame;

    public Yue2Animation(Activity context) {
        mActivity = context;
        mContentView  = (ViewGroup)context.getWindow().findViewById(android.R.id.content);
        mContainerFrame = null;
    }

    @Override
    public void startAnimation() {
        int rootWidth = mContentView.getWidth();
        int rootHeight = mContentView.getHeight();
        mContainerFrame = new FrameLayout(mActivity);
        mContainerFrame.setLayoutParams(VLUtils.paramsGroup(-1,-1));
        mContentView.addView(mContainerFrame);
        List<Animator> animations = new ArrayList<>();
        int yueFrameSize = VLUtils.dip2px(100);
        int yueFrameSpace = VLUtils.dip2px(20);
        ImageView yueView1 = new ImageView(mActivity);
        yueView1.setImageResource(R.drawable.engagement_yue_frames);
        // Both views get identical params, so before translation they share one position and only
        // translation X separates them.
        yueView1.setLayoutParams(VLUtils.paramsFrame(yueFrameSize,yueFrameSize,0,rootHeight/2));
        yueView1.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mContainerFrame.addView(yueView1);
        ImageView yueView2 = new ImageView(mActivity);
        yueView2.setImageResource(R.drawable.engagement_yue_frames);
        yueView2.setLayoutParams(VLUtils.paramsFrame(yueFrameSize,yueFrameSize,0,rootHeight/2));
        yueView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mContainerFrame.addView(yueView2);
        // Starts one full width left of the shared position and ends at rootWidth/2 - size +
        // space; with rootWidth 1080, size 300 and space 60 that is 300.
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0-yueFrameSize, rootWidth/2-yueFrameSize+yueFrameSpace);
        ObjectAnimator moveAnimation1 = ObjectAnimator.ofPropertyValuesHolder(yueView1, holder1);
        moveAnimation1.setDuration(5000L);
        // Reaches the end value and rebounds off it several times within the 5000 ms.
        moveAnimation1.setInterpolator(new BounceInterpolator());
        animations.add(moveAnimation1);
        // Starts a full rootWidth to the right and ends at rootWidth/2 - space, 480 in the same
        // example. The views end 180 apart though each is 300 wide, so they overlap by 2 *
        // yueFrameSpace, 120.
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, rootWidth, rootWidth/2-yueFrameSpace);
        ObjectAnimator moveAnimation2 = ObjectAnimator.ofPropertyValuesHolder(yueView2, holder2);
        moveAnimation2.setDuration(5000L);
        moveAnimation2.setInterpolator(new BounceInterpolator());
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
