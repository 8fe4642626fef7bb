/*
 * Overlays a 14dp square muted-speaker icon on the bottom-right corner of the portrait. It uses
 * ALIGN rules rather than RIGHT_OF, so it sits inside the avatar's bounds.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.content.Context
import android.widget.RelativeLayout
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams

class DateOwnerSeatBanMic(context: Context) : BaseSeatBanMicView(context) {
    override fun getViewId(): Int {
        return R.id.xh_iv_speaker_off
    }

    override fun getLayoutParams(): RelativeLayout.LayoutParams {
        val layoutParams = SeatLayoutParams.createSquareParamsDp(14.0f)
        layoutParams.bottomMargin = DimensionUtil.dipToPx(8.0f)
        layoutParams.rightMargin = DimensionUtil.dipToPx(4.0f)
        // Aligning both the right and bottom edges to the portrait, then insetting by 4dp and 8dp,
        // keeps the icon inside the avatar's corner.
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.xh_seat_portrait)
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.xh_seat_portrait)
        return layoutParams
    }
}
