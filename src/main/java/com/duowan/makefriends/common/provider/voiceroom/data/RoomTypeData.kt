/*
 * Pairs a room type with a RoomInfo; isCreat reports true while roomId is still 0, the RoomInfo
 * default.
 */
package com.duowan.makefriends.common.provider.voiceroom.data

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
class RoomTypeData {
    var roomType:Int = 0
    var roomInfo:RoomInfo = RoomInfo()

    fun isCreat():Boolean{
        return roomInfo.roomId == 0L
    }
}
