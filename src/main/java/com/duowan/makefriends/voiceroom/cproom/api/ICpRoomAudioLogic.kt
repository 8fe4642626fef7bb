/*
 * Declares microphone control and a token update for a room, combining ICoreApi with
 * RoomTemplateApi.
 */
package com.duowan.makefriends.voiceroom.cproom.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.voiceroom.common.base.RoomTemplateApi

interface ICpRoomAudioLogic: ICoreApi, RoomTemplateApi {
    fun openMic()
    fun closeMic()
    fun isLastUserCloseMic(): Boolean
    fun updateToken(token: ByteArray?)
}
