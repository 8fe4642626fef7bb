/*
 * Room-list row pairing an optional RoomInfo with ThreeHourData, which must be non-null at
 * construction; its layout id is a fixed constant.
 */
package com.duowan.makefriends.xunhuan.roomlist.data

import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.xunhuan.data.RoomItemConstant
import com.duowan.makefriends.xunhuan.data.ThreeHourData

class ThreeHourRoomItem(roomInfo: RoomInfo?,
                        val threeHour: ThreeHourData)
    : BaseRoomItemData(roomInfo) {
    override fun getItemViewId(): Int {
        return RoomItemConstant.XhRoomImItemViewId.threeHourRoomLayout
    }
}
