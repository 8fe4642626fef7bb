/*
 * Places the base nickname view under the PK compere portrait.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom.compere

import android.content.Context
import android.widget.RelativeLayout

import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.SeatNickView

class PkCompereSeatNickName(context: Context) :SeatNickView(context) {

    /**
     * The nickname is wrap-content and anchored below the portrait. The -2dp top margin pulls it
     * 2dp up against the avatar.
     */
    override fun getLayoutParams(): RelativeLayout.LayoutParams {
        return SeatLayoutParams.createWrapParams()
                .apply {
                    topMargin = DimensionUtil.dipToPx(-2f)
                    addRule(RelativeLayout.BELOW, R.id.xh_seat_portrait)
                }
    }
}
