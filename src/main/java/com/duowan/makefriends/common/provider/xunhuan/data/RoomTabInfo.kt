/*
 * Room tab with hand-written equals, hashCode and toString that give value semantics over both id
 * and name.
 */
package com.duowan.makefriends.common.provider.xunhuan.data

class RoomTabInfo(
    val roomTabId: Int,
    val roomTabName: String
) {
    override fun equals(other: Any?): Boolean {
        return if (other is RoomTabInfo) {
            other.roomTabId == roomTabId && other.roomTabName == roomTabName
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        // Hash folds the id, then the name with multiplier 31, so equal tabs hash equally.
        var result = roomTabId
        result = 31 * result + roomTabName.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomTabInfo(roomTabId=$roomTabId, roomTabName=$roomTabName)"
    }

}
