/*
 * Ordinary room-list row; it needs a non-null RoomInfo and also carries the tab id and an optional
 * owner UserInfo.
 */
package com.duowan.makefriends.xunhuan.roomlist.data

import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.xunhuan.data.PKRunningInfo
import com.duowan.makefriends.xunhuan.data.RoomItemConstant

class NormalRoomItem(roomInfo: RoomInfo,
                     val roomTabId: Int,
                     val userInfo: UserInfo?)
    : BaseRoomItemData(roomInfo) {
    /**
     * Starts null and can be assigned after construction.
     */
    var pkInfo: PKRunningInfo? = null
    override fun getItemViewId(): Int {
        return RoomItemConstant.XhRoomImItemViewId.normalItemLayout
    }
}
