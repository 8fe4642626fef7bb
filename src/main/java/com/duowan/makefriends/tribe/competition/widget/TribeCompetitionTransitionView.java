/*
 * Runs the full-screen overlay shown between rounds of a tribe group race. It inflates its layout
 * and binds the child views, then builds four reusable animators. It forwards timer, click and
 * animation-end events to one optional listener. Callers fade it in with startAppearAnim or snap
 * it visible with show, and fade it out with startDisappearAnim. Race data comes in through
 * setData or refreshData. showRoundResultAnim picks the eliminate or promotion animation, which
 * reports back through onRoundResultAnimEnd. The background bitmap is decoded on the first global
 * layout, once the image view has a real size. The view registers with NotificationCenter when
 * built, and on detach it unregisters and stops the title timer.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.tribe.competition.TribeCompetitionModel;
import com.duowan.makefriends.werewolf.widget.TimerTitle;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;

public class TribeCompetitionTransitionView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener, TimerTitle.TimerTitleCallback {
    @BindView(R.id.competition_background)
    ImageView mBgView;
    @BindView(R.id.competition_title)
    TimerTitle mTimerTitle;
    @BindView(R.id.competition_team)
    TribeCompetitionTeamView mTeamView;
    @BindView(R.id.competition_quit)
    TextView mQuitView;
    @BindView(R.id.competition_title_group)
    View mTitleGroup;
    @BindView(R.id.competition_content_container)
    View mContentContainer;

    /**
     * Each animator is built once in init and restarted by the public methods; the eliminate and
     * promotion animators end by calling the listener.
     */
    AnimatorSet mAppearAnim;
    AnimatorSet mDisappearAnim;
    AnimatorSet mEliminateAnim;
    ObjectAnimator mPromotionAnim;
    TribeCompetitionTitleView mCompTitleView;

    Types.SGroupRaceGameInfo mGameInfo;

    /**
     * May be null. Every call site checks it, so events that arrive before setActionListener are
     * dropped.
     */
    OnTransitionViewActionListener mListener;
    /**
     * Duration in milliseconds, shared by the appear and disappear sets.
     */
    final int APPEAR_ANIM_DURATION = 700;
    /**
     * Lets onGlobalLayout decode the background only on the first layout pass.
     */
    boolean hasLayout;

    public TribeCompetitionTransitionView(Context context) {
        this(context, null);
    }

    public TribeCompetitionTransitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        NotificationCenter.INSTANCE.addObserver(this);
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_tribe_competition_transition, this);
        // Binding must come before the animator setup below, because those animators target
        // mContentContainer, mTeamView and mBgView, which are null until bound.
        ButterKnife.bind(this);

        mCompTitleView = new TribeCompetitionTitleView(mTitleGroup);
        mTimerTitle.setCallback(this);

        initAppearAnim();
        initDisappearAnim();
        initPromotionAnim();
        initEliminateAnim();
        // This listener stays registered, so onGlobalLayout runs on every layout pass and relies
        // on hasLayout to act only once.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void initAppearAnim() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        // Scale acts on the content container while alpha fades the whole view, so the content
        // grows from its pivot as the overlay fades in.
        ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(mContentContainer, scaleX, scaleY);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f);

        mAppearAnim = new AnimatorSet();
        mAppearAnim.playTogether(scale, alpha);
        mAppearAnim.setDuration(APPEAR_ANIM_DURATION);
    }

    private void initDisappearAnim() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f);
        ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(mContentContainer, scaleX, scaleY);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f);

        mDisappearAnim = new AnimatorSet();
        mDisappearAnim.playTogether(scale, alpha);
        mDisappearAnim.setDuration(APPEAR_ANIM_DURATION);
    }

    private void initPromotionAnim() {
        // With a single value, the animator runs from the team view's current translationY to
        // minus getRhSize(50), sliding it up over 400 ms. Its end reports eliminate as false.
        mPromotionAnim = ObjectAnimator.ofFloat(mTeamView, View.TRANSLATION_Y, -DimensionUtil.getRhSize(50));
        mPromotionAnim.setDuration(400);
        mPromotionAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mListener != null) {
                    mListener.onRoundResultAnimEnd(false);
                }
            }
        });
    }

    private void initEliminateAnim() {
        // Slides the content container to the same offset of minus getRhSize(50) that setInfoTitle
        // applies directly.
        ObjectAnimator contentTransAnimator = ObjectAnimator.ofFloat(mContentContainer, View.TRANSLATION_Y, -DimensionUtil.getRhSize(50));
        contentTransAnimator.setDuration(400);

        // The background fades in over 500 ms while the content slides for 400 ms. The set ends
        // after the longer one, then shows the quit button and reports eliminate as true.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mBgView, View.ALPHA, 0, 1);
        alphaAnimator.setDuration(500);

        mEliminateAnim = new AnimatorSet();
        mEliminateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showQuitBtn();
                if (mListener != null) {
                    mListener.onRoundResultAnimEnd(true);
                }
            }
        });
        mEliminateAnim.playTogether(alphaAnimator, contentTransAnimator);
    }

    public void startAppearAnim(long delay) {
        // The start delay stays on the set, so a later call without a new delay value would reuse
        // it; every call here passes its own.
        mAppearAnim.setStartDelay(delay);
        mAppearAnim.start();
    }

    /**
     * Jumps to the end state without animating. Only this view's alpha and scale are reset; the
     * scale of mContentContainer, which the appear and disappear sets animate, is left as it is.
     */
    public void show() {
        setAlpha(1f);
        setScaleX(1f);
        setScaleY(1f);
    }

    public void startDisappearAnim() {
        mDisappearAnim.start();
    }

    @Override
    public void onGlobalLayout() {
        if (!hasLayout) {
            hasLayout = true;
            // Width and height are read here rather than in init because they are zero before
            // layout; the decoder uses them to sample the drawable down.
            mBgView.setImageBitmap(YYImageUtils.decodeSampledBitmapFromResource(R.drawable.ww_tribe_competition_game_info_bg, mBgView.getWidth(), mBgView.getHeight()));
        }
    }

    @Override
    public void onFinish() {
        if (mListener != null) {
            mListener.onTitleTimerFinish();
        }
    }

    @OnClick(R.id.competition_quit)
    void onCompetitionQuitClick() {
        if (mListener != null) {
            mListener.onQuitCompetition();
        }
    }

    @OnClick(R.id.competition_eliminate_rule)
    void onEliminateRuleClick() {
        if (mListener != null) {
            mListener.onOutRuleClick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
        if (mTimerTitle != null) {
            // The callback is cleared before the timer stops, so no finish event reaches the
            // listener after detach. The chain relies on setCallback returning the TimerTitle.
            mTimerTitle.setCallback(null).stopTimer();
        }
    }

    public void setActionListener(OnTransitionViewActionListener listener) {
        mListener = listener;
    }

    public void setData(Types.SGroupRaceGameInfo gameInfo) {
        mGameInfo = gameInfo;
        mTeamView.setData(mGameInfo);
    }

    public void setWaitingTitle(int round, int leftGameCount) {
        mCompTitleView.setWaitingTitle(round, leftGameCount);
    }

    public void setInfoTitle(int round) {
        mCompTitleView.setCompetitionInfoTitle(round);
        // Puts the content at the offset the eliminate animation ends on, so the info title layout
        // starts already shifted.
        mContentContainer.setTranslationY(-DimensionUtil.getRhSize(50));
    }

    /**
     * 显示淘汰结束的背景
     */
    public void showEliminateBg() {
        mBgView.setAlpha(1f);
    }

    /**
     * 显示退出btn
     */
    public void showQuitBtn() {
        mQuitView.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike setData, this also refreshes the remaining-game count, but only when the info is
     * non-null. A null value is still handed to the team view.
     */
    public void refreshData(Types.SGroupRaceGameInfo gameInfo) {
        mGameInfo = gameInfo;
        if (mGameInfo != null) {
            mCompTitleView.refreshRemainGame(mGameInfo.currentRound, mGameInfo.leftGameCount);
        }
        mTeamView.setData(mGameInfo);
    }

    /**
     * 显示比赛结果，是否淘汰
     */
    public void showRoundResultAnim(boolean eliminate) {
        // The team view's result animation runs in both branches. The round number comes from
        // TribeCompetitionModel, not from mGameInfo.
        mTeamView.startRoundResultAnim();
        if (eliminate) {
            mCompTitleView.changeToCompetitionInfoTitle(TribeCompetitionModel.instance.getCurRound());
            mEliminateAnim.start();
        } else {
            mCompTitleView.changeToPromotionTitle(TribeCompetitionModel.instance.getCurRound());
            mPromotionAnim.start();
        }
    }

    public int getTitleShowingType() {
        return mCompTitleView.getShowingType();
    }

    public boolean isTitleTiming() {
        return mCompTitleView.isTiming();
    }

    public interface OnTransitionViewActionListener {

        void onTitleTimerFinish();

        void onQuitCompetition();

        void onOutRuleClick();

        void onRoundResultAnimEnd(boolean eliminate);
    }
}
