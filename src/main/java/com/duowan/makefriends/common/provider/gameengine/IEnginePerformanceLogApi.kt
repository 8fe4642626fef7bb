/*
 * Core service for performance logging of game events and tagged engine events.
 */
package com.duowan.makefriends.common.provider.gameengine

import com.duowan.makefriends.common.provider.ICoreApi

/**
 * 游戏性能log打印接口
 */
interface IEnginePerformanceLogApi : ICoreApi {

    fun logGameEvent(event: String)

    fun logEngineEvent(tag: String, event: String)

}
