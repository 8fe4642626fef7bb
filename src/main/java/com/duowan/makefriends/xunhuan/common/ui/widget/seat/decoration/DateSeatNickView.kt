/*
 * Limits seat nicknames to four ems and cuts longer ones at the end with an ellipsis.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.content.Context
import android.text.TextUtils

class DateSeatNickView(context: Context) : SeatNickView(context) {
    override fun initDecoration() {
        super.initDecoration()
        nickName.setMaxEms(4)
        nickName.ellipsize = TextUtils.TruncateAt.END
    }
}
