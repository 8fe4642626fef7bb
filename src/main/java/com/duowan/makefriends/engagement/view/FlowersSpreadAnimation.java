/*
 * Bursts 40 small ribbon images outward from the centre of the activity's content view in 0.3
 * seconds. startAnimation lays a full-size FrameLayout overlay over the content, stacks every
 * image at the centre, and starts one AnimatorSet that moves each to a random offset in both
 * directions. Because the class listens to that set, clear takes the overlay away when the set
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

public class FlowersSpreadAnimation implements Animator.AnimatorListener
{
    private Activity                mActivity;
    /**
     * Activity content view that hosts the overlay; set once in the constructor.
     */
    private ViewGroup               mContentView;
    private FrameLayout             mContainerFrame;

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







    public FlowersSpreadAnimation(Activity activity)
    {
        mActivity = activity;
        mContentView = (ViewGroup)mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        mContainerFrame = null;
    }

    public void startAnimation()
    {
        int contentWidth = mContentView.getWidth();
        int contentHeight = mContentView.getHeight();

        // not laid out yet: nothing to spread over
        if (contentWidth == 0 || contentHeight == 0)
        {
            return;
        }

        mContainerFrame = new FrameLayout(mActivity);
        mContainerFrame.setLayoutParams(VLUtils.paramsGroup(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        mContentView.addView(mContainerFrame);

        // Each image is drawn as a square 10 dp on a side, converted to pixels for this display.
        int flowerWidth = VLUtils.dip2px(10.0f);
        int count = 40;
        List<Animator> animations  = new ArrayList<>();



        Random rand = new Random(System.currentTimeMillis());
        for (int i = 0; i < count; ++i)
        {

            //img
            ImageView image = new ImageView(mActivity);

            int caidaiResId = rand.nextInt(mCaidaiResIds.length);

            image.setImageResource(mCaidaiResIds[caidaiResId]);

            // Centring subtracts the image size first; e.g. width 1080 and a 30 px image give x =
            // 525, the same for every image.
            int x = (contentWidth-flowerWidth)/2;
            int y = (contentHeight-flowerWidth)/2;



            image.setLayoutParams(VLUtils.paramsFrame(flowerWidth, flowerWidth, x,y));

            mContainerFrame.addView(image);

            //move animation

            int transX = contentWidth/2 - rand.nextInt(contentWidth);
            // Offsets span about half the content each way: x in -width/2+1..width/2 and y in
            // -height/2+1..height/2, so height 1920 gives -959..960.
            int transY = contentHeight/2  - rand.nextInt(contentHeight);



            // End values only, so each image starts from zero translation, its centred spot.
            PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, transX);
            PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, transY);



            ObjectAnimator moveAnimation =  ObjectAnimator.ofPropertyValuesHolder(image, holderX, holderY);

            // 300 ms with a linear interpolator makes the burst fast and even-paced.
            moveAnimation.setDuration(300);


            moveAnimation.setInterpolator(new LinearInterpolator());
            animations.add(moveAnimation);
        }



        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(animations);
        // This listener triggers clear when the set ends or is cancelled.
        animatorSet.addListener(this);
        animatorSet.start();

    }

    public void clear()
    {
        // A cancelled set also reports its end, so clear runs twice; the null check keeps the
        // second call harmless.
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
