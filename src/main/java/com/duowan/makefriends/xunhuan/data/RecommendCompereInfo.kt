/*
 * Immutable record for one recommended entry: user id, title and subtitle, image, info and url
 * strings, a live flag, RoomKey, TSex, and a RoomInfo that may be null.
 */
package com.duowan.makefriends.xunhuan.data

import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey

data class RecommendCompereInfo(
    val uid: Long,
    val mainTitle: String,
    val image: String,
    val subTitle: String,
    val isLive: Boolean,
    val roomKey: RoomKey,
    val sex: TSex,
    val info: String,
    val url: String,
    val roomInfo: RoomInfo?
)
