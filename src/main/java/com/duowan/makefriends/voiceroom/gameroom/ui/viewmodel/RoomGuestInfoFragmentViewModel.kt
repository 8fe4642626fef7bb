/*
 * Gives the guest-info fragment the current room, whether the owner is in the room, the owner's
 * mic state and the owner's profile, all as LiveData. It also passes voice volume events to one
 * optional listener. refresh takes a snapshot on demand, and the callback overrides push later
 * changes into the same LiveData, so the UI gets an initial state and then updates. bindHostInfo
 * publishes the owner's profile once and then observes it for the fragment's lifetime.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.viewmodel

import android.arch.lifecycle.Observer

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.sdkp.audio.AudioApiCallback
import com.duowan.makefriends.voiceroom.common.api.IGameRoomAudioLogic
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks
import com.duowan.makefriends.voiceroom.gameroom.callback.RoomInfoUpdateCallback

class RoomGuestInfoFragmentViewModel : BaseViewModel(), AudioApiCallback.AudioVolume, GameRoomCallbacks.RoomOwnerMicChangeCallback, GameRoomCallbacks.RoomOwnerStatueChangeCallback, RoomInfoUpdateCallback {
    private val roomLogic by lazy { Transfer.getImpl(IRoomLogic::class.java) }
    val roomInfoListener by lazy { SafeLiveData<RoomInfo>() }
    val roomOwnerStatusListener by lazy { SafeLiveData<Boolean>() }
    val gameHostInfoListener by lazy { SafeLiveData<UserInfo>() }
    val roomHostMicListener by lazy { SafeLiveData<Boolean>() }
    /**
     * Only one listener is held: setting a new one replaces the old one, and null stops
     * forwarding.
     */
    private var volumeListener: VolumeListener? = null

    fun setVolumeListener(listener: VolumeListener?) {
        volumeListener = listener
    }

    /**
     * The room is published only when one exists, but the owner status and mic state are always
     * overwritten.
     */
    fun refresh() {
        val roomInfo = roomLogic.currRoomInfo()
        if (null != roomInfo) {
            roomInfoListener.value = roomInfo
        }
        roomOwnerStatusListener.value = roomLogic.roomOwnerInRoom()
        val isOpen = Transfer.getImpl(IGameRoomAudioLogic::class.java).hostMicIsOpen()
        roomHostMicListener.value = isOpen
    }

    fun bindHostInfo(fragment: BaseSupportFragment) {
        val ownerUid = roomLogic.roomOwnerUid()
        val userInfo = Transfer.getImpl(IPersonal::class.java).getUserInfo(ownerUid)
        // The profile already held is published at once, so the UI does not wait for the observer
        // to fire.
        val info = userInfo.value
        if (null != info) {
            gameHostInfoListener.value = info
        }

        // The observer is tied to the fragment's lifecycle, so later profile changes arrive only
        // while the fragment is active.
        userInfo.observe(fragment, Observer {
            // Null emissions are ignored, so the last known profile stays visible.
            if (null != it) {
                gameHostInfoListener.value = it
            }
        })
    }

    fun getRoomOwnerUid(): Long {
        // The owner uid is read from IRoomLogic on every call and is not cached here.
        return roomLogic.roomOwnerUid()
    }

    override fun onCreate() {
    }

    override fun onRoomInfoUpdate() {
        val roomInfo = roomLogic.currRoomInfo()
        if (null != roomInfo) {
            roomInfoListener.value = roomInfo
        }
    }

    override fun onRoomOwnerStatueChange(inRoom: Boolean) {
        roomOwnerStatusListener.value = inRoom
    }

    override fun onRoomOwnerMicChange(open: Boolean) {
        roomHostMicListener.value = open
    }

    override fun onAudioVolume(me: Boolean, uid: Long, volume: Int) {
        // The me flag is not used: volumes for every speaker are forwarded by uid, and they are
        // dropped when no listener is set.
        volumeListener?.onChange(uid, volume)
    }

    /**
     * Receives each speaker's uid and volume exactly as onAudioVolume passes them on.
     */
    interface VolumeListener {
        fun onChange(uid: Long, volume: Int)
    }
}
