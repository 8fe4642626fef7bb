/*
 * Supplies the owner seat's round avatar, a CircledAvatarImageView inflated from its own layout.
 * It is sized by portraitSize() and centered horizontally. initDecoration keeps the inherited
 * setup and adds a click on the avatar that calls showPersonInfo.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.duowan.makefriends.framework.ui.widget.circledavatarimage.CircledAvatarImageView
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams

class NormalOwnerSeatPortrait(context: Context) : BaseSeatPortrait(context) {
    override fun getLayoutParams() = SeatLayoutParams.createSquareParams(portraitSize()).apply {
        addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
    }

    override fun initDecoration() {
        // super runs first so the inherited setup still happens before the click listener is
        // attached.
        super.initDecoration()
        portrait.setOnClickListener {
            showPersonInfo()
        }
    }

    override val portrait: CircledAvatarImageView
        get() = portraitLazy.value

    /**
     * Inflated once, on first access through portrait, without a parent. Every caller of portrait
     * shares this instance.
     */
    private val portraitLazy = lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.xh_view_seat_portrait_owner, null) as CircledAvatarImageView
    }
}
