/*
 * Portrait decoration for the PK compere seat. It is a lazily inflated circular avatar, centred
 * horizontally, that shows a no-compere placeholder when the seat is empty.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom.compere

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.duowan.makefriends.framework.ui.widget.circledavatarimage.CircledAvatarImageView
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.BaseSeatPortrait
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.ESeatStatus

class PkCompereSeatPortrait(context: Context) : BaseSeatPortrait(context) {
    override fun getLayoutParams(): RelativeLayout.LayoutParams {
        // The side length comes from the base portraitSize(). Centring is relative to the parent
        // seat view.
        return SeatLayoutParams.createSquareParams(portraitSize()).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        }
    }

    /**
     * The tip, ban-mic and nickname decorations anchor their RelativeLayout rules to this id.
     */
    override fun getViewId(): Int = R.id.xh_seat_portrait

    override fun setSeatStatus(seatStatus: ESeatStatus, bitmap: Bitmap?) {
        // Base handling runs first, so for EEmpty the placeholder set below is the last image
        // applied. Other statuses keep whatever the base set.
        super.setSeatStatus(seatStatus, bitmap)
        when (seatStatus) {
            ESeatStatus.EEmpty -> portrait.setImageResource(R.drawable.xh_pk_avatar_no_compere)
            else -> {
            }
        }
    }

    override val portrait: CircledAvatarImageView by lazy {
        // The cast throws if the layout's root is not a CircledAvatarImageView.
        LayoutInflater.from(context).inflate(R.layout.xh_pk_seat_compere_protrait_view_layout, null) as CircledAvatarImageView
    }
}
