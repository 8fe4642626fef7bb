/*
 * Immutable result of a grade update that bundles the new GameGradeInfo, the score item breakdown,
 * integer grade, star and level changes, extra description text and optional season inheritance
 * info, which defaults to null.
 */
package com.duowan.makefriends.game.gamecore.data

import com.duowan.makefriends.common.provider.game.bean.GradeSeasonInheritInfo

data class GameGradeChangeInfo(
    val gradeInfo: GameGradeInfo,
    val scoreItems: List<GameGradeScoreItem>,
    val gradeChange: Int,
    val gradeStarChange: Int,
    val levelChange: Int,
    val gradeExtDesc: String,
    val seasonInheritInfo: GradeSeasonInheritInfo? = null
)
