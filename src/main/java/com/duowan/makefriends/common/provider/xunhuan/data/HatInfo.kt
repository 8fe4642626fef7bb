/*
 * Holds one hat record copied from the template protocol along with its action id. All fields are
 * private, so toString is their only outlet.
 */
package com.duowan.makefriends.common.provider.xunhuan.data

import com.duowan.makefriends.common.protocol.nano.FtsXhtemplate

/**
 *   性别 0：女 1：男
 */
class HatInfo {
    private var uid: Long = 0
    private var sex: Int = 0
    private var level: Long = 0
    private var change: Boolean = false
    private var actionId: Long = 0
    private var hatUrl: String = ""

    /**
     * The field names differ from their sources: uid takes hatId, sex takes hatType, level takes
     * expireTime, change takes isActive, and hatUrl takes hatName.
     */
    fun updateFrom(actionId: Long, info: FtsXhtemplate.HatInfo) {
        uid = info.hatId
        sex = info.hatType
        level = info.expireTime
        change = info.isActive
        hatUrl = info.hatName
        this.actionId = actionId
    }

    override fun toString(): String {
        return "HatInfo(uid=$uid, sex=$sex, level=$level, change=$change, hatUrl='$hatUrl', actionId=$actionId)"
    }
}
