/*
 * Shows the waiting screen between same-screen game rounds. Construction inflates the layout,
 * binds the four child views, starts two arrow animations and shows the current round number,
 * which it reads from the ISameScreen service. The view is registered with NotificationCenter only
 * while it is attached to a window. During that time each tips callback passes in a JSON string,
 * which is parsed into a private holder, and its text is shown in the tips view. Binding has to
 * run first, because the animation and round steps read the bound fields.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.pkgame.samescreen.ISameScreen;
import com.duowan.makefriends.pkgame.samescreen.SameScreenCallBack;
import com.duowan.makefriends.repository.JsonHelper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

/**
 * 同屏等待界面
 */

public class SameScreanLoadingViewPart extends RelativeLayout implements SameScreenCallBack.ISameScreenTipsCallback {

    @BindView(R.id.arrow_loading_animation_left)
    ImageView mArrowAnimationLeft;

    @BindView(R.id.arrow_loading_animation_right)
    ImageView mArrowAnimationRight;

    @BindView(R.id.game_loading_round)
    TextView mRound;

    @BindView(R.id.game_tips)
    TextView mGameTips;

    /**
     * Looked up once in init; supplies the round number shown at construction.
     */
    private ISameScreen mISameScreen;

    public SameScreanLoadingViewPart(Context context) {
        this(context, null);
    }

    public SameScreanLoadingViewPart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameScreanLoadingViewPart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_same_screen_loading_part, this, true);
        ButterKnife.bind(this);
        // Must be fetched before setRound below reads the round from it.
        mISameScreen = CoreContext.getService(ISameScreen.class);
        startArrowLoadingAnimation();
        setRound(mISameScreen.getGameRound());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while attached, so a removed view stops receiving tip callbacks.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * 开启箭头loading动画
     */
    private void startArrowLoadingAnimation() {
        //向右移动
        Animation leftAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ww_translate_left_to_origin);
        // Each animation is loaded from its own resource and started at once, before the view is
        // attached.
        mArrowAnimationLeft.startAnimation(leftAnimation);

        //向右移动
        Animation rightAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ww_translate_origin_to_right);
        mArrowAnimationRight.startAnimation(rightAnimation);
    }

    public void setRound(int round) {
        if (mRound != null) {
            // Round 3 becomes "ROUND 3". The null check covers the field being cleared by unbind.
            mRound.setText(String.format("ROUND %d", round));
        }
    }

    @Override
    public void onSameScreenTips(String tips) {
        LogFacade.debug(this, "onSameScreenTips tip: %s", tips);
        // A payload such as {"tips":"Get ready"} yields a GameTip whose tips text is shown. A null
        // parse result leaves the view as it was.
        GameTip gameTip = JsonHelper.fromJson(tips, GameTip.class);
        if (mGameTips != null && gameTip != null) {
            // The tips view is made visible only once a parsed tip exists.
            mGameTips.setVisibility(View.VISIBLE);
            mGameTips.setText(gameTip.tips);
        }
    }

    /**
     * Target type for the JsonHelper.fromJson call in onSameScreenTips; only its tips field is
     * read.
     */
    private static class GameTip {
        String tips;
    }
}
