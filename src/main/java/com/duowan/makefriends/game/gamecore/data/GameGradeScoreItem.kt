/*
 * Immutable score entry holding an integer type code, a score and text.
 */
package com.duowan.makefriends.game.gamecore.data

data class GameGradeScoreItem(
    val type: Int,
    val score: Int,
    val text: String
)
