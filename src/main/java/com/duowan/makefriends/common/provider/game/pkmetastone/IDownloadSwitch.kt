package com.duowan.makefriends.common.provider.game.pkmetastone

import com.duowan.makefriends.common.provider.ICoreApi

/**
 * 游戏下载开关
 *
 */
interface IDownloadSwitch : ICoreApi {


    /**
     * 加载单个游戏，预留其余的需要加载
     */
    fun push(downloadSwitchState: BooleanArray, keepDownloadGameId: String?)


    /**
     * 加载之前所有的
     */
    fun pop(downloadSwitchState: BooleanArray)
}
