package com.duowan.makefriends.common.provider.privilege.data

/**
 * 用户升级通知
 */
data class XhUserLevelUpNotify(
    val level: Long,
    val levelUrl: String,
    val awardDiamond: Long,
    val privilegeListGet: List<XhPrivilegeInfo>
)
