/*
 * Builds a PK-room seat widget on BaseSeatView, hosted by XhPkSeatFragment, with seven stacked
 * decorations including the MVP portrait and the MVP icon. createViewModel builds a
 * PkSeatViewModel, and createSeatViewModel returns the base's mSeatViewModel without casting it.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom

import android.content.Context
import android.util.AttributeSet
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatViewModel
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.AvatarFrameView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.NormalSeatBanMic
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.SeatDecorateView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.SeatNickView
import com.duowan.makefriends.xunhuan.owneremotion.ui.RoomEmotionPlayerView
import com.duowan.makefriends.xunhuan.pkroom.ui.fragment.XhPkSeatFragment

class PkSeatView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : BaseSeatView(context, attrs, defStyleAttr) {

    override fun createFragment(): BaseSupportFragment {
        return SupportFragmentFinder.findFragmentSafely(context, XhPkSeatFragment::class.java)
    }

    override fun createViewModel(): BaseSeatViewModel {
        return createPkSeatViewModel()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    override fun createSeatViewModel(): BaseSeatViewModel {
        return mSeatViewModel
    }

    fun createPkSeatViewModel() : PkSeatViewModel{
        return PkSeatViewModel()
    }

    init {
        // PKSeatPortrait takes the place of NormalSeatPortrait here so the avatar's inner border
        // can switch to the MVP colour.
        addDecorate(PKSeatPortrait(context))
        addDecorate(AvatarFrameView(context))
        addDecorate(PKSeatMVPView(context))
        addDecorate(SeatDecorateView(context))
        addDecorate(NormalSeatBanMic(context))
        addDecorate(SeatNickView(context))
        // isPKRoomOwner = false selects the non-owner emotion player; the normal-room owner seat
        // passes true for the same parameter.
        addDecorate(RoomEmotionPlayerView(context, isPKRoomOwner = false))
    }
}
