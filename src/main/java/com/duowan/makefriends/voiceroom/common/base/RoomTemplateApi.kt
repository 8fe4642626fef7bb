/*
 * Declares channel join and leave by sid and ssid, plus a mic-open query.
 */
package com.duowan.makefriends.voiceroom.common.base

/**
 *
 * 房间模板抽象接口
 */
interface RoomTemplateApi {
    fun joinChannel(sid: Long, ssid: Long)
    fun leaveChannel()
    fun isMicOpen(): Boolean
}
