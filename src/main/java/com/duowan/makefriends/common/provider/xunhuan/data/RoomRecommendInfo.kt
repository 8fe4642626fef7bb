/*
 * Recommendation entry for a room key; roomInfo may be null.
 */
package com.duowan.makefriends.common.provider.xunhuan.data

data class RoomRecommendInfo(
    val uid: Long,
    val roomKey: RoomKey,
    val mainTitle: String,
    val subTitle: String,
    val url: String,
    val roomInfo: RoomInfo?
)
