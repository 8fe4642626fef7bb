/*
 * Keeps a seat's mic-ban flag as observable state: the seat proxy calls banMic, which hands the
 * flag to the banMic live data for views to observe.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.ISeatProxy
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.AbBaseViewModel

class SeatBanMicViewModel : AbBaseViewModel(), ISeatProxy.ISeatMicProxy{
    private val logger  = SLoggerFactory.getLogger("SeatBanMicViewModel")
    /**
     * Created on first access, from either a view that observes it or a banMic call.
     */
    val banMic by lazy {
        SafeLiveData<Boolean>()
    }
    /**
     * Writes through setValueIfActive, the same call the sibling seat view models use for their
     * updates.
     */
    override fun banMic(isBaned: Boolean) {
        banMic.setValueIfActive(isBaned)
    }

    override fun onCreate() {

    }

    override fun onClear() {
    }
}
