package com.duowan.makefriends.xunhuan.data

/**
 * 离开房间消息
 * @param destroyUi 是否通知UI关闭
 * @param kickedOut 是否被踢
 * @param msg 提示语
 */
data class LeaveRoomMsgData(
    val destroyUi: Boolean,
    val kickedOut: Boolean,
    val msg: String?
)
