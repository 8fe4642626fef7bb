/*
 * Game-over overlay for the two players of a same-screen game. refresh shows both players' stars
 * from the score pair and decides the winner, then a runnable calls setData. setData turns the
 * view for the winner and starts the win and fail animations together. The end of the win
 * animation leads on through a slide, a white background fade and finally the recommendation
 * fade-in. The buttons open the punishment dialog, replay or leave the game selection; the first
 * two remove this view from its parent.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.common.ui.BaseActivity;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.SvgaHelper;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.R2;
import com.duowan.makefriends.game.samescreen.ISameScreen;
import com.duowan.makefriends.game.samescreen.fragment.SelectSameScreenGameFragment;
import com.duowan.makefriends.game.statics.PKGameStatics;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.silencedut.taskscheduler.TaskScheduler;

/**
 * 同屏结果，显示胜者动画和失败动画
 */

public class SameScreenResultView extends RelativeLayout {
    private SvgaHelper.SVGAVideoEntityLoadListener loadListener;
    private ISameScreen sameScreen;

    @BindView(R.id.game_same_screen_first_player)
    SingleResultView mFirstPlayeer;
    @BindView(R.id.game_same_screen_second_player)
    SingleResultView mSecondPlayeer;
    @BindView(R.id.game_samescreen_result_star)
    View mSameGameStars;

    @BindView(R.id.game_samescreen_result_fail_root)
    RelativeLayout mFailRoot;

    @BindView(R.id.game_samescreen_result_fail_skull)
    ImageView mFailSkull;

    @BindView(R.id.game_samescreen_result_fail_flag)
    ImageView mFailFlag;

    @BindView(R.id.game_same_screen_result_fail_icon)
    ImageView mFailIcon;

    @BindView(R.id.game_same_screen_result_top)
    View mExitTop;

    @BindView(R.id.game_same_screen_result_buttom)
    View mExitBottom;

    @BindView(R.id.game_same_screen_result_recommend_games_top)
    RecommendGamesView mRecommendGameTop;

    @BindView(R.id.game_same_screen_result_recommend_text_top)
    TextView mRecommendTextTop;

    @BindView(R.id.game_same_screen_result_recommend_games_bottom)
    RecommendGamesView mRecommendGameBottom;

    @BindView(R.id.game_same_screen_result_recommend_text_bottom)
    TextView mRecommendTextBottom;

    @BindView(R.id.game_same_screen_game_over_bg)
    SVGAImageView mWinSVGA;

    @BindView(R.id.game_same_screen_game_operation_root)
    View mOperationRoot;

    @BindView(R.id.game_same_screen_bottom_white_bg)
    View mBottomWhiteBg;

    /**
     * Starts at 2 and is recomputed in refresh; toPublish passes the current value to the dialog.
     */
    int winner = 2;

    public SameScreenResultView(Context context) {
        this(context, null);
    }

    public SameScreenResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameScreenResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.game_samescreen_result, this, true);
        ButterKnife.bind(this);
        // This service supplies the scores for refresh and the punishment data for toPublish.
        sameScreen = Transfer.getImpl(ISameScreen.class);
    }

    public void refresh() {
        mFirstPlayeer.showResultStars();
        mSecondPlayeer.showResultStars();

        Pair<Integer, Integer> scorePair = sameScreen.getScorePair();
        mFirstPlayeer.setStarsValue(scorePair.first);
        mSecondPlayeer.setStarsValue(scorePair.second);
        mSecondPlayeer.rotateUpsideDown();
        // A higher first score gives winner 2, and anything else, ties included, gives winner 1.
        // For example, scores 5 and 3 give 2, and scores 3 and 3 give 1.
        winner = scorePair.first > scorePair.second ? 2 : 1;

        // The runnable hides the star view and reads the winner field rather than a captured copy,
        // so it uses the value set just above unless refresh runs again first.
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                mSameGameStars.setVisibility(GONE);
                setData(winner);
            }
        }, 2000);
    }

    private void setData(int winner) {
        // For winner 1 the whole overlay, children included, is turned 180 degrees. Exactly one
        // exit view is visible: the top one unless winner is 1, the bottom one only then.
        if (winner == 1) {
            setRotation(180);
        }
        mExitTop.setVisibility(winner == 1 ? View.GONE : View.VISIBLE);
        mExitBottom.setVisibility(winner != 1 ? View.GONE : View.VISIBLE);

        // Both animations start together; only the win animation leads on to the recommendation
        // steps.
        playWinSvga();

        playFailAnim();
    }

    private void playWinSvga() {
        SLog.info("SameScreenResultView", "start win svga");
        loadListener = new SvgaHelper.SVGAVideoEntityLoadListener() {
            @Override
            public void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity videoItem, String key) {
                // A null entity from the load is ignored, so the slide, fade and recommendations
                // never follow.
                if (videoItem != null) {
                    showWinSvga(videoItem);
                }
            }
        };
        int svgaId = R.raw.game_samescreen_result_win;
        SvgaHelper.loadRawSvga(svgaId,"same_screen_win" + svgaId, loadListener);
    }

    private void showWinSvga(@Nullable SVGAVideoEntity videoItem) {
        // Returns without doing anything if the SVGA view field is null when the load finishes.
        if (mWinSVGA == null) {
            return;
        }
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
        mWinSVGA.setImageDrawable(drawable);

        // One loop with forward fill and no clearing keeps the last frame on screen after
        // playback; onFinished then starts the slide-out.
        mWinSVGA.setLoops(1);
        mWinSVGA.setFillMode(SVGAImageView.FillMode.Forward);
        mWinSVGA.setClearsAfterStop(false);

        mWinSVGA.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                slideOutOperation();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        mWinSVGA.startAnimation();
    }

    private void slideOutOperation() {
        // The distance is the operation root's current height, while the animation moves the SVGA
        // view; a height of 0, as before layout, gives no movement, and fillAfter keeps the moved
        // position.
        int height = mOperationRoot.getHeight();

        TranslateAnimation transAnim = new TranslateAnimation(0, 0, 0, -height);
        transAnim.setDuration(300);
        transAnim.setFillAfter(true);
        transAnim.setInterpolator(new DecelerateInterpolator());
        transAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mWinSVGA.startAnimation(transAnim);

        // The fade starts at once, so it runs alongside the slide rather than after it.
        fadeInBottom();
    }

    private void fadeInBottom() {
        AlphaAnimation bottomAnim = new AlphaAnimation(0, 1);
        bottomAnim.setDuration(300);
        bottomAnim.setFillAfter(true);
        bottomAnim.setInterpolator(new DecelerateInterpolator());
        bottomAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Recommendations appear only after the white background has faded in.
                showRecommend();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mBottomWhiteBg.startAnimation(bottomAnim);
    }

    private void showRecommend() {
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(300);
        alphaAnim.setFillAfter(true);

        // The game lists become visible at once, while the texts and the operation root fade in
        // from transparent over 300 ms.
        mRecommendGameTop.setVisibility(View.VISIBLE);
        mRecommendTextTop.startAnimation(alphaAnim);

        mRecommendGameBottom.setVisibility(View.VISIBLE);
        mRecommendTextBottom.startAnimation(alphaAnim);

        mOperationRoot.startAnimation(alphaAnim);
    }

    private void playFailAnim() {
        Animation scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.game_anim_scale_samescreen_result_fail);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the icon's scale animation ends, the flag fades in and the skull drops
                // into place from one fw_rhythm_50 distance above, both over 500 ms.
                AlphaAnimation animationSet = new AlphaAnimation(0.f, 1.f);
                animationSet.setDuration(500);
                animationSet.setFillAfter(true);
                mFailFlag.startAnimation(animationSet);
                mFailFlag.setVisibility(VISIBLE);

                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -getResources().getDimension(R.dimen.fw_rhythm_50), 0);
                translateAnimation.setDuration(500);
                animationSet.setFillAfter(true);
                mFailSkull.startAnimation(translateAnimation);
                mFailSkull.setVisibility(VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mFailIcon.startAnimation(scaleAnimation);
        mFailIcon.setVisibility(VISIBLE);
    }

    @OnClick(R.id.game_same_screen_result_recommend_doctor)
    public void toPublish() {
        PKGameStatics.report("end_game_chengfa_click");

        // Without punishment data the dialog has nothing to show, so the config is requested
        // again, a failure toast appears and the overlay stays.
        if (FP.isEmpty(sameScreen.getPunishData())) {
            sameScreen.sendGetSameScreenPunishConfig((BaseActivity) getContext());
            ToastUtil.show("获取惩罚结果失败");
            return;
        }

        // The winner becomes the dialog's result, so winner 1 puts the winner text on the top
        // side.
        SameScreenPunishDialog.show((BaseActivity) getContext(), winner);

        removeSelf();
    }

    @OnClick(R.id.same_screen_play_again)
    public void toReplay() {
        PKGameStatics.report("end_game_play_again");

        removeSelf();
    }

    private void removeSelf() {
        try {
            // When the view is not attached, getParent returns null and the resulting exception is
            // logged instead of thrown.
            ViewGroup rootView = (ViewGroup) getParent();
            rootView.removeView(this);
        } catch (Exception e) {
            SLog.error("SameScreenResultView", "remove view error %s", e);
        }
    }

    @OnClick({2131492980, 2131492978})
    public void onExit() {
        try {
            // A missing fragment or any other failure here is caught and logged, and the screen
            // stays as it is.
            SelectSameScreenGameFragment selectFrag = (SelectSameScreenGameFragment) SupportFragmentFinder.findFragment(getContext(), SelectSameScreenGameFragment.class);
            selectFrag.popSelf();
        } catch (Exception e) {
            SLog.error("SameScreenResultView", "onExit %s", e);
        }
    }

    /**
     * An empty handler still makes that view clickable, so taps on it are consumed and do nothing.
     */
    @OnClick(2131493457)
    public void doNothing() {

    }
}
