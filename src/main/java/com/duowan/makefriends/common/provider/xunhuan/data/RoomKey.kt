package com.duowan.makefriends.common.provider.xunhuan.data

/**
 * 房间Key
 *
 * @param sid 渠道 id
 * @param ssid 房间 id
 * @param vid 分区大区 id
 */
data class RoomKey(val sid: Long, val ssid: Long, val vid: Long)
