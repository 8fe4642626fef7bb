/*
 * Extends the channel contract of RoomTemplateApi with mic open and close, a byte-array token
 * update and a host-mic query.
 */
package com.duowan.makefriends.voiceroom.common.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.voiceroom.common.base.RoomTemplateApi

interface IGameRoomAudioLogic: ICoreApi, RoomTemplateApi {

    fun openMic()
    fun closeMic()
    fun updateToken(token: ByteArray?)
    fun hostMicIsOpen(): Boolean
}
