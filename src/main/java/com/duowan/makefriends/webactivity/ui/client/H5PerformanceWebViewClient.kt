/*
 * Times how long a marked H5 page takes to load and sends one statistics report with that time and
 * a return code. markReport must be called before the page loads: it creates a bean that records
 * the start time and the URL reduced by extractHtmlUrl. The first later event whose reduced URL
 * matches reports the timing and clears the bean: page finished (code 0), load error, HTTP error,
 * SSL error or onWebClose (code 300). Later events are dropped until the next markReport.
 * Subclasses must call through to these overrides for any report to happen.
 */
package com.duowan.makefriends.webactivity.ui.client

import com.duowan.makefriends.common.statis.IStatis
import com.duowan.makefriends.common.web.IWebPerformanceReport
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * H5网页打点客户端
 */
open class H5PerformanceWebViewClient(): WebViewClient(), IWebPerformanceReport {
    private val logger: SLogger = SLoggerFactory.getLogger("H5PerformanceWebViewClient")
    /**
     * Null while nothing is being timed. Each accepted markReport replaces it, and it is cleared
     * after its one report.
     */
    private var reportBean: PerformanceReportBean? = null

    /**
     * 开启计时打点
     * NOTE. 一定要在页面load前打点
     */
    override fun markReport(markUrl: String) {
        logger.info("[markReport] url: ${markUrl}")
        // 是否进行打点
        val url = extractHtmlUrl(markUrl)
        // A URL that does not reduce to a matching .html address is not timed, and any earlier
        // pending bean is kept.
        val shouldReport = url.isNotEmpty()
        if(shouldReport) {
            // 打点
            val bean = PerformanceReportBean()
            bean.url = url
            reportBean = bean
        }
    }

    // =============================================================================================

    override fun onPageFinished(view: WebView?, url: String?) {
        logger.info("[onPageFinished] url: ${url}, bean: ${reportBean}")

        // success
        val finishUrl = url ?: ""
        reportPerformance(finishUrl, 0)

        super.onPageFinished(view, url)
    }

    override fun onWebClose() {
        // manualClose
        reportPerformance(reportBean?.url?: "", 300)
    }

    // =============================================================================================

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        logger.info("[onReceivedError] url: ${request?.url?: ""}, err: ${(error?.errorCode) ?: -1024}")

        // failed
        val failedUrl = request?.url?.toString() ?: ""
        // An error for a subresource whose URL differs from the marked page does not match and is
        // not reported.
        reportPerformance(failedUrl, error?.errorCode?: -1024)

        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
        logger.info("[onReceivedHttpError] url: ${request?.url?: ""}, response: ${(response?.statusCode) ?: -1024}")

        // http failed
        val failedUrl = request?.url?.toString() ?: ""
        reportPerformance(failedUrl, response?.statusCode?: -1024)

        super.onReceivedHttpError(view, request, response)
    }

    // =============================================================================================

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        reportSslError(view, handler, error)
        super.onReceivedSslError(view, handler, error)
    }

    fun reportSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // ssl failed
        val failedUrl = view?.url?: ""
        logger.info("[onReceivedSslErrorReport] url: ${failedUrl}, err: ${error?.primaryError ?: -1024}")
        reportPerformance(view?.url ?: "", error?.primaryError?: -1024)
    }

    // =============================================================================================

    private fun reportPerformance(url: String, retCode: Int) {
        // 是否进行统计上报
        val currentBean = reportBean
        // Reduced URLs are compared, so a query string or fragment after .html does not stop a
        // match.
        val shouldReport = currentBean != null && currentBean.matchesUrl(extractHtmlUrl(url))
        if(shouldReport) {
            reportBean?.retCode = retCode

            val bean = reportBean
            if(bean != null) {
                // 进行数据上报
                val timeCost = bean.getTimeCost()
                logger.info("[reportWebPerformance] url: ${bean.url}, timeCost: $timeCost, retCode: $retCode")
                Transfer.getTransferApi(IStatis::class.java).reportReturnCode(50193, bean.url, timeCost, retCode.toString())
            }
            // Cleared after reporting so that finish, error and close cannot report the same load
            // twice.
            reportBean = null
        }
    }

    // =============================================================================================

    private fun extractHtmlUrl(webUrl :String): String {
        if(webUrl.startsWith("http")) {
            val index = webUrl.indexOf(".html")
            if(index > 0) {
                val htmlUrl = webUrl.substring(0, index + 5)
                val valid = htmlUrl.indexOf("host.example") > 0
                return if(valid) htmlUrl else ""
            }
        }
        return ""
    }

    // =============================================================================================

    class PerformanceReportBean {
        var url: String = ""
        /**
         * Taken when the bean is created, which is why markReport must run before the load starts.
         */
        private val startTime: Long = System.currentTimeMillis()
        var retCode: Int = 0
        fun getTimeCost(): Long {
            return System.currentTimeMillis() - startTime
        }
        fun matchesUrl(matchUrl: String): Boolean {
            // "当前进行测试的页面不存在，或者与所需匹配的页面不是同一个"
            val matches = url.isNotEmpty() && url.equals(matchUrl)
            return matches
        }
    }
}
