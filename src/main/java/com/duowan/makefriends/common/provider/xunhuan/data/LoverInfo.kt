/*
 * Holds one lover-pair record from the template protocol, plus a timestamp that callers set
 * themselves.
 */
package com.duowan.makefriends.common.provider.xunhuan.data

import com.duowan.makefriends.common.protocol.nano.FtsXhtemplate

class LoverInfo {
    var timestamp = 0L
    private var index: Long = 0
    var uid: Long = 0
    var loverIndex: Long = 0
    var loverUid: Long = 0
    private var actionId: Long = 0

    /**
     * Maps userId to index, loverId to uid, intimacyValue to loverIndex and bondDays to loverUid,
     * and leaves timestamp untouched.
     */
    fun updateFrom(actionId: Long, info: FtsXhtemplate.LoverInfo) {
        index = info.userId
        uid = info.loverId
        loverIndex = info.intimacyValue
        loverUid = info.bondDays
        this.actionId = actionId
    }

    override fun toString(): String {
        return "LoverInfo(index=$index, uid=$uid, loverIndex=$loverIndex, loverUid=$loverUid, actionId=$actionId, timestamp: $timestamp)"
    }

}
