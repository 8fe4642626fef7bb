/*
 * Drives the link-mic list entry and the mic button. A mic apply notification raises a red-point
 * flag, but only when the current user owns the room. A guest list change republishes whether the
 * current user is a guest, which decides if the mic button shows.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.viewmodel

import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.cproom.api.ICpRoomLogic
import com.duowan.makefriends.voiceroom.cproom.callback.CpRoomCallbacks
import com.duowan.makefriends.voiceroom.cproom.dispatcher.callback.MicApplyListChangeCallback
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.EMicAction
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.GuestUserBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.MicApplyOrCancelNotifyBean

class CpLinkMicListEntryAndMicViewModel : BaseViewModel(), CpRoomCallbacks.OnGuestInfoChange, MicApplyListChangeCallback {

  /**
   * Only true is ever posted here, and only from onChange.
   */
  val newRedPointListener by lazy { SafeLiveData<Boolean>() }
  val showMicBtnListener by lazy { SafeLiveData<Boolean>() }

  override fun onChange(data: MicApplyOrCancelNotifyBean) {
    // Cancel actions are ignored, as are applies seen by anyone other than the room owner.
    if (data.action == EMicAction.EMicActionApply){
      if (Transfer.getImpl(IRoomLogic::class.java).isRoomOwner()){
        newRedPointListener.setValueIfActive(true)
      }
    }

  }

  /**
   * The infos content is not read. The button state comes from isMeInGuest at the time of the
   * callback.
   */
  override fun guestInfoChange(infos: List<GuestUserBean>) {
    //是否显示连麦按钮
    showMicBtnListener.setValueIfActive(Transfer.getImpl(ICpRoomLogic::class.java).isMeInGuest())
  }

  override fun onCreate() {
  }

  fun isMeMicOpen() = Transfer.getImpl(IRoomLogic::class.java).isMeMicOpen()
}
