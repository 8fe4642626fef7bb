/*
 * Gives normal-room seats a view model adding INormalSeatApi to BaseSeatViewModel; testNormal does
 * nothing.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.normalroom

import com.duowan.makefriends.xunhuan.common.ui.widget.seat.api.INormalSeatApi
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatViewModel

class NormalSeatViewModel : BaseSeatViewModel(), INormalSeatApi {

    override fun testNormal() {

    }
}
