/*
 * Room-list row bundling RecommendItemData entries with an optional RoomInfo; its layout id is a
 * fixed constant independent of the entries.
 */
package com.duowan.makefriends.xunhuan.roomlist.data

import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.xunhuan.data.RoomItemConstant

class MusicRecommendRoomItem(roomInfo: RoomInfo?,
                             val recommendInfos: List<RecommendItemData>)
    : BaseRoomItemData(roomInfo) {
    // type为音乐推荐Tab下房间推荐房间
    override fun getItemViewId() = RoomItemConstant.XhRoomImItemViewId.musicHotRoomsLayout
}
