/*
 * Builds an ordinary, non-owner seat widget for the normal room. The init block stacks six
 * decorations onto BaseSeatView, and createViewModel supplies a NormalSeatViewModel.
 * getNormalViewModel casts the base's mSeatViewModel back to that type, and createSeatViewModel
 * returns it. The host fragment is found as XhRoomMainPageFragment.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.normalroom

import android.content.Context
import android.util.AttributeSet
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatViewModel
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.AvatarFrameView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.NormalSeatBanMic
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.NormalSeatPortrait
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.SeatDecorateView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.SeatNickView
import com.duowan.makefriends.xunhuan.normalroom.ui.fragment.XhRoomMainPageFragment
import com.duowan.makefriends.xunhuan.owneremotion.ui.RoomEmotionPlayerView

class NormalSeatView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : BaseSeatView(context, attrs, defStyleAttr) {

    override fun createSeatViewModel(): BaseSeatViewModel {
        return getNormalViewModel()
    }

    override fun createFragment(): BaseSupportFragment {
        return SupportFragmentFinder.findFragmentSafely(context, XhRoomMainPageFragment::class.java)
    }

    override fun createViewModel(): BaseSeatViewModel {
        return NormalSeatViewModel()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    /**
     * Throws ClassCastException if mSeatViewModel is not a NormalSeatViewModel.
     */
    fun getNormalViewModel() : NormalSeatViewModel {
        return mSeatViewModel as NormalSeatViewModel
    }

    init {
        addDecorate(NormalSeatPortrait(context))
        addDecorate(AvatarFrameView(context))
        addDecorate(SeatDecorateView(context))
        addDecorate(NormalSeatBanMic(context))
        addDecorate(SeatNickView(context))
        // Uses the emotion player's default mode, unlike the owner seat, which passes true.
        addDecorate(RoomEmotionPlayerView(context))
    }
}
