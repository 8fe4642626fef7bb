/*
 * Default seat view model that fans each ISeatViewApi call out to the ISeatProxy roles.
 * Single-role calls go to whatever findViewModel returns for that interface and are skipped when
 * it is null; join and leave also broadcast, after the role calls, to every entry of
 * mSeatDecorateViewModelList implementing ISeatActionBroadCast. lock, mic start/stop and gray
 * state reach only the portrait role.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.base

import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.ISeatProxy
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.api.ISeatViewApi

open class BaseSeatViewModel : ProxyBaseViewModel(), ISeatViewApi {

    open val log: SLogger = SLoggerFactory.getLogger("BaseSeatViewModel")

    override fun joinSeat(seatIndex: Int, uid: Long) {
        // The portrait role gets just the uid; nickname, PK compere and emotion player also
        // receive the seat index.
        this.findViewModel(ISeatProxy.ISeatPortraitProxy::class.java)?.joinSeat(uid)
        this.findViewModel(ISeatProxy.ISeatNickProxy::class.java)?.joinSeat(seatIndex,uid)
        this.findViewModel(ISeatProxy.ISeatPkCompereProxy::class.java)?.joinSeat(seatIndex,uid)
        this.findViewModel(ISeatProxy.ISeatEmotionPlayer::class.java)?.takeSeat(seatIndex,uid)
        // Runs last, after every role-specific join call above has returned.
        notifyJoinSeat(seatIndex, uid)
    }

    override fun leaveSeat() {
        this.findViewModel(ISeatProxy.ISeatPortraitProxy::class.java)?.leaveSeat()
        this.findViewModel(ISeatProxy.ISeatNickProxy::class.java)?.leaveSeat()
        this.findViewModel(ISeatProxy.ISeatPkCompereProxy::class.java)?.leaveSeat()
        this.findViewModel(ISeatProxy.ISeatEmotionPlayer::class.java)?.leaveSeat()
        notifyLeaveSeat()
    }

    override fun lock() {
        this.findViewModel(ISeatProxy.ISeatPortraitProxy::class.java)?.lock()
    }

    override fun startMic() {
        this.findViewModel(ISeatProxy.ISeatPortraitProxy::class.java)?.startMic()
    }

    override fun stopMic() {
        this.findViewModel(ISeatProxy.ISeatPortraitProxy::class.java)?.stopMic()
    }

    override fun banMic(isBaned: Boolean) {
        // Unbanning only updates the mic role; it does not restart the portrait mic, which stays
        // off until startMic is called.
        this.findViewModel(ISeatProxy.ISeatMicProxy::class.java)?.banMic(isBaned)
        if (isBaned){
            //被禁后立马禁麦
            this.findViewModel(ISeatProxy.ISeatPortraitProxy::class.java)?.stopMicImmediately()
        }

    }

    override fun showNickBg(show: Boolean) {
        this.findViewModel(ISeatProxy.ISeatShowNickBgProxy::class.java)?.showNickBg(show)
    }

    override fun changeGray(isGray: Boolean) {
        this.findViewModel(ISeatProxy.ISeatPortraitProxy::class.java)?.changeGray(isGray)
    }

    override fun onCreate() {
        log.info("onCreate")
    }



    override fun onClear() {
        log.info("onClear")
    }

    private fun notifyJoinSeat(index: Int, uid: Long) {
        // Every matching entry is notified, not just the first, e.g. two decorations implementing
        // ISeatActionBroadCast both get joinSeat.
        mSeatDecorateViewModelList.forEach {
            if (it is ISeatProxy.ISeatActionBroadCast) {
                it.joinSeat(index, uid)
            }
        }
    }

    private fun notifyLeaveSeat() {
        mSeatDecorateViewModelList.forEach {
            if (it is ISeatProxy.ISeatActionBroadCast) {
                it.leaveSeat()
            }
        }
    }
}
