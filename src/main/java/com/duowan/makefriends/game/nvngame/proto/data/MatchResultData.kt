/*
 * Groups a game id with its teams, each listing its matched users.
 */
package com.duowan.makefriends.game.nvngame.proto.data

data class MatchResultData(
        val gameId: String,
        val teamList: List<MatchTeamData>
)
