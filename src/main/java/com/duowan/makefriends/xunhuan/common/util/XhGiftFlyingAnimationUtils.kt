/*
 * Plays a gift flying animation from the sender's seat to the receiver's seat.
 * playGiftFlyAnimation treats the config's startTime and endTime as user ids and maps them to seat
 * views through IXhRoomCommonLogic and the seat container. startFlyAnimation then turns the seat
 * centres into coordinates relative to the root view and passes them to the animation view.
 */
package com.duowan.makefriends.xunhuan.common.util

import android.view.View
import com.duowan.makefriends.common.provider.gift.data.XhGiftFlyingAnimLocalConfig
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.image.utils.ImageUtils
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.ViewUtils
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.view.XhGiftFlyingAnimationView

object XhGiftFlyingAnimationUtils {
    fun playGiftFlyAnimation(
        receiveGift: XhGiftFlyingAnimLocalConfig,
        rootView: View,
        giftFlyingAnimationView: XhGiftFlyingAnimationView?,
        seatContainer: IXhGiftFlyAnimSeatContainer?,
        compereSeatView: View?,
        // 是房主
        ownerSeatView: View?
    ) {
        giftFlyingAnimationView ?: return
        // A negative seat index for the receiver falls back to the owner seat.
        val endSeatIndex = Transfer.getImpl(IXhRoomCommonLogic::class.java).getSeatIndex(receiveGift.endTime)
        val endSeatView = if (endSeatIndex >= 0) {
            seatContainer?.getSeatView(endSeatIndex)
        } else {
            ownerSeatView
        }
        // The sender uses the owner seat if it is the room owner. Otherwise it uses its own seat,
        // or the compere seat when it has no seat index.
        val startSeatView = if (receiveGift.startTime == Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid()) {
            ownerSeatView
        } else {
            val startSeatIndex = Transfer.getImpl( IXhRoomCommonLogic::class.java).getSeatIndex(receiveGift.startTime)
            if (startSeatIndex >= 0) seatContainer?.getSeatView(startSeatIndex) else compereSeatView
        }
        // If either end has no view, no animation is played.
        if (startSeatView != null && endSeatView != null) {
            startFlyAnimation(receiveGift, giftFlyingAnimationView, rootView, startSeatView, endSeatView)
        }
    }

    private fun startFlyAnimation(
        config: XhGiftFlyingAnimLocalConfig,
        view: XhGiftFlyingAnimationView,
        rootView: View,
        startView: View,
        endView: View
    ) {
        val rootViewRelativeLocation = ViewUtils.getWindowLocation(rootView)
        val startViewLocation = ViewUtils.getCenterInWindow(startView)
        val rootViewLocation = ViewUtils.getCenterInWindow( rootView)
        val endViewLocation = ViewUtils.getCenterInWindow(endView)
        // Each point is a window centre minus the root's window origin, with x shifted by half of
        // flyDistance and y by the full flyDistance. For example, a start centre at (300, 900), a
        // root at (0, 100) and a flyDistance of 80 give (260, 720).
        val sx = startViewLocation[0] - rootViewRelativeLocation[0] - config.flyDistance / 2
        val sy = startViewLocation[1] - rootViewRelativeLocation[1] - config.flyDistance
        // The middle point is the root view's own centre, offset by half of flyDistance on both
        // axes.
        val mx = rootViewLocation[0] - rootViewRelativeLocation[0] - config.flyDistance / 2
        val my = rootViewLocation[1] - rootViewRelativeLocation[1] - config.flyDistance / 2
        val ex = endViewLocation[0] - rootViewRelativeLocation[0] - config.flyDistance / 2
        val ey = endViewLocation[1] - rootViewRelativeLocation[1] - config.flyDistance

        // The view is made visible before playback; flyCount is turned into an image uri as a
        // resource id.
        view.visibility = View.VISIBLE
        view.playComplexAnimation(
            0,
            ImageUtils.resIdToUri(AppContext.getContext(), config.flyCount),
            sx.toInt(), sy.toInt(),
            mx.toInt(), my.toInt(),
            listOf(ex.toInt()), listOf(ey.toInt()),
            0.3f, 1.7f,
            800, 800,
            100
        )
    }
}
