/*
 * Positions the base ban-mic indicator for the PK compere seat.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom.compere

import android.content.Context
import android.widget.RelativeLayout

import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.BaseSeatBanMicView

class PkCompereSeatBanMic(context: Context) : BaseSeatBanMicView(context) {

    /**
     * This is a 14dp square whose right and bottom edges align with the portrait's. It is then
     * inset 14dp from the right and 18dp from the bottom, so it sits inside the avatar's
     * lower-right corner.
     */
    override fun getLayoutParams(): RelativeLayout.LayoutParams {
        return SeatLayoutParams.createSquareParamsDp(14f).apply {
            bottomMargin = DimensionUtil.dipToPx(18f)
            rightMargin = DimensionUtil.dipToPx(14f)
            addRule(RelativeLayout.ALIGN_RIGHT, R.id.xh_seat_portrait)
            addRule(RelativeLayout.ALIGN_BOTTOM, R.id.xh_seat_portrait)
        }
    }

    /**
     * The ban-mic view is registered under this id.
     */
    override fun getViewId(): Int {
        return R.id.xh_iv_speaker_off
    }
}
