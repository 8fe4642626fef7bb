/*
 * Holds one voice room's ids, title, heat, owner, type and join token, and builds it from the
 * protocol room message via fromProto. The companion also fixes the two legacy room types, 1 and
 * 2, whose room ids are derived as base 1000 plus the type. It offers checks that a type, an id,
 * or a type and id pair belong to those rooms, plus template ids read from XhRoomTemplateType.
 */
package com.duowan.makefriends.common.provider.voiceroom.data

import com.duowan.makefriends.common.protocol.nano.PkxdRoom
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplateType

class RoomInfo {
    var roomId: Long = 0 //房间id
    var sid: Long = 0//频道的id
    var ssid: Long = 0//子频道的id
    var title: String = ""
    var popular: Long = 0//热度
    var owner: Long = 0//房主uid
    var roomType: Long = DEFAULT_ROOM_TYPE
    /**
     * Defaults to an empty array and is left out of toString.
     */
    var token: ByteArray = ByteArray(0)

    data class FailInfo(var errorcode: Int, var errorMsg: String?)

    override fun toString(): String {
        return "RoomInfo(roomId=$roomId, sid=$sid, ssid=$ssid, title='$title', popular=$popular, owner=$owner, roomType=$roomType) "
    }

    companion object {
        private val DEFAULT_ROOM_TYPE: Long = 0
        private val FIRST_ROOM_TYPE: Long = 1//老房1的roomType为1
        private val SECOND_ROOM_TYPE: Long = 2//老房2的roomType为2
        private val ROOM_ID_BASE: Long = 1000//通过roomType来计算的roomId的基数
        private var FIRST_ROOM_ID = ROOM_ID_BASE + FIRST_ROOM_TYPE //通过roomType计算出来的老房1的roomId，1000+1=1001
        private var SECOND_ROOM_ID = ROOM_ID_BASE + SECOND_ROOM_TYPE //通过roomType计算出来的老房2的roomId，1000+2=1002
        private val NORMAL_TEMPLATE: Long = XhRoomTemplateType.NORMAL.typeId //普通房
        private val APPOINTMENT_TEMPLATE: Long = XhRoomTemplateType.APPOINTMENT.typeId //心动房
        private val PK_TEMPLATE: Long = XhRoomTemplateType.PK.typeId //pk房

        fun getFirstRoomType(): Long {
            return FIRST_ROOM_TYPE
        }

        fun getSecondRoomType(): Long {
            return SECOND_ROOM_TYPE
        }

        @JvmStatic
        fun isValidRoomType(roomType: Long): Boolean {
            // True only for types 1 and 2; the default type 0 fails.
            return roomType == getFirstRoomType() || roomType == getSecondRoomType()
        }

        fun getRoomIdBase(): Long {
            return ROOM_ID_BASE
        }

        /**
         * For example, type 2 with id 1002 gives 1002 - 1000 = 2, a match; it holds for any pair
         * offset by 1000, not only the legacy rooms.
         */
        fun isIdOffsetMatch(roomType: Long, roomId: Long): Boolean {
            return roomType == roomId - getRoomIdBase()
        }

        val firstRoomId: Long
            get() = FIRST_ROOM_ID

        val secondRoomId: Long
            get() = SECOND_ROOM_ID

        val normalTemplate: Long
            get() = NORMAL_TEMPLATE


        val appointmentTemplate: Long
            get() = APPOINTMENT_TEMPLATE

        fun getPkTemplate(): Long {
            return PK_TEMPLATE
        }

        init {
            FIRST_ROOM_ID = ROOM_ID_BASE + FIRST_ROOM_TYPE

            SECOND_ROOM_ID = ROOM_ID_BASE + SECOND_ROOM_TYPE
        }

        @JvmStatic
        fun fromProto(info: PkxdRoom.RoomInfo?): RoomInfo {
            return RoomInfo().also {
                info?.run {
                    it.roomId = info.roomId
                    // The room message carries no channel ids: the room id is the channel id (the
                    // JS bridge reports sid as the room id), the sub channel and heat stay 0.
                    it.sid = info.roomId
                    it.title = info.name
                    it.owner = info.ownerUid
                    it.roomType = info.type
                    it.token = info.extra ?: ByteArray(0)
                }
            }
        }

        /**
         * True only for 1001 or 1002.
         */
        fun isValidRoomId(roomId: Long): Boolean {
            return roomId == firstRoomId || roomId == secondRoomId
        }
    }
}
