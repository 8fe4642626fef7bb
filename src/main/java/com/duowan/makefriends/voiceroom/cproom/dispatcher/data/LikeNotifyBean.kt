package com.duowan.makefriends.voiceroom.cproom.dispatcher.data

/**
 * 喜欢通知
 * */
data class LikeNotifyBean (
    val fromUid: Long,
    val toUid: Long
)
