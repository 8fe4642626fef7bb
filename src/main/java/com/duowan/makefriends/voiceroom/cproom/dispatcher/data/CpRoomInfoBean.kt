/*
 * Room summary holding base info, a CP count and the latest CP list.
 */
package com.duowan.makefriends.voiceroom.cproom.dispatcher.data

data class CpRoomInfoBean(
    var baseInfo: RoomBaseInfoBean,
    var cpCount:Int,
    var latestCp:List<Long>
)
