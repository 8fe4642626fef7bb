package com.duowan.makefriends.game.singlegame.data

/**
 * Desc:
 * 查询结果对象
 */
data class SingleGameScoreInfo(
    val gameId: String,
    val score: String,
    val historyBestScore: String,
    val isWeekBest: Boolean,
    val isHistoryBest: Boolean,
    val unit: String,
    val scoreType: Int
)
