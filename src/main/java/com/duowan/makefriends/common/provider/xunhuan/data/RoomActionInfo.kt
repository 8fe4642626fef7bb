/*
 * Holds a room action's state from the template protocol and turns its remaining time into an
 * absolute end time measured against server time. The timestamp field is public and updateFrom
 * never sets it.
 */
package com.duowan.makefriends.common.provider.xunhuan.data

import com.duowan.makefriends.common.protocol.nano.FtsXhtemplate
import com.duowan.makefriends.framework.util.ServerTime

class RoomActionInfo() {
    var actionId: Long = 0L
    var actionType: Long = 0L
    private var changeByMaster: Boolean = false
    var actionStatus: RoomActionStatus = RoomActionStatus.ActionStatusNotStartOrEnd
    private var banPermisions: Long = 0L
    private var startTime: Long = 0L
    private var updateTime: Long = 0L
    private var remainderTime: Long = 0L
    var endTime: Long = 0L
    private var extraInfo: String = ""
    private var nextStepTime: Long = 0L
    var timestamp = 0L
    fun updateFrom(info: FtsXhtemplate.XHActionInfo) {
        actionId = info.actionId
        actionType = info.actionType
        changeByMaster = info.isEnabled
        // The status comes from the protocol's startTime, narrowed to Int before
        // RoomActionStatus.valueOf maps it.
        actionStatus = RoomActionStatus.valueOf(info.startTime.toInt())
        banPermisions = info.endTime
        startTime = info.progress
        updateTime = info.maxProgress
        remainderTime = info.rewardCount
        extraInfo = info.actionName
        nextStepTime = info.updateTime
        // endTime is in seconds and must be set after remainderTime, which comes from rewardCount.
        // With 30 remaining and a server time of 5,000,000 ms, endTime becomes 5,030.
        endTime  = remainderTime + ServerTime.instance.getServerTime() / 1000
    }

    override fun toString(): String {
        return "RoomActionInfo(actionId=$actionId, actionType=$actionType, changeByMaster=$changeByMaster, actionStatus=$actionStatus, banPermisions=$banPermisions, startTime=$startTime, updateTime=$updateTime, remainderTime=$remainderTime, extranInfo='$extraInfo', nextStepTime=$nextStepTime, timestamp: $timestamp)"
    }


}
