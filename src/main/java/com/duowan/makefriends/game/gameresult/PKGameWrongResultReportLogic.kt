/*
 * Reads the PK wrong-result report config as a JSON string and exposes entryEnable, which others
 * can read but only this class sets. Each fetchConfig cancels any pending fetch and clears the
 * flag first. The flag therefore reflects only the latest response. Malformed JSON, a missing key
 * or a failed fetch leaves it false.
 */
package com.duowan.makefriends.game.gameresult

import com.duowan.makefriends.common.provider.http.bossconfig.IBossConfig
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class PKGameWrongResultReportLogic {

    private val logger = SLoggerFactory.getLogger("PKGameWrongResultReportLogic")

    private var configDisposable: Disposable? = null
    var entryEnable = false
        private set

    fun fetchConfig() {
        // Disposing the earlier subscription first stops a stale response from overwriting the
        // flag after a newer fetch has started.
        reset()
        configDisposable = Transfer.getImpl(IBossConfig::class.java)
                .getConfig("pkGameWrongResultReportConfig", String::class.java)
                .subscribe(object : SafeConsumer<String>(){
                    override fun safeAccept(t: String) {
                        logger.info("[fetchConfig] result: $t")
                        try {
                            // For example, {"entryEnable":true} sets true. getBoolean throws if
                            // the key is missing or not a boolean, and the catch below only logs
                            // that.
                            entryEnable = JSONObject(t).getBoolean("entryEnable")
                        } catch (e: Throwable) {
                            logger.error("[fetchConfig]", e)
                        }
                    }
                }, object : SafeConsumer<Throwable>(){
                    override fun safeAccept(t: Throwable) {
                        logger.error("[fetchConfig]", t)
                    }
                })
    }

    private fun reset() {
        entryEnable = false
        configDisposable?.dispose()
        configDisposable = null
    }
}
