/*
 * Listener contract whose implementers receive a MicNotifyBean carrying the mic action, message
 * text and user uid.
 */
package com.duowan.makefriends.voiceroom.cproom.dispatcher.callback

import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.MicNotifyBean

interface RoomOwnerOpMicChangeCallback {
    /**
     * 房主操作麦位
     */
    fun onChange(data: MicNotifyBean)

}
