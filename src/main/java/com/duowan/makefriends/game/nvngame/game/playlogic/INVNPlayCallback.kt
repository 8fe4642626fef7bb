/*
 * Declares the listener interfaces through which the NVN play logic reports play-stage changes,
 * in-game JS stage changes and game view visibility, plus the integer stage codes those listeners
 * receive.
 */
package com.duowan.makefriends.game.nvngame.game.playlogic

interface INVNPlayCallback {
    //玩法阶段变化
    interface INVNPlayStageChangeCallback {
        fun onPlayStageChange(lastStage: Int, curStage: Int)
    }

    //游戏js内部阶段变化，游戏完成时value为游戏返回的结果
    interface INVNJsStageChangeCallback {
        fun onJsStageChange(lastStage: Int, curStage: Int, value: String)
    }

    //游戏界面可见
    interface INVNGameViewVisibleCallback {
        fun onGameViewVisible()
    }

    /**
     * Broadcast form of a play-stage change, which NVNGamePlayLogicImpl dispatches through
     * Transfer after handling the change itself.
     */
    interface INVNPlayStageChangeNotify {
        fun onPlayStageChangeNotify(lastStage: Int, curStage: Int)
    }
}

object NVNPlayConstant {
    const val STAGE_JOINING = 1 //正在加入语音房
    const val STAGE_JOINED = 2 //加入语音房成功
    const val STAGE_START = 3 //加入游戏成功，游戏开始
    const val STAGE_FINISH = 4 //游戏已经结束
    const val STAGE_QUIT = -2 //退出游戏
    const val STAGE_QUIT_CHANNEL_FAIL = -1 //加入语音房失败
}
