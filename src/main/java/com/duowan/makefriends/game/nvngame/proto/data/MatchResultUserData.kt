/*
 * Ties one user's profile to a game URL, a token byte array and sid.
 */
package com.duowan.makefriends.game.nvngame.proto.data

data class MatchResultUserData(
        val userData: MatchUserInfoData,
        val gameUrl: String,
        val token: ByteArray,
        val sid: Long
)
