/*
 * Positions the room topic to the right of the seat portrait and under the owner-name row, so it
 * forms a second text line beside the avatar.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.content.Context
import android.widget.RelativeLayout
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams

class DateOwnerRoomTopicView(context: Context) : BaseRoomTopicView(context) {
    override fun getLayoutParams(): RelativeLayout.LayoutParams {
        val layoutParams = SeatLayoutParams.createWrapParams()
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.xh_seat_portrait)
        // Needs the owner-name row as a sibling so that the topic sits directly beneath it, with
        // 4dp left and 15dp right margins.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.xh_ll_owner_name)
        layoutParams.leftMargin = DimensionUtil.dipToPx(4.0f)
        layoutParams.rightMargin = DimensionUtil.dipToPx(15.0f)
        return layoutParams
    }
}
