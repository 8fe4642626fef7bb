/*
 * Holds a nested callback for when a game finishes normally.
 */
package com.duowan.makefriends.common.provider.game.gamelogic.callback

interface IGameStageCallback {


    interface IGameNormalFinishCallback {
        fun onGameNormalFinish()
    }

}
