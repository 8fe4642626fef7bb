/*
 * Holds a flag for whether a role-0 user is out of the room. The flag is set either from room
 * in/out broadcasts or directly through the ownerLeave proxy call. OwnerLeaveView observes it to
 * toggle its badge.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import com.duowan.makefriends.common.protocol.nano.FtsRoom
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.ISeatProxy
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.AbBaseViewModel

class OwnerLeaveViewModel : AbBaseViewModel(), XhRoomCallbacks.UserInOutRoomNotify, ISeatProxy.IOwnerLeaveProxy {

    private val logger = SLoggerFactory.getLogger("OwnerLeaveViewModel")

    override fun onCreate() {
    }

    override fun onClear() {
    }

    /**
     * Has no value until the first update, which the view treats the same as not leaving.
     */
    val isOwnerLeave: SafeLiveData<Boolean> by lazy {
        SafeLiveData<Boolean>()
    }

    override fun onUserInOutRoomNotify(notify: FtsRoom.PUserInOutRoomBroadcast) {
        // Broadcasts for other roles are ignored; an in-room value of false sets the flag to true,
        // and true clears it.
        if (notify.getUserRole() == 0) {
            ownerLeave(!notify.getInRoom())
        }
    }

    override fun ownerLeave(isLeave: Boolean) {
        logger.debug("ownerLeave isLeave: $isLeave")
        isOwnerLeave.value = isLeave
    }
}
