/*
 * Seat portrait for the PK room owner. It centres itself in the seat layout and passes every
 * status except EEmpty on to NormalSeatPortrait.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom.owner

import android.content.Context
import android.graphics.Bitmap
import android.widget.RelativeLayout

import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.ESeatStatus
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.NormalSeatPortrait

class PkOwnerSeatPortrait(context: Context) : NormalSeatPortrait(context) {

    override fun getLayoutParams(): RelativeLayout.LayoutParams =
        SeatLayoutParams.createCenteredParams()

    override fun setSeatStatus(seatStatus: ESeatStatus, portraitUrl: Bitmap?) {
        // the owner seat ignores the empty status
        if (seatStatus != ESeatStatus.EEmpty) {
            // An EEmpty status makes no call, so whatever the last forwarded status set stays in
            // place.
            super.setSeatStatus(seatStatus, portraitUrl)
        }
    }
}
