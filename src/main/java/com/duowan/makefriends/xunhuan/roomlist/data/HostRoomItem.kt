/*
 * Room-list row bundling several HostItem entries with an optional RoomInfo; its layout id is a
 * fixed constant, whatever the list holds.
 */
package com.duowan.makefriends.xunhuan.roomlist.data

import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.xunhuan.data.RoomItemConstant

class HostRoomItem(roomInfo: RoomInfo?,
                   val hostRoomItems: List<HostItem>)
    : BaseRoomItemData(roomInfo) {
    // type为热门Tab下房间推荐主播
    override fun getItemViewId(): Int {
        return RoomItemConstant.XhRoomImItemViewId.hotTabRecommendCompereLayout
    }
}
