package com.duowan.makefriends.game.nvngame.room.proto.data

/**
 * 组事件通知
 */
data class GroupEventNotifyData(
    /** 组id */
    val groupId: String,
    /** 事件 */
    val event: EGroupEvent
)
