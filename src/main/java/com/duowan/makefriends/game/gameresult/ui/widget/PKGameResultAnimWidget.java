/*
 * Animates the result panel of a PK game: the score bar rolling to its new value, stars flying
 * onto or fading off a star bar, a win-point counter, and a city rank badge that replaces the
 * win-point text. tryPlayResultAnim is the entry point. When the result is ready and has no grade
 * change, it starts the score animation and the win-point count. The score animation's end starts
 * a chain of star animations, one star at a time. setWinPointRank may arrive before or after the
 * count finishes. showWinPointRank swaps in the badge only after a delay flag is set and the rank
 * is in range. All work touches views and posts to the UI thread, so calls belong on the main
 * thread.
 */
package com.duowan.makefriends.game.gameresult.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.protocol.nano.XhPkGrade;
import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.audio.IGameAudioService;
import com.duowan.makefriends.common.provider.location.api.ILocation;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.FlowersFallAnimationView;
import com.duowan.makefriends.framework.ui.widget.OutlineTextView;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ResourceUtil;
import com.duowan.makefriends.framework.util.ViewUtils;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.R2;
import com.duowan.makefriends.game.gamegrade.IGameRank;
import com.duowan.makefriends.game.gameresult.data.PKGameResultVO;
import com.duowan.makefriends.game.gameresult.ui.GradeStarsBar;
import com.silencedut.taskscheduler.TaskScheduler;

public class PKGameResultAnimWidget {
    private long myUid;
    private IGameAudioService audioService;
    private ILocation location;

    @BindView(R.id.pk_result_start_container) GradeStarsBar startsBar;
    @BindView(R.id.pk_result_score_progress) ProgressBar scorePB;
    @BindView(R.id.pk_result_score_value) OutlineTextView scoreCSTV;
    @BindView(R.id.pk_result_anim_start) ImageView animStartView;

    @BindView(R.id.pk_result_win_point_value) TextView winPointValueTV;
    @BindView(R.id.pk_result_win_point_change) TextView winPointDiffTV;
    @BindView(R.id.pk_result_progress_bar_anim_light) ImageView pbAnimLightIV;
    @BindView(R.id.pk_result_win_point_rank) TextView winPointRankTV;
    @BindView(R.id.pk_result_king_star_number) TextView kingStarNum;

    @BindView(R.id.pk_result_flower_container) FrameLayout flowerContainer;

    /**
     * winPointDelayDone becomes true 1.5 s after the win-point count ends. rankDelayDone is set by
     * showRankRunnable 3 s after scheduleRankShow and is cleared by cancelRankShow.
     */
    private boolean winPointDelayDone = false;
    private boolean rankDelayDone = false;
    private FlowersFallAnimationView flowerAnim;

    /**
     * Checked only before a star chain starts its next star and never reset, so once cancelled, no
     * further stars follow the one in flight.
     */
    private boolean animCancelled;
    /**
     * These two sound flags make each star sound play once per widget, however many stars a chain
     * animates.
     */
    private boolean addStarSoundPlayed;
    private boolean dropStarSoundPlayed;
    private PKGameResultVO resultVO;

    /**
     * Stored even when it belongs to another user or game, because isRankInRange reads it
     * regardless.
     */
    private XhPkInfo.PKGetPointRankRes winPointRank;
    /**
     * A non-null value means the win-point count has already been started. It blocks a second
     * start and counts as a condition for showing the rank.
     */
    private ValueAnimator winPointAnimator;
    private Animator scoreAnimator;
    /**
     * Set only once a score animation actually starts, so a call that found nothing to animate can
     * be retried later.
     */
    private boolean resultAnimStarted;

    /**
     * The 3 s fallback path that reveals the rank when no win-point count runs.
     */
    Runnable showRankRunnable = new Runnable() {
        @Override
        public void run() {
            rankDelayDone = true;
            showWinPointRank();
        }
    };

    /**
     * ButterKnife.bind must run before the flower view is built, because that view needs
     * flowerContainer.
     */
    public PKGameResultAnimWidget(View root, PKGameResultVO vo) {
        myUid = Transfer.getImpl(ILogin.class).getMyUid();
        location = Transfer.getImpl(ILocation.class);
        audioService = Transfer.getImpl(IGameAudioService.class);
        ButterKnife.bind(this, root);
        resultVO = vo;
        flowerAnim = new FlowersFallAnimationView(flowerContainer);
    }

    /**
     * Cancelling the score set and removing the pending rank post stops those steps. A star
     * animation already running still finishes, but the animCancelled flag stops it from chaining
     * to the next star.
     */
    public void cancelAnim() {
        animCancelled = true;
        if (scoreAnimator != null) {
            scoreAnimator.cancel();
        }
        animStartView.clearAnimation();
        cancelRankShow();
        flowerAnim.reset();
    }

    /**
     * Returns false when there is no grade info.
     */
    private boolean isKingGrade() {
        return resultVO.getGradeInfo2() != null
                && resultVO.getGradeInfo2().getGrade() == Transfer.getImpl(IGameRank.class).getKingGradeId();
    }

    /**
     * The label is filled only when the response is for this user and this game. A city ending in
     * "市" loses that suffix, and a remaining name of 3 or more characters becomes "全市". For
     * example, "北京市" shows "北京" and "哈尔滨市" shows "全市". A city of just "市" becomes empty and skips
     * the label.
     */
    public void setWinPointRank(XhPkInfo.PKGetPointRankRes pointRank) {
        winPointRank = pointRank;
        if (pointRank != null && pointRank.getUid() == myUid && TextUtils.equals(pointRank.getGameId(), resultVO.getGameId())) {
            String city = location.getCity();
            SLog.i("PKGameResultAnimWidget", "[setWinPointRank] city: %s", city);
            if (TextUtils.isEmpty(city)) {
                city = "全国";
            } else {
                if (city.endsWith("市")) {
                    city = city.substring(0, city.length() - 1);
                }
                if (TextUtils.getTrimmedLength(city) >= 3) city = "全市";
            }

            if (!TextUtils.isEmpty(city)) {
                int bg;
                // Picks the background by rank tier: ranks up to 3 use bg_0, up to 50 use bg_1,
                // and higher ranks use bg_2. For example, rank 12 gets bg_1.
                if (pointRank.getRank() <= 3) {
                    bg = R.drawable.game_result_rank_bg_0;
                } else if (pointRank.getRank() <= 50) {
                    bg= R.drawable.game_result_rank_bg_1;
                } else {
                    bg = R.drawable.game_result_rank_bg_2;
                }

                winPointRankTV.setBackgroundResource(bg);
                winPointRankTV.setText(ResourceUtil.getFormattedString(R.string.game_result_win_point_rank, city, pointRank.getRank()));

                showWinPointRank();
            }
        }
    }

    /**
     * Only ranks from 1 to 499 are shown. A rank of 0 or below, or 500 or above, keeps the
     * win-point text visible.
     */
    private boolean isRankInRange() {
        return winPointRank != null && winPointRank.getRank() < 500 && winPointRank.getRank() > 0;
    }

    public void stopFlowers() {
        flowerAnim.start();
    }


    /**
     * Shown either after the count has run and its 1.5 s delay has passed, or after the 3 s
     * fallback. Each path calls this, and so does setWinPointRank, so the badge appears on
     * whichever call comes last.
     */
    private void showWinPointRank() {
        if (isRankInRange() && ((winPointAnimator != null && winPointDelayDone) || rankDelayDone)) {
            winPointValueTV.setVisibility(View.GONE);
            winPointDiffTV.setVisibility(View.GONE);
            winPointRankTV.setVisibility(View.VISIBLE);
        }
    }

    public void tryPlayResultAnim() {
        SLog.i("PKGameResultAnimWidget", "[tryPlayGameResultAnim] isComplete: %b, isLevelUp: %b", resultVO.isResultReady(), resultVO.hasGradeChange());
        if (resultVO.isResultReady() && !resultVO.hasGradeChange()) {
            int totalScore = resultVO.getTotalScore();
            playScoreAnim();
            // Asks for the win-point sound only when the total score is 0.
            playWinPointAnim(totalScore == 0 ? true : false);
        }
    }

    /**
     * Runs at most once, and only when grade info exists, the result is ready, and there is no
     * grade change.
     */
    private void playScoreAnim() {
        XhPkGrade.PKGradeInfo grade = resultVO.getGradeInfo2();
        if (!resultAnimStarted
                && grade != null
                && !resultVO.hasGradeChange()
                && resultVO.isResultReady()) {
            int totalScore = resultVO.getTotalScore();

            // the king grade only animates the direction of the star change
            int starChange;
            // At the king grade, the star change is reduced to its sign. For example, a grade
            // score of -3 becomes -1 and 5 becomes 1, so only one star animates.
            if (grade.getGrade() == Transfer.getImpl(IGameRank.class).getKingGradeId()) {
                starChange = resultVO.getGradeScore() == 0 ? 0 :
                        (resultVO.getGradeScore() / Math.abs(resultVO.getGradeScore()));
            } else {
                starChange = resultVO.getGradeScore();
            }
            // With neither stars nor score to show, the method returns before setting
            // resultAnimStarted.
            if (starChange == 0 && totalScore == 0) {
                return;
            }

            resultAnimStarted = true;
            playScoreChange(starChange, totalScore);
        }
    }

    private void scheduleRankShow() {
        // Cancelling first keeps at most one pending post. It also clears rankDelayDone until the
        // new 3 s delay passes.
        cancelRankShow();
        if (showRankRunnable != null) {
            TaskScheduler.runOnUIThread(showRankRunnable, 3 * 1000);
        }
    }

    private void cancelRankShow() {
        rankDelayDone = false;
        if (showRankRunnable != null) {
            TaskScheduler.removeUICallback(showRankRunnable);
        }
    }

    /**
     * The count runs from the level before this game up to the current level, with the start
     * floored at 0. Duration is 100 ms per point, clamped to between 1 and 2 s. For example, level
     * 30 with +15 points counts 15→30 in 1500 ms. Level 10 with -4 points counts 14→10 in 1000 ms.
     */
    public void playWinPointAnim(final boolean playSound) {
        if (winPointAnimator == null && resultVO.hasWinPoint() && resultVO.getWinPoints() != 0) {
            // Drops any pending fallback so the rank waits for this count instead.
            cancelRankShow();
            int max = resultVO.getWinPointLevel();
            int startValue = Math.max(resultVO.getWinPointLevel() - resultVO.getWinPoints(), 0);

            int duration = Math.min(Math.max(Math.abs(startValue - max) * 100, 1000), 2 * 1000);
            winPointAnimator = ValueAnimator.ofInt(startValue, max);
            winPointAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    winPointValueTV.setText(String.valueOf(animator.getAnimatedValue()));
                }
            });
            winPointAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                    if (playSound) {
                        audioService.play(resultVO.getWinPoints() > 0 ? "pkGameWinPointAdd" : "pkGameWinPointDrop");
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    TaskScheduler.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            winPointDelayDone = true;
                            showWinPointRank();
                        }
                    }, 1500); // show rank 1.5s later
                }
            });
            winPointAnimator.setDuration(duration);
            winPointAnimator.start();
        } else if (resultVO.hasWinPoint() && !TextUtils.isEmpty(resultVO.getWinPointText())) {
           scheduleRankShow();
        }
    }

    /**
     * Star changes start only when the whole score set has ended, so stars follow the bar.
     */
    private void playScoreChange(final int starChange, int scoreDiff) {
        scoreAnimator = createProgressAnim(scoreDiff);
        scoreAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                playStarChange(starChange);
            }
        });
        scoreAnimator.start();
    }

    /**
     * The number and the bar both run from the current progress to progress plus scoreDiff. Each
     * frame is wrapped into the range 0 to max-1, so passing the top starts the bar again from 0.
     */
    private Animator createProgressAnim(final int scoreDiff) {
        final int curScore = scorePB.getProgress();
        final int maxScore = scorePB.getMax();
        SLog.i("PKGameResultAnimWidget", "[getProgressAnim] curScore: %d, scoreDiff: %d, nextScore: %d", curScore, scoreDiff, maxScore);

        // Duration is 50 ms per point, clamped to between 500 and 1000 ms. For example, 14 points
        // take 700 ms and any negative change takes 500 ms.
        int duration = Math.min(Math.max(scoreDiff * 100 / 2, 500), 1000);

        AnimatorSet set = new AnimatorSet();
        set.setStartDelay(0);
        ValueAnimator numAnim = ValueAnimator.ofInt(curScore, curScore + scoreDiff);
        numAnim.setDuration(duration);
        numAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        numAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int v = (Integer) animator.getAnimatedValue();
                // Wraps the value. With max 100, a value of 130 shows 30 and -30 shows 70. A max
                // of 0 always shows 0.
                v = maxScore == 0 ? 0 : (v < 0 ? maxScore - (Math.abs(v) % maxScore) : v % maxScore);
                scoreCSTV.setText(String.valueOf(v));
            }
        });

        ValueAnimator progressAnim = ValueAnimator.ofInt(curScore, curScore + scoreDiff);
        progressAnim.setInterpolator(new OvershootInterpolator(12));
        progressAnim.setDuration(duration);
        progressAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int v = (Integer) animator.getAnimatedValue();
                v = maxScore == 0 ? 0 : (v < 0 ?  maxScore - (Math.abs(v) % maxScore) : v % maxScore);
                scorePB.setProgress(v);
            }
        });

        progressAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                audioService.play(scoreDiff > 0 ? "pkGameAddScore" : "pkGameDropScore");
            }
        });

        // The light slides to the bar's end fraction of the bar width, less the bar height in
        // pixels. For example, an end of 50 of 100 on a 600 px bar gives 300 minus the height.
        int delta = (int) ((float) (curScore + scoreDiff) / maxScore
                * ResourceUtil.getDimensionPixelSize2(R.dimen.game_result_score_pb_width))
                - ResourceUtil.getDimensionPixelSize2(R.dimen.game_result_score_pb_height);
        ObjectAnimator lightAnim = ObjectAnimator.ofFloat(pbAnimLightIV, View.TRANSLATION_X,
                0, delta);
        lightAnim.setDuration(400);
        // Starts 500 ms before the number finishes, so it has no delay at the 500 ms minimum.
        // Repeating once makes it sweep twice, 400 ms each.
        lightAnim.setStartDelay(duration - 500);
        lightAnim.setRepeatCount(1);
        lightAnim.setInterpolator(new AccelerateInterpolator());
        lightAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                pbAnimLightIV.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                pbAnimLightIV.setVisibility(View.GONE);
            }
        });
        set.playTogether(progressAnim, numAnim, lightAnim);
        return set;
    }

    /**
     * A change of 0 animates no stars.
     */
    private void playStarChange(int starChange) {
        if (starChange > 0) {
            playStarShine(Math.abs(starChange));
        } else if (starChange < 0) {
            playStarDim(Math.abs(starChange));
        }
    }

    /**
     * At the king grade, the star flies onto the current star and the x-count text updates.
     * Otherwise it fills the next empty star. Each 200 ms flight shrinks the star from 6x at low
     * alpha onto the target. On end it adds one shine and recurses with one fewer star until the
     * count reaches 0.
     */
    private void playStarShine(final int starsCount) {
        ImageView nextStar = isKingGrade() ? startsBar.getCurStar() : startsBar.getNextStar();
        if (nextStar == null || starsCount <= 0) return;

        prepareStarAnim();

        int[] startCenter = ViewUtils.getCenterInWindow(animStartView);
        // A missing window position falls back to 0,0 so the translation can still be computed.
        if (FP.size(startCenter) != 2) {
            startCenter = new int[]{0, 0};
        }
        int[] endCenter = ViewUtils.getCenterInWindow(nextStar);
        if (FP.size(endCenter) != 2) {
            endCenter = new int[]{0, 0};
        }

        AnimatorSet set = new AnimatorSet();

        ObjectAnimator alpha = ObjectAnimator.ofFloat(animStartView, View.ALPHA, 0.2f, 1.0f);
        alpha.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(animStartView, View.SCALE_X, 6, 1);
        scaleX.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(animStartView, View.SCALE_Y, 6, 1);
        scaleY.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator animX = ObjectAnimator.ofFloat(animStartView, View.TRANSLATION_X,
                animStartView.getTranslationX(), animStartView.getTranslationX() + (endCenter[0] - startCenter[0]));
        ObjectAnimator animY = ObjectAnimator.ofFloat(animStartView, View.TRANSLATION_Y,
                animStartView.getTranslationY(), animStartView.getTranslationY() + (endCenter[1] - startCenter[1]));

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animStartView.setVisibility(View.VISIBLE);
                if (!addStarSoundPlayed) {
                    addStarSoundPlayed = true;
                    audioService.play("pkGameAddStar");
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animStartView.setVisibility(View.INVISIBLE);
                startsBar.setShineCount(startsBar.getShineCount() + 1);
                int newStarsCount = starsCount - 1;
                if (isKingGrade()) {
                    kingStarNum.setText(String.format("x%d", resultVO.getGradeLevel()));
                }

                if (newStarsCount > 0 && !animCancelled) {
                    playStarShine(newStarsCount);
                }
            }
        });

        set.playTogether(alpha, scaleX, scaleY, animX, animY);
        set.setDuration(200);
        set.start();
    }

    /**
     * Places the flying star over the target star, with the same rotation and 5 dp higher, before
     * the flight starts. Without a target star or next index, it leaves the view as it is.
     */
    private void prepareStarAnim() {
        ImageView nextStar = isKingGrade() ? startsBar.getCurStar() : startsBar.getNextStar();
        int nextStarIndex = startsBar.getNextIndex();
        if (nextStar == null || nextStarIndex < 0) return;

        animStartView.setImageResource(R.drawable.game_result_start_light);
        animStartView.setRotation(nextStar.getRotation());
        DimensionUtil.dipToPx(50.0F);
        int[] endCenter = ViewUtils.getCenterInWindow(nextStar);
        endCenter[0] += 0;
        endCenter[1] += 0;
        int[] startCenter = ViewUtils.getCenterInWindow(animStartView);
        animStartView.setTranslationX(animStartView.getTranslationX() + (endCenter[0] - startCenter[0]));
        animStartView.setTranslationY(animStartView.getTranslationY()
                + (endCenter[1] - startCenter[1]) - DimensionUtil.dipToPx(5));
    }

    /**
     * Places the dim star over the current star at 1x scale and grows it to 6x over 200 ms before
     * hiding it. Below the king grade, each step removes one shine. At the king grade, only the
     * x-count text changes. It recurses like playStarShine.
     */
    private void playStarDim(final int starsCount) {
        ImageView nextStar = startsBar.getCurStar();
        if (nextStar == null || starsCount <= 0) return;

        animStartView.setImageResource(R.drawable.game_result_start_dim);
        animStartView.setRotation(nextStar.getRotation());
        animStartView.setScaleX(1.0f);
        animStartView.setScaleY(1.0f);

        int[] startCenter = ViewUtils.getCenterInWindow(animStartView);
        int[] endCenter = ViewUtils.getCenterInWindow(nextStar);
        animStartView.setTranslationX(animStartView.getTranslationX() + (endCenter[0] - startCenter[0]));
        animStartView.setTranslationY(animStartView.getTranslationY() + (endCenter[1] - startCenter[1]));

        AnimatorSet set = new AnimatorSet();
        // A single target value animates from the current scale, which was just set to 1.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(animStartView, View.SCALE_X, 6);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(animStartView, View.SCALE_Y, 6);
        scaleY.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                animStartView.setVisibility(View.INVISIBLE);
                if (!isKingGrade()) {
                    startsBar.setShineCount(startsBar.getShineCount() - 1);
                }
                int newStarsCount = starsCount -1;
                if (isKingGrade()) {
                    kingStarNum.setText(String.format("x%d", resultVO.getGradeLevel()));
                }
                if (newStarsCount > 0 && !animCancelled) {
                    playStarDim(newStarsCount);
                }
            }
        });
        scaleX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animStartView.setVisibility(View.VISIBLE);
                if (!dropStarSoundPlayed) {
                    dropStarSoundPlayed = true;
                    audioService.play("pkGameDropStar");
                }
            }
        });
        set.play(scaleX).with(scaleY);
        set.setDuration(200);
        set.start();
    }

}
