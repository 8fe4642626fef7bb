/*
 * Plays the end-of-round result screen for two players on one device. playResult reads the score
 * pair from ISameScreen, animates both players' crown totals, and after 2 seconds picks the winner
 * side, orients the view and starts two chains. In the first, the win SVGA finishes, slides up
 * while a white bottom background fades in, and then the recommendation lists and operation area
 * appear. In the second, the fail icon animates, then its flag and skull appear. The button
 * handlers open the punishment dialog, replay by removing this view, or finish the activity.
 */
package com.duowan.makefriends.pkgame.samescreen.costomview;

import android.app.Activity;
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

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.pkgame.samescreen.ISameScreen;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.svgaPlayer.SvgaHelper;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;

public class SameScreenResultView extends RelativeLayout {

    private static final int WIN_SVGA_TRANSLATE_TIME = 300;

    private static final int WHITE_BOTTOM_ALPHA_TIME = 300;

    private static final int RECOMMEND_GAME_ALPHA_TIME = 300;

    @BindView(R.id.more_game_text_top)
    TextView mRecommendTextTop;

    @BindView(R.id.more_game_list_top)
    RecommendGamesView mRecommendGameTop;

    @BindView(R.id.more_game_text_bottom)
    TextView mRecommendTextBottom;

    @BindView(R.id.more_game_list_bottom)
    RecommendGamesView mRecommendGameBottom;

    @BindView(R.id.result_fail_root)
    RelativeLayout mFailRoot;

    @BindView(R.id.result_fail_icon)
    ImageView mFailIcon;

    @BindView(R.id.result_fail_flag)
    ImageView mFailFlag;

    @BindView(R.id.result_fail_skull)
    ImageView mFailSkull;

    @BindView(R.id.result_win_svga)
    SVGAImageView mWinSVGA;

    @BindView(R.id.background_bottom)
    View mBottomWhiteBg;

    @BindView(R.id.result_operation_root)
    View mOperationRoot;

    @BindView(R.id.samegame_result_stars)
    View mSameGameStars;

    @BindView(R.id.first_player)
    SingleResultView mFirstPlayeer;

    @BindView(R.id.second_player)
    SingleResultView mSecondPlayeer;

    @BindView(R.id.exit_top)
    View mExitTop;

    @BindView(R.id.exit_bottom)
    View mExitBottom;

    private SvgaHelper.SVGAVideoEntityLoadListener mWinSVGALoadListener;

    public SameScreenResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SameScreenResultView(Context context) {
        this(context, null);
    }

    public SameScreenResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_view_same_screen_result, this, true);
        // Binding must follow inflation, since ButterKnife.bind looks for the ids among the
        // children just added and throws on missing required views.
        ButterKnife.bind(this);
    }

    /**
     * The score pair must hold two non-null Integers, or the casts and unboxing below throw.
     */
    public void playResult() {
        // Both player panels switch to the crown display, hiding their tip and game name.
        mFirstPlayeer.disMissOtherView();
        mSecondPlayeer.disMissOtherView();


        Pair pair = CoreContext.getService(ISameScreen.class).getScorePair();
        mFirstPlayeer.playTotalResults((Integer) pair.first);
        mSecondPlayeer.playTotalResults((Integer) pair.second);

        // Only the second panel is drawn rotated 180 degrees.
        mSecondPlayeer.inverse();
        // A higher first score gives 2, and anything else, including a tie, gives 1. For example,
        // scores 3 and 1 give 2, and 2 and 2 give 1. This value decides the orientation in setData
        // and is passed to the dialog by toPublish.
        winPlayer = ((Integer) pair.first) > ((Integer) pair.second) ? 2 : 1;
        // The layout changes only 2000 ms after the crown animations start. The Runnable reads the
        // field winPlayer when it runs.
        TaskScheduler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                mSameGameStars.setVisibility(View.GONE);
                setData(winPlayer);
            }
        }, 2000);
    }

    /**
     * Starts at 2, so a toPublish tap before playResult has run passes 2 to the dialog.
     */
    int winPlayer = 2;

    /**
     * A winPlayer of 1 rotates this whole view 180 degrees and shows only the bottom exit. Any
     * other value keeps the normal orientation with only the top exit. The win and fail chains
     * then start at the same time.
     */
    private void setData(int winPlayer) {
        if (winPlayer == 1) {
            setRotation(180);
        }

        mExitTop.setVisibility(winPlayer == 1 ? GONE : VISIBLE);
        mExitBottom.setVisibility(winPlayer == 1 ? VISIBLE : GONE);

        loadWinSVGA();
        startFailAnimation();
    }

    private void loadWinSVGA() {
        LogFacade.debug(this, "start win svga");
        mWinSVGALoadListener = new SvgaHelper.SVGAVideoEntityLoadListener() {
            @Override
            public void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity svgaVideoEntity, String tag) {
                if (svgaVideoEntity != null) {
                    playWinSVGA(svgaVideoEntity);
                }
            }
        };
        // The cache tag joins a fixed prefix with the raw resource id. If the loader delivers a
        // null entity, nothing plays, so the slide, white background and recommendation reveal
        // never happen.
        SvgaHelper.loadSVGAVideoEntity(R.raw.ww_same_screen_result_win, "same_screen_win" + R.raw.ww_same_screen_result_win, mWinSVGALoadListener);
    }

    private void playWinSVGA(@Nullable SVGAVideoEntity svgaVideoEntity) {
        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, new SVGADynamicEntity());
        mWinSVGA.setImageDrawable(drawable);
        // Plays once and keeps its last frame (Forward fill, not cleared after stop), so the final
        // image stays visible while it is moved.
        mWinSVGA.setLoops(1);
        mWinSVGA.setFillMode(SVGAImageView.FillMode.Forward);
        mWinSVGA.setClearsAfterStop(false);
        mWinSVGA.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // onFinished is the only callback that moves the chain forward.
                translateWinSVGA();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        mWinSVGA.startAnimation();
    }

    private void translateWinSVGA() {
        // The distance is measured at this moment. An operation area 200 px tall moves the SVGA
        // 200 px up, and a height of 0 leaves it in place.
        int operationHeight = mOperationRoot.getHeight();
        TranslateAnimation animation = new TranslateAnimation(0,0,0, -operationHeight);
        animation.setDuration(WIN_SVGA_TRANSLATE_TIME);
        // fillAfter keeps the SVGA at its moved position after the animation ends.
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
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
        mWinSVGA.startAnimation(animation);
        // The white background fade starts together with the slide, not after it.
        bottomWhiteBgAnim();
    }

    private void bottomWhiteBgAnim() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(WHITE_BOTTOM_ALPHA_TIME);
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The recommendation reveal waits until the white background has finished fading
                // in.
                recommendGameAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBottomWhiteBg.startAnimation(animation);
    }

    private void recommendGameAnim() {
        // One AlphaAnimation instance is shared by both labels and the operation area, so they
        // fade in together over 300 ms. The two game lists become visible at once without fading.
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(RECOMMEND_GAME_ALPHA_TIME);
        animation.setFillAfter(true);
        mRecommendGameTop.setVisibility(View.VISIBLE);
        mRecommendTextTop.startAnimation(animation);
        mRecommendGameBottom.setVisibility(View.VISIBLE);
        mRecommendTextBottom.startAnimation(animation);
        mOperationRoot.startAnimation(animation);
    }

    private void startFailAnimation() {
        Animation mFailIconAnim = AnimationUtils.loadAnimation(getContext(), R.anim.ww_anim_scale_same_screen_result_fail);
        mFailIconAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //失败图标动画出现
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                alphaAnimation.setDuration(500);
                alphaAnimation.setFillAfter(true);
                // After the icon's scale animation ends, the flag fades in over 500 ms.
                mFailFlag.startAnimation(alphaAnimation);
                mFailFlag.setVisibility(View.VISIBLE);
                // The skull slides down from ww_rhythm_50 above its place to its layout position,
                // also over 500 ms.
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        0,
                        0,
                        -getResources().getDimension(R.dimen.ww_rhythm_50),
                        0);
                translateAnimation.setDuration(500);
                alphaAnimation.setFillAfter(true);
                mFailSkull.startAnimation(translateAnimation);
                mFailSkull.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mFailIcon.startAnimation(mFailIconAnim);
        mFailIcon.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.publish)
    public void toPublish() {
        PKStaticsHelper.reportSameScreenEvent("end_game_chengfa_click").report();
        // With no punishment data, the config is requested again and a failure toast is shown,
        // while this view stays up so the player can tap again. Otherwise the dialog opens with
        // winPlayer and this view removes itself.
        if (StringUtils2.isEmpty(CoreContext.getService(ISameScreen.class).getPunishData())) {
            CoreContext.getService(ISameScreen.class).sendGetSameScreenPunishConfig();
            ToastUtil.showNormalToast("获取惩罚结果失败");
        } else {
            SameScreenPunishDialog.showDialog(winPlayer);
            removeSelf();
        }
    }

    @OnClick(R.id.replay)
    public void toReplay() {
        PKStaticsHelper.reportSameScreenEvent("end_game_play_again").report();
        // Replay only reports the event and removes this view; nothing else is reset here.
        removeSelf();
    }

    private void removeSelf() {
        // If this view has no parent, the cast or call throws, and the error is only logged.
        try {
            ((ViewGroup) getParent()).removeView(this);
        } catch (Exception e) {
            LogFacade.exception("SameScreenResultView", "remove view error %s", e);
        }
    }

    @OnClick({R.id.exit_top, R.id.exit_bottom})
    public void onExit() {
        // If the context is not an Activity, the cast throws, and the failure is only logged.
        try {
            ((Activity) getContext()).finish();
        } catch (Exception e) {
            LogFacade.exception("SameScreenResultView", "onExit %s", e);
        }
    }
}
