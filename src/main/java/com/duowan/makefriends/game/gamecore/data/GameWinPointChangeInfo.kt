/*
 * Pairs a PK id with its win point info, point change and hint text.
 */
package com.duowan.makefriends.game.gamecore.data

data class GameWinPointChangeInfo(
    val pkId: Long,
    val winPointInfo: GameWinPointInfo,
    val winPointChange: Int,
    val winPointHint: String
)
