/*
 * Shows a row of three numbered crown stars and lights a given count of them from the left, either
 * at once or with staggered animations. setStars and setStarsValue both reset all three stars
 * before lighting, so a smaller count after a larger one leaves no stars lit from before. Counts
 * below 1 light none, and counts above 3 light all three.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.game.R;

public class ResultStarsView extends LinearLayout {
    @BindView(R.id.result_one)
    CrownStar mCrownStar1;
    @BindView(R.id.result_two)
    CrownStar mCrownStar2;
    @BindView(R.id.result_three)
    CrownStar mCrownStar3;

    public ResultStarsView(Context context) {
        this(context, null);
    }

    public ResultStarsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultStarsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * Numbers 1 to 3 are assigned left to right once and never change afterwards.
     */
    private void initView() {
        inflate(getContext(), R.layout.game_samescreen_result_stars, this);
        ButterKnife.bind(this);

        mCrownStar1.setNumber(1);
        mCrownStar2.setNumber(2);
        mCrownStar3.setNumber(3);
    }

    public void resetStars() {
        // Hides every crown; the two setters call this before lighting any stars.
        mCrownStar1.hideCrown();
        mCrownStar2.hideCrown();
        mCrownStar3.hideCrown();
    }

    /**
     * 点亮指定数量的星星
     *
     * @param lightStar 点亮星星数
     */
    public void lightStars(int lightStar) {
        // The early returns make the count cumulative: 2 lights stars one and two, and 5 behaves
        // like 3.
        if (lightStar < 1) {
            return;
        }

        mCrownStar1.showCrown();
        if (lightStar == 1) {
            return;
        }

        mCrownStar2.showCrown();
        if (lightStar == 2) {
            return;
        }

        mCrownStar3.showCrown();
    }

    /**
     * 显示出星星并播放动画
     *
     * @param lightStar 点亮星星数
     */
    public void animateStars(int lightStar) {
        if (lightStar < 1) {
            return;
        }

        // Timeline for a count of 3: star one starts its animator with argument 300 at once, star
        // two at 600 ms, and star three at 900 ms.
        mCrownStar1.playCrownAnimator(300);
        if (lightStar == 1) {
            return;
        }

        mCrownStar2.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCrownStar2.playCrownAnimator(0);
            }
        }, 600);
        if (lightStar == 2) {
            return;
        }

        // Both delays are measured from this call, so star three follows star two by 300 ms.
        mCrownStar2.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCrownStar3.playCrownAnimator(0);
            }
        }, 900);
    }

    /** Shows the given number of stars with their animation (after clearing the old ones). */
    public void setStars(int stars) {
        resetStars();
        animateStars(stars);
    }

    /** Shows the given number of stars at once, without animation. */
    public void setStarsValue(int stars) {
        resetStars();
        lightStars(stars);
    }
}
