/*
 * Holds a room's ids, title, popularity, owner, type, on-mic uids and online count as mutable
 * properties, with equality, hashing and text form written by hand over all nine fields.
 */
package com.duowan.makefriends.voiceroom.cproom.dispatcher.data

import com.duowan.makefriends.voiceroom.gameroom.data.RoomType

class RoomBaseInfoBean {

    var roomId: Long = 0

    var sid: Long = 0

    var ssid: Long = 0

    /**
     * title, roomType and onlineUids must be assigned before equals, hashCode or toString runs,
     * since reading an unset lateinit property throws.
     */
    lateinit var title: String

    var popular: Long = 0

    var owner: Long = 0

    lateinit var roomType: RoomType

    // 在麦上的人的uid
    lateinit var onlineUids: List<Long>

    // 房间在线人数
    var onlineUser: Long = 0

    /**
     * Beans are equal only when all nine fields match, and onlineUids is compared element by
     * element in order.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is RoomBaseInfoBean) {
            roomId == other.roomId &&
                    sid == other.sid &&
                    ssid == other.ssid &&
                    title == other.title &&
                    popular == other.popular &&
                    owner == other.owner &&
                    roomType == other.roomType &&
                    onlineUids == other.onlineUids &&
                    onlineUser == other.onlineUser
        } else false
    }

    /**
     * Folds the same nine fields as equals, multiplying by 31 before adding each next hash, so
     * equal beans get equal hashes.
     */
    override fun hashCode(): Int {
        var hash = roomId.hashCode()
        hash = hash * 31 + sid.hashCode()
        hash = hash * 31 + ssid.hashCode()
        hash = hash * 31 + title.hashCode()
        hash = hash * 31 + popular.hashCode()
        hash = hash * 31 + owner.hashCode()
        hash = hash * 31 + roomType.hashCode()
        hash = hash * 31 + onlineUids.hashCode()
        hash = hash * 31 + onlineUser.hashCode()
        return hash
    }

    override fun toString(): String {
        return "RoomBaseInfoBean(roomId=$roomId, sid=$sid, ssid=$ssid, title=$title, popular=$popular" +
                ", owner=$owner, roomType=$roomType, onlineUids=$onlineUids, onlineUser=$onlineUser)"
    }
}
