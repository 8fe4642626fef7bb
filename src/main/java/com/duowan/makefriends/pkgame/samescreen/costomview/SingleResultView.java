/*
 * Shows one player's result panel. It inflates its layout, binds a tip, a ResultStarsView and a
 * game name label, forwards the crown calls to the stars view, and toggles which of the three
 * parts are visible.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;

public class SingleResultView extends LinearLayout {

    @BindView(R.id.tip)
    View mTip;

    @BindView(R.id.game_round_result)
    ResultStarsView mResultStarsView;

    @BindView(R.id.game_name_tv)
    TextView mGameNameTv;


    public SingleResultView(Context context) {
        this(context, null);
    }

    public SingleResultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout, so ButterKnife.bind right after can
        // find the three views among its children.
        inflate(getContext(), R.layout.ww_singleresult, this);
        ButterKnife.bind(this);
    }

    public void inverse() {
        setRotation(180);
    }

    /**
     * The tip and the stars show or hide together, while the game name is left unchanged.
     */
    public void showResultStarsView(boolean needShow) {
        mResultStarsView.setVisibility(needShow ? View.VISIBLE : View.GONE);
        mTip.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    public void showCrowns(int winCount) {
        mResultStarsView.showCrowns(winCount);
    }

    public void clearCrowns() {
        mResultStarsView.clearCrowns();
    }

    /**
     * Hands the win count to the stars view's crown animation.
     */
    public void playTotalResults(int win) {
        mResultStarsView.playCrownsAnimator(win);
    }

    public void scaleNameTv(float scale) {
        mGameNameTv.setScaleX(scale);
        mGameNameTv.setScaleY(scale);
    }

    public void setGameName(String gameName) {
        mGameNameTv.setText(gameName);
    }

    /**
     * Unlike showResultStarsView, this hides the tip together with the name and forces the stars
     * visible.
     */
    public void disMissOtherView() {
        mTip.setVisibility(GONE);
        mGameNameTv.setVisibility(GONE);
        mResultStarsView.setVisibility(VISIBLE);
    }
}
