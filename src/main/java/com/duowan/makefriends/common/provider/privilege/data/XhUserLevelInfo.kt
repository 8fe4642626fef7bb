package com.duowan.makefriends.common.provider.privilege.data

/**
 * 用户等级信息
 */
data class XhUserLevelInfo(
    val uid: Long,
    val level: Long,
    val levelUrl: String
)
