/*
 * Pairs a user id with an XhRoomRole value.
 */
package com.duowan.makefriends.xunhuan.data

data class RoomRoleInfo(
    val uid: Long,
    val roomRole: XhRoomRole
)
