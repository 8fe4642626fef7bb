/*
 * Gives gift fly animation code seat views by index and the seat count.
 */
package com.duowan.makefriends.xunhuan.common.util

import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatView

interface IXhGiftFlyAnimSeatContainer {

    fun getSeatView(seatIndex: Int): BaseSeatView?

    fun getSeatCount(): Int
}
