/*
 * Handles the single-game JS calls by logging each one and passing it on to the page's
 * ISingleGameJsCallback, the ISingleGameStaticsCallback dispatcher, the engine performance log, or
 * some mix of these. The page callback is held weakly, so once it has been collected the page-side
 * steps are skipped silently while the dispatcher and log steps still run. onPKFinish combines
 * steps: it unwraps the result, then runs the normal finish path and the final-report path in that
 * order.
 */
package com.duowan.makefriends.game.singlegame.jbridge

import com.duowan.makefriends.common.provider.game.singlegame.ISingleGameJsCallback
import com.duowan.makefriends.common.provider.game.singlegame.ISingleGameStaticsCallback
import com.duowan.makefriends.common.provider.gameengine.IEnginePerformanceLogApi
import com.duowan.makefriends.common.provider.jbridge.IJBridgeWebUICallback
import com.duowan.makefriends.common.provider.newuser.INewUserCallback
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import net.jbridge.runtime.JBridgeContext
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

class JBridgeSingleImpl(jsCallback: ISingleGameJsCallback?) : IJBridgeSingle {
    /**
     * Held weakly so that this bridge object does not keep the page callback alive.
     */
    private val jsCallbackRef: WeakReference<ISingleGameJsCallback?> = WeakReference(jsCallback)
    /**
     * The logger is fetched from Transfer on first use, not at construction.
     */
    private val logLazy = lazy {
        Transfer.getImpl(IBridgeLog::class.java).getLog(JBridgeSingleImpl::class.java.simpleName)
    }

    private val mLog: SLogger by logLazy

    private fun getLog(): SLogger {
        return mLog
    }

    override fun onPKStart(value: String?) {
        getLog().info("[onPKStart] value: $value")
        val callback = jsCallbackRef.get()
        // Unlike onPKFinishLoading, a start only stops the animation; it sends no performance
        // event and no statistics dispatch.
        callback?.stopLoadingAnimation()
    }

    override fun onPKFinishLoading(value: String?) {
        getLog().info("onPKFinishLoading, value: $value")
        Transfer.getImpl(IEnginePerformanceLogApi::class.java).logGameEvent("onPKFinishLoading-单机游戏加载结束")
        val callback = jsCallbackRef.get()
        callback?.stopLoadingAnimation()
        Transfer.getDispatcher(ISingleGameStaticsCallback::class.java).onPKFinishLoading(value)
    }

    override fun onSingGameFinish() {
        getLog().info("onSingGameFinish")
        Transfer.getImpl(IEnginePerformanceLogApi::class.java).logGameEvent("onSingGameFinish-单机游戏结束")
        val callback = jsCallbackRef.get()
        callback?.onSingleGameStart(false)
        Transfer.getDispatcher(ISingleGameStaticsCallback::class.java).onSingGameFinish()
    }

    override fun finishNewUser() {
        getLog().info("finishNewUser")
        Transfer.getDispatcher(INewUserCallback::class.java).onGameFinishWithResult()
    }

    override fun hideCloseBtn() {
        getLog().info("hideCloseBtn")
        jsCallbackRef.get()?.hideCloseBtn()

    }

    override fun onSingleGameFinalReport(result: String) {
        getLog().info("onSingleGameFinalReport %s", result)
        jsCallbackRef.get()?.onSingleGameFinalReport(result)
        Transfer.getDispatcher(ISingleGameStaticsCallback::class.java).onSingleGameFinalReport(result)
    }

    override fun onSingleGameProgressiveReport(result: String) {
        getLog().info("onSingleGameProgressiveReport %s", result)
        jsCallbackRef.get()?.onSingleGameProgressiveReport(result)
        Transfer.getDispatcher(ISingleGameStaticsCallback::class.java).onSingleGameProgressiveReport(result)
    }

    override fun onPKFinish(result: String) {
        getLog().info("onPKFinish %s", result)
        var finalResult = result
        try {
            // Expects a JSON object with an args object that holds resultData; for example,
            // {"args":{"resultData":"abc"}} yields "abc". A parse failure or a missing key leaves
            // the raw string unchanged.
            val resultJsonObject = JSONObject(finalResult)
            val argsJsonObject = resultJsonObject.getJSONObject("args")
            finalResult = argsJsonObject.getString("resultData")
        } catch (e: JSONException) {
        }

        // The finish step runs before the final report, so the page callback gets
        // onSingleGameStart(false) before it receives the result.
        onSingGameFinish()
        onSingleGameFinalReport(finalResult)
    }

    override fun onPKExceptionFinish(context: JBridgeContext, value: String) {
        getLog().info("onPKExceptionFinish $value")
        Transfer.getImpl(IEnginePerformanceLogApi::class.java).logGameEvent("onPKExceptionFinish-单机游戏异常结束")
        (context.getHostRef().get() as? IJBridgeWebUICallback)?.onCloseWeb()
        Transfer.getDispatcher(ISingleGameStaticsCallback::class.java).onPKExceptionFinish(value)
    }
}
