/*
 * Tracks whether the user on one PK seat is the current MVP and publishes that in mvpLiveData.
 * joinSeat records the seat index and uid, then checks the MVP held by IXhPkTemplateApi.
 * onPKMVPChange recomputes the flag whenever the MVP changes. leaveSeat resets the seat and sets
 * the flag to false.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom

import com.duowan.makefriends.common.provider.xunhuan.api.IXhPkTemplateApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.callback.IXhPKTemplateCallback
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.ISeatProxy
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.AbBaseViewModel

class PKSeatMVPViewModel : AbBaseViewModel()
        , IXhPKTemplateCallback.IXhPKMVPChangeNotify
        , ISeatProxy.ISeatActionBroadCast {

    private val log = SLoggerFactory.getLogger("PKSeatMVPViewModel")

    private var seatIndex = -1
    private var seatUid: Long = 0
    val mvpLiveData = SafeLiveData<Boolean>()


    override fun joinSeat(seatIndex: Int, uid: Long) {
        this.seatIndex = seatIndex
        this.seatUid = uid
        // A uid of 0 means nobody is seated and is never checked. joinSeat only ever pushes true;
        // when the user is not the MVP, mvpLiveData keeps whatever value it had.
        if (seatUid != 0L) {
            if (Transfer.getImpl(IXhPkTemplateApi::class.java).getMVPUser() == seatUid) {
                mvpLiveData.setValueIfActive(true)
            }
        }
    }

    override fun leaveSeat() {
        this.seatIndex = 0
        this.seatUid = 0
        mvpLiveData.setValueIfActive(false)
    }

    override fun onPKMVPChange(mvpUser: Long) {
        log.info("[onPKMVPChange] curUid: $seatUid, mvp: $mvpUser")
        // Example: seatUid 1001 with mvpUser 1001 gives true, and mvpUser 2002 gives false.
        // seatUid 0 gives false whatever mvpUser is.
        mvpLiveData.setValueIfActive((seatUid != 0L && seatUid == mvpUser))
    }

    override fun onCreate() {
    }

    override fun onClear() {
    }

}
