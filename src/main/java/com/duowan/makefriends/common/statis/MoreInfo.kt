/*
 * Gathers key/value pairs into one JSON object and, when intercepted, adds the app version and
 * channel and writes the whole object as a string into the map's moreinfo field.
 */
package com.duowan.makefriends.common.statis

import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.appinfo.ChannelMarketInfo
import com.duowan.makefriends.framework.slog.SLoggerFactory
import org.json.JSONObject

class MoreInfo:StatisExtension {

    private val logger = SLoggerFactory.getLogger("MoreInfo")
    private val moreInfo = JSONObject()
    override fun onIntercept(helper: StatisHelper, map: MutableMap<String, String>): MutableMap<String, String> {
        try {
            // These keys are put at intercept time, so they overwrite any pair with the same name
            // added earlier through addInfo.
            moreInfo.put("version", AppInfo.getAppVersionName2())
            moreInfo.put("channel", ChannelMarketInfo.getChannelId2())
            map["moreinfo"] = moreInfo.toString()
        } catch (e: Exception) {
            logger.error("MoreInfo error", e)
        }
        return map
    }

    fun addInfo(pair: Pair<String, String>): MoreInfo {
        try {
            // If the put fails, the error is logged and the pair is dropped.
            moreInfo.put(pair.first, pair.second)
        } catch (e: Exception) {
            logger.error("json put error", e)
        }
        // Returns itself so calls can be chained.
        return this
    }

}
