/*
 * Adds a small text badge to a seat, pinned to the top-right corner of the seat portrait, and
 * shows or hides it from the boolean flag held by OwnerLeaveViewModel. initDecoration casts
 * viewModel to OwnerLeaveViewModel, so it relies on the model built by createViewModel, and it
 * observes the flag with attachFragment as lifecycle owner. The badge view is inflated lazily, on
 * first use by getView or by the observer.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.arch.lifecycle.Observer
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.BaseSeatDecorateView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.ISeatViewModel

/**
 * 房主离开标识
 */
class OwnerLeaveView(context: Context) : BaseSeatDecorateView<ISeatViewModel>() {

    override fun createViewModel(): OwnerLeaveViewModel {
        return OwnerLeaveViewModel()
    }

    override fun initDecoration() {
        (viewModel as OwnerLeaveViewModel).isOwnerLeave.observe(attachFragment, object : Observer<Boolean> {
            override fun onChanged(isLeave: Boolean?) {
                updateVisibility(isLeave)
            }

            private fun updateVisibility(isLeave: Boolean?) {
                // A null value counts as not leaving, so the badge is GONE and takes no layout
                // space.
                if (isLeave != null && isLeave) {
                    leaveIcon.visibility = View.VISIBLE
                } else {
                    leaveIcon.visibility = View.GONE
                }
            }
        })
    }

    override fun getLayoutParams(): RelativeLayout.LayoutParams {
        val lp = SeatLayoutParams.createWrapParams()
        // Aligning both top and right edges with the portrait puts the badge over the portrait's
        // top-right corner.
        lp.addRule(RelativeLayout.ALIGN_TOP, R.id.xh_seat_portrait)
        lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.xh_seat_portrait)
        return lp
    }

    override fun getView(): View {
        return leaveIcon
    }

    override fun getViewId(): Int {
        return R.id.xh_owner_leave
    }

    /**
     * Inflated with a null parent, so no layout params come from the XML root; getLayoutParams
     * supplies them instead.
     */
    val leaveIcon by lazy { LayoutInflater.from(context).inflate(R.layout.xh_view_owner_leave, null) as TextView }
}
