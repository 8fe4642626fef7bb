/*
 * Drives a game's X5 WebView: it reports page start and finish to engine statistics, records load
 * errors, keeps navigation inside the same view and serves page resources from an unpacked game
 * zip. Every shouldInterceptRequest overload takes the same path: getInterceptResponse chooses
 * local or network, getLocResourceResponse opens the zip entry, and hookResponse injects
 * hookScript into the index page. A null result falls back to the default network load. setZipData
 * and setHookScript need to be called before the page loads, because each request reads their
 * current values.
 */
package com.duowan.makefriends.x5engine.gameweb

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Bundle
import com.duowan.makefriends.common.provider.game.IEngineStaticsApi
import com.duowan.makefriends.common.provider.game.IModulerReport
import com.duowan.makefriends.common.provider.taglog.IEngineLogApi
import com.duowan.makefriends.common.provider.ulink.IUlinkGame
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.x5engine.gamezip.GameZipData
import com.duowan.makefriends.x5engine.gamezip.JsoupIndexHtmlReader
import com.duowan.makefriends.x5engine.gamezip.Zipper
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.duowan.makefriends.pkgame.gameweb.YYWebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class GameWebClient : WebViewClient() {
    /**
     * Set by the error callbacks and cleared when a page finishes.
     */
    private var hasError = false
    private var webCallback: IWebCallback? = null
    private var jsListener: OnJsListener? = null
    private var zipData: GameZipData? = null
    private var hookScript: String? = null
    private val ulinkGame  = Transfer.getImpl(IUlinkGame::class.java)
    private val moduleReport = Transfer.getImpl(IModulerReport::class.java)

    fun setZipData(zipData: GameZipData?) {
        this.zipData = zipData
    }

    fun setHookScript(hookScript: String?) {
        this.hookScript = hookScript
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        SLog.info(TAG, "mX5WebView onPageStarted")
        super.onPageStarted(view, url, favicon)
        Transfer.getImpl(IEngineStaticsApi::class.java).reportOnPageStarted()
    }

    override fun onReceivedError(webView: WebView?, errorCode: Int, s: String?, s1: String?) {
        SLog.info(TAG, "mX5WebView onReceivedError s%s s1 = %s", s, s1)
        super.onReceivedError(webView, errorCode, s, s1)
        hasError = true
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)

        // addJs runs before webCallback hears of the success, and the error flag is then cleared
        // even if an error was reported during this load.
        jsListener?.addJs()

        SLog.info(TAG, "mX5WebView onPageFinished s = %s", url)
        webCallback?.onSuccess(url)
        hasError = false
        Transfer.getImpl(IEngineStaticsApi::class.java).reportOnPageFinished()
    }

    override fun onReceivedError(webView: WebView, webResourceRequest: WebResourceRequest, webResourceError: WebResourceError) {
        SLog.info(TAG, "[onReceivedError] uri: ${webResourceRequest.url}, errorCode: ${webResourceError.errorCode}, errorDesc: ${webResourceError.description}")
        super.onReceivedError(webView, webResourceRequest, webResourceError)
        hasError = true
        // Only this overload and the HTTP one send a report; the older four-argument overload just
        // logs and sets the flag.
        moduleReport.errorSave("onReceivedError:${webResourceError.errorCode}")
    }

    override fun onReceivedHttpError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceResponse: WebResourceResponse?) {
        SLog.info(TAG, "[onReceivedHttpError] uri: ${webResourceRequest?.url ?: "null"}, respStatus: ${webResourceResponse?.statusCode ?: 0}")
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse)
        hasError = true
        // The report is skipped when no response is given, while the log above shows status 0 for
        // that case.
        webResourceResponse?.let {
            moduleReport.errorSave("onReceivedHttpError:${webResourceResponse.statusCode}")
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Every link is loaded in this same view; returning true stops the WebView's own handling,
        // so with a null view the navigation is simply dropped.
        view?.loadUrl(url)
        return true
    }

    override fun shouldInterceptRequest(webView: WebView?, url: String?): WebResourceResponse? {
        // Wraps the bare URL so this legacy overload can share the request-based path below.
        val interceptRequest = YYWebResourceRequest(url)

        // A null from the hook, meaning nothing was served locally, lets the base class load the
        // URL normally.
        return hookResponse(interceptRequest, getInterceptResponse(interceptRequest)) ?: super.shouldInterceptRequest(webView, url)
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(view: WebView, webResourceRequest: WebResourceRequest): WebResourceResponse? {
        return hookResponse(webResourceRequest, getInterceptResponse(webResourceRequest)) ?: super.shouldInterceptRequest(view, webResourceRequest)
    }

    override fun shouldInterceptRequest(webView: WebView, webResourceRequest: WebResourceRequest, bundle: Bundle?): WebResourceResponse? {
        return hookResponse(webResourceRequest, getInterceptResponse(webResourceRequest)) ?: super.shouldInterceptRequest(webView, webResourceRequest, bundle)
    }

    private fun hookResponse(request: WebResourceRequest, response: WebResourceResponse?): WebResourceResponse? {
        // A new helper per request; it only changes the response for the index page when a script
        // is set.
        return WebResponseHookHelper().hookHtml(request.url.toString(), response, hookScript)
    }

    // Serves the request from the local game zip unless it is a network request for a non-index page
    private fun getInterceptResponse(request: WebResourceRequest): WebResourceResponse? {
        // The index page is served locally even when it counts as a network request; if it isn't
        // in the zip, the response is null and the page loads from the network without the
        // injected script.
        return if (!WebClientUtils.isNetworkRequest(request, zipData) || JsoupIndexHtmlReader.isIndexHtml(request.url.toString())) {
            getLocResourceResponse(request, zipData)
        } else {
            null
        }
    }

    private fun getLocResourceResponse(request: WebResourceRequest, data: GameZipData?): WebResourceResponse? {
        val uri = request.url.toString()
        val originalSize = uri.length
        // Without zip data or its cache directory nothing can be served locally.
        if (data == null || !data.hasZipCacheDir()) {
            return null
        }

        // Removes any blob prefix so the path can match a zip entry.
        val file = WebClientUtils.stripBlobPrefix(uri)
        val responseStream = Zipper.openEntryStream(data.getZipFile(file), data.getRootDir(), file)

        return if (responseStream != null) {
            // The flag passed to appendBinSuffix is true only when stripBlobPrefix removed
            // characters, making the path shorter than the URI.
            val mimeType = Zipper.getMimeType(WebClientUtils.appendBinSuffix(file.length < originalSize, file))
            SLog.info(TAG, "mimeType:$mimeType")
            // The charset is always reported as utf-8, whatever the entry holds.
            return WebResourceResponse(mimeType, "utf-8", responseStream)
        } else {
            SLog.info(TAG, "[getLocResourceResponse] null input")
            null
        }
    }

    fun setWebCallback(webCallback: IWebCallback?) {
        this.webCallback = webCallback
    }

    /**
     * Called from onPageFinished before the success callback.
     */
    interface OnJsListener {
        fun addJs()
    }

    companion object {
        /**
         * Tag resolved from the engine log API on first use of the companion.
         */
        private val TAG = Transfer.getImpl(IEngineLogApi::class.java).getLogTag("GameWebClient")
    }

}
