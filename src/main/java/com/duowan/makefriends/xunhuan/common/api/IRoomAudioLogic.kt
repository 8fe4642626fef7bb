/*
 * Voice channel contract covering joining and leaving by channel ids, mic state, audio token
 * refresh and muting or restoring all players.
 */
package com.duowan.makefriends.xunhuan.common.api

import com.duowan.makefriends.common.provider.ICoreApi

interface IRoomAudioLogic : ICoreApi {

    fun openMic()

    fun closeMic()

    fun isMicOpen(): Boolean

    fun markMicOpen(open: Boolean)

    fun isPlaying(): Boolean

    /**
     * openSelfMic decides whether the caller's own mic is opened as part of joining.
     */
    fun joinChannel(sid: Long, ssid: Long, openSelfMic: Boolean)

    fun leaveChannel()

    fun updateToken(token: ByteArray?)

    fun closeAllAudioPlayer()

    fun openAllAudioPlayer()

}
