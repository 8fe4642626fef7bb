/*
 * Bridge callback that runs script strings in a KxdWebView: eval() logs the script, then posts a
 * javascript: URL load to the main looper. The view is held only weakly, so this callback does not
 * keep the view alive.
 */
package com.duowan.makefriends.common.web.jbridge

import android.os.Handler
import android.os.Looper
import android.view.View
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.common.web.KxdWebView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import net.jbridge.common.JBridgeCallback
import java.lang.ref.WeakReference

open class WebViewJBridgeCallback(view: View) : JBridgeCallback {

    private val logger: SLogger = Transfer.getImpl(IBridgeLog::class.java).getLog("WebViewJBridgeCallback")

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Stays null when the constructor's view is not a KxdWebView, so eval() then only logs.
     */
    private var webViewRef: WeakReference<KxdWebView>? = null

    init {
        if (view is KxdWebView) {
            webViewRef = WeakReference(view)
        }
    }

    override fun invokeType(): JBridgeCallback.InvokeType {
        return JBridgeCallback.InvokeType.Eval
    }

    override fun sendMessage(type: String, msg: Map<String, Any>, tag: Int) {
    }

    override fun eval(eval: String) {
        logger.info("[eval] msg: javascript:$eval")
        // 在主线程中通过WebView执行脚本，WebView已被回收则忽略
        handler.post(Runnable {
            webViewRef?.get()?.loadUrl("javascript:$eval")
        })
    }
}
