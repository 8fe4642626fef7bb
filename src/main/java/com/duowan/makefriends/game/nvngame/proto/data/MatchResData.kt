/*
 * Immutable holder pairing a heartbeat interval and match session with route info.
 */
package com.duowan.makefriends.game.nvngame.proto.data

data class MatchResData(
        val heartbeatInterval: Long,
        val routeInfo: String,
        val matchSession: Long
)
