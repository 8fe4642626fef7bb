/*
 * Places the owner's nickname to the right of the seat portrait, 18dp from the top, with a 5dp
 * left margin and a 15dp right margin, inside the seat's RelativeLayout.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.content.Context
import android.widget.RelativeLayout
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams

class DateOwnerNickView(context: Context) : BaseOwnerNickView(context) {
    override fun getLayoutParams(): RelativeLayout.LayoutParams {
        val layoutParams = SeatLayoutParams.createWrapParams()
        // Relies on the portrait being a sibling in this RelativeLayout with id xh_seat_portrait.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.xh_seat_portrait)
        layoutParams.topMargin = DimensionUtil.dipToPx(18.0f)
        layoutParams.leftMargin = DimensionUtil.dipToPx(5.0f)
        layoutParams.rightMargin = DimensionUtil.dipToPx(15.0f)
        return layoutParams
    }
}
