/*
 * Drives the animations on an NVN game result screen: a score progress bar with a light sweep,
 * then a one-star-at-a-time gain or loss on the stars bar, plus a separate win-point counter.
 * startGradeAnim builds one AnimatorSet from createProgressAnimator and, when that set ends,
 * passes control to playStarAnim, which chains the stars bar's shine or unshine animation once per
 * star. Views are looked up once from the fragment's view at construction; if that view is null,
 * every reference stays null and all view updates are skipped. stop() only blocks the next star in
 * the chain, and playWinPointAnim reports completion through isWinPointAnimDone and a delayed
 * callback.
 */
package com.duowan.makefriends.game.nvngame.result.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.duowan.makefriends.common.provider.audio.IGameAudioService
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.ResourceUtil
import com.duowan.makefriends.game.R
import com.duowan.makefriends.game.gameresult.ui.GradeStarsBar
import com.duowan.makefriends.game.nvngame.result.NVNGameResultFragment
import com.silencedut.taskscheduler.TaskScheduler
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class NVNResultAnimWidget(fragment: NVNGameResultFragment) {

    private val logger = SLoggerFactory.getLogger("NVNResultAnimWidget")

    private var fragment: NVNGameResultFragment? = null
    private var audioService = Transfer.getImpl(IGameAudioService::class.java)

    private var scoreProgress: ProgressBar? = null
    private var gradeScore: TextView? = null
    private var lightView: ImageView? = null
    private var starsBar: GradeStarsBar? = null
    private var winPointView: TextView? = null

    /**
     * These flags make each star sound play once per chain of recursive calls, and they are never
     * reset, so a second run on the same instance plays no star sound.
     */
    private var addStarStarted = false
    private var dropStarStarted = false
    /**
     * Read only in the star end listeners; animators that are already running are not cancelled.
     */
    private var stopped = false

    private var gradeAnimator: Animator? = null
    private var winPointAnimator: ValueAnimator? = null
    private var winPointFinished = false


    init {
        this.fragment = fragment

        fragment.view?.let {
            scoreProgress = it.findViewById(R.id.nvn_result_score_progress)
            gradeScore = it.findViewById(R.id.nvn_result_grade_score)
            lightView = it.findViewById(R.id.nvn_result_progress_bar_anim_light)
            starsBar = it.findViewById(R.id.nvn_result_start_container)
            winPointView = it.findViewById(R.id.nvn_result_win_point_score)
        }
    }

    /**
     * The score animation runs first; when its whole set ends, the sign of starDiff picks adding
     * or dropping stars, and curStarCount is passed through for the drop case.
     */
    fun startGradeAnim(curStarCount: Int, starDiff: Int, scoreDiff: Int) {
        logger.info("[startGradeAnim] curStarCount: $curStarCount, starDiff: $starDiff, scoreDiff: $scoreDiff")

        gradeAnimator = createProgressAnimator(scoreDiff)

        gradeAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                playStarAnim(starDiff, curStarCount)
            }
        })

        gradeAnimator?.start()
    }

    private fun createProgressAnimator(scoreDiff: Int): Animator {
        // The bar's current progress is the start value, and its max is the span that animated
        // values wrap around.
        val curScore: Int = scoreProgress?.progress ?: 0

        val nextScore: Int = scoreProgress?.max ?: 0

        logger.info("[getProgressAnim] curScore: $curScore, scoreDiff: $scoreDiff, nextScore: $nextScore")

        // The duration is 50 ms per score point, clamped to 500..1000 ms: scoreDiff 15 gives 750
        // ms, while 4 or any negative diff gives 500 ms.
        val aniDuration = min(max(scoreDiff * 100 / 2, 500), 1000)


        val progressTextAnimator = ValueAnimator.ofInt(curScore, curScore + scoreDiff).apply {
            duration = aniDuration.toLong()
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener { animation ->
                val animValue = (animation.animatedValue as Int).let {
                    // Wraps the value into the bar's range: with nextScore 100, 130 shows 30 and
                    // -20 counts back from the top to 80.
                    when {
                        nextScore == 0 -> 0
                        it < 0 -> (nextScore - (abs(it) % nextScore))
                        else -> it % nextScore
                    }
                }

                gradeScore?.text = animValue.toString()
            }
        }


        val progressAnimator = ValueAnimator.ofInt(curScore, curScore + scoreDiff).apply {
            val overShootInterpolator = OvershootInterpolator(12f)
            interpolator = overShootInterpolator
            duration = aniDuration.toLong()
            interpolator = AccelerateDecelerateInterpolator()

            // This uses the same wrapping as the text animator, so the bar and the number show the
            // same value at each frame.
            addUpdateListener { animation ->
                val animValue = (animation.animatedValue as Int).let {
                    when {
                        nextScore == 0 -> 0
                        it < 0 -> (nextScore - (abs(it) % nextScore))
                        else -> it % nextScore
                    }
                }

                scoreProgress?.progress = animValue
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // Only a positive diff plays the add sound, so a zero diff plays the drop
                    // sound.
                    audioService.play(if (scoreDiff > 0) "pkGameAddScore" else "pkGameDropScore")
                }
            })
        }

        val screenWidth = ResourceUtil.getDimensionPixelSize2(R.dimen.game_result_score_pb_width)
        val height = ResourceUtil.getDimensionPixelSize2(R.dimen.game_result_score_pb_height)
        // The light's end offset is the final unwrapped score's share of the bar width, less the
        // bar height: a final score of 60 of 100 on a 300 px bar that is 20 px high gives 180 - 20
        // = 160 px.
        val translation = (curScore + scoreDiff) * 1.0F / nextScore * screenWidth
        val realTranslation = (translation.toInt() - height)


        val translationAnimator = lightView?.let {
            ObjectAnimator.ofFloat(it, View.TRANSLATION_X, 0f, realTranslation.toFloat()).apply {
                duration = 400
                // At the 500 ms minimum there is no delay, and at 1000 ms the sweep starts
                // halfway. With one repeat, the sweep runs twice (800 ms) and can outlast the
                // progress animators.
                startDelay = aniDuration.toLong() - 500
                repeatCount = 1
                interpolator = AccelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // The light is shown only while it moves, and onAnimationEnd fires only
                        // after the repeat finishes.
                        lightView?.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        lightView?.visibility = View.GONE
                    }
                })
            }
        }

        // A set of animators played together ends when its longest child ends, so the star chain
        // waits for the light sweep as well.
        return AnimatorSet().let { animatorSet ->
            if (translationAnimator == null) {
                animatorSet.playTogether(progressAnimator, progressTextAnimator)
            } else {
                animatorSet.playTogether(progressAnimator, progressTextAnimator, translationAnimator)
            }
            animatorSet
        }
    }

    private fun playStarAnim(starDiff: Int, curStarCount: Int) {
        logger.info("[playStarAnim] starDiff: $starDiff")
        // A starDiff of zero plays no star animation.
        when {
            starDiff > 0 -> {
                playAddStarAnim(starDiff)
            }
            starDiff < 0 -> {
                playDropStarAnim(abs(starDiff), curStarCount)
            }
        }
    }

    /**
     * Each call animates one star and starts the next call from its end listener: starDiff 3 gives
     * three shine animations in sequence.
     */
    private fun playAddStarAnim(starDiff: Int) {
        starsBar?.playShineAnimation(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (!addStarStarted) {
                    addStarStarted = true
                    audioService.play("pkGameAddStar")
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                if (stopped) return
                if (starDiff - 1 > 0) {
                    playAddStarAnim(starDiff - 1)
                }
            }
        })
    }

    /**
     * starDiff arrives here already made positive. The chain counts down the same way as the add
     * animation.
     */
    private fun playDropStarAnim(starDiff: Int, curStarCount: Int) {
        starsBar?.playUnshineAnimation(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (!dropStarStarted){
                    dropStarStarted = true
                    audioService.play("pkGameDropStar")
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                // This check runs before the stopped check, so it still applies to the star that
                // was animating when stop() was called.
                if (starsBar?.starCount == 1 && curStarCount > 0) {
                    starsBar?.setShineCount(1)
                }
                if (stopped) return
                if (starDiff - 1 > 0) {
                    playDropStarAnim(starDiff - 1, curStarCount)
                }
            }
        })
    }

    fun stop() {
        stopped = true
    }

    fun playWinPointAnim(winPoint: Int, winPointDiff: Int, playSound: Boolean, onFinished: (() -> Unit)?) {
        logger.info("[playWinPointAnim] winPoint: $winPoint, winPointDiff: $winPointDiff")
        // With a zero diff no animator is created, so isWinPointAnimDone stays false and
        // onFinished is never invoked.
        if (winPointDiff != 0) {
            // The start is clamped at 0: winPoint 3 with diff 5 counts from 0 to 3.
            val startPoint = max(winPoint - winPointDiff, 0)
            winPointAnimator = ValueAnimator.ofInt(startPoint, winPoint).apply {
                addUpdateListener {
                    winPointView?.text = it.animatedValue.toString()
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        if (playSound) {
                            audioService.play(if (winPointDiff > 0) "pkGameWinPointAdd" else "pkGameWinPointDrop")
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        winPointFinished = true
                        //延迟1500ms后回调
                        TaskScheduler.a({ onFinished?.invoke() }, 1500)
                    }
                })
                // The duration is 100 ms per point actually counted, clamped to 1000..2000 ms: 0→3
                // gives 1000 ms, and a 15-point change gives 1500 ms.
                duration = min(max(abs(startPoint - winPoint) * 100, 1000), 2000).toLong()
            }.also {
                it?.start()
            }
        }
    }

    /**
     * This is true only after an animator was created and its end listener has run; it does not
     * wait for the delayed onFinished callback.
     */
    val isWinPointAnimDone: Boolean
        get() = winPointAnimator != null && winPointFinished
}
