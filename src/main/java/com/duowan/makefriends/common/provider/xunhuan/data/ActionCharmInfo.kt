/*
 * Mutable holder filled from a protocol charm record and tagged with an action id.
 */
package com.duowan.makefriends.common.provider.xunhuan.data

import com.duowan.makefriends.common.protocol.nano.FtsXhtemplate

class ActionCharmInfo {
    var uid: Long = 0L
    var score: Long = 0L
    /**
     * Private, so only toString exposes it.
     */
    private var actionId: Long = 0L

    /**
     * Copies charmId into uid and charmCount into score, overwriting any earlier values.
     */
    fun updateFrom(actionId: Long, info: FtsXhtemplate.ActionCharmInfo) {
        uid = info.charmId
        score = info.charmCount
        this.actionId = actionId
    }

    override fun toString(): String {
        return "ActionCharmInfo(uid=$uid, score=$score, actionId=$actionId)"
    }
}
