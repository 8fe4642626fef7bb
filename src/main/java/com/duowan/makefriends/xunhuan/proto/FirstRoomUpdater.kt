/*
 * Takes a room list and passes only its first room, if there is one, to the room common logic's
 * updateRoomInfo; an empty list changes nothing.
 */
package com.duowan.makefriends.xunhuan.proto

import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic

class FirstRoomUpdater : (List<RoomInfo>) -> Unit {
    override fun invoke(rooms: List<RoomInfo>) {
        val info = rooms.getOrNull(0)
        if (info != null) {
            Transfer.getImpl(IXhRoomCommonLogic::class.java).updateRoomInfo(info)
        }
    }
}
