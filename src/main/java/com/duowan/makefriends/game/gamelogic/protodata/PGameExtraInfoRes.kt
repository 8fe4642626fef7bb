/*
 * Immutable pair of a game id string and its extra string.
 */
package com.duowan.makefriends.game.gamelogic.protodata

data class PGameExtraInfoRes(
    val gameId: String,
    val extra: String
)
