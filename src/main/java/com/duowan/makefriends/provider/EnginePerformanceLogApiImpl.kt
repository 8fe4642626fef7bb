/*
 * Writes game and engine statistic events to a logger taken from IEngineLogApi through Transfer
 * and created on first use.
 */
package com.duowan.makefriends.provider

import com.duowan.makefriends.common.provider.gameengine.IEnginePerformanceLogApi
import com.duowan.makefriends.common.provider.taglog.IEngineLogApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.silencedut.hub_annotation.HubInject

@HubInject(api =[IEnginePerformanceLogApi::class])
class EnginePerformanceLogApiImpl: IEnginePerformanceLogApi {
    private val mLog by lazy { Transfer.getImpl(IEngineLogApi::class.java).getLogger("IEnginePerformanceLogApi") }

    override fun onCreate() {
    }

    override fun logGameEvent(event: String) {
        // Game events are stamped with wall-clock milliseconds at logging time. Engine events
        // instead put the caller's tag in the bracketed prefix and carry no timestamp.
        mLog.info("[onStatisticEvent-game] event: $event, timestamp: ${System.currentTimeMillis()}")
    }

    override fun logEngineEvent(tag: String, event: String) {
        mLog.info("[onStatisticEvent-engine-$tag] $event")
    }
}
