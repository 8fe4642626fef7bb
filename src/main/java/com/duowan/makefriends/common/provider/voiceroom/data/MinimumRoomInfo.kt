/*
 * Wraps one RoomInfo; equality compares that reference, as RoomInfo has no equals.
 */
package com.duowan.makefriends.common.provider.voiceroom.data

data class MinimumRoomInfo(val roomInfo: RoomInfo)
