/*
 * Holds the result of creating or joining a group: group, token and heartbeat interval.
 */
package com.duowan.makefriends.game.nvngame.proto.data

import com.duowan.makefriends.game.nvngame.room.proto.data.GroupInfoData

data class GroupJoinResData(
    val groupInfo: GroupInfoData?,
    val token:String,
    val heartbeatInterval:Long
)
