/*
 * Immutable holder for a heartbeat interval, route info and match session id.
 */
package com.duowan.makefriends.game.nvngame.proto.data

data class MatchStartData(
        val heartbeatInterval: Long,
        val routeInfo: String,
        val matchSessionId: Long
)
