/*
 * Adds an MVP flag to the seat portrait view model. mvpLiveData turns true when the joined uid
 * matches the MVP, read from IXhPkTemplateApi on join or passed to onPKMVPChange. It turns false
 * on leave.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom

import com.duowan.makefriends.common.provider.xunhuan.api.IXhPkTemplateApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.callback.IXhPKTemplateCallback
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.SeatPortraitViewModel

class PKSeatPortraitViewMode : SeatPortraitViewModel()
    , IXhPKTemplateCallback.IXhPKMVPChangeNotify {
    val mvpLiveData = SafeLiveData<Boolean>()

    override fun joinSeat(uid: Long) {
        super.joinSeat(uid)
        // joinedUid is read after super.joinSeat has run; a uid of 0 never counts as MVP, and a
        // non-matching join pushes nothing.
        if (joinedUid != 0L) {
            if (Transfer.getImpl(IXhPkTemplateApi::class.java).getMVPUser() == joinedUid) {
                mvpLiveData.setValueIfActive(true)
            }
        }
    }

    override fun leaveSeat() {
        super.leaveSeat()
        mvpLiveData.setValueIfActive(false)
    }

    override fun onPKMVPChange(mvpUser: Long) {
        mvpLiveData.setValueIfActive((joinedUid != 0L && joinedUid == mvpUser))
    }
}
