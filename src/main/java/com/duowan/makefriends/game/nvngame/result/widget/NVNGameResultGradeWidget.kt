/*
 * Fills and animates the grade and win-point part of the N-vs-N result screen from data held in
 * NVNGameResultViewMode. The constructor binds views from the fragment's layout and shows grade,
 * stars and score progress, using pre-game values when isGradeChanged reports false. It then sets
 * the win-point label and difference and asks NVNResultAnimWidget to animate the change. The rank
 * badge replaces the difference text only once the win-point animation reports done or
 * hintRunnable has run, whichever comes first. release stops the animation and passes hintRunnable
 * to TaskScheduler.c.
 */
package com.duowan.makefriends.game.nvngame.result.widget

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.view.View

import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.shareresource.IShareResource
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.ResourceUtil
import com.duowan.makefriends.framework.util.RomeNumberUtils
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.game.R
import com.duowan.makefriends.game.gamecore.data.GameGradeChangeInfo
import com.duowan.makefriends.game.gamecore.data.GameGradeInfo
import com.duowan.makefriends.game.gamecore.data.GameWinPointChangeInfo
import com.duowan.makefriends.game.gamegrade.IGameRank
import com.duowan.makefriends.game.gameresult.ui.GradeStarsBar
import com.duowan.makefriends.game.nvngame.result.NVNGameResultFragment
import com.duowan.makefriends.game.nvngame.result.NVNGameResultViewMode
import com.silencedut.taskscheduler.TaskScheduler

/**
 * 段位信息ui封装
 */
class NVNGameResultGradeWidget(fragment: NVNGameResultFragment) {
    private val logger = SLoggerFactory.getLogger("NVNGameResultGradeWidget")

    private val viewMode: NVNGameResultViewMode

    private var gradeIcon: ImageView? = null
    private var gradeName: TextView? = null
    private var starsBar: GradeStarsBar? = null
    private var kingStarNumber: TextView? = null
    private var gradeExt: TextView? = null
    private var scoreProgress: ProgressBar? = null
    private var nextGradeScore: TextView? = null
    private var gradeScore: TextView? = null

    private var winPointName: TextView? = null
    private var winPointScore: TextView? = null
    private var winPointDiff: TextView? = null
    private var winPointRank: GameResultWinPointRankView? = null
    private var winPointDiv: View? = null
    private var winPointContainer: View? = null

    private val animWidget: NVNResultAnimWidget
    /**
     * Set only by hintRunnable. It lets the rank badge appear even when the win-point animation
     * has not reported done.
     */
    private var hintEnded: Boolean = false
    /**
     * Runs after a hint was shown: it marks the hint as ended and retries the rank badge using
     * viewMode.rank2.
     */
    private val hintRunnable = Runnable {
        hintEnded = true
        updateWinPointRank()
    }

    init {
        viewMode = ModelProvider.getModel(fragment, NVNGameResultViewMode::class.java)
        animWidget = NVNResultAnimWidget(fragment)

        // With no fragment view nothing is bound or shown, and every view field stays null, so
        // later safe calls on them do nothing.
        fragment.view?.let {
            gradeIcon = it.findViewById(R.id.nvn_result_grade_icon)
            gradeName = it.findViewById(R.id.nvn_result_grade_name)
            starsBar = it.findViewById(R.id.nvn_result_start_container)
            kingStarNumber = it.findViewById(R.id.nvn_result_king_star_number)
            gradeExt = it.findViewById(R.id.nvn_result_grade_ext)
            scoreProgress = it.findViewById(R.id.nvn_result_score_progress)
            nextGradeScore = it.findViewById(R.id.nvn_result_next_grade_score)
            gradeScore = it.findViewById(R.id.nvn_result_grade_score)

            winPointName = it.findViewById(R.id.nvn_result_win_point_name)
            winPointScore = it.findViewById(R.id.nvn_result_win_point_score)
            winPointDiff = it.findViewById(R.id.nvn_result_win_point_diff)
            winPointRank = it.findViewById(R.id.nvn_result_win_point_rank)
            winPointDiv = it.findViewById(R.id.nvn_result_win_point_div)
            winPointContainer = it.findViewById(R.id.nvn_result_win_point_container)

            // Order matters here. The difference text is set before setWinPointRank, which may
            // hide it, and tryPlayAnim runs last so the animation starts from the pre-game values
            // set here.
            setGradeInfo(viewMode.getGradeChangeInfo2())
            updateWinPointVisibility()
            setWinPointChange(viewMode.getWinPointChangeInfo2())
            // At this point the rank shows only if the animation is already done or the hint has
            // ended. Otherwise it waits for the animation callback or hintRunnable, both of which
            // read viewMode.rank2 instead.
            setWinPointRank(viewMode.getWinPointChangeInfo2().winPointInfo.rank)

            tryPlayAnim()
        }
    }

    /**
     * 段位信息整体初始化
     */
    fun setGradeInfo(changeInfo: GameGradeChangeInfo) {
        logger.info("[setGradeInfo] changeInfo: $changeInfo")
        setGradeInfoView(changeInfo.gradeInfo)
        setGradeStarBar(changeInfo)
        setGradeScore(changeInfo)
    }

    fun tryPlayAnim() {

        // No animation starts until the data is ready, and none starts while hasGradeChange() is
        // true.
        if (!viewMode.isDataReady() || viewMode.hasGradeChange())
            return

        //总积分
        var scoreSum = 0
        // Only scores after the last type-1 item count, because a type-1 item resets the sum. For
        // example, scores 5, then a type-1 item, then 10 and 3 give 13.
        viewMode.getGradeChangeInfo2().scoreItems.forEach {
            if (it.type == 1) {
                scoreSum = 0
            } else {
                scoreSum += it.score
            }
        }

        animWidget.startGradeAnim(viewMode.getGradeChangeInfo2().gradeInfo.curStarNum,
                viewMode.getGradeChangeInfo2().gradeStarChange, scoreSum)

        // A score sum of zero asks for the win-point animation to run instantly. Its completion
        // callback retries the rank badge.
        animWidget.playWinPointAnim(viewMode.getWinPointChangeInfo2().winPointInfo.winPoint,
                viewMode.getWinPointChangeInfo2().winPointChange, scoreSum == 0) {
            updateWinPointRank()
        }
    }

    /**
     * 段位icon以及文案内容设置
     */
    @SuppressLint("SetTextI18n")
    private fun setGradeInfoView(info: GameGradeInfo) {
        val gradeDrawable = Transfer.getImpl(IShareResource::class.java).getGradeIconDrawable(info.gradeId, 120)
        val level = RomeNumberUtils.toRomanNumeral(info.gradeLevel)
        gradeIcon?.setImageDrawable(gradeDrawable)
        // Shows the grade text, followed by a space and the roman-numeral level only when that
        // string is non-empty.
        gradeName?.setText("${info.gradeText}${if (level.isNullOrEmpty()) "" else " "}$level")
    }

    /**
     * 设置段位星级
     */
    private fun setGradeStarBar(info: GameGradeChangeInfo) {
        // When isGradeChanged(info) is false the bar starts from the count before this game. For
        // example, 4 current stars with a change of +1 shows 3, which the animation can then
        // raise.
        var starCount = if (!viewMode.isGradeChanged(info)) {
            info.gradeInfo.curStarNum - info.gradeStarChange
        } else {
            info.gradeInfo.curStarNum
        }
        logger.info("[setGradeStarBar] starCount: $starCount")

        // The king grade shows one filled star with the actual count as a number beside it,
        // instead of a bar of stars.
        if (info.gradeInfo.gradeId == Transfer.getImpl(IGameRank::class.java).getKingGradeId()) {
            starsBar?.setStars(1, 1)
            kingStarNumber?.visibility = View.VISIBLE
            kingStarNumber?.text = starCount.toString()
        } else {
            starsBar?.setStars(starCount, info.gradeInfo.nextStarNnm)
            kingStarNumber?.visibility = View.GONE
        }
    }

    /**
     * 设置段位积分
     */
    private fun setGradeScore(info: GameGradeChangeInfo) {
        var scoreSum = 0
        var ext: String? = ""
        //总积分
        info.scoreItems.forEach {
            // The last type-1 item supplies the extra text and resets the sum, so only items after
            // it add to the score.
            if (it.type == 1) {
                scoreSum = 0
                ext = it.text
            } else {
                scoreSum += it.score
            }
        }
        // gradeExt is only ever made visible here, never hidden, so its layout default applies
        // when there is no text.
        if (!ext.isNullOrEmpty()) {
            gradeExt?.visibility = View.VISIBLE
            gradeExt?.text = ext
        }

        //进度条进度
        val cur = if (viewMode.isGradeChanged(info)) {
            info.gradeInfo.curScore
        } else {
            // Without a grade change the bar shows the score before this game, wrapped into the
            // current grade's range by getBeforeScore.
            getBeforeScore(info.gradeInfo.curScore, scoreSum, info.gradeInfo.nextScore)
        }
        //设置进度条
        scoreProgress?.max = info.gradeInfo.nextScore
        scoreProgress?.progress = cur
        nextGradeScore?.text = info.gradeInfo.nextScore.toString()
        gradeScore?.text = cur.toString()
    }

    /**
     * Returns (curScore - scoreSum) modulo scoreLimit, kept between 0 and scoreLimit - 1 for a
     * positive limit, because Kotlin's % keeps the sign of the dividend. For example, with cur 70,
     * sum 20 and limit 100: (20 - 70) % 100 = -50, then (100 + 50) % 100 = 50. With cur 30 and sum
     * 50: (100 - 20) % 100 = 80.
     */
    private fun getBeforeScore(curScore: Int, scoreSum: Int, scoreLimit: Int): Int {
        // A zero limit would divide by zero, so the current score is returned unchanged.
        if (scoreLimit == 0) {
            logger.info("[getBeforeScore] scoreLimit == 0")
            return curScore
        }
        return (scoreLimit - (scoreSum - curScore) % scoreLimit) % scoreLimit
    }

    /**
     * 设置胜点初始化内容
     */
    fun setWinPointChange(winPointChangeInfo: GameWinPointChangeInfo) {
        var name = Transfer.getImpl(IPKGameData::class.java).getGameNameById(winPointChangeInfo.winPointInfo.gameId) ?: ""
        val hint = winPointChangeInfo.winPointHint
        // Names are cut to 10 characters, or to 7 when a hint shares the line, and given an
        // ellipsis. For example, a 12-character name with a hint becomes its first 7 characters
        // plus "...".
        val maxCount = if (hint.isNullOrEmpty()) 10 else 7
        if (name.length > maxCount) {
            name = "${name.substring(0, maxCount)}..."
        }

        winPointName?.text = ResourceUtil.getFormattedString(R.string.game_result_win_point, name)

        // A hint takes priority over the numeric difference and is shown in the minus colour.
        // hintRunnable is passed to TaskScheduler.c and then to TaskScheduler.a with 3000. When it
        // runs, it sets hintEnded and retries the rank.
        if (!hint.isNullOrEmpty()) {
            winPointDiff?.setTextColor(ResourceUtil.getColor2(R.color.game_result_score_minus))
            winPointDiff?.text = hint
            TaskScheduler.c(hintRunnable)
            TaskScheduler.a(hintRunnable, 3000)
        } else if (winPointChangeInfo.winPointChange != 0) {
            winPointDiff?.setTextColor(ResourceUtil.getColor2(if (winPointChangeInfo.winPointChange > 0) R.color.game_result_score_plus else R.color.game_result_score_minus))
            // The %+d format always prints a sign, for example +15 or -8.
            winPointDiff?.text = String.format("%+d", winPointChangeInfo.winPointChange)
        }
        // Shows the win points before this game, never below zero. For example, 120 with a change
        // of +15 shows 105, and 5 with +10 shows 0.
        winPointScore?.text = Math.max(winPointChangeInfo.winPointInfo.winPoint - winPointChangeInfo.winPointChange, 0).toString()
    }

    private fun updateWinPointRank() {
        setWinPointRank(viewMode.rank2)
    }

    /**
     * Ranks outside 1 to 500 are never shown, and for a shown rank the badge takes the place of
     * the hidden difference text. It is called from init, from the animation callback and from
     * hintRunnable, so it can run more than once.
     */
    fun setWinPointRank(rank: Int) {
        logger.info("[setWinPointRank] rank: $rank, animateEnd: ${animWidget.isWinPointAnimDone}, hintEnd: $hintEnded")
        if (rank in 1..500 && (animWidget.isWinPointAnimDone || hintEnded)) {
            winPointDiff?.visibility = View.GONE
            winPointRank?.visibility = View.VISIBLE
            winPointRank?.setRank(rank)
        }
    }

    /**
     * Stops animWidget and passes hintRunnable to TaskScheduler.c, the same call made before each
     * new hint delay.
     */
    fun release() {
        animWidget.stop()
        TaskScheduler.c(hintRunnable)
    }

    private fun updateWinPointVisibility() {
        val mode = viewMode.getGameMode()
        logger.info("[updateWinPointVisibility] gameMode: $mode")
        // Game mode 2 removes the whole win-point block and its divider with GONE, so no space is
        // kept. Every other mode shows them.
        if (mode == 2) {
            winPointDiv?.visibility = View.GONE
            winPointContainer?.visibility = View.GONE
        } else {
            winPointDiv?.visibility = View.VISIBLE
            winPointContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * Replays the win-point animation, instantly or not, with the same rank retry on completion as
     * tryPlayAnim.
     */
    fun playWinPointAnim(instant: Boolean) {
        animWidget.playWinPointAnim(viewMode.getWinPointChangeInfo2().winPointInfo.winPoint,
                viewMode.getWinPointChangeInfo2().winPointChange, instant) {
            updateWinPointRank()
        }
    }
}
