/*
 * Describes one user's profile, uid and group. teamId is the only mutable property and may be left
 * out when constructing.
 */
package com.duowan.makefriends.game.nvngame.proto.data

data class MatchUserInfoData(
        val sex: Int,
        val age: Int,
        val avatarUrl: String,
        val nickName: String,
        val uid: Long,
        val groupId: String,
        var teamId: String = ""
)
