/*
 * Holds the result of a room-creation query: a status, one room, an apply URL, and lists of room
 * types and rooms.
 */
package com.duowan.makefriends.common.provider.voiceroom.data

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
class RoomCreateInfo {
    /**
     * Compared against CAN_CREATE, HAD_ROOM or NEED_APPLY (1 to 3); the default 0 matches none of
     * them.
     */
    var status: Long = 0
    var roomInfo: RoomInfo = RoomInfo()
    var applyUrl:String = ""
    var roomTypes: ArrayList<Long> = arrayListOf()
    var roomInfos:ArrayList<RoomInfo> = arrayListOf()
    companion object {
        val CAN_CREATE:Long = 1
        val HAD_ROOM:Long = 2
        val NEED_APPLY:Long = 3
    }

    override fun toString(): String {
        return "RoomCreateInfo(status=$status, roomInfo=$roomInfo, applyUrl='$applyUrl', roomTypes=$roomTypes, roomInfos=$roomInfos)"
    }
}
