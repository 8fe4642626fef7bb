package com.duowan.makefriends.common.provider.game.gamelogic

import com.duowan.makefriends.common.provider.ICoreApi

/**
 * 用于玩法流程控制在WEB游戏中点击下一轮游戏到另一个游戏房间时，加载游戏资源的控制。
 * 这个类的接口操作的可以理解为只是单个流程的一个开关。（一个猜歌流程或游戏中）
 */
interface IGameFlowDownloadControlApi : ICoreApi {


    /**
     * 转立刻到另一个游戏房间的时候，设置其游戏Id。
     */
    fun onGameFlowDownloadSwitch(downloadGameId: String)

    /**
     * 转立刻到另一个游戏房间的时候，设置在下个界面是否加载。
     * @param canDownload true: 下次游戏可以加载，false：下次游戏不加载视图和资源
     */
    fun onGameFlowDownloadControl(canDownload: Boolean)

}
