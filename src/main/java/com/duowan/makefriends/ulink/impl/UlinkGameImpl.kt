/*
 * Decides per game whether ulink is used, and serves the bundled hook script. The game list pushed
 * in through updateGameList drives the decision. In snapshot builds a stored test type can
 * override it: onCreate reads that value from preferences and setULinkTestType changes it. The
 * script is opened from assets and returned either as a stream or as a whole string.
 */
package com.duowan.makefriends.ulink.impl

import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.ulink.IUlinkEnvSetting
import com.duowan.makefriends.common.provider.ulink.IUlinkGame
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.ulink.api.IGameController
import com.duowan.makefriends.ulink.data.GameList
import com.duowan.makefriends.ulink.pref.UlinkEnvPref
import com.silencedut.hub_annotation.HubInject
import java.io.InputStream

@HubInject(api = [IUlinkGame::class, IGameController::class, IUlinkEnvSetting::class])
class UlinkGameImpl : IUlinkEnvSetting, IUlinkGame, IGameController {

    override var gameList: GameList? = null
        private set

    /**
     * Override mode: 0 follows the game list, 1 forces ulink on and 2 forces it off, while any
     * other value counts as off.
     */
    private var testType = 0

    private var envPref: UlinkEnvPref? = null

    private var nativeKxdJs: String? = null

    /**
     * Non-snapshot builds always report 0, so a stored override never applies to them.
     */
    private fun getCurrentTestType(): Int {
        return if (!AppInfo.isSnapshot) {
            0
        } else testType
    }

    override fun onCreate() {
        if (AppInfo.isSnapshot) {
            envPref = SharedPreferenceHelper.getPreference(UlinkEnvPref::class.java)
            // Preferences are loaded only for snapshot builds, and envPref stays null otherwise.
            testType = envPref?.ulinkTestType ?: 0
        }
    }

    override fun isUlinkGame(gameId: String): Boolean {
        return when (getCurrentTestType()) {
            // forced off
            2 -> false
            // forced on
            1 -> true
            // decided by the server's game list
            0 -> {
                // Both checks must hold: a list with switchOn false rejects every id, and a null
                // list rejects all of them.
                gameList?.switchOn == true && gameList?.gameIds?.contains(gameId) == true
            }
            else -> false
        }
    }

    override fun updateGameList(gameList: GameList) {
        this.gameList = gameList
    }

    override fun uLinkTestType(): Int {
        return getCurrentTestType()
    }

    /**
     * Ignored unless onCreate loaded preferences, so non-snapshot builds keep mode 0; in a
     * snapshot build, setULinkTestType(2) makes isUlinkGame false for every id and persists that
     * choice.
     */
    override fun setULinkTestType(type: Int) {
        if (envPref != null) {
            testType = type
            envPref!!.ulinkTestType = type
        }
    }

    @Deprecated(message = "改用getNativeKxdJsString加载")
    override fun loadNativeKxdJs(url: String): InputStream? {
        // Only URLs containing the script name get the asset stream; any other URL yields null.
        return if (url.contains("kaixindou-ws-hook.min.js")) {
            loadNativeKxdJs()
        } else null

    }

    override fun loadNativeKxdJs(): InputStream? {
        try {
            return AppContext.getContext().assets.open("kaixindou-ws-hook.min.js")
        } catch (e: Exception) {
            SLog.e("UlinkGameImpl", "[loadNativeKxdJs]", e)
        }

        return null
    }

    /**
     * Returns an empty string when the asset cannot be opened or read; use closes the reader once
     * the text has been read.
     */
    override fun getNativeKxdJsString(): String {
        var nativeJs = ""
        val inputStream = loadNativeKxdJs()
        inputStream?.let {
            try {
                inputStream.bufferedReader().use {
                    nativeJs = it.readText()
                }
            } catch (e: Exception) {
                SLog.e("UlinkGameImpl", "loadNativeKxdJs error", e)
                return ""
            }
        }
        nativeKxdJs = nativeJs
        return nativeKxdJs ?: ""
    }

    override fun nativeKxdjsFileName(): String {
        return "kaixindou-ws-hook.min.js"
    }
}
