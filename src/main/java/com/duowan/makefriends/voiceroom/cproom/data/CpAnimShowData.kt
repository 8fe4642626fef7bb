/*
 * Holds two uids, each paired with a Double score.
 */
package com.duowan.makefriends.voiceroom.cproom.data

data class CpAnimShowData(
    val uid1: Long,
    val uid2: Long,
    val score1: Double,
    val score2: Double
)
