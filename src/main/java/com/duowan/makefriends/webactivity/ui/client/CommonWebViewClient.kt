/*
 * Drives the main web page. It shows the close view once a second page load starts and loads each
 * overridden URL in the same WebView. After the base class's performance report, it reports each
 * finished URL through the push module. Load errors are reported by the base class first and then
 * only logged here.
 */
package com.duowan.makefriends.webactivity.ui.client

import android.graphics.Bitmap
import android.view.View
import com.duowan.makefriends.common.provider.push.IPush
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import java.util.concurrent.atomic.AtomicInteger

class CommonWebViewClient(private val close: View?, private val titlebar: View?) : H5PerformanceWebViewClient() {

    /**
     * Counts every onPageStarted call over this client's lifetime and is never reset, so once the
     * close view is shown it stays shown.
     */
    private var pageStartCount = AtomicInteger(0)

    override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
        try {
            super.onPageStarted(view, url, bitmap)
            SLog.info("CommonWebFragment", "onPageStarted:view = [$view], url = [$url], bitmap = [$bitmap]")
            pageStartCount.getAndIncrement()

            val pageNum = pageStartCount.get()
            // The first load leaves the close view as it is; the second start makes the count 2
            // and shows it.
            if (pageNum > 1) {
                close?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            SLog.info("CommonWebFragment", "onPageStarted error", e)
        }

    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        view?.loadUrl(url)
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        SLog.info("CommonWebFragment", "[onPageFinished] url: $url")
        super.onPageFinished(view, url)
        Transfer.getTransferApi(IPush::class.java).reportJumpUrl(url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        val statusCode = error?.errorCode
        SLog.info("CommonWebFragment", "onReceivedError, code: $statusCode")
    }

}
