/*
 * Shows a 70dp tip overlay on the compere's portrait while the compere seat is taken. It builds
 * its own PkCompereInSeatTipViewModel. initDecoration observes that model's boolean for the
 * lifetime of the attached fragment and switches the lazily inflated tip view between visible and
 * gone. getView, getViewId and getLayoutParams give the host the inflated view, its id and its
 * placement relative to the portrait.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom.compere

import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.BaseSeatDecorateView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.ISeatViewModel
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom.compere.drawable.CompereSeatTipDrawable

class PkCompereInSeatTipView(private val context: Context) : BaseSeatDecorateView<ISeatViewModel>() {

    override fun createViewModel(): PkCompereInSeatTipViewModel {
        return PkCompereInSeatTipViewModel()
    }

    override fun initDecoration() {
        (viewModel as PkCompereInSeatTipViewModel).getTipVisible().safeObserve(attachFragment, Observer {
            // A null emission leaves the current visibility unchanged.
            if (it == null) return@Observer

            tipView.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if(it){
                val currentView: View? = tipView.findViewById(R.id.seat_view)
                // Each true emission sets a new CompereSeatTipDrawable as the background of the
                // inner seat_view. If that child is missing, the safe call skips it.
                currentView?.setBackgroundDrawable(CompereSeatTipDrawable(Color.parseColor("#99111111"), 115f))
            }
        })
    }

    override fun getView(): View {
        return tipView
    }

    override fun getViewId(): Int {
        return R.id.xh_pk_seat_compere_tip
    }

    override fun getLayoutParams(): RelativeLayout.LayoutParams {
        // This is a 70dp square, centred horizontally on the portrait with its bottom aligned to
        // the portrait's bottom, then lifted 12dp.
        return SeatLayoutParams.createSquareParams(DimensionUtil.dipToPx(70f)).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.xh_seat_portrait)
            addRule(RelativeLayout.ALIGN_BOTTOM, R.id.xh_seat_portrait)
            bottomMargin = DimensionUtil.dipToPx(12f)
        }
    }

    private val tipView: View by lazy {
        // The view is inflated with no parent, so its placement comes only from getLayoutParams.
        LayoutInflater.from(context).inflate(R.layout.xh_compere_in_seat_tip_layout, null)
    }
}
