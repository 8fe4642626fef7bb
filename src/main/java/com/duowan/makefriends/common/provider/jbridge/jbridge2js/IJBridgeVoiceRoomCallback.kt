/*
 * JBridge2Js callback that IJBridgeVoiceRoom.getCurrentRoomInfo takes, receiving room information
 * as a string.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js

import net.jbridge.annotation.JBridge2Js

@JBridge2Js
interface IJBridgeVoiceRoomCallback {

    /**
     * 获取房间信息回调
     */
    fun getCurrentRoomInfoCallback(roomInfo : String)
}
