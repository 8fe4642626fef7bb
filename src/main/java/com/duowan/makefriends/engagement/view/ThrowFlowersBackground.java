/*
 * Scatters 40 small, randomly chosen ribbon images outward from the centre of this frame in one
 * burst, then removes them. startAnimation traces an oval inscribed in the view's current bounds
 * and samples 40 evenly spaced points on it. Each image gets a translation toward the point
 * opposite its sample, scaled by a random 0 to 90 percent. All the moves run together in one
 * AnimatorSet, and this class's end or cancel callback then empties the frame.
 */
package com.duowan.makefriends.engagement.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.vl.VLUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ThrowFlowersBackground extends FrameLayout implements Animator.AnimatorListener {

    private Context mContext;

    /**
     * One params object, sized and centred on each call, shared by every image added in that call.
     */
    private FrameLayout.LayoutParams mFlowerParams;

    private int[] mCaidaiResIds = {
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
        R.drawable.engagement_caidai_15};

    public ThrowFlowersBackground(Context context) {
        super(context);
        mContext = context;
    }

    public ThrowFlowersBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ThrowFlowersBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Reads getWidth and getHeight, so images spread only once the view is laid out; with zero
     * size every translation comes out 0.
     */
    public void startAnimation() {
        RectF area = new RectF(0,0,getWidth(),getHeight());
        Path orbit=new Path();
        // Start angle 0 is the rightmost point of the oval, so i=0 samples (width, height/2).
        orbit.addArc(area, 0,360);
        PathMeasure measure = new PathMeasure(orbit,false);
        int flowerWidth = VLUtils.dip2px(10);
        mFlowerParams = new FrameLayout.LayoutParams(flowerWidth,flowerWidth);
        // Centres each image: for a 400x400 view and a 30 px image, both margins are 185.
        mFlowerParams.topMargin = (getHeight()-flowerWidth)/2;
        mFlowerParams.leftMargin = (getWidth()-flowerWidth)/2;
        int count = 40;
        List<Animator> animations = new ArrayList<>();
        Random rand = new Random(System.currentTimeMillis());
        for (int i=0;i<count;i++) {
            ImageView image = new ImageView(mContext);
            int caidaiResId = rand.nextInt(mCaidaiResIds.length);
            image.setImageResource(mCaidaiResIds[caidaiResId]);
            image.setLayoutParams(mFlowerParams);
            addView(image);
            float coordinate[] = {0,0};
            // Distance i/40 of the perimeter, so the samples are spread evenly by arc length.
            measure.getPosTan(measure.getLength()*i/count,coordinate,null);
            // Centre minus the sample, times 0..9, divided by 10; multiplying first stops the
            // fraction from truncating to 0. Width 400, i=0, factor 5 gives (200-400)*5/10 = -100,
            // moving left toward the oval's far side; factor 0 leaves the image at the centre.
            int transX = ((getWidth()/2)-(int)coordinate[0])*rand.nextInt(10)/10;
            int transY = ((getHeight()/2)-(int)coordinate[1])*rand.nextInt(10)/10;
            PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, transX);
            PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, transY);
            ObjectAnimator moveAnimation = ObjectAnimator.ofPropertyValuesHolder(image, holderX,holderY);
            moveAnimation.setDuration(1500L);
            moveAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            animations.add(moveAnimation);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animations);
        animatorSet.addListener(this);
        animatorSet.start();
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Removes every child of this frame, not only this run's images.
        removeAllViews();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel clears too, so an interrupted burst leaves no images behind.
        removeAllViews();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
