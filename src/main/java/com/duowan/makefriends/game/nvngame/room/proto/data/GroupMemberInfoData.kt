package com.duowan.makefriends.game.nvngame.room.proto.data

/**
 * 组成员信息
 */
data class GroupMemberInfoData(
    val uid: Long,
    val role: EGroupRole
)
