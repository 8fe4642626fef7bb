/*
 * Core API contract that fetches a configuration and supplies an X5 WebChromeClient for a given
 * game id.
 */
package com.duowan.makefriends.x5engine.gameweb.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.tencent.smtt.sdk.WebChromeClient

interface IGameConsoleLogApi : ICoreApi {
    fun fetchConfig()
    fun getChromeWebClient(gameId: String): WebChromeClient
}
