/*
 * Wraps a match result with a notify id, route info and sequence id.
 */
package com.duowan.makefriends.game.nvngame.proto.data

data class MatchResultNotifyData(
        val matchResult: MatchResultData,
        val notifyId: String,
        val routeInfo: String,
        val seqId: Long
)
