/*
 * Holds one queue entry's user info and optional growth info for a recycler list, names the queue
 * item layout as its view, and compares by value on both fields so two entries match only when
 * user and growth info are equal.
 */
package com.duowan.makefriends.xunhuan.common.ui.adapter

import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.xunhuan.R

class XhRoomQueueItemData(
    val userInfo: UserInfo,
    var grownInfo: XhUserGrownInfo?
) : BaseAdapterData {

    override fun getItemViewId(): Int {
        return R.layout.xh_room_queue_item
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is XhRoomQueueItemData) return false

        return userInfo == other.userInfo && grownInfo == other.grownInfo
    }

    override fun hashCode(): Int {
        var result = userInfo.hashCode()
        // A null grownInfo adds 0, so hashes stay consistent with equals, which also treats two
        // null grownInfo values as equal.
        result = result * 31 + (grownInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "XhRoomQueueItemData(userInfo=$userInfo, grownInfo=$grownInfo)"
    }

}
