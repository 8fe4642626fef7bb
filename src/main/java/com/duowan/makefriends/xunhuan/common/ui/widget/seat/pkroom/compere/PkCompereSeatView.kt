/*
 * Seat view for the PK room compere. It supplies a PkCompereSeatViewModel and looks up the
 * enclosing XhPkSeatFragment from its context. At construction it adds the compere decorations:
 * portrait, avatar frame, generic decoration, in-seat tip, ban-mic icon, nickname and emotion
 * player.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom.compere

import android.content.Context
import android.util.AttributeSet

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.framework.kt.notNullElse
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatViewModel
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.AvatarFrameView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.SeatDecorateView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom.PkCompereSeatViewModel
import com.duowan.makefriends.xunhuan.owneremotion.ui.RoomEmotionPlayerView
import com.duowan.makefriends.xunhuan.pkroom.ui.fragment.XhPkSeatFragment

class PkCompereSeatView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseSeatView(context, attrs, defStyleAttr) {
    /**
     * Returns the same model through compereViewModel. That cast only holds while mSeatViewModel
     * is a PkCompereSeatViewModel, such as the one createViewModel builds.
     */
    override fun createSeatViewModel(): BaseSeatViewModel {
        return compereViewModel
    }

    override fun createFragment(): BaseSupportFragment {
        // The fragment is located from this view's context by its XhPkSeatFragment class.
        return SupportFragmentFinder.findFragmentSafely(context, XhPkSeatFragment::class.java)
    }

    override fun createViewModel(): BaseSeatViewModel {
        return PkCompereSeatViewModel()
    }

    val compereViewModel: PkCompereSeatViewModel
        get() = mSeatViewModel as PkCompereSeatViewModel

    init {
        // The portrait carries the xh_seat_portrait id that the later decorations position
        // against.
        addDecorate(PkCompereSeatPortrait(context))
        addDecorate(AvatarFrameView(context))
        addDecorate(SeatDecorateView(context))
        addDecorate(PkCompereInSeatTipView(context))
        addDecorate(PkCompereSeatBanMic(context))
        addDecorate(PkCompereSeatNickName(context))
        // The emotion player is flagged as belonging to the compere seat.
        addDecorate(RoomEmotionPlayerView(context, isCompereSeat = true))
        notNullElse(this) {
        }
    }
}
