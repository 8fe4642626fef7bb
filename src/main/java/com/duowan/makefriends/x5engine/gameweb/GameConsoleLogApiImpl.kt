/*
 * Decides which hosted game pages get their JavaScript console output logged, and supplies the
 * WebChromeClient that does the logging. fetchConfig clears the current settings, then subscribes
 * to the remote config entry GameConsoleLogConfig, whose JSON sets an all-games flag and a list of
 * game ids; a failed fetch leaves both cleared. getChromeWebClient reads these settings once, when
 * the client is built, so a client made before the config arrives keeps the rules it was given.
 */
package com.duowan.makefriends.x5engine.gameweb

import com.duowan.makefriends.common.provider.http.bossconfig.IBossConfig
import com.duowan.makefriends.common.provider.taglog.IEngineLogApi
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.x5engine.gameweb.api.IGameConsoleLogApi
import com.silencedut.hub_annotation.HubInject
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.sdk.WebChromeClient
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import org.json.JSONObject

@HubInject(api = [IGameConsoleLogApi::class])
class GameConsoleLogApiImpl : IGameConsoleLogApi {

    companion object {

        /**
         * Shared by the outer class and the nested client, and resolved on first use.
         */
        private val mLog by lazy { Transfer.getImpl(IEngineLogApi::class.java).getLogger("GameConsoleLogApiImpl") }
    }

    /**
     * Game ids from the config's gameIdList array, filled in the success callback of fetchConfig
     * and matched exactly by isGameEnabled.
     */
    private val gameIdList = ArrayList<String>()
    private var allGameEnabled = false

    private var configDisposable: Disposable? = null

    override fun onCreate() {

    }

    override fun getChromeWebClient(gameId: String): WebChromeClient {
        // The enabled flag is taken now and fixed in the client, so later config changes don't
        // reach it.
        return GameConsoleLogClient(gameId, isGameEnabled(gameId))
    }

    override fun fetchConfig() {
        // Disposes any earlier subscription first, so an older pending fetch no longer delivers
        // into the freshly cleared settings.
        resetConfig()

        configDisposable = Transfer.getImpl(IBossConfig::class.java).getConfig("GameConsoleLogConfig", String::class.java)
                .subscribe(object : SafeConsumer<String>() {
                    override fun safeAccept(t: String) {
                        mLog.info("[fetchConfig] result: $t")
                        try {
                            val json = JSONObject(t)
                            // A missing key leaves the flag false. For example
                            // {"isAllGameEnable":false,"gameIdList":["101"]} enables only game
                            // 101.
                            allGameEnabled = json.optBoolean("isAllGameEnable", false)
                            val gameIds = json.optJSONArray("gameIdList")

                            if (gameIds != null) {
                                for (i in 0 until gameIds.length()) {
                                    gameIdList.add(gameIds.getString(i))
                                }
                            }
                        } catch (t :Throwable) {

                            // A parse error partway keeps whatever was already set, such as the
                            // flag or ids added before the bad entry.
                            mLog.error("[fetchConfig] json err", t)
                        }
                    }

                }, object : SafeConsumer<Throwable>() {
                    override fun safeAccept(t: Throwable) {

                        mLog.error("[fetchConfig]", t)
                        allGameEnabled = false
                        gameIdList.clear()
                    }
                })
    }

    private fun resetConfig() {
        configDisposable?.dispose()
        allGameEnabled = false
        gameIdList.clear()
    }

    private fun isGameEnabled(gameId: String): Boolean {
        return allGameEnabled || gameIdList.contains(gameId)
    }

    private class GameConsoleLogClient(private val gameId: String, private val logAll: Boolean) : WebChromeClient() {

        override fun onConsoleMessage(msg: ConsoleMessage?): Boolean {
            // Errors are always logged; other levels only on snapshot builds or when this game was
            // enabled when the client was built.
            if (msg != null && (AppInfo.isSnapshot2() || logAll || msg.messageLevel() == ConsoleMessage.MessageLevel.ERROR))
                mLog.info("[onConsoleMessage - game: $gameId] --> level: ${msg.messageLevel()},"
                        + " \n--> sourceId: ${msg.sourceId()},"
                        + " \n--> lineNumber: ${msg.lineNumber()},"
                        + " \n--> msg: ${msg.message()}")

            // Logging doesn't consume the message; the base class decides the return value.
            return super.onConsoleMessage(msg)
        }
    }
}
