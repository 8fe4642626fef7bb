/*
 * Tracks whether the compere tip should show. joinSeat pushes true and leaveSeat pushes false into
 * tipVisible, which PkCompereInSeatTipView observes.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom.compere

import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.ISeatProxy
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.AbBaseViewModel

class PkCompereInSeatTipViewModel : AbBaseViewModel(), ISeatProxy.ISeatPkCompereProxy {

    override fun onCreate() {
    }

    override fun onClear() {
    }

    private val tipVisible = SafeLiveData<Boolean>()

    fun getTipVisible(): SafeLiveData<Boolean> {
        return tipVisible
    }

    /**
     * seatIndex and uid are ignored, so any join shows the tip.
     */
    override fun joinSeat(seatIndex: Int, uid: Long) {
        tipVisible.setValueIfActive(true)
    }

    override fun leaveSeat() {
        tipVisible.setValueIfActive(false)
    }
}
