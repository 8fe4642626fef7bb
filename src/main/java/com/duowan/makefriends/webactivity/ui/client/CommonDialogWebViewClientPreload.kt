/*
 * Loads each overridden URL in the same dialog WebView and tells the home module whether a page
 * finished loading or took too long. onPageStarted records the URL and arms a ten-second timeout
 * on the main handler. onPageFinished reports the finish and removes that timeout, so the timeout
 * only fires when no finish arrives within ten seconds of a start.
 */
package com.duowan.makefriends.webactivity.ui.client

import com.duowan.makefriends.common.provider.home.api.IHome
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.silencedut.taskscheduler.TaskScheduler
import com.tencent.smtt.sdk.WebView
import android.graphics.Bitmap

class CommonDialogWebViewClientPreload : H5PerformanceWebViewClient() {

    var currentUrl : String? = null
        private set
    private val timeoutMillis : Long = 10_000 //10s
    private val handler = TaskScheduler.getMainHandler()
    /**
     * The URL is read when the runnable fires, so it reports the most recently started page rather
     * than the one that armed it.
     */
    private val timeoutRunnable = Runnable {
        Transfer.getTransferApi(IHome::class.java).webPageLoadTimeout(currentUrl) }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        view?.loadUrl(url)
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
        super.onPageStarted(view, url, bitmap)
        SLog.info("CommonDialogWebViewClientPreload", "onPageStarted")
        currentUrl = url

        handler.postDelayed(timeoutRunnable, timeoutMillis)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        SLog.info("CommonDialogWebViewClientPreload", "onPageFinished")
        Transfer.getTransferApi(IHome::class.java).webPageLoadFinish(url)
        handler.removeCallbacks(timeoutRunnable)
    }
}
