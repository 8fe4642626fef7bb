/*
 * Shows up to three numbered crown badges for a result and reveals a given count of them, either
 * at once or in a staggered animation. init inflates the three CrownStar views and numbers them 1,
 * 2 and 3.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;

/**
 * 结果星星
 */

public class ResultStarsView extends LinearLayout {
    @BindView(R.id.result_one) CrownStar mCrownStar1;
    @BindView(R.id.result_two) CrownStar mCrownStar2;
    @BindView(R.id.result_three) CrownStar mCrownStar3;

    public ResultStarsView(Context context) {
        this(context, null);
    }

    public ResultStarsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultStarsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }




    private void init() {
        inflate(getContext(), R.layout.ww_result_starts, this);
        ButterKnife.bind(this);
        mCrownStar1.setNumber(1);
        mCrownStar2.setNumber(2);
        mCrownStar3.setNumber(3);
    }

    public void clearCrowns() {
        mCrownStar1.clearCrown();
        mCrownStar2.clearCrown();
        mCrownStar3.clearCrown();
    }

    /**
     * A num of 1 shows the first badge, 2 shows the first two, and 3 or more shows all three; 0 or
     * less shows none.
     */
    public void showCrowns( int num) {
        if (num >= 1) {
            mCrownStar1.showCrown();
            if (num != 1) {
                mCrownStar2.showCrown();
                if (num != 2) {
                    mCrownStar3.showCrown();
                }
            }
        }
    }

    /**
     * The starts are staggered: the first crown begins 300 ms after this call through its start
     * delay, and the second and third begin at 600 ms and 900 ms through delayed posts. Both posts
     * go through mCrownStar2's message queue.
     */
    public void playCrownsAnimator(int number) {
        if (number >= 1) {
            mCrownStar1.playCrownAnimator(300);
            if (number != 1) {
                mCrownStar2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCrownStar2.playCrownAnimator(0);
                    }
                }, 600);
                if (number != 2) {
                    mCrownStar2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCrownStar3.playCrownAnimator(0);
                        }
                    }, 900);
                }
            }
        }
    }
}
