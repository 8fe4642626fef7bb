/*
 * Holds the result of a group query; inGroup holds one of the companion codes, which isInGroup
 * checks.
 */
package com.duowan.makefriends.game.nvngame.proto.data

import com.duowan.makefriends.game.nvngame.room.proto.data.GroupInfoData

data class GroupQueryResData(
    val groupInfoData: GroupInfoData?,
    val inGroup:Int,
    val heartbeatInterval:Long
){
    companion object{
        @JvmStatic
        val RESULT_NOT_IN_GROUP = 1 //不再组队中
        @JvmStatic
        val RESULT_IN_GROUP     = 2 //在组队中
    }
}
