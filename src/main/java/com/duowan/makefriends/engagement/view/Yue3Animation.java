/*
 * Sends two copies of one image across the screen from left to right in single file, while each
 * rocks from side to side. The images sit in a full-screen frame laid over the activity's content
 * view. The moves and swings run together in one AnimatorSet. clear removes the frame and runs
 * from onEnd and onCancel.
 */
package com.duowan.makefriends.engagement.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.vl.VLUtils;

import java.util.ArrayList;
import java.util.List;

public class Yue3Animation extends YueAnimation {

    private Activity mActivity;

    private ViewGroup mContentView;

    private FrameLayout mContainerFrame;

    public Yue3Animation(Activity context) {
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
        // Identical params for both views, so only translation X and rotation tell them apart.
        yueView1.setLayoutParams(VLUtils.paramsFrame(yueFrameSize,yueFrameSize,0,rootHeight/2));
        yueView1.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mContainerFrame.addView(yueView1);
        ImageView yueView2 = new ImageView(mActivity);
        yueView2.setImageResource(R.drawable.engagement_yue_frames);
        yueView2.setLayoutParams(VLUtils.paramsFrame(yueFrameSize,yueFrameSize,0,rootHeight/2));
        yueView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mContainerFrame.addView(yueView2);
        //左右对穿
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0-yueFrameSize, rootWidth+yueFrameSize+yueFrameSpace);
        ObjectAnimator moveAnimation1 = ObjectAnimator.ofPropertyValuesHolder(yueView1, holder1);
        moveAnimation1.setDuration(5000L);
        moveAnimation1.setInterpolator(new LinearInterpolator());
        animations.add(moveAnimation1);
        // Starts size + space behind view 1 and ends the same amount behind it. Both cover
        // rootWidth + 2*size + space in 5000 ms at linear speed, so the gap never changes. Size
        // 300, space 60, width 1080: view 1 moves from -300 to 1440 and view 2 from -660 to 1080,
        // both 1740, leaving 60 px clear between them.
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0-yueFrameSize-yueFrameSpace-yueFrameSize, rootWidth);
        ObjectAnimator moveAnimation2 = ObjectAnimator.ofPropertyValuesHolder(yueView2, holder2);
        moveAnimation2.setDuration(5000L);
        moveAnimation2.setInterpolator(new LinearInterpolator());
        animations.add(moveAnimation2);
        // Swings each view between -10 and 10 degrees.
        PropertyValuesHolder rotation1 = PropertyValuesHolder.ofFloat(View.ROTATION, -10, 10);
        ObjectAnimator spinAnimation1 = ObjectAnimator.ofPropertyValuesHolder(yueView1, rotation1);
        spinAnimation1.setDuration(500L);
        // Tension 0.9 carries each pass slightly past its end angle before it settles.
        spinAnimation1.setInterpolator(new OvershootInterpolator(0.9f));
        spinAnimation1.setRepeatMode(ValueAnimator.REVERSE);
        // Ten repeats mean 11 passes of 500 ms, 5500 ms in all. The set outlasts the 5000 ms
        // moves, so the views rock for a final 500 ms at their end positions. The odd pass count
        // ends each swing at 10 degrees.
        spinAnimation1.setRepeatCount(10);
        animations.add(spinAnimation1);
        PropertyValuesHolder rotation2 = PropertyValuesHolder.ofFloat(View.ROTATION, -10, 10);
        ObjectAnimator spinAnimation2 = ObjectAnimator.ofPropertyValuesHolder(yueView2, rotation2);
        spinAnimation2.setDuration(500L);
        spinAnimation2.setInterpolator(new OvershootInterpolator(0.9f));
        spinAnimation2.setRepeatMode(ValueAnimator.REVERSE);
        spinAnimation2.setRepeatCount(10);
        animations.add(spinAnimation2);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animations);
        animatorSet.addListener(this);
        animatorSet.start();
    }

    public void clear() {
        // removeView drops the frame along with both views; the null check turns a second call
        // into a no-op.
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
