/*
 * Builds the room-owner seat widget for the normal room. Its init block stacks eight decorations
 * onto BaseOwnerSeat, and its overrides supply the pieces the base class asks for. createViewModel
 * builds a fresh NormalRoomOwnerSeatViewModel. observeRoomMic casts the base's mSeatViewModel back
 * to that type, and both getOwnerViewModel and createSeatViewModel return that cast.
 * createFragment looks up XhRoomMainPageFragment from the context, the same host the ordinary
 * normal-room seats use.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.normalroom

import android.content.Context
import android.util.AttributeSet
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseOwnerSeat
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseOwnerSeatViewModel
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatViewModel
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.AvatarFrameView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.NormalOwnerBanMicView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.NormalOwnerNickView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.NormalOwnerRoomTopicView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.NormalOwnerSeatPortrait
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.OwnerLeaveView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.SeatDecorateView
import com.duowan.makefriends.xunhuan.normalroom.ui.fragment.XhRoomMainPageFragment
import com.duowan.makefriends.xunhuan.owneremotion.ui.RoomEmotionPlayerView

class NormalRoomOwnerSeat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        BaseOwnerSeat(context, attrs, defStyleAttr) {

    override val log: SLogger = SLoggerFactory.getLogger("NormalRoomOwnerSeat")

    override fun getOwnerViewModel(): BaseOwnerSeatViewModel? {
        return observeRoomMic()
    }

    override fun createSeatViewModel(): BaseSeatViewModel {
        return observeRoomMic()
    }

    override fun createFragment(): BaseSupportFragment {
        return SupportFragmentFinder.findFragmentSafely(context, XhRoomMainPageFragment::class.java)
    }

    override fun createViewModel(): BaseSeatViewModel {
        return NormalRoomOwnerSeatViewModel()
    }

    /**
     * Casts rather than creates, so it throws ClassCastException if mSeatViewModel holds any other
     * type; createViewModel has to keep returning NormalRoomOwnerSeatViewModel for this to hold.
     */
    fun observeRoomMic() : NormalRoomOwnerSeatViewModel {
        return mSeatViewModel as NormalRoomOwnerSeatViewModel
    }

    init {
        addDecorate(NormalOwnerSeatPortrait(context))
        addDecorate(AvatarFrameView(context))
        addDecorate(SeatDecorateView(context))
        addDecorate(NormalOwnerBanMicView(context))
        addDecorate(OwnerLeaveView(context))
        addDecorate(NormalOwnerNickView(context))
        addDecorate(NormalOwnerRoomTopicView(context))
        // The second argument true marks the owner's variant of the emotion player; PkSeatView
        // passes the same parameter, named isPKRoomOwner, as false.
        addDecorate(RoomEmotionPlayerView(context, true))
    }

}
