/*
 * Drives the game room's voice channel and microphone through AudioApi and keeps a cached flag for
 * whether the host mic is open. The token stored by updateToken is needed by the owner join and by
 * openMic; while it is null those calls open nothing. Mic changes made here are reported through
 * KxdRoomDispather. onRoomOwnerMicChange, reachable once onCreate subscribes this object,
 * overwrites the flag from outside. hostMicIsOpen returns that cached flag, while isMicOpen asks
 * AudioApi directly.
 */
package com.duowan.makefriends.voiceroom.common.impl

import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.sdkp.audio.AudioApi
import com.duowan.makefriends.voiceroom.common.api.IGameRoomAudioLogic
import com.duowan.makefriends.voiceroom.common.dispather.KxdRoomDispather
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks
import com.silencedut.hub_annotation.HubInject

private const val TAG = "GameRoomAudioLogicImpl"

@HubInject(api = [IGameRoomAudioLogic::class])
class GameRoomAudioLogicImpl : IGameRoomAudioLogic, GameRoomCallbacks.RoomOwnerMicChangeCallback {

    /**
     * Resolved on first use, not at construction.
     */
    private val roomLogic by lazy { Transfer.getImpl(IRoomLogic::class.java) }

    private var hostMicOpen = false
    private var channelJoined = false
    private var token: ByteArray? = null

    override fun onCreate() {
        Transfer.subscribe(this)
    }

    override fun updateToken(token: ByteArray?) {
        this.token = token
    }

    override fun joinChannel(sid: Long, ssid: Long) {
        // Proceeds only when current room info exists and its roomType is 1L.
        if (!isCurrentRoomOwner()) return

        SLog.info(TAG, "joinChannel isRoomOwner ${roomLogic.isRoomOwner()}")
        // Set before the token check, so it becomes true even when the token is null.
        channelJoined = true
        // Owners join with the token and open the mic at once; everyone else uses the join
        // overload that takes no token.
        if (roomLogic.isRoomOwner()) {
            token?.let {
                AudioApi.joinChannel(sid, ssid, it, false, false)
                AudioApi.openMicWithProfile(it, 2, 1, 2)
                KxdRoomDispather.instance.sendRoomOwnerOpMic(roomLogic.getCurrentRoomId(), true)
                hostMicOpen = true
            }
        } else {
            AudioApi.joinChannel(sid, ssid, true)
        }
    }

    override fun leaveChannel() {
        if (channelJoined) {
            // Clearing the token means a later join needs a fresh updateToken first.
            token = null
            AudioApi.leaveChannel()
        }
        // Reset in every case, whether or not a channel was joined.
        channelJoined = false
    }

    override fun openMic() {
        if (!isCurrentRoomOwner()) return

        token?.let {
            AudioApi.openMicWithProfile(it, 2, 1, 2)
            KxdRoomDispather.instance.sendRoomOwnerOpMic(roomLogic.getCurrentRoomId(), true)
            hostMicOpen = true
        }
    }

    override fun closeMic() {
        // Unlike openMic, this has no room-type check and always reports a closed mic.
        AudioApi.closeMic()
        KxdRoomDispather.instance.sendRoomOwnerOpMic(roomLogic.getCurrentRoomId(), false)
        hostMicOpen = false
    }

    override fun hostMicIsOpen(): Boolean {
        return hostMicOpen
    }

    override fun onRoomOwnerMicChange(open: Boolean) {
        SLog.info(TAG, "onRoomOwnerMicChange $open")
        hostMicOpen = open
    }

    private fun isCurrentRoomOwner(): Boolean {
        val roomInfo = roomLogic.currRoomInfo()
        // With no current room info the result is false.
        return roomInfo != null && roomInfo.roomType == 1L
    }

    override fun isMicOpen(): Boolean {
        return AudioApi.isMicOpened()
    }

}
