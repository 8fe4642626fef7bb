/*
 * Builds a text line saying whether a given WebView runs on the X5 core or the system core,
 * including the TBS version. The text is cached in coreInfo, and logCoreInfo refreshes and logs
 * it.
 */
package com.duowan.makefriends.framework.x5

import android.content.Context
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebView

object X5Info {
    var coreInfo: String = ""
        private set
    private val logger: SLogger = SLoggerFactory.getLogger("X5Info")


    fun updateCoreInfo(x5WebView: WebView, context: Context): String {
        // A non-null x5WebViewExtension is read as the X5 core being in use; null falls back to
        // the system core label.
        coreInfo = if (x5WebView.x5WebViewExtension != null) {
            "X5CoreInfo use X5Core:${QbSdk.getTbsVersion(context)}"
        } else {
            "X5CoreInfo use SysCore:${QbSdk.getTbsVersion(context)}"
        }
        return coreInfo
    }

    fun logCoreInfo(x5WebView: WebView, context: Context) {
        logger.info(updateCoreInfo(x5WebView, context))
    }

}
