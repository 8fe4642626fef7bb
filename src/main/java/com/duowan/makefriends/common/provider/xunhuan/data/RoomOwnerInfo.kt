/*
 * Value holder for a room owner's uid, online flag and join time.
 */
package com.duowan.makefriends.common.provider.xunhuan.data

data class RoomOwnerInfo(
    val uid: Long,
    val online: Boolean,
    val joinTime: Long
)
