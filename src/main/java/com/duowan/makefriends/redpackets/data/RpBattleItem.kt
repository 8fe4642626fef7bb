/*
 * Models one row in the red-packet battle friend list, with value equality over uid, stealStatus,
 * stealNum, desc and isFriends, leaving out the valid flag.
 */
package com.duowan.makefriends.redpackets.data

import com.duowan.makefriends.common.provider.redpackets.data.EStealStatus

/**
 * 红包对战好友项模型
 *
 */
class RpBattleItem(
        val uid: Long,
        var stealStatus: EStealStatus,
        val stealNum: Int,
        val desc: String?,
        val isFriends: Boolean) {

    /**
     * Two items that differ only in this flag compare equal and hash alike.
     */
    var valid = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RpBattleItem) return false

        if (uid != other.uid) return false
        // stealStatus is a var and takes part in the hash, so changing it while the item is a key
        // in a hash-based set or map makes that entry unreachable.
        if (stealStatus != other.stealStatus) return false
        if (stealNum != other.stealNum) return false
        if (desc != other.desc) return false
        if (isFriends != other.isFriends) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + stealStatus.hashCode()
        result = 31 * result + stealNum
        result = 31 * result + (desc?.hashCode() ?: 0)
        // Null desc adds 0 and isFriends adds 1 or 0, so the hash covers exactly the fields that
        // equals compares.
        result = 31 * result + if (isFriends) 1 else 0
        return result
    }

    override fun toString(): String {
        return "RpBattleItem(uid=$uid, stealStatus=$stealStatus, stealNum=$stealNum, desc=$desc, isFriends=$isFriends)"
    }


}
