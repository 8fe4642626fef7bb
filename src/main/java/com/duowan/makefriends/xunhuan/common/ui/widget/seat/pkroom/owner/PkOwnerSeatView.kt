/*
 * Seat view for the PK room owner that adds six decorations to BaseSeatView, from the portrait and
 * avatar frame to the ban-mic mark and emotion player. createViewModel builds a
 * PkCompereSeatViewModel. Both createSeatViewModel and the public compereSeatViewModel return
 * mSeatViewModel cast to that type. createFragment resolves the enclosing XhPkRoomOwnerFragment
 * from the context.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom.owner

import android.content.Context
import android.util.AttributeSet

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatViewModel
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.AvatarFrameView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.NormalSeatBanMic
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.OwnerLeaveView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.SeatDecorateView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom.PkCompereSeatViewModel
import com.duowan.makefriends.xunhuan.owneremotion.ui.RoomEmotionPlayerView
import com.duowan.makefriends.xunhuan.pkroom.ui.fragment.XhPkRoomOwnerFragment

class PkOwnerSeatView : BaseSeatView {
    /**
     * The shorter constructors delegate down to the three-argument one with a null attribute set
     * and a zero default style.
     */
    constructor(context: Context) : this(context, null)
    
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun createSeatViewModel(): BaseSeatViewModel {
        return compereSeatViewModel
    }

    override fun createFragment(): BaseSupportFragment {
        return SupportFragmentFinder.findFragmentSafely(context, XhPkRoomOwnerFragment::class.java)
    }

    override fun createViewModel(): BaseSeatViewModel {
        return PkCompereSeatViewModel()
    }

    /**
     * The as-cast throws ClassCastException if mSeatViewModel ever holds a different view model
     * type.
     */
    val compereSeatViewModel: PkCompereSeatViewModel
        get() = mSeatViewModel as PkCompereSeatViewModel

    init {

        addDecorate(PkOwnerSeatPortrait(context))
        addDecorate(AvatarFrameView(context))
        addDecorate(SeatDecorateView(context))
        addDecorate(OwnerLeaveView(context))
        addDecorate(NormalSeatBanMic(context))
        addDecorate(RoomEmotionPlayerView(context, false, true))
    }
}
