/*
 * Holds a match-cancel notice: who cancelled it, plus notify, route and sequence identifiers.
 */
package com.duowan.makefriends.game.nvngame.proto.data

data class MatchCancelNotifyData(
    val cancelUid:Long,
    val notifyId:String,
    val routeInfo:String,
    val seqId:Long
)
