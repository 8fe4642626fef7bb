/*
 * Lays out the owner seat's room topic directly below the view with id xh_ll_owner_name, at wrap
 * size. The view itself comes from BaseRoomTopicView.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.content.Context
import android.widget.RelativeLayout
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams

class NormalOwnerRoomTopicView(context: Context) : BaseRoomTopicView(context){
    override fun getLayoutParams(): RelativeLayout.LayoutParams =
        SeatLayoutParams.createWrapParams().apply {
            // The 15dp side margins keep the topic away from the parent's edges when its text
            // grows wide.
            leftMargin = DimensionUtil.dipToPx(15F)
            rightMargin = DimensionUtil.dipToPx(15F)
            addRule(RelativeLayout.BELOW, R.id.xh_ll_owner_name)
        }
}
