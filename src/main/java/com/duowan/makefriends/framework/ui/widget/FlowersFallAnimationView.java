/*
 * Plays a falling-icon effect over a FrameLayout. start adds a full-size overlay container and
 * fills it with 40 icons at random spots in the upper third of the parent. It moves each icon by a
 * random offset over 5.8 seconds, with all the moves in one AnimatorSet. This object listens to
 * that set, and when the set ends or is cancelled, reset removes the overlay. Calling start again
 * runs reset first, so only one overlay is attached at a time.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.makefriends.framework.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FlowersFallAnimationView implements Animator.AnimatorListener {

    private ViewGroup parent;
    private Context context;

    /**
     * Icons are picked at random from this array; with a single entry every icon uses the same
     * drawable.
     */
    private int[] flowerIcons = new int[] {
            R.drawable.fw_happybean_icon
    };

    private AnimatorSet animatorSet;

    private FrameLayout container;

    public FlowersFallAnimationView(FrameLayout parent) {
        context = parent.getContext();
        this.parent = parent;
        container = null;
    }

    public void start() {
        int w = this.parent.getWidth();
        int h = this.parent.getHeight();

        // Sizes are 0 before the parent is laid out, and they bound every random range below, so
        // start does nothing until then.
        if (w == 0 || h == 0) {
            return;
        }

        reset();
        container = new FrameLayout(context);
        container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.parent.addView(container);

        List<Animator> animatorList = new ArrayList<>();

        Random random = new Random(System.currentTimeMillis());

        for (int i = 0; i < 40; i++) {
            ImageView imageView = new ImageView(context);
            int r = random.nextInt(flowerIcons.length);
            imageView.setImageResource(flowerIcons[r]);

            // For a 1000 x 900 parent, the left margin falls in 0..1019 and the top margin in
            // 0..299.
            int randomIconLeft = random.nextInt(w + 20);
            int randomIconTop = random.nextInt(h / 3);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = randomIconLeft;
            layoutParams.topMargin = randomIconTop;
            imageView.setLayoutParams(layoutParams);
            container.addView(imageView);

            // Continuing that example, dr is 500, so X moves by -499..500, and Y moves by 450 plus
            // 0..1349, so icons can finish below the parent's bottom edge.
            int dr = w / 2;
            int randomTranslateX = dr - random.nextInt(w);
            int randomTranslateY = h - (h / 2) + random.nextInt(h * 6 / 4);

            PropertyValuesHolder pv1 = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, randomTranslateX);
            PropertyValuesHolder pv2 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, randomTranslateY);
            ObjectAnimator flyAnim = ObjectAnimator.ofPropertyValuesHolder(imageView, pv1, pv2);
            flyAnim.setDuration(5800);
            flyAnim.setInterpolator(new LinearInterpolator());

            animatorList.add(flyAnim);
        }

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.addListener(this);
        animatorSet.start();
    }

    public void reset() {
        if (null != container) {
            parent.removeView(container);
            container = null;
        }

        if (null != animatorSet) {
            // Detaching the listeners keeps a previous set's end or cancel callback from removing
            // a container made by a later start; the set itself is not cancelled here.
            animatorSet.removeListener(this);
            animatorSet.removeAllListeners();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        reset();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        reset();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }
}
