/*
 * Owner seat for the date room: on construction it stacks its decorations, and it tells
 * BaseOwnerSeat how to make its view model and find its hosting fragment. createViewModel builds a
 * fresh DateRoomOwnerSeatViewModel, while the owner and seat view model accessors cast the
 * mSeatViewModel field to that type, so they only work once that field holds one.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.dateroom

import android.content.Context
import android.util.AttributeSet

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseOwnerSeat
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseOwnerSeatViewModel
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatViewModel
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.AvatarFrameView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.DateOwnerNickView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.DateOwnerRoomTopicView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.DateOwnerSeatBanMic
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.DateOwnerSeatPortrait
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.OwnerLeaveView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.SeatDecorateView
import com.duowan.makefriends.xunhuan.dateroom.ui.fragment.XhDateRoomMainPageFragment
import com.duowan.makefriends.xunhuan.owneremotion.ui.RoomEmotionPlayerView

class DateRoomOwnerSeat @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseOwnerSeat(context, attrs, defStyleAttr) {
    /**
     * Decorations are passed to addDecorate in this fixed order, each built with the seat's
     * context; only the emotion player gets the extra true argument.
     */
    init {
        addDecorate(DateOwnerSeatPortrait(context))
        addDecorate(AvatarFrameView(context))
        addDecorate(SeatDecorateView(context))
        addDecorate(DateOwnerSeatBanMic(context))
        addDecorate(OwnerLeaveView(context))
        addDecorate(DateOwnerNickView(context))
        addDecorate(DateOwnerRoomTopicView(context))
        addDecorate(RoomEmotionPlayerView(context, true))
    }

    override fun getOwnerViewModel(): BaseOwnerSeatViewModel = getDateRoomOwnerViewModel()

    /**
     * Finds the XhDateRoomMainPageFragment reachable from this context, the same fragment type
     * that DateSeatView uses.
     */
    override fun createFragment(): BaseSupportFragment = SupportFragmentFinder.findFragmentSafely(context, XhDateRoomMainPageFragment::class.java)

    /**
     * Delegates to observeRoomMic, which only constructs the view model, so each call yields a new
     * instance.
     */
    override fun createViewModel(): BaseSeatViewModel = observeRoomMic()

    override fun createSeatViewModel(): BaseSeatViewModel = getDateRoomOwnerViewModel()

    fun observeRoomMic() = DateRoomOwnerSeatViewModel()

    /**
     * Unchecked cast: if mSeatViewModel holds any other type, this throws ClassCastException.
     */
    fun getDateRoomOwnerViewModel() = mSeatViewModel as DateRoomOwnerSeatViewModel
}
