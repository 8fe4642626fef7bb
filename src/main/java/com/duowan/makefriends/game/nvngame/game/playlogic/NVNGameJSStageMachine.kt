/*
 * Tracks the stage reported by the game's JS code and forwards each accepted transition, with its
 * value, to the callback. Once stage -2, -1 or 4 has been accepted, it ignores every later call.
 */
package com.duowan.makefriends.game.nvngame.game.playlogic

import android.annotation.SuppressLint

import com.duowan.makefriends.framework.slog.SLoggerFactory

class NVNGameJSStageMachine(private val callback: INVNPlayCallback.INVNJsStageChangeCallback?) {
    private var lastStage : Int = 0
    private var curStage : Int = 0
    private var frozen: Boolean = false

    private val logger = SLoggerFactory.getLogger("NVNGameJSStageMachine")
    @SuppressLint("SwitchIntDef")
    fun changeStage(newStage: Int, value: String) {
        logger.info("[changeStage] isFroze: $frozen, curStage: $curStage, lastStage: $lastStage, newStage: $newStage, value: $value")
        // The terminal stage itself is still recorded and forwarded, and only later calls are
        // dropped; freeze() is public, so a caller can also stop all further updates.
        if(!frozen) {
            //进入这些阶段后冻结，不再接受新的阶段
            when(newStage) {
                -2, -1 -> { freeze() }
                4 -> { freeze() }
            }
            lastStage = curStage
            curStage = newStage
            callback?.onJsStageChange(lastStage, curStage, value)
        }
    }

    fun freeze() {
        frozen = true
    }
}
