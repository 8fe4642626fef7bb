/*
 * Lays out an ordinary seat's portrait with createCenteredParams and a 16dp top margin. It uses
 * the id xh_seat_portrait, which other decorations such as the ban-mic icon and date badge align
 * to.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.content.Context
import android.widget.RelativeLayout
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams

open class NormalSeatPortrait(context: Context) : BaseSeatPortrait(context) {

    override fun getLayoutParams(): RelativeLayout.LayoutParams {
        return SeatLayoutParams.createCenteredParams().apply {
            topMargin = DimensionUtil.dipToPx(16F)
        }.also {
            // Building the params also assigns them to portrait, so every call to getLayoutParams
            // changes the portrait's layout as a side effect.
            portrait.layoutParams = it
        }
    }

    override fun getViewId(): Int {
        return R.id.xh_seat_portrait
    }
}
