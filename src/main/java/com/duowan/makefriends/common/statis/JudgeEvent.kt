package com.duowan.makefriends.common.statis

/**
 * Marks the event as a judge event: type "judge", value 1.
 */
class JudgeEvent : StatisExtension {
    override fun onIntercept(helper: StatisHelper, map: MutableMap<String, String>): MutableMap<String, String> {
        map["type"] = "judge"
        map["value"] = "1"
        return map
    }
}
