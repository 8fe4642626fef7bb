/*
 * Carries a RoomKey, a change type, a seat index and a list of RoomSeatUserInfo entries.
 */
package com.duowan.makefriends.xunhuan.data

import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey

data class UserChangeSeatResData(
    val roomKey: RoomKey,
    val changeType: Int,
    val seatIndex: Int,
    val seatInfoList: List<RoomSeatUserInfo>
)
