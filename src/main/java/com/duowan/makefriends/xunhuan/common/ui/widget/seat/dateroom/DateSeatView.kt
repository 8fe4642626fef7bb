/*
 * Ordinary seat for the date room: on construction it stacks its decorations, including a
 * selection-status view, and tells BaseSeatView how to make its view model and find its hosting
 * fragment. createViewModel returns a fresh DateSeatViewModel, while createSeatViewModel casts the
 * mSeatViewModel field back to that type, so it only works once that field holds one.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.dateroom

import android.content.Context
import android.util.AttributeSet

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatViewModel
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.AvatarFrameView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.DateSeatNickView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.DateSelectStatusView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.NormalSeatBanMic
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.NormalSeatPortrait
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.SeatDecorateView
import com.duowan.makefriends.xunhuan.dateroom.ui.fragment.XhDateRoomMainPageFragment
import com.duowan.makefriends.xunhuan.owneremotion.ui.RoomEmotionPlayerView

class DateSeatView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): BaseSeatView(context, attrs, defStyleAttr) {
    /**
     * Passed to addDecorate in this fixed order; unlike the owner seat, it uses the normal
     * portrait and ban-mic views, adds DateSelectStatusView, and builds RoomEmotionPlayerView
     * without the extra flag.
     */
    init {
        addDecorate(NormalSeatPortrait(context))
        addDecorate(AvatarFrameView(context))
        addDecorate(SeatDecorateView(context))
        addDecorate(NormalSeatBanMic(context))
        addDecorate(DateSeatNickView(context))
        addDecorate(DateSelectStatusView(context))
        addDecorate(RoomEmotionPlayerView(context))
    }

    override fun createViewModel(): BaseSeatViewModel = createDateSeatViewModel()

    override fun createSeatViewModel(): BaseSeatViewModel = getDateSeatViewModel()

    /**
     * Resolves the hosting XhDateRoomMainPageFragment from this context through
     * SupportFragmentFinder.
     */
    override fun createFragment(): BaseSupportFragment = SupportFragmentFinder.findFragmentSafely(context, XhDateRoomMainPageFragment::class.java)

    fun createDateSeatViewModel() = DateSeatViewModel()

    /**
     * Unchecked cast: if mSeatViewModel holds another type, this throws ClassCastException.
     */
    fun getDateSeatViewModel() = mSeatViewModel as DateSeatViewModel

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }
}
