/*
 * Bundles a url, a RoomInfo list, and an optional PKRunningInfo map keyed by Long.
 */
package com.duowan.makefriends.xunhuan.data

import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo

data class ThreeHourData (
    val url: String,
    val list: List<RoomInfo>,
    val pkRunningInfoMap: Map<Long, PKRunningInfo>?
)
