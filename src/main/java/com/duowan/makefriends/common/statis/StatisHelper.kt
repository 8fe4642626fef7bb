/*
 * Builds and sends one statistics report. Callers register extensions, then send() runs each one
 * over a shared params map in registration order and passes the act and the map to the IStatis
 * backend. Return-code reports skip the extensions and go straight to the backend. Failures are
 * logged, not thrown.
 */
package com.duowan.makefriends.common.statis

import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory

class StatisHelper {
    private val logger = SLoggerFactory.getLogger("StatisHelper")
    private val statisApi = Transfer.getImpl(IStatis::class.java)
    private val params = mutableMapOf<String, String>()
    private var act = ""
    private val extensions = mutableListOf<StatisExtension>()

    fun setAct(act: String): StatisHelper {
        this.act = act
        return this
    }

    fun send()  {
        try {
            // Later extensions overwrite keys set by earlier ones. CommonStatis also sets act
            // here, so act must be read after this loop.
            extensions.forEach { it.onIntercept(this, params) }
            if(logger.isDebugEnable)
                logger.debug("reportStatisticContent $params")
            // act stays an empty string unless the caller or an extension set it.
            statisApi.reportStatisticContent(this.act, params)
        } catch (e: Exception) {
            logger.error("reportStatisticContent error", e)
        }
    }

    fun reportReturnCode(scode: Int, uri: String, timeConsumption: Long, code: String)  {
        try {
            if(logger.isDebugEnable)
                logger.debug("reportReturnCode scode:$scode uri:$uri timeConsumption:$timeConsumption code:$code")
            statisApi.reportReturnCode(scode,uri,timeConsumption,code)
        } catch (e: java.lang.Exception) {
            logger.error("reportReturnCode error",e)
        }
    }

    fun addExtension(extensionCall:(StatisHelper)->StatisExtension) {
        try {
            // If the factory throws, nothing is added and the report goes on without it.
            extensions.add(extensionCall(this))
        } catch (e: Exception) {
            logger.error("extension error", e)
        }
    }

    fun addMoreInfo(extensionCall:(MoreInfo)->Unit) {
        try {
            val moreInfo = MoreInfo()
            // It is registered before the callback runs, so it still takes part in send() even if
            // the callback throws partway through.
            extensions.add(moreInfo)
            // The callback runs now, not at send time, so its edits come before any later
            // registration.
            extensionCall(moreInfo)
        } catch (e: Exception) {
            logger.error("moreInfo error", e)
        }
    }

    fun addCommon(extensionCall:(CommonStatis)->Unit) {
        try {
            val common = CommonStatis()
            extensions.add(common)
            extensionCall(common)
        } catch (e: Exception) {
            logger.error("common error", e)
        }
    }
}
