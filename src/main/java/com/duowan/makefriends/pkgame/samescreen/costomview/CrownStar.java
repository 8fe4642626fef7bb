/*
 * Shows one numbered place badge with a crown and two stars, which can be hidden, shown at once,
 * or revealed by a chained scale animation. The constructor inflates the layout into this
 * FrameLayout and binds the four image fields, so every other method relies on it having run.
 * playCrownAnimator chains three animators: the crown pops in, its end starts the first star, and
 * the first star passing halfway starts the second. showCrown chooses between that animation and
 * an instant reveal, depending on whether the crown is already visible. clearCrown hides all three
 * again.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.yy.mobile.util.log.LogFacade;

public class CrownStar extends FrameLayout {

    /**
     * Digit image set by setNumber; the other three views are hidden and revealed as a group.
     */
    @BindView(R.id.number) ImageView mNumber;
    @BindView(R.id.crown) ImageView mCrown;
    @BindView(R.id.star_first) ImageView mStarFirst;
    @BindView(R.id.star_second) ImageView mStarSecond;


    public CrownStar(Context context) {
        this(context, null);
    }

    public CrownStar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrownStar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the badge layout into this view itself, which must happen before
        // ButterKnife.bind so the ids can be found.
        inflate(getContext(), R.layout.ww_samegame_star, CrownStar.this);
        ButterKnife.bind(this);
    }

    /**
     * Maps 1, 2 and 3 to their digit drawables; any other value leaves the current image
     * unchanged.
     */
    public void setNumber(int number) {
        if (number == 1)
            mNumber.setImageResource(R.drawable.ww_game_one);
        else if (number == 2)
            mNumber.setImageResource(R.drawable.ww_game_two);
        else if (number == 3)
            mNumber.setImageResource(R.drawable.ww_game_there);
    }

    /**
     * When the crown is hidden, for example after clearCrown, it animates in after a one-second
     * delay; when it is already visible, the crown and both stars are made visible with no
     * animation.
     */
    public void showCrown() {
        if (mCrown.getVisibility() != View.VISIBLE) {
            playCrownAnimator(1000);
            LogFacade.info("CrownStar", "showCrown playCrownAnimator");
        } else {
            mCrown.setVisibility(View.VISIBLE);
            mStarFirst.setVisibility(View.VISIBLE);
            mStarSecond.setVisibility(View.VISIBLE);
            LogFacade.info("CrownStar", "showCrown");
        }
    }

    public void clearCrown() {
        mCrown.setVisibility(View.GONE);
        mStarFirst.setVisibility(View.GONE);
        mStarSecond.setVisibility(View.GONE);
    }

    /**
     * delay is the start delay in milliseconds for the crown animator only. The stars have no
     * delay of their own and are started from the crown's and first star's callbacks, so the whole
     * sequence shifts with it.
     */
    public void playCrownAnimator(long delay) {

        // The crown overshoots to 120% before settling at full size, giving a pop.
        PropertyValuesHolder crownScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.2f, 1.0f);
        PropertyValuesHolder crownScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.2f, 1.0f);

        PropertyValuesHolder star1ScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f);
        PropertyValuesHolder star1ScaleY =  PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f);

        PropertyValuesHolder star2ScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f);
        PropertyValuesHolder star2ScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f);

        // Only the crown has an explicit 800 ms duration; the star animators keep the
        // ObjectAnimator default.
        ValueAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mCrown, crownScaleX, crownScaleY).setDuration(800);
        ValueAnimator star1Animator = ObjectAnimator.ofPropertyValuesHolder(mStarFirst, star1ScaleX, star1ScaleY);
        ValueAnimator star2Animator = ObjectAnimator.ofPropertyValuesHolder(mStarSecond, star2ScaleX, star2ScaleY);
        animator.setStartDelay(delay);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Visibility changes here rather than before start(), so the previous state stays
                // on screen during the start delay; the stars are hidden so they can appear one at
                // a time.
                mCrown.setVisibility(View.VISIBLE);
                mStarFirst.setVisibility(View.GONE);
                mStarSecond.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The first star scales in only after the crown finishes.
                star1Animator.start();
                mStarFirst.setVisibility(View.VISIBLE);
            }
        });

        // the second star starts once the first one is half way through
        star1Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // A new flag per call, so the second star is started once even though the update
            // callback fires on every frame past the halfway point.
            boolean played;
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!played && animation.getAnimatedFraction() > 0.5) {
                    played = true;
                    star2Animator.start();
                    mStarSecond.setVisibility(View.VISIBLE);
                }
            }
        });

        star2Animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animator.start();
    }
}
