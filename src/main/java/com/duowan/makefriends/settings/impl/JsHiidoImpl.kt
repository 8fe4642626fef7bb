/*
 * Forwards metric and event reports from the JS bridge to HiidoApi, logging the inputs through the
 * bridge logger. Each method turns a null uri or act into an empty string before it forwards.
 */
package com.duowan.makefriends.settings.impl

import com.alibaba.fastjson.JSON
import com.duowan.makefriends.common.provider.js.IJsHiidoApi
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.sdkp.hiido.HiidoApi
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IJsHiidoApi::class])
class JsHiidoImpl : IJsHiidoApi {

    private val log: SLogger = Transfer.getImpl(IBridgeLog::class.java).getLog("JsHiidoImpl")

    companion object {
        private const val scode = 50048
    }

    override fun onCreate() {
        log.info("onCreate")
    }

    /**
     * The scode parameter shadows the companion constant, so the caller's code is used here, and a
     * null returnCode becomes an empty string.
     */
    override fun reportMetricsReturnCode(scode: Int, uri: String?, time: Long, returnCode: String?) {
        HiidoApi.reportNullableReturnCode(scode, uri ?: "", time, returnCode ?: "")
    }

    /**
     * This variant always reports under the companion's fixed scode. The returnCode is passed
     * through as given.
     */
    override fun reportMetricsReturnCodeWithUri(uri: String?, time: Long, returnCode: String?) {
        log.info("[reportMetricsReturnCodeWithUri] uri: $uri, time: $time, returnCode: $returnCode")
        HiidoApi.reportNullableReturnCode(scode, uri ?: "", time, returnCode)
    }

    override fun reportHiido(act: String?, map: String?) {
        log.info("[reportHiido] act: $act, map: $map")
        // The map string is parsed as JSON and cast to a map of strings, so it is expected to hold
        // a JSON object.
        HiidoApi.reportStatisticContent2(act ?: "", JSON.parse(map) as Map<String, String>)
    }
}
