/*
 * Resolves the distribution channel id once, on first read, and caches it for the rest of the
 * process.
 */
package com.duowan.makefriends.common.appinfo

import android.util.Log
import com.duowan.makefriends.common.context.AppContext

object ChannelMarketInfo {

    /**
     * Reading this before AppContext.init, in a debug build, or when PackerNg throws caches an
     * empty string for good.
     */
    val channelId: String by lazy {
        var market: String
        market = try {
            // Debug builds carry no channel marker
            if (AppContext.applicationContext != null && !AppContext.isDebugable) {
                com.duowan.makefriends.framework.appinfo.PackerNg.getMarket(AppContext.applicationContext!!)
            } else {
                ""
            }
        } catch (e: Exception) {
            Log.e("", e.toString())
            ""
        }
        market = market ?: "official"
        market
    }

}
