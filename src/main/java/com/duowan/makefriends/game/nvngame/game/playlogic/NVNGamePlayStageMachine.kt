/*
 * Tracks the play session's stage using the NVNPlayConstant codes and reports each accepted
 * transition to the callback. After QUIT or FINISH it locks, so later calls change nothing.
 */
package com.duowan.makefriends.game.nvngame.game.playlogic

import android.annotation.SuppressLint

import com.duowan.makefriends.framework.slog.SLoggerFactory

class NVNGamePlayStageMachine(private val callback: INVNPlayCallback.INVNPlayStageChangeCallback?) {

    var curStage = 0
        private set
    private var frozen = false

    private val logger = SLoggerFactory.getLogger("NVNGamePlayStageMachine")

    val isFrozen: Boolean
        get() = frozen

    @SuppressLint("SwitchIntDef")
    fun changeStage(newStage: Int) {
        logger.info("[changeStage] isFrozen: $frozen, curStage: $curStage, newStage: $newStage")
        if (!frozen) {
            when (newStage) {
                NVNPlayConstant.STAGE_QUIT, NVNPlayConstant.STAGE_FINISH -> freeze()
            }
            val lastStage = curStage
            curStage = newStage
            callback?.onPlayStageChange(lastStage, curStage)
        }
    }

    private fun freeze() {
        logger.info("[freeze]")
        frozen = true
    }

    /**
     * The initial stage 0 and STAGE_QUIT_CHANNEL_FAIL count as not playing even though -1 does not
     * freeze, so joinGame can start a new session after a failed channel join.
     */
    fun isPlaying() : Boolean {
        return !frozen && arrayOf(NVNPlayConstant.STAGE_JOINING, NVNPlayConstant.STAGE_JOINED, NVNPlayConstant.STAGE_START).contains(curStage)
    }
}
