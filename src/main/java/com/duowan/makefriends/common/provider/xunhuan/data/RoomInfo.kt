package com.duowan.makefriends.common.provider.xunhuan.data

/**
 * 房间信息
 */
data class RoomInfo(
    val key: RoomKey,
    val name: String,
    val subject: String,
    val introduction: String,
    val ownerInfo: RoomOwnerInfo,
    val roomLabels: List<RoomLabel>,
    val userCount: Int,
    var isLocked: Boolean,
    var passwd: String,
    val createIp: String,
    val createTime: Long,
    var template: XhRoomTemplate,
    var gangUpGameIds: LongArray,
    val templateImage: String,
    val location: String,
    var isMeFirstTimeLoginMyRoom: Boolean = false
)
