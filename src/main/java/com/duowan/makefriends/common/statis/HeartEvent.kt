package com.duowan.makefriends.common.statis

/**
 * Marks the event as a heartbeat: type "heart", value 60 (one beat a minute).
 */
class HeartEvent : StatisExtension {
    override fun onIntercept(helper: StatisHelper, map: MutableMap<String, String>): MutableMap<String, String> {
        map["type"] = "heart"
        map["value"] = "60"
        return map
    }
}
