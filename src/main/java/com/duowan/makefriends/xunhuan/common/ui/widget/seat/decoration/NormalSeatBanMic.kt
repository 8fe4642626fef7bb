/*
 * Positions an ordinary seat's ban-mic icon as a 14dp square under the id xh_iv_speaker_off. It
 * aligns to the portrait's right and bottom edges, inset 4dp from the right and 8dp from the
 * bottom. The icon itself comes from BaseSeatBanMicView.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.content.Context
import android.widget.RelativeLayout
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams

class NormalSeatBanMic(context: Context) : BaseSeatBanMicView(context) {
    override fun getViewId(): Int {
        return R.id.xh_iv_speaker_off
    }

    override fun getLayoutParams(): RelativeLayout.LayoutParams {
        return SeatLayoutParams.createSquareParamsDp(14f).apply {
            bottomMargin = DimensionUtil.dipToPx(8F)
            rightMargin = DimensionUtil.dipToPx(4F)
            addRule(RelativeLayout.ALIGN_RIGHT, R.id.xh_seat_portrait)
            addRule(RelativeLayout.ALIGN_BOTTOM, R.id.xh_seat_portrait)
        }
    }
}
