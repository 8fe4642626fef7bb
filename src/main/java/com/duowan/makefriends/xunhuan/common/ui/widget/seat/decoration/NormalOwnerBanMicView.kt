/*
 * Places the owner seat's ban-mic icon as a 14dp square in the lower-right corner of the portrait,
 * inset 16dp from its right and bottom edges, under its own view id. The icon itself and its
 * behaviour come from BaseSeatBanMicView.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.content.Context
import android.widget.RelativeLayout
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams

class NormalOwnerBanMicView(context: Context) : BaseSeatBanMicView(context) {
    private val logger = SLoggerFactory.getLogger("BaseSeatBanMicView")
    override fun getViewId(): Int {
        return R.id.xh_iv_speaker_off_owner
    }

    override fun getLayoutParams(): RelativeLayout.LayoutParams {
        // ALIGN_RIGHT and ALIGN_BOTTOM line the icon's edges up with the portrait's, and the
        // margins pull it inward. At 16dp it sits further inside the avatar than
        // NormalSeatBanMic's 4dp and 8dp.
        return SeatLayoutParams.createSquareParamsDp(14F).apply {
            bottomMargin = DimensionUtil.dipToPx(16F)
            rightMargin = DimensionUtil.dipToPx(16f)
            addRule(RelativeLayout.ALIGN_RIGHT, R.id.xh_seat_portrait)
            addRule(RelativeLayout.ALIGN_BOTTOM, R.id.xh_seat_portrait)
        }
    }
}
