/*
 * Drives the local microphone and audio channel, but only while the current room has roomType 2.
 * Three fields carry the state: the mic token, whether a channel was joined, and whether the user
 * closed the mic. onCreate must run first so that server mic notifications and guest list changes
 * reach onChange and guestInfoChange. Every local open or close broadcasts MicStatueChange and
 * reports the change with sendMicOperationReq. Server apply/cancel notices set or drop the token,
 * open or close audio, and are acknowledged.
 */
package com.duowan.makefriends.voiceroom.cproom.impl

import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.sdkp.audio.AudioApi
import com.duowan.makefriends.voiceroom.common.callback.VrCallbacks
import com.duowan.makefriends.voiceroom.cproom.api.ICpRoomAudioLogic
import com.duowan.makefriends.voiceroom.cproom.api.ICpRoomLogic
import com.duowan.makefriends.voiceroom.cproom.callback.CpRoomCallbacks
import com.duowan.makefriends.voiceroom.cproom.dispatcher.PKxdCpRoomLannoVo
import com.duowan.makefriends.voiceroom.cproom.dispatcher.callback.RoomOwnerOpMicChangeCallback
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.EMicAction
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.GuestUserBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.MicNotifyBean
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [ICpRoomAudioLogic::class])
class CpRoomAudioLogicImpl: ICpRoomAudioLogic, CpRoomCallbacks.OnGuestInfoChange, RoomOwnerOpMicChangeCallback {


    /**
     * Looked up on first use, so the room logic does not have to exist when this class is built.
     */
    private val roomLogic by lazy {
        Transfer.getImpl(IRoomLogic::class.java)
    }

    /**
     * Needed to open audio. Set by updateToken or a mic apply notice, and cleared on cancel or
     * leaveChannel.
     */
    private var token: ByteArray? = null
    private var channelJoined = false

    // 用户是否主动操作了关闭麦克风
    private var lastUserCloseMic = false

    /**
     * Without this subscription the onChange and guestInfoChange callbacks never fire.
     */
    override fun onCreate() {
        Transfer.subscribe(this)
    }

    override fun updateToken(token: ByteArray?) {
        this.token = token
    }

    override fun openMic() {
        if (!isCpRoom()) return

        // Returning early avoids a second broadcast and server request when audio is already on.
        if (AudioApi.isMicOpened()) {
            return
        }
        // A null token skips opening audio, yet the broadcast and server request below are still
        // sent.
        token?.let{AudioApi.openMicWithProfile(it, 2, 1, 2)}
        Transfer.getDispatcher(VrCallbacks.MicStatueChange::class.java).onChange(true)
        PKxdCpRoomLannoVo.INSTANCE.sendMicOperationReq(true) {

        }
    }



    /**
     * Passing true marks the close as the user's own, which isLastUserCloseMic then reports.
     */
    override fun closeMic() {
        closeMicInternal(true)
    }

    override fun isLastUserCloseMic(): Boolean {
        return lastUserCloseMic
    }

    /**
     * Has no room-type check, so it closes audio and notifies in any room.
     */
    private fun closeMicInternal(closed: Boolean) {
        lastUserCloseMic = closed
        AudioApi.closeMic()
        Transfer.getDispatcher(VrCallbacks.MicStatueChange::class.java).onChange(false)
        PKxdCpRoomLannoVo.INSTANCE.sendMicOperationReq(false) {

        }

    }

    override fun joinChannel(sid: Long, ssid: Long) {
        if (!isCpRoom()) return
        SLog.info("CpRoomAudioLogicImpl", "joinChannel isRoomOwner ${roomLogic.isRoomOwner()}")
        channelJoined = true
        AudioApi.joinChannel(sid,ssid,true)
        // The owner opens the mic right after joining, and that open still depends on a token
        // already being present.
        if (roomLogic.isRoomOwner()) {
            openMic()
        }
    }

    override fun leaveChannel() {
        SLog.info("CpRoomAudioLogicImpl", "leaveChannel")
        // AudioApi.leaveChannel is only called after a joinChannel in a room with roomType 2, and
        // the token is dropped with it.
        if (channelJoined) {
            token = null
            AudioApi.leaveChannel()
        }
        // Both flags are reset even when no channel was joined, so the next room starts with a
        // clean state.
        channelJoined = false
        lastUserCloseMic = false
    }

    override fun onChange(data: MicNotifyBean) {
        if (!isCpRoom()) return
        when(data.action) {
            EMicAction.EMicActionApply -> {
                // The token is replaced even when the notice carries none. With a null token
                // nothing is opened and no broadcast happens.
                token = data.token?.toByteArray()
                token?.let {
                    AudioApi.openMicWithProfile(it, 2, 1, 2)
                    Transfer.getDispatcher(VrCallbacks.MicStatueChange::class.java).onChange(true)
                }
            }

            // Unlike closeMicInternal, this neither broadcasts MicStatueChange nor changes
            // lastUserCloseMic.
            EMicAction.EMicActionCancel -> {
                AudioApi.closeMic()
                token = null
            }

            else -> {

            }
        }
        // Every action, including ones handled by the empty branch, is acknowledged with its value
        // and id.
        PKxdCpRoomLannoVo.INSTANCE.sendMicNotifyAckReq(data.action.getValue(), data.id) {

        }
    }

    /**
     * Returns false when there is no current room. Otherwise the result depends only on roomType
     * being 2.
     */
    private fun isCpRoom(): Boolean {
        val roomInfo = roomLogic.currRoomInfo()
        return roomInfo != null && roomInfo.roomType == 2L
    }

    override fun guestInfoChange(data: List<GuestUserBean>) {
        if (!isCpRoom()) return
        // When this user is no longer a guest but audio is still on, the mic is closed with false
        // so it doesn't count as the user's choice.
        if (!Transfer.getImpl(ICpRoomLogic::class.java).isMeInGuest() && AudioApi.isMicOpened()) {
            closeMicInternal(false)
        }
    }

    override fun isMicOpen(): Boolean {
        // Reads the live audio state rather than the token, so it can be true even after a cancel
        // cleared the token.
        return AudioApi.isMicOpened()
    }
}
