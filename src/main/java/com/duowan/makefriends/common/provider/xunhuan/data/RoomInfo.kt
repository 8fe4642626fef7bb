package com.duowan.makefriends.common.provider.xunhuan.data

/**
 * 房间信息
 */
data class RoomInfo(
    val roomKey: RoomKey,
    val roonName: String,
    val roomSubject: String,
    val introduction: String,
    val ownerInfo: RoomOwnerInfo,
    val roomLabels: List<RoomLabel>,
    val userCount: Int,
    var locked: Boolean,
    var passwd: String,
    val createIp: String,
    val createTime: Long,
    var roomType: XhRoomTemplate,
    var gangUpGameIds: LongArray,
    val templateImage: String,
    val location: String,
    var isMeFirstTimeLoginMyRoom: Boolean = false
)
