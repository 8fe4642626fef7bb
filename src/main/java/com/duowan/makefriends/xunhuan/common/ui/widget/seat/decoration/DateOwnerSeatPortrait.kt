/*
 * Owner variant of the seat portrait: it gets a square layout sized by portraitSize(), and a tap
 * opens the room owner's info dialog, registered after the base observers.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.content.Context
import android.widget.RelativeLayout
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams

class DateOwnerSeatPortrait(context: Context) : BaseSeatPortrait(context) {

    override fun getLayoutParams(): RelativeLayout.LayoutParams {
        val layoutParams = SeatLayoutParams.createSquareParams(portraitSize())
        portrait.layoutParams = layoutParams
        return layoutParams
    }

    override fun initDecoration() {
        super.initDecoration()
        portrait.setOnClickListener {
            showPersonInfo()
        }
    }
}
