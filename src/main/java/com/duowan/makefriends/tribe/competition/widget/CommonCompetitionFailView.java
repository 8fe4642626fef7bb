/*
 * Builds the full-screen view shown when a competition is lost. The constructor picks the root and
 * content backgrounds. init then inflates the layout, passes the content card and bottom container
 * to subclass hooks, binds the annotated child views, applies the backgrounds and builds a single
 * AnimatorSet. Nothing moves until startAnim runs that set. It fades the whole view in while the
 * content card, stripe, crying figure and tribe icon appear on their own timelines. Subclasses
 * customise the view through beforeInit, setContentView, setBottomView, afterInit and
 * onContentDownAnimStart, which are empty here.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.tribe.competition.callback.CommonCompetitionResultViewCallback;
import com.yy.mobile.util.log.Logger;

/**
 * 本类是比赛输掉的结果界面，
 * 如果不同游戏失败胜利界面不同，请继承实现
 */
public class CommonCompetitionFailView extends FrameLayout {

    /**
     * Built during construction by initAnim and started by startAnim.
     */
    AnimatorSet mAnim;

    /**
     * Content card background, assigned in the constructor before init runs. A subclass can
     * replace it in beforeInit, which runs before setBg reads it.
     */
    @DrawableRes
    protected int mContentLayoutBgRes;
    @DrawableRes
    protected int mRootBgRes;

    /**
     * Found by id rather than bound, so it is already set when setBottomView receives it.
     */
    FrameLayout mBottomContainer;

    PercentRelativeLayout mContentLayout;
    @BindView(R.id.comp_fail_content_root)
    View mContentRoot;
    @BindView(R.id.comp_fail_stripe)
    ImageView mStripeView;
    @BindView(R.id.comp_fail_crying)
    View mCryingView;
    @BindView(R.id.tribe_comp_fail_icon_view)
    View mTribeFailIconView;

    @BindView(R.id.result_particle_view)
    TribeCompResultParticleAnimView mParticleAnimView;

    /**
     * Held for subclasses and set through setAnimEndCallback.
     */
    protected CommonCompetitionResultViewCallback.OnAnimationEndCallback mAnimEndCallback;

    public CommonCompetitionFailView(@NonNull Context context) {
        this(context, null);
    }

    public CommonCompetitionFailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mContentLayoutBgRes = R.drawable.ww_competition_result_content_fail_bg;
        mRootBgRes = R.drawable.ww_competition_fail_bg;

        init();
    }


    /**
     * Order matters here. beforeInit runs before inflation. setContentView and setBottomView run
     * before ButterKnife.bind, so bound fields such as mContentRoot are still null inside those
     * hooks. setBg and initAnim must come after bind because they use mStripeView, mCryingView and
     * mTribeFailIconView.
     */
    private void init() {
        beforeInit();
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_common_competition_fail, this);
        mContentLayout = (PercentRelativeLayout) findViewById(R.id.comp_fail_content);
        setContentView(mContentLayout);
        mBottomContainer = (FrameLayout) findViewById(R.id.comp_fail_bottom_container);
        setBottomView(mBottomContainer);
        ButterKnife.bind(this);
        setBg();

        initAnim();
        afterInit();
    }

    /**
     * Catching Throwable also catches an OutOfMemoryError raised while decoding a large
     * background. The error is logged and construction continues, and any drawable set before the
     * failing call stays in place.
     */
    private void setBg() {
        try {
            setBackgroundResource(mRootBgRes);
            mStripeView.setImageResource(R.drawable.ww_competition_result_fail_small_bg);
            mContentLayout.setBackgroundResource(mContentLayoutBgRes);

        } catch (Throwable e) {
            Logger.error(this, "[setBg]", e);
        }
    }

    /**
     * Hook for subclasses to fill the content card. It receives the inflated layout before view
     * binding has run.
     */
    protected void setContentView(PercentRelativeLayout contentLayout) {

    }

    protected void setBottomView(FrameLayout bottomView) {

    }

    /**
     * Runs before inflation. It is the only hook where a subclass can change mRootBgRes or
     * mContentLayoutBgRes before setBg uses them.
     */
    protected void beforeInit() {

    }

    protected void afterInit() {

    }

    /**
     * Shows or hides the bound content root. GONE also removes it from layout, not just from view.
     */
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
     * Starts the prepared set. If no set exists yet, it logs a warning instead of throwing.
     */
    public void startAnim() {
        if (mAnim != null) {
            mAnim.start();
        } else {
            Logger.warn(this, "[startAnim]not ready yet");
        }
    }

    /**
     * Timeline: the background fade runs from 0 to 300 ms, the content card from 0 to 800 ms and
     * the stripe from 0 to 700 ms. The crying figure and icon are chained after bgAlphaAnim, so
     * they run from 300 to 800 ms. The same bgAlphaAnim instance is used in both play calls, so
     * the set treats it as one node.
     */
    private void initAnim() {
        ObjectAnimator bgAlphaAnim = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).setDuration(300);

        mAnim = new AnimatorSet();
        mAnim.playTogether(bgAlphaAnim, getContentAnim(), getStripeAnim());
        mAnim.play(getCryingAnim()).with(getTribeTopIconAnim()).after(bgAlphaAnim);
    }

    /**
     * Alpha is zeroed first so the card stays hidden until the set starts. For 300 ms it scales up
     * from 0 and fades in. Over 600 ms it moves from 100 px below its rest position to 20 px
     * above. Then slideUp settles it at 0 in 200 ms, 800 ms in all.
     */
    private Animator getContentAnim() {
        mContentLayout.setAlpha(0f);
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f);
        ObjectAnimator scaleAlphaAnim = ObjectAnimator.ofPropertyValuesHolder(mContentLayout, scaleXHolder, scaleYHolder, alphaHolder)
                .setDuration(300);
        ObjectAnimator slideDown = ObjectAnimator.ofFloat(mContentLayout, View.TRANSLATION_Y, 100, -20).setDuration(600);
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(mContentLayout, View.TRANSLATION_Y, -20, 0).setDuration(200);

        // slideUp starts when slideDown ends, 600 ms into the content animation. That is when
        // onContentDownAnimStart is called.
        slideUp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                onContentDownAnimStart();
            }
        });

        AnimatorSet contentAnim = new AnimatorSet();
        contentAnim.playTogether(scaleAlphaAnim, slideDown);
        contentAnim.play(slideUp).after(slideDown);
        return contentAnim;
    }

    /**
     * The icon fades in over 200 ms. At the same time, popup grows it from 0.3 to 1.1 scale and
     * lifts it from 60 to -20 px over 300 ms. shrink then brings it to scale 1 and offset 0 in 200
     * ms, 500 ms in all.
     */
    private Animator getTribeTopIconAnim() {
        mTribeFailIconView.setAlpha(0f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(mTribeFailIconView, View.ALPHA, 0f, 1f).setDuration(200);

        PropertyValuesHolder scaleXHolderInit = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.3f, 1.1f);
        PropertyValuesHolder scaleYHolderInit = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.3f, 1.1f);
        PropertyValuesHolder translationYInit = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 60, -20);
        ObjectAnimator popup = ObjectAnimator.ofPropertyValuesHolder(mTribeFailIconView, scaleXHolderInit, scaleYHolderInit, translationYInit)
                .setDuration(300);

        PropertyValuesHolder scaleXHolderFinal = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f, 1f);
        PropertyValuesHolder scaleYHolderFinal = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f, 1f);
        PropertyValuesHolder translationYFinal = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -20, 0);
        ObjectAnimator shrink = ObjectAnimator.ofPropertyValuesHolder(mTribeFailIconView, scaleYHolderFinal, scaleXHolderFinal, translationYFinal)
                .setDuration(200);

        AnimatorSet imgAnim = new AnimatorSet();
        imgAnim.playTogether(fadeIn, popup);
        imgAnim.play(shrink).after(popup);
        return imgAnim;
    }

    /**
     * Same steps as getTribeTopIconAnim, applied to the crying figure. Alpha is zeroed here so the
     * figure stays invisible until its turn at 300 ms.
     */
    private Animator getCryingAnim() {
        mCryingView.setAlpha(0f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(mCryingView, View.ALPHA, 0f, 1f).setDuration(200);

        PropertyValuesHolder scaleXHolderInit = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.3f, 1.1f);
        PropertyValuesHolder scaleYHolderInit = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.3f, 1.1f);
        PropertyValuesHolder translationYInit = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 60, -20);
        ObjectAnimator popup = ObjectAnimator.ofPropertyValuesHolder(mCryingView, scaleXHolderInit, scaleYHolderInit, translationYInit)
                .setDuration(300);

        PropertyValuesHolder scaleXHolderFinal = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f, 1f);
        PropertyValuesHolder scaleYHolderFinal = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f, 1f);
        PropertyValuesHolder translationYFinal = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -20, 0);
        ObjectAnimator shrink = ObjectAnimator.ofPropertyValuesHolder(mCryingView, scaleYHolderFinal, scaleXHolderFinal, translationYFinal)
                .setDuration(200);

        AnimatorSet cryAnim = new AnimatorSet();
        cryAnim.playTogether(fadeIn, popup);
        cryAnim.play(shrink).after(popup);
        return cryAnim;
    }

    /**
     * The stripe grows vertically from 0 to full height over 700 ms, alongside the background
     * fade.
     */
    private Animator getStripeAnim() {
        mStripeView.setPivotX(0);
        mStripeView.setPivotX(0);
        return ObjectAnimator.ofFloat(mStripeView, View.SCALE_Y, 0f, 1f).setDuration(700);
    }

    /**
     * Hook run as the content card begins its final 200 ms settle.
     */
    protected void onContentDownAnimStart() {

    }
}
