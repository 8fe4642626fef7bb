/*
 * Relays JBridge traffic to a KxdGameEngine held through a weak reference. Scripts passed to eval
 * are delivered on the main thread. Typed messages go straight to the engine on the calling
 * thread.
 */
package com.duowan.makefriends.kxdengine

import android.os.Handler
import android.os.Looper
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.framework.moduletransfer.Transfer
import java.lang.ref.WeakReference
import net.jbridge.common.JBridgeCallback

class KxdEngineJBridgeCallback(engine: KxdGameEngine): JBridgeCallback {

    private val log = Transfer.getImpl(IBridgeLog::class.java).getLog("KxdEngineJBridgeCallback")
    /**
     * Once the engine has been collected, every forwarded call is silently dropped.
     */
    private val engineRef = WeakReference(engine)
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    override fun eval(script: String) {
        log.info("[eval] msg: $script")

        // If the caller is already on the main thread, the script is delivered at once. Otherwise
        // it is posted and runs later.
        if (Thread.currentThread() == handler.looper.thread) {
            engineRef.get()?.sendMessage(script)
        } else {
            handler.post {
                engineRef.get()?.sendMessage(script)
            }
        }
    }

    override fun sendMessage(type: String, msg: Map<String, Any>, tag: Int) {
        engineRef.get()?.sendMessageToJs(type, msg, tag)
    }

    override fun invokeType(): JBridgeCallback.InvokeType {
        return JBridgeCallback.InvokeType.SendMessage
    }
}
