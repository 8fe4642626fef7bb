/*
 * Displays a digit image with a crown and two stars, and can reveal the crown with a chained
 * pop-in animation. The layout is inflated into this frame and its child views are bound in the
 * constructor, before any method runs. showCrown animates only when the crown is not already
 * visible, so further calls only confirm visibility. hideCrown hides all three decorations ready
 * for the next reveal.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.R2;

public class CrownStar extends FrameLayout {


    @BindView(R.id.crown)
    ImageView mCrown;
    @BindView(R.id.number)
    ImageView mNumber;
    @BindView(R.id.star_first)
    ImageView mStarFirst;
    @BindView(R.id.star_second)
    ImageView mStarSecond;

    public CrownStar(Context context) {
        this(context, null);
    }

    public CrownStar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrownStar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Adds the layout as children of this frame; this must come before bind so the views can
        // be found.
        inflate(getContext(), R.layout.game_samegame_star, this);
        ButterKnife.bind(this);
    }

    /**
     * Only 1, 2 and 3 have images; any other value leaves the previous digit showing.
     */
    public void setNumber(int number) {
        if (number == 1) {
            mNumber.setImageResource(R.drawable.game_number_one);
        } else if (number == 2) {
            mNumber.setImageResource(R.drawable.game_number_two);
        } else if (number == 3) {
            mNumber.setImageResource(R.drawable.game_number_three);
        }
    }

    public void showCrown() {
        // A hidden crown gets the animation after a 1000 ms delay; a visible one is kept visible
        // with its stars and not replayed.
        if (mCrown.getVisibility()!=VISIBLE) {
            playCrownAnimator(1000);
            SLog.info("CrownStar", "showCrown playCrownAnimator");
        }else{
            mCrown.setVisibility(VISIBLE);
            mStarFirst.setVisibility(VISIBLE);
            mStarSecond.setVisibility(VISIBLE);
            SLog.info("CrownStar", "showCrown");
        }
    }

    public void hideCrown(){
        mCrown.setVisibility(GONE);
        mStarFirst.setVisibility(GONE);
        mStarSecond.setVisibility(GONE);
    }

    /**
     * Runs the crown pop first, then the first star, and starts the second star halfway through
     * the first, so the three decorations appear one after another.
     */
    public void playCrownAnimator(long delay) {
        // Grows past full size to 1.2 before settling at 1.0, over 800 ms.
        final PropertyValuesHolder crownScaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1.2f, 1.0f);
        final PropertyValuesHolder crownScaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1.2f, 1.0f);

        final PropertyValuesHolder starFirstScaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        final PropertyValuesHolder starFirstScaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);

        final PropertyValuesHolder starSecondScaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        final PropertyValuesHolder starSecondScaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);


        final ValueAnimator crown = ObjectAnimator.ofPropertyValuesHolder(mCrown, crownScaleX, crownScaleY).setDuration(800);
        // The stars keep ValueAnimator's default duration of 300 ms.
        final ValueAnimator starFirst = ObjectAnimator.ofPropertyValuesHolder(mStarFirst, starFirstScaleX, starFirstScaleY);
        final ValueAnimator starSecond = ObjectAnimator.ofPropertyValuesHolder(mStarSecond, starSecondScaleX, starSecondScaleY);

        // The delay holds back only the crown; the stars wait on it through the listeners below.
        crown.setStartDelay(delay);
        crown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Stars are hidden when the crown starts, so they don't sit at full size while the
                // crown grows.
                mCrown.setVisibility(VISIBLE);
                mStarFirst.setVisibility(GONE);
                mStarSecond.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The first star starts only after the crown finishes, and is made visible as its
                // scale begins from 0.
                starFirst.start();
                mStarFirst.setVisibility(VISIBLE);

            }
        });

        starFirst.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Stops the second star from being restarted on later frames; each call of this method
            // gets its own flag.
            boolean secondStarShowed = false;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: with a 300 ms first star, the second one starts on the first frame past
                // about 150 ms.
                if (!secondStarShowed && animation.getAnimatedFraction() > 0.5) {
                    secondStarShowed = true;
                    starSecond.start();
                    mStarSecond.setVisibility(VISIBLE);
                }
            }
        });

        starSecond.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });


        crown.start();

    }
}
