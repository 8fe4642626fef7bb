/*
 * Js2JBridge voice room bridge: getCurrentRoomInfo answers through IJBridgeVoiceRoomCallback, and
 * toRoomPage opens a room by its number string.
 */
package com.duowan.makefriends.common.provider.jbridge.js2jbridge

import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeVoiceRoomCallback

import net.jbridge.annotation.Js2JBridge
import net.jbridge.runtime.JBridgeContext

@Js2JBridge
interface IJBridgeVoiceRoom {

    /**
     * 获取当前房间信息
     */
    fun getCurrentRoomInfo(context: JBridgeContext, callback: IJBridgeVoiceRoomCallback)

    /**
     * 跳转房间
     */
    fun toRoomPage(context: JBridgeContext, roomNumber: String)

    /**
     * Overload adding needPop, a flag passed along when opening the room.
     */
    fun toRoomPage(context: JBridgeContext, roomNumber: String, needPop: Boolean)
}
