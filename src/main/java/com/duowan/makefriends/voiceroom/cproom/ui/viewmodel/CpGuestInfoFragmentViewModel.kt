/*
 * Holds the guest-seat state for a cp room screen. initGuests asks the room logic to load guests
 * and at once publishes two empty placeholder seats. Each later guestInfoChange replaces that list
 * and compares isMeInGuest with the previous result, so that only transitions are published and
 * switch the heartbeat type. Audio volume callbacks are passed straight to an optional listener.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.viewmodel

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.sdkp.audio.AudioApiCallback
import com.duowan.makefriends.voiceroom.common.api.IRoomHeartbeat
import com.duowan.makefriends.voiceroom.cproom.api.ICpRoomAudioLogic
import com.duowan.makefriends.voiceroom.cproom.api.ICpRoomLogic
import com.duowan.makefriends.voiceroom.cproom.callback.CpRoomCallbacks
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.GuestUserBean
import com.duowan.makefriends.voiceroom.gameroom.data.HeartbeatType

class CpGuestInfoFragmentViewModel : BaseViewModel(), AudioApiCallback.AudioVolume, CpRoomCallbacks.OnGuestInfoChange {

  private val cpRoomLogic by lazy { Transfer.getImpl(ICpRoomLogic::class.java) }
  /**
   * When this is null, volume events are dropped.
   */
  private var volumeListener: VolumeListener? = null
  val guestListUpdateListener by lazy { SafeLiveData<List<GuestUserBean>>() }

  val meInGuestState = SafeLiveData<Boolean>()
  /**
   * Last seen result of isMeInGuest. It starts false, so a first update with me in guest counts as
   * a change and is published.
   */
  private var wasInGuest = false

  fun setVolumeListener(volumeListener: VolumeListener?) {
    this.volumeListener = volumeListener
  }

  /**
   * The two placeholders, with indexes 0 and 1 and no user, keep two seats on screen until the
   * first guestInfoChange replaces the whole list.
   */
  fun initGuests() {
    cpRoomLogic.initRoomGuest()
    //占位
    guestListUpdateListener.setValueIfActive(listOf(
            GuestUserBean(0, null, false, 0),
            GuestUserBean(0, null, false, 1)))
  }


  override fun onAudioVolume(me: Boolean, uid: Long, volume: Int) {
    volumeListener?.onChange(uid, volume)
  }

  override fun onCreate() {

  }


  override fun guestInfoChange(infos: List<GuestUserBean>) {
    guestListUpdateListener.setValueIfActive(infos)

    val meInGuest = cpRoomLogic.isMeInGuest()
    // Only a change is acted on. For example, two updates in a row with me in guest publish true
    // and start the heartbeat once.
    if (meInGuest != wasInGuest) {
      meInGuestState.setValueIfActive(meInGuest)

      if (meInGuest) {
        // On joining, the room owner keeps its current heartbeat and anyone else switches to
        // ACTIVE. Leaving switches to DEFAULT whether or not the user is the owner.
        if (!Transfer.getImpl(IRoomLogic::class.java).isRoomOwner()) {
          Transfer.getImpl(IRoomHeartbeat::class.java).startHeartbeat(HeartbeatType.ACTIVE)
        }
      } else {
        Transfer.getImpl(IRoomHeartbeat::class.java).startHeartbeat(HeartbeatType.DEFAULT)
      }
    }
    // Set on every call, so the next update compares against the latest state.
    wasInGuest = meInGuest
  }

  /**
   * Returns the owner field of the current room info, or null when there is no room info.
   */
  fun getRoomId() = Transfer.getImpl(IRoomLogic::class.java).currRoomInfo()?.owner
  fun isRoomOwner():Boolean = Transfer.getImpl(IRoomLogic::class.java).isRoomOwner()
  fun getUserInfo(uid: Long) = Transfer.getImpl(IPersonal::class.java).getUserInfo(uid)
  fun isLastUserCloseMic() = Transfer.getImpl(ICpRoomAudioLogic::class.java).isLastUserCloseMic()


  interface VolumeListener {
    fun onChange(uid: Long, volume: Int)
  }
}
