/*
 * Drives the PK progress display by publishing whether a PK is running and a per-second countdown
 * tagged with its stage. Stage-change and countdown-update callbacks both go through
 * maybeStartCountdown, which rebuilds a single QuartzCountdown whose listener writes into
 * countdownData. onCreate seeds pkActive from the current stage, so a PK already running when the
 * model is created shows up without waiting for a stage change.
 */
package com.duowan.makefriends.xunhuan.pkroom.ui.viewmodel

import com.duowan.makefriends.common.provider.xunhuan.api.IXhPkTemplateApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.timer.QuartzCountdown
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.callback.IXhPKTemplateCallback
import kotlin.math.max

class XhPKProgressViewModel : BaseViewModel(),
        IXhPKTemplateCallback.IXhPKCountdownUpdateNotify, IXhPKTemplateCallback.IXhPKStageChangeNotify{

    private val logger: SLogger = SLoggerFactory.getLogger("XhPKProgressViewModel")
    /**
     * At most one timer is held here, because every start stops and releases the previous one
     * first.
     */
    private var countdown: QuartzCountdown? = null
    /**
     * 是否是PK中
     */
    val pkActive = SafeLiveData<Boolean>()
    /**
     * 根据PKStage， 给出倒计时的[first:在那个阶段，second：剩余秒数(UI需要直接显示，不用做转换)][Pair]
     */
    val countdownData = SafeLiveData<Pair<Int, Int>>()

    override fun onCreate() {
        refreshActiveState()
    }

    private fun refreshActiveState() {
        val stage = Transfer.getImpl(IXhPkTemplateApi::class.java).getCurGameStage()
        // 阶段 0 表示不在PK中
        updatePkActive(stage != 0)
    }

    override fun onPKStageChange(oldStage: Int, curStage: Int) {
        logger.info("[onPKStageChange] old: $oldStage, cur: $curStage")
        maybeStartCountdown(oldStage, curStage)
        // Stage 0 means no PK, the same rule refreshActiveState uses.
        updatePkActive(curStage != 0)
    }

    private fun updatePkActive(curActive: Boolean) {
        // The write is skipped when the value is unchanged, so observers are not notified again
        // with the same value.
        if (pkActive.value != curActive) {
            pkActive.value = curActive
        }
    }

    private fun stopCountdown() {
        countdown?.let {
            it.stop()
            it.release()
        }
        countdown = null
    }

    private fun startCountdown(stage: Int, duration: Int) {
        stopCountdown()
        // One extra second is added to the total here and taken off again in onTic, so a 30 s
        // countdown runs 31000 ms: a tick with 31000 ms left shows 30, and one with 1000 ms left
        // shows 0.
        countdown = QuartzCountdown.QuartzCountdownBuilder()
                .setTotalTime(duration + 1000L)
                .setInterval(1000L)
                .setListener(XHPKCountdownListener(stage, countdownData), false)
                .build().also {
                    it?.start()
                }
    }

    private fun maybeStartCountdown(oldStage: Int, curStage: Int) {
        // Stage 1 starts from old stage 0 or -1, and stage 2 starts from old stage 1 or -1.
        // Because onPKCountdownUpdate passes -1, every countdown update for stage 1 or 2 restarts
        // the timer.
        if (arrayOf(0, -1).contains(oldStage) && curStage == 1
                ||
                arrayOf(1, -1).contains(oldStage) && curStage == 2) {
            val pkStatus = Transfer.getImpl(IXhPkTemplateApi::class.java).getCurPKStatus()
            // A missing status gives a 0 s countdown, which becomes a 1000 ms timer that shows 0.
            startCountdown(curStage, (pkStatus?.countdown ?: 0) * 1000)
        }
    }

    override fun onPKCountdownUpdate(curStage: Int) {
        maybeStartCountdown(-1, curStage)
    }

    class XHPKCountdownListener(private val curStage: Int, private val notifyData: SafeLiveData<Pair<Int, Int>>) : QuartzCountdown.QuartzCountdownListener {
        override fun onTic(quartzCountdown: QuartzCountdown?, remainMs: Long) {
            // Seconds are rounded rather than truncated, then the padding second is removed, and
            // max clamps a negative result to 0.
            val timing = (Math.round(remainMs / 1000.0f) - 1).toInt()
            notifyData.value = curStage to max(timing, 0)
        }

        override fun onStopped(quartzCountdown: QuartzCountdown?) {

        }

    }

}
