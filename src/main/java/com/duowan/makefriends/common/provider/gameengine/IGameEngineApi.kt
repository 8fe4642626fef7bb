package com.duowan.makefriends.common.provider.gameengine

import com.duowan.makefriends.common.provider.ICoreApi

/**
 * Web引擎Api
 */
interface IGameEngineApi: ICoreApi {

    /**
     * 获取当前引擎版本
     */
    fun getGEngineVersion(): String

    /**
     * 拉取日志上传配置
     */
    fun fetchConsoleLogConfig()

    /**
     * 清理某游戏的引擎缓存
     */
    fun clearEngineCache(gameId: String)

}
