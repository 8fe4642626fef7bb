/*
 * Builds the full-screen view shown when a competition is won. init inflates the layout, sets the
 * content card's reference size, passes the card and bottom area to subclass hooks, binds the
 * child views, sets backgrounds and prepares the animations. startAnim defers to the message
 * queue, then plays one AnimatorSet. The set fades the view in, pops up the content card, drops in
 * the rank badge and spins a light behind it. A falling-flowers effect also starts when an
 * Activity was found. setRank chooses the badge, and onDetachedFromWindow stops the endless
 * rotation and clears the flowers.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.IntRange;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.ui.widget.FlowersFallAnimation;
import com.duowan.makefriends.tribe.competition.callback.CommonCompetitionResultViewCallback;
import com.yy.mobile.util.log.Logger;

/**
 * 本类是比赛赢了的结果界面，如果不同游戏胜利界面不同，请继承实现
 */
public class CommonCompetitionWinView extends FrameLayout {

    PercentRelativeLayout mResultContentLayout;
    FrameLayout mBottomArea;
    @BindView(R.id.comp_win_content_root)
    View mContentRoot;
    @BindView(R.id.comp_win_light_anim)
    View mLightAnimView;
    @BindView(R.id.comp_win_rank_container)
    View mRankContainer;
    @BindView(R.id.comp_win_top_rank)
    ImageView mTopRankView;
    @BindView(R.id.comp_win_normal_rank_bg)
    ImageView mNormalRankBgView;
    @BindView(R.id.comp_win_normal_rank)
    TextView mNormalRankView;
    @BindView(R.id.comp_win_flowers_content)
    FrameLayout mFlowersContainer;

    /**
     * Contains the infinitely repeating light rotation, so once started it keeps running until
     * that rotation is cancelled.
     */
    AnimatorSet mAnim;
    /**
     * Kept in a field so onDetachedFromWindow can cancel the repeating rotation.
     */
    ObjectAnimator mLightRotationAnim;

    /**
     * Stays null when initAnim found no Activity; every use checks for null first.
     */
    FlowersFallAnimation mFlowersAnim;

    protected CommonCompetitionResultViewCallback.OnAnimationEndCallback mAnimEndCallback;

    public CommonCompetitionWinView(Context context) {
        this(context, null);
    }

    public CommonCompetitionWinView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Unlike the fail view there is no beforeInit hook. setResultContentView and setBottomArea run
     * before ButterKnife.bind, so bound fields are null inside them. setBg and initAnim come after
     * bind because they use bound views.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_common_competition_win, this);

        mResultContentLayout = (PercentRelativeLayout) findViewById(R.id.comp_win_result_content);
        // Reference height and width come from integer resources and are applied before the
        // subclass hook receives the layout.
        mResultContentLayout.setRefHeight(getResources().getInteger(R.integer.ww_werewolf_ref_height));
        mResultContentLayout.setRefWidth(getResources().getInteger(R.integer.ww_werewolf_ref_width));

        setResultContentView(mResultContentLayout);

        mBottomArea = (FrameLayout) findViewById(R.id.comp_win_bottom_area);
        setBottomArea(mBottomArea);

        ButterKnife.bind(this);

        setBg();
        initAnim();
        afterInit();
    }

    /**
     * Catching Throwable keeps an OutOfMemoryError from decoding these large drawables from
     * aborting construction. The failure is only logged.
     */
    private void setBg() {
        try {
            setBackgroundResource(R.drawable.ww_competition_win_bg);
            mResultContentLayout.setBackgroundResource(R.drawable.ww_competition_result_content_win_bg);
            mLightAnimView.setBackgroundResource(R.drawable.ww_werewolf_speak_award_light);

        } catch (Throwable e) {
            Logger.error(this, "[setBg] maybe low memory", e);
        }
    }

    protected void setResultContentView(PercentRelativeLayout contentLayout) {

    }

    protected void setBottomArea(FrameLayout bottomArea) {

    }

    protected void afterInit() {

    }

    public void showContentRoot() {
        mContentRoot.setVisibility(VISIBLE);
    }

    public void hideContentRoot() {
        mContentRoot.setVisibility(GONE);
    }

    public void setAnimEndCallback(CommonCompetitionResultViewCallback.OnAnimationEndCallback animEndCallback) {
        mAnimEndCallback = animEndCallback;
    }

    /**
     * Posting defers the start until the view's message queue runs the Runnable, after the current
     * call has returned.
     */
    public void startAnim() {
        Logger.info(this, "[startAnim]");
        post(new Runnable() {
            @Override
            public void run() {
                startAnimInner();
            }
        });
    }

    /**
     * Each part is null-checked separately, so a missing flowers effect does not stop the main
     * set.
     */
    private void startAnimInner() {
        if (mAnim != null) {
            mAnim.start();
        }
        if (mFlowersAnim != null) {
            mFlowersAnim.startAnimation();
        }
    }

    /*
     bg alpha anim && content anim -> rank anim && light anim
     */
    public void initAnim() {
        // Timeline: the background fade runs from 0 to 300 ms and the content card from 0 to 800
        // ms. The rank badge and light both wait for the shared bgAlphaAnim, so they start at 300
        // ms.
        mAnim = new AnimatorSet();
        ObjectAnimator bgAlphaAnim = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).setDuration(300);
        mAnim.playTogether(bgAlphaAnim, getContentAnim());
        mAnim.play(getRankAnim()).after(bgAlphaAnim);
        mAnim.play(getLineAnim()).after(bgAlphaAnim);
        // FlowersFallAnimation needs an Activity. The view's own context is used when it is one,
        // otherwise the application's current activity. If both yield null, the flowers are
        // skipped with a warning.
        final Activity activity;
        if (getContext() instanceof Activity)
            activity = (Activity) getContext();
        else
            activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (activity != null)
            mFlowersAnim = new FlowersFallAnimation(activity, mFlowersContainer);
        else
            Logger.warn(this, "[initAnim] null activity");

    }

    /**
     * The light fades in over 500 ms while rotating 360 degrees every 2000 ms at constant speed,
     * repeating without end.
     */
    private Animator getLineAnim() {
        //line circle
        mLightRotationAnim = ObjectAnimator.ofFloat(mLightAnimView, View.ROTATION, 0f, 360f).setDuration(2000);
        mLightRotationAnim.setRepeatCount(ObjectAnimator.INFINITE);
        mLightRotationAnim.setInterpolator(new LinearInterpolator());
        ObjectAnimator lightAlpha = ObjectAnimator.ofFloat(mLightAnimView, View.ALPHA, 0f, 1f).setDuration(500);

        AnimatorSet lightAnimSet = new AnimatorSet();
        lightAnimSet.playTogether(mLightRotationAnim, lightAlpha);
        return lightAnimSet;
    }

    /**
     * Same card motion as the fail view: scale and fade in for 300 ms, move from 100 px to -20 px
     * over 600 ms, then settle at 0 in 200 ms. afterContentDownAnim fires when slideUp ends, 800
     * ms in, with the card at rest.
     */
    private Animator getContentAnim() {
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f);
        ObjectAnimator scaleAlphaAnim = ObjectAnimator.ofPropertyValuesHolder(mResultContentLayout, scaleXHolder, scaleYHolder, alphaHolder)
                .setDuration(300);

        ObjectAnimator slideDown = ObjectAnimator.ofFloat(mResultContentLayout, View.TRANSLATION_Y, 100, -20).setDuration(600);

        ObjectAnimator slideUp = ObjectAnimator.ofFloat(mResultContentLayout, View.TRANSLATION_Y, -20, 0).setDuration(200);
        slideUp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                afterContentDownAnim();
            }
        });

        AnimatorSet contentAnim = new AnimatorSet();
        contentAnim.playTogether(scaleAlphaAnim, slideDown);
        contentAnim.play(slideUp).after(slideDown);
        return contentAnim;
    }

    /**
     * The badge fades in over 200 ms. At the same time it grows from 0.3 to 1.1 scale and rises
     * from 60 to -20 px over 300 ms. Once scaleInit ends, scaleFinal and slideUp together bring it
     * to scale 1 and offset 0 in 200 ms. Inside mAnim this runs from 300 to 800 ms.
     */
    private Animator getRankAnim() {

        ObjectAnimator bgFadeIn = ObjectAnimator.ofFloat(mRankContainer, View.ALPHA, 0f, 1f).setDuration(200);

        PropertyValuesHolder scaleXHolderInit = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.3f, 1.1f);
        PropertyValuesHolder scaleYHolderInit = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.3f, 1.1f);
        ObjectAnimator scaleInit = ObjectAnimator.ofPropertyValuesHolder(mRankContainer, scaleXHolderInit, scaleYHolderInit)
                .setDuration(300);

        PropertyValuesHolder scaleXHolderFinal = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f, 1f);
        PropertyValuesHolder scaleYHolderFinal = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f, 1f);
        ObjectAnimator scaleFinal = ObjectAnimator.ofPropertyValuesHolder(mRankContainer, scaleXHolderFinal, scaleYHolderFinal)
                .setDuration(200);

        ObjectAnimator slideDown = ObjectAnimator.ofFloat(mRankContainer, View.TRANSLATION_Y, 60, -20).setDuration(300);
        // Ends 600 ms into mAnim, so afterRankUpAnim fires just as the badge begins its final
        // settle.
        slideDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                afterRankUpAnim();
            }
        });
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(mRankContainer, View.TRANSLATION_Y, -20, 0).setDuration(200);

        AnimatorSet rankFinalAnim = new AnimatorSet();
        rankFinalAnim.playTogether(bgFadeIn, scaleInit, slideDown);
        rankFinalAnim.play(scaleFinal).with(slideUp).after(scaleInit);
        return rankFinalAnim;
    }

    /**
     * Hook for subclasses, called at the end of the badge's rise.
     */
    protected void afterRankUpAnim() {

    }

    /**
     * Hook for subclasses, called once the content card has come to rest.
     */
    protected void afterContentDownAnim() {

    }

    /**
     * Ranks 1 to 3 pick a medal image. Any other value, for example 5, hides the medal, shows the
     * plain badge background and writes "5". IntRange is only a lint hint, so 0 or a negative rank
     * also reaches the default branch at runtime.
     */
    public void setRank(@IntRange(from = 1) int rank) {
        switch (rank) {
            case 1:
                mTopRankView.setImageResource(R.drawable.ww_competition_first);
                break;
            case 2:
                mTopRankView.setImageResource(R.drawable.ww_competition_second);
                break;
            case 3:
                mTopRankView.setImageResource(R.drawable.ww_competition_third);
                break;
            default:
                mTopRankView.setVisibility(GONE);
                mNormalRankBgView.setVisibility(VISIBLE);
                mNormalRankView.setText(String.valueOf(rank));
                break;
        }

    }

    /**
     * The rotation repeats forever, so it is cancelled here rather than left running after the
     * view leaves the window. The flowers effect is cleared as well.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mLightRotationAnim != null) {
            mLightRotationAnim.cancel();
        }
        if (mFlowersAnim != null) {
            mFlowersAnim.clear();
        }
    }
}
