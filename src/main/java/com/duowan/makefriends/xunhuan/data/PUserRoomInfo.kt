/*
 * Bundles a user's uid, roler, owner and loginTime values with a RoomInfo.
 */
package com.duowan.makefriends.xunhuan.data

import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo

data class PUserRoomInfo(
    val uid: Long,
    val roler: Long,
    val owner: Long,
    val loginTime: Long,
    val roomInfo: RoomInfo
)
