/*
 * Owner-seat view base that, each time it is attached to a window, pulls the current room info
 * into its owner view model and starts observing RoomMicViewModel's open-mic and close-mic uid
 * streams. Each emitted uid is forwarded to updateOwnerMic, which drops uids that are not the room
 * owner's. Because every call goes through a safe call on getOwnerViewModel, a subclass returning
 * null disables both room-info loading and mic updates.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.base

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.util.AttributeSet

import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.common.ui.viewmmodel.RoomMicViewModel

abstract class BaseOwnerSeat constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseSeatView(context, attrs, defStyleAttr) {

    abstract fun getOwnerViewModel(): BaseOwnerSeatViewModel?

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        getOwnerViewModel()?.loadRoomInfo()
        observeRoomMic()
    }

    private fun observeRoomMic() {
        // Both observers are bound to the attached fragment's lifecycle, so LiveData stops
        // delivering once that fragment is destroyed.
        val roomMicViewModel = ModelProvider.getModel(attatchFragment, RoomMicViewModel::class.java)
        roomMicViewModel.liveDataOpenMicUid.observe(attatchFragment as LifecycleOwner, object : Observer<Long> {
            override fun onChanged(t: Long?) {
                onOwnerMicOn(t)
            }
        })
        roomMicViewModel.liveDataCloseMicUid.observe(attatchFragment as LifecycleOwner, object : Observer<Long> {
            override fun onChanged(t: Long?) {
                onOwnerMicOff(t)
            }
        })
    }

    private fun onOwnerMicOn(t: Long?) {
        // A null emission carries no uid to match against the owner, so it is ignored.
        if (t == null) {
            return
        }
        getOwnerViewModel()?.updateOwnerMic(t,true)
    }


    private fun onOwnerMicOff(t: Long?) {
        if (t != null) {
            getOwnerViewModel()?.updateOwnerMic(t,false)
        }
    }
}
