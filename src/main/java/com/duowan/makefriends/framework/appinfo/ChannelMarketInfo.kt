/*
 * Resolves the distribution channel once, lazily, reading the market value through PackerNg only
 * in non-debug builds.
 */
package com.duowan.makefriends.framework.appinfo

import android.util.Log
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.util.FP

object ChannelMarketInfo {

    val channelId: String by lazy {
        var  id = ""
        try {
            if (AppContext.applicationContext!=null) {
                if (!AppContext.isDebugable) {
                    id = com.duowan.makefriends.framework.appinfo.PackerNg.getMarket(AppContext.applicationContext)
                }
            }
        } catch (e : Exception) {
            Log.e("", e.toString())
        }
        // An empty or failed lookup, and every debug build, falls back to official.
        if (FP.isEmpty(id)) "official" else id
    }

    fun getChannelId2(): String = channelId
}
