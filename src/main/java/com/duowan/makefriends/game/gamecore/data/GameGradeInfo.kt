package com.duowan.makefriends.game.gamecore.data

/**
 * Equality, hashCode and copy cover all eight fields, so any changed score makes a distinct value.
 */
data class GameGradeInfo(
    val gradeId: Int,//段位id
    val gradeLevel: Int,//段位等级
    val gradeText: String,//段位（荣耀）名称
    val gradeImgUrl: String,//段位（荣耀）图片url
    val curStarNum: Int,//当前段位内星数
    val nextStarNnm: Int,//下一段位内星数
    val curScore: Int,//当前分数
    val nextScore: Int//下一晋级分数
)
