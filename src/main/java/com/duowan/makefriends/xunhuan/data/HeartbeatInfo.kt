package com.duowan.makefriends.xunhuan.data

/**
 * The three heartbeat values of a room login reply, in seconds; RoomHeartbeatImpl picks one of
 * them as the beat period by the user's role.
 */
data class HeartbeatInfo(val interval: Long, val timeout: Long, val timestamp: Long)
