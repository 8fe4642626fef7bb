/*
 * Shows a ban-mic icon on a seat while the banMic value of SeatBanMicViewModel is true, and
 * removes it when the value is false. The icon is inflated lazily, and initDecoration ties the
 * observation to attachFragment.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.arch.lifecycle.Observer
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.BaseSeatDecorateView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.ISeatViewModel

abstract class BaseSeatBanMicView(context: Context) : BaseSeatDecorateView<ISeatViewModel>() {

    private val logger: SLogger = SLoggerFactory.getLogger("BaseSeatBanMicView")

    val banMicView : ImageView by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.xh_view_seat_ban_mic, null) as ImageView
    }

    override fun createViewModel(): SeatBanMicViewModel = SeatBanMicViewModel()

    override fun initDecoration() {
        (viewModel as SeatBanMicViewModel).banMic.observe(attachFragment, Observer<Boolean> obs@{
            // A null value leaves the current visibility unchanged instead of hiding the icon.
            it ?: return@obs
            // GONE, rather than INVISIBLE, frees the icon's space in the seat layout.
            banMicView.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    override fun getView(): View = banMicView

}
