/*
 * A loading panel that shows the current round, two arrow animations started at construction, and
 * an optional tip text. It reads the round from ISameScreen once while it is being built, and
 * setRound can change it later. As an ISameScreenTipsCallback, it receives tip JSON, shows the
 * tips text and makes the tip view visible.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.samescreen.ISameScreen;
import com.duowan.makefriends.game.samescreen.SameScreenCallBack;

public class SameScreenLoadingViewPart extends RelativeLayout implements SameScreenCallBack.ISameScreenTipsCallback {

    @BindView(R.id.arrow_loading_animation_left)
    ImageView mArrowAnimationLeft;
    @BindView(R.id.arrow_loading_animation_right)
    ImageView mArrowAnimationRight;
    @BindView(R.id.game_loading_round)
    TextView mRound;
    @BindView(R.id.game_tips)
    TextView mGameTips;

    /**
     * Fetched in initView and used there for the starting round.
     */
    private ISameScreen sameScreen;

    public SameScreenLoadingViewPart(Context context) {
        this(context, null);
    }

    public SameScreenLoadingViewPart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameScreenLoadingViewPart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.game_samescreen_loading_part, this, true);
        ButterKnife.bind(this);
        sameScreen = Transfer.getImpl(ISameScreen.class);
        // The arrows start animating as soon as the layout is inflated, whether or not the panel
        // is visible yet.
        startArrowAnimations();
        setRound(sameScreen.getGameRound());
    }

    private void startArrowAnimations() {
        Animation rotateLeft = AnimationUtils.loadAnimation(getContext(), R.anim.game_translate_left_to_origin);
        mArrowAnimationLeft.startAnimation(rotateLeft);

        Animation rotateRight = AnimationUtils.loadAnimation(getContext(), R.anim.game_translate_origin_to_right);
        mArrowAnimationRight.startAnimation(rotateRight);
    }

    public void setRound(int round) {
        if (mRound != null) {
            // Round 3 shows as "ROUND 3". The null check skips the update once the bindings are
            // cleared.
            mRound.setText(String.format("ROUND %d", round));
        }
    }

    @Override
    public void onSameScreenTips(String dataContent) {
        SLog.i("SameScreanLoadingViewPart", "onSameScreenTips tip: %s", dataContent);
        GameTip tip = JsonHelper.fromJson(dataContent, GameTip.class);
        // Both the view and the parsed tip must be non-null. After that, the view is made visible
        // even if the tips text itself is null.
        if (mGameTips != null && tip != null) {
            mGameTips.setVisibility(VISIBLE);
            mGameTips.setText(tip.tips);
        }
    }

    @DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
    private static class GameTip {

        /**
         * Filled from the JSON key of the same name.
         */
        String tips;
    }
}
