/*
 * Measures request latency per uri. A payload with BEGIN_METRICS_REPORT_URI stores a start time,
 * and one with FINISH_METRICS_REPORT_URI computes the elapsed time and reports it with RESULT_CODE
 * under a fixed status code. Start times are kept in a companion map shared by all instances. When
 * TaskScheduler.b() is false, each read or write of that map is wrapped in a lambda passed to
 * TaskScheduler.b.
 */
package com.duowan.makefriends.common.statis

import android.os.SystemClock
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.silencedut.taskscheduler.TaskScheduler
import net.evnetra.transformer.data.DefaultPortData
import net.evnetra.transformer.data.PortData
import net.evnetra.transformer.processor.PortTransformerProcessor

class ReportReturnCodeProcessor : PortTransformerProcessor<PortData<String>, Void> {
    private val logger = SLoggerFactory.getLogger("ReportReturnCodeProcessor")
    override fun doProcess(data: PortData<String>): Void?  {
        val para = data as DefaultPortData<String>
        reportStatis {
            // Begin takes priority if both keys are present. An empty uri, or a payload with
            // neither key, does nothing, and send() is never called here.
            para["BEGIN_METRICS_REPORT_URI"]?.takeIf { it.isNotEmpty() }?.let {
                beginReport(it)
                return@reportStatis
            }
            para["FINISH_METRICS_REPORT_URI"]?.takeIf { it.isNotEmpty() }?.let {
                // A missing RESULT_CODE is reported as an empty string.
                endReport(it, para["RESULT_CODE"] ?: "", this@reportStatis)
                return@reportStatis
            }
        }
        return null
    }


    fun beginReport(uri: String) {
         if(TaskScheduler.b()) {
             beginTimes[uri] = SystemClock.uptimeMillis()
         } else TaskScheduler.b {
             beginTimes[uri] = SystemClock.uptimeMillis()
         }
        if(logger.isDebugEnable) logger.debug("beginReport $uri")
    }

    fun endReport(uri: String, code: String, statisHelper: StatisHelper) {
        if(TaskScheduler.b()) {
            doEndReport(uri, code, statisHelper)
        } else TaskScheduler.b { doEndReport(uri, code, statisHelper) }
    }

    private fun doEndReport(
        uri: String,
        resultCode: String,
        helper: StatisHelper) {
        // A finish with no stored start reports nothing. Removing the entry makes a second finish
        // for the same uri a no-op. For example, a begin at 1000 ms and an end at 1250 ms of
        // uptime give a costTime of 250.
        beginTimes[uri]?.let {
            val costTime = SystemClock.uptimeMillis() - it
            beginTimes.remove(uri)
            if (logger.isDebugEnable) logger.debug("endReport $uri code:$resultCode time:$costTime")
            helper.reportReturnCode(statusCode, uri, costTime, resultCode)
        }
    }

    companion object {
        // Start time of each pending request, keyed by uri
        val beginTimes = mutableMapOf<String, Long>()
        private const val statusCode = 50104
    }
}
