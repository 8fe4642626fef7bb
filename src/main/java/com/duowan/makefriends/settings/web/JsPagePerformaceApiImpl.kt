/*
 * Answers a web page's bridge request for the timestamp at which its hosting web view started
 * loading its URL. The view comes from the context's view reference and is cast to KxdWebView; if
 * it is gone or of another type, the performance callback is never called, so the page gets no
 * reply.
 */
package com.duowan.makefriends.settings.web

import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePagePerformanceCallback
import com.duowan.makefriends.common.provider.js.IJsPagePerformanceApi
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.common.web.KxdWebView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler

import net.jbridge.runtime.JBridgeContext

@HubInject(api = [IJsPagePerformanceApi::class])
class JsPagePerformaceApiImpl : IJsPagePerformanceApi {

    /**
     * Resolved on first use rather than when the object is built.
     */
    private val log: SLogger by lazy {
        Transfer.getImpl(IBridgeLog::class.java).getLog("JsPagePerformaceApiImpl")
    }

    override fun onCreate() {
    }

    override fun getLoadUrlStartTimestamp(ctx: JBridgeContext, performanceCallback: IJBridgePagePerformanceCallback) {
        log.info("[getLoadUrlStartTimestamp]")
        TaskScheduler.b {
            val web = (ctx.viewRef.get()) as? KxdWebView
            if (web != null) {
                performanceCallback.getLoadUrlStartTimestampCallback(web.loadUrlTimestamp)
            }
        }
    }
}
