/*
 * Keeps per-uid mute state: reset, query, mute and unmute by user id.
 */
package com.duowan.makefriends.voiceroom.common.api

import com.duowan.makefriends.common.provider.ICoreApi

interface IRoomMuteLogic: ICoreApi {
    fun resetAndInit()
    fun isUidMute(uid: Long): Boolean
    fun muteUid(uid: Long)
    fun unMuteUid(uid: Long)
}
