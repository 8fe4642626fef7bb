/*
 * Tracks an integer match stage and a one-way frozen flag; changeStage does nothing while frozen,
 * and otherwise reports the old and new stage to the callback before returning.
 */
package com.duowan.makefriends.game.nvngame.game.matchlogic

import com.duowan.makefriends.framework.slog.SLoggerFactory

class NVNGameMatchStageMachine(private val stageChangeCallback: INVNMatchCallback.INVNMatchStageChangeCallback?) {

    var stage = 0
        private set

    var isFrozen = false
        private set

    private val logger = SLoggerFactory.getLogger("NVNGameMatchStageMachine")

    fun changeStage(newStage: Int) {
        logger.info("[changeStage] curStage: $stage, newStage: $newStage, isFrozen: $isFrozen")
        if (!isFrozen) {
            val lastStage = stage
            stage = newStage
            stageChangeCallback?.onNVNMatchStageChange(lastStage, stage)
        }
    }

    /**
     * For example, stage 1 or 2 counts as matching, while 0, a negative stage or any frozen stage
     * does not.
     */
    fun isMatching() = !isFrozen && stage > 0

    // true unless the stage is 2 (started) or 1 (matching), or the machine is frozen
    fun shouldClearResult() = !arrayOf(2, 1).contains(stage) || isFrozen

    /**
     * Nothing unfreezes it; only a new machine, built with a new MatchDataProvider, accepts stages
     * again.
     */
    fun freeze() {
        isFrozen = true
    }
}
