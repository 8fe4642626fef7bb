/*
 * Positions the owner's nickname view at wrap size, centered horizontally in the parent
 * RelativeLayout and 105dp below its top. The view itself comes from BaseOwnerNickView.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.content.Context
import android.widget.RelativeLayout
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams

class NormalOwnerNickView(context: Context) : BaseOwnerNickView(context) {
    override fun getLayoutParams(): RelativeLayout.LayoutParams =
            SeatLayoutParams.createWrapParams().apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                topMargin = DimensionUtil.dipToPx(105f)
            }
}
