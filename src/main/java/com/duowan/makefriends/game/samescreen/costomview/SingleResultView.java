/*
 * A linear layout that inflates its own result layout and binds a tip view, a stars view and a
 * game-name label. Its methods forward star values to the stars view and switch which of the three
 * child views are shown.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.game.R;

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

    /**
     * The inflate call must run before the bind call, because binding looks the three child views
     * up among the children it has just added.
     */
    public SingleResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.game_singleresult, this);
        ButterKnife.bind(this);
    }


    /**
     * The rotation turns around the view's pivot, which defaults to its center, so the view stays
     * in place and turns upside down.
     */
    public void rotateUpsideDown() {
        setRotation(180);
    }

    /**
     * Sets the stars and tip together. The game name is left as it is. Hidden views use GONE, so
     * they take up no layout space.
     */
    public void setResultVisible(boolean visible) {
        mResultStarsView.setVisibility(visible? View.VISIBLE : View.GONE);
        mTip.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    public void setStars(int stars) {
        mResultStarsView.setStars(stars);
    }

    public void resetStars() {
        mResultStarsView.resetStars();
    }

    public void setStarsValue(int stars) {
        mResultStarsView.setStarsValue(stars);
    }

    public void setGameNameScale(float scale) {
        mGameNameTv.setScaleX(scale);
        mGameNameTv.setScaleY(scale);
    }

    public void setGameName(String name) {
        mGameNameTv.setText(name);
    }

    /**
     * Leaves only the stars showing and hides both the tip and the name.
     */
    public void showResultStars() {
        mTip.setVisibility(View.GONE);
        mGameNameTv.setVisibility(View.GONE);
        mResultStarsView.setVisibility(View.VISIBLE);
    }
}
