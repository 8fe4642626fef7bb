/*
 * Draws a non-negative score as up to four digit images inside an inflated layout with five bound
 * image slots. Digits are filled from the fourth slot leftward, and slots not needed are hidden
 * with GONE so the number stays compact. setScore never touches the fifth slot.
 */
package com.duowan.makefriends.pkgame.facedance.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.PKUtils;

public class ScoreView extends FrameLayout {
    @BindView(R.id.score_1)
    protected ImageView imageViewFirst;
    @BindView(R.id.score_2)
    protected ImageView imageViewSecond;
    @BindView(R.id.score_3)
    protected ImageView imageViewThird;
    @BindView(R.id.score_4)
    protected ImageView imageViewFourth;
    @BindView(R.id.score_5)
    protected ImageView imageViewFifth;

    public ScoreView(@NonNull Context context) {
        super(context);
        init();
    }

    public ScoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_score_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Chooses a branch by digit count and takes each digit with division and modulo, skipping
     * leading slots. Example: 305 puts 3, 0 and 5 into the second, third and fourth slots and
     * hides the first.
     */
    public void setScore(final int score) {
        // Any value below 10, negatives included, takes this branch and is passed straight to
        // getScoreNumberResource.
        if (score < 10) {
            imageViewFourth.setImageResource(com.duowan.makefriends.pkgame.PKUtils.getScoreNumberResource(score));
            imageViewFirst.setVisibility(GONE);
            imageViewSecond.setVisibility(GONE);
            imageViewThird.setVisibility(GONE);
            imageViewFourth.setVisibility(VISIBLE);
        } else if (score >= 10 && score < 100) {
            imageViewThird.setImageResource(PKUtils.getScoreNumberResource(score / 10));
            imageViewFourth.setImageResource(PKUtils.getScoreNumberResource(score % 10));
            imageViewFirst.setVisibility(GONE);
            imageViewSecond.setVisibility(GONE);
            imageViewThird.setVisibility(VISIBLE);
            imageViewFourth.setVisibility(VISIBLE);
        } else if (score >= 100 && score < 1000) {
            imageViewSecond.setImageResource(PKUtils.getScoreNumberResource(score / 100));
            // score / 10 % 10 gives the tens digit, so 305 / 10 = 30 and 30 % 10 = 0.
            imageViewThird.setImageResource(PKUtils.getScoreNumberResource(score / 10 % 10));
            imageViewFourth.setImageResource(PKUtils.getScoreNumberResource(score % 10));
            imageViewFirst.setVisibility(GONE);
            imageViewSecond.setVisibility(VISIBLE);
            imageViewThird.setVisibility(VISIBLE);
            imageViewFourth.setVisibility(VISIBLE);
        } else {
            imageViewFirst.setImageResource(PKUtils.getScoreNumberResource(score / 1000));
            imageViewSecond.setImageResource(PKUtils.getScoreNumberResource(score / 100 % 10));
            imageViewThird.setImageResource(PKUtils.getScoreNumberResource(score / 10 % 10));
            imageViewFourth.setImageResource(PKUtils.getScoreNumberResource(score % 10));
            imageViewFirst.setVisibility(VISIBLE);
            imageViewSecond.setVisibility(VISIBLE);
            imageViewThird.setVisibility(VISIBLE);
            imageViewFourth.setVisibility(VISIBLE);
        }
    }
}
