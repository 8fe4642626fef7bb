/*
 * Names a team by its id and lists the user entries it holds.
 */
package com.duowan.makefriends.game.nvngame.proto.data

data class MatchTeamData(
        val teamId: String,
        val users: List<MatchResultUserData>
)
