/*
 * Declares listener interfaces that receive a match stage change as the previous and the new stage
 * number.
 */
package com.duowan.makefriends.game.nvngame.game.matchlogic

interface INVNMatchCallback {
    interface INVNMatchStageChangeCallback {
        fun onNVNMatchStageChange(lastStage: Int, curStage: Int)
    }
    interface INVNMatchStageChangeNotify {
        fun onNVNMatchStageChangeNotify(lastStage: Int, curStage: Int)
    }
}
