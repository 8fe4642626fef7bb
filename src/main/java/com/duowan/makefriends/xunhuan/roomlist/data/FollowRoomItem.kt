package com.duowan.makefriends.xunhuan.roomlist.data

import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.xunhuan.data.RoomItemConstant

/**
 * One row of the followed-rooms list: the followed user, the room they are in (may be null), the
 * time shown on the row and the user's mark (0 = none).
 */
class FollowRoomItem(roomInfo: RoomInfo?,
                     val uid: Long,
                     val time: Long,
                     val userMark: Long)
    : BaseRoomItemData(roomInfo) {
    override fun getItemViewId(): Int {
        return RoomItemConstant.XhRoomImItemViewId.followListItemLayout
    }
}
