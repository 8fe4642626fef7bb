/*
 * Stamps each outgoing statistics map with fixed product fields, the current uid and an event id,
 * and switches the helper's act before the helper sends.
 */
package com.duowan.makefriends.common.statis

import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.moduletransfer.Transfer

class CommonStatis:StatisExtension {
    private val loginApi = Transfer.getImpl(ILogin::class.java)
    private var eventId=""

    override fun onIntercept(helper: StatisHelper, map: MutableMap<String, String>): MutableMap<String, String> {
        map["region"] = "1"
        map["prodid"] = "friend"
        // Empty unless setEventId ran before this intercept.
        map["eventid"] = eventId
        // The uid is read at each intercept, not when the object is built.
        map["uid"] = loginApi.getMyUid().toString()
        map["app_plat"] = "xunhuan"
        helper.setAct("mbsdkprotocol")
        return map
    }

    fun setEventId(value:String) {
        eventId = value
    }
}
