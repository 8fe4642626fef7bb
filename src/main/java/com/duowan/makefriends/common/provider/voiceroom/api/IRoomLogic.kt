/*
 * Declares the contract for the current voice room session: room and owner queries, joining and
 * exiting, mic and mute state, room info updates, and a leave-from-home flag.
 */
package com.duowan.makefriends.common.provider.voiceroom.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo

interface IRoomLogic : ICoreApi {
    fun isRoomOwner(): Boolean

    fun isRoomOwner(uid: Long): Boolean

    fun getCurrentRoomId(): Long

    fun currRoomInfo(): RoomInfo?

    fun exitRoom(needDestroyUi: Boolean = true)

    fun isMeInRoom(): Boolean

    fun isMeMicOpen(): Boolean

    fun isMeMute(): Boolean

    fun isMuteByUid(uid: Long): Boolean

    fun joinRoom(sid: Long, ssid: Long, token: ByteArray): Long

    fun roomOwnerInRoom(): Boolean

    fun openUserInfoFragment(uid: Long);

    fun roomOwnerUid(): Long

    fun template(): Int

    fun updateRoomInfo(info: RoomInfo?)

    fun imeShowed(): Boolean

    /**
     * Pairs with isLeaveFromHome, which reads back the flag set here.
     */
    fun markLeaveFromHome(leaveFromHome: Boolean)

    fun isLeaveFromHome(): Boolean
}
