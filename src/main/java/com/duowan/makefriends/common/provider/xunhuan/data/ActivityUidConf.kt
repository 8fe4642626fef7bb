/*
 * Holds one user's activity configuration copied from the plugin protocol, together with the
 * reply's status code.
 */
package com.duowan.makefriends.common.provider.xunhuan.data

import com.duowan.makefriends.common.protocol.nano.FtsPlugin

class ActivityUidConf {

    /**
     * 用户id
     */
    var uid: Long = 0

    /**
     * 活动类型数组
     */
    var configType: LongArray? = null

    /**
     * 字典序数组（暂时为Guid）
     */
    var dicIndex: LongArray? = null

    /**
     * Private and set only by updateFrom; toString is its only reader.
     */
    private var statusCode = 0

    fun updateFrom(activityUidConf: FtsPlugin.ActivityUidConf, statusCode: Int) {
        this.statusCode = statusCode
        uid = activityUidConf.uid
        configType = activityUidConf.configType
        dicIndex = activityUidConf.dicIndex
    }

    override fun toString(): String {
        // contentToString prints the array elements, and a null array prints as null.
        return "ActivityUidConf(uid=$uid, configType=${configType?.contentToString()}, dicIndex=${dicIndex?.contentToString()}, statusCode=$statusCode)"
    }

}
