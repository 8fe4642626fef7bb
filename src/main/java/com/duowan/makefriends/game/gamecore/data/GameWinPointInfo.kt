/*
 * Immutable record of win points and rank for one game id string.
 */
package com.duowan.makefriends.game.gamecore.data

data class GameWinPointInfo(
    val winPoint: Int,
    val rank: Int,
    val gameId: String
)
