/*
 * Drives the room owner's seat from room state: applyRoomInfo maps a RoomInfo onto the owner
 * seat's index, presence, topic, system tag and lock, and is reached both from loadRoomInfo and
 * from room-info update callbacks. Mic on/off events are filtered to the current owner's uid, and
 * the local mic status bans or unbans the seat only when the current user is the owner. Each
 * update forwards to that concern's proxy through findViewModel.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.base

import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomLabel
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomLabelType
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.ISeatProxy
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.api.INormalOwnerApi

abstract class BaseOwnerSeatViewModel : BaseSeatViewModel(), XhRoomCallbacks.MyMicStatusChange, XhRoomCallbacks.RoomInfoUpdateNotify, INormalOwnerApi {

    /**
     * Defaults to 8; subclasses can override it to seat the owner elsewhere.
     */
    open val ownerSeatIndex: Int
        get() = 8

    fun loadRoomInfo() {
        val iXhRoomCommonLogic = Transfer.getImpl(IXhRoomCommonLogic::class.java)
        iXhRoomCommonLogic.getRoomInfo()?.let { applyRoomInfo(it) }
    }

    open fun applyRoomInfo(roomInfo: RoomInfo) {
        joinSeat(ownerSeatIndex, roomInfo.ownerInfo.uid)
        // Inverted: an owner with online = false is reported as leaving (true).
        ownerLeave(!roomInfo.ownerInfo.online)
        updateTopic(roomInfo.subject)
        // Picks the first system label with a non-empty name, e.g. [custom "A", system "", system
        // "B"] gives "B"; if none match, updateTag is not called and the shown tag is left
        // untouched.
        val first = roomInfo.roomLabels.firstOrNull { it.type == XhRoomLabelType.ERoomLabelTypeSystem && it.name.isNotEmpty() }
        if (first != null) {
            updateTag(first)
        }
        updateRoomLock(roomInfo.isLocked)
    }


    /**
     * 避免错误的房主事件影响房间麦位
     */
    fun updateOwnerMic(uid:Long,isOpenMic:Boolean) {
        // An event for uid 200 while the owner is 100 returns without calling startMic or stopMic.
        val currentRoomOwneId = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid()
        if (currentRoomOwneId != uid){
            return
        }
        if (isOpenMic){
            startMic()
        }else{
            stopMic()
        }
    }

    override
    fun onMicStatusChange(isMicOpen: Boolean) {
        Transfer.getImpl(IXhRoomCommonLogic::class.java).let {
            // Only the owner's own mic status affects this seat; a closed mic (false) becomes
            // banMic(true), which also stops the portrait mic immediately.
            if (it.isMeRoomOwner()) {
                banMic(!isMicOpen)
            }
        }
    }

    override fun onRoomInfoUpdate(roomInfo: RoomInfo?) {
        roomInfo.let {
            if (it != null) {
                applyRoomInfo(it)
            }
        }
    }

    override fun ownerLeave(isLeave: Boolean) {
        this.findViewModel(ISeatProxy.IOwnerLeaveProxy::class.java)?.ownerLeave(isLeave)
    }

    override fun updateTag(label: RoomLabel) {
        this.findViewModel(ISeatProxy.ISeatShowTagProxy::class.java)?.showTag(label)
    }

    override fun updateTopic(topic: String) {
        this.findViewModel(ISeatProxy.ISeatShowTopicProxy::class.java)?.showTopic(topic)
    }

    override fun updateRoomLock(lock: Boolean) {
        this.findViewModel(ISeatProxy.IRoomLockProxy::class.java)?.onRoomLock(lock)
    }


}
