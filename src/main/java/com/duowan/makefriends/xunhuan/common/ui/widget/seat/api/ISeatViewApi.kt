/*
 * Declares the seat operations that seat view models implement; BaseSeatViewModel forwards each
 * one to a matching ISeatProxy role.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.api

/**
 * 方法执行分发, 被Seat的Decorate执行
 */
interface ISeatViewApi {
    fun joinSeat(seatIndex: Int, uid: Long)
    fun leaveSeat()
    fun lock()
    fun startMic()
    fun stopMic()
    fun banMic(isBaned: Boolean)
    fun showNickBg(show: Boolean)
    fun changeGray(isGray: Boolean)
}
