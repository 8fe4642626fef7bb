package com.duowan.makefriends.game.nvngame.room.proto.data

/**
 * 组信息
 */
data class GroupInfoData(
    /** 游戏id */
    val gameId: String,
    /** 组id */
    val groupId: String,
    /** 组成员信息 */
    val members: List<GroupMemberInfoData>,
    /** 事件: 0(EEventCreate)-房间创建, 1(EEventDestroy)-房间解散, 2(EEventNormal)-房间在普通模式, 3(EEventMatching)-匹配中, 4(EEventGameIng)-游戏中. */
    val event: EGroupEvent,
    /** 游戏次数 */
    val gameCount: Long
)
