/*
 * Shows a seat's date-selection result as a small TextView in the lower-left corner of the seat
 * portrait, driven by the two LiveData values of a DateSelectStatusViewModel. initDecoration casts
 * viewModel to that type and observes both values with attachFragment as the lifecycle owner.
 * hasChoose shows a check-mark drawable with no text or background. chooseText shows text on a
 * result background with no drawable. Both observers write to the same view, so whichever value
 * arrives last decides what is shown, and false, null or empty hides it.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.arch.lifecycle.Observer
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.duowan.makefriends.framework.context.AppResources
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.BaseSeatDecorateView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.ISeatViewModel

class DateSelectStatusView(context: Context) : BaseSeatDecorateView<ISeatViewModel>() {

    override fun createViewModel(): DateSelectStatusViewModel {
        return DateSelectStatusViewModel()
    }

    override fun initDecoration() {
        // The cast throws if viewModel is not a DateSelectStatusViewModel.
        val viewModelProvider = viewModel as DateSelectStatusViewModel
        viewModelProvider.hasChoose.observe(attachFragment, Observer { v ->
            if (v != null && v) {
                selectStatus.visibility = View.VISIBLE
                // Clears any text a chooseText update left, so only the mark is shown.
                selectStatus.text = ""
                val drawable = AppResources.getResources().getDrawable(R.drawable.selected_mark)
                // setCompoundDrawables draws nothing without bounds, so the mark is given its
                // minimum size.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                selectStatus.setCompoundDrawables(drawable, null, null, null)
                // Resource 0 removes the result background the chooseText branch may have set.
                selectStatus.setBackgroundResource(0)
            } else {
                selectStatus.visibility = View.GONE
            }
        })
        viewModelProvider.chooseText.observe(attachFragment, Observer { text ->
            if (!text.isNullOrEmpty()) {
                selectStatus.visibility = View.VISIBLE
                // Removes the check mark the hasChoose branch may have set.
                selectStatus.setCompoundDrawables(null, null, null, null)
                selectStatus.setBackgroundResource(R.drawable.select_result)
                selectStatus.text = text
            } else {
                selectStatus.visibility = View.GONE
            }
        })
    }

    /**
     * The badge aligns to the portrait's left and bottom edges, and the 7dp margins move it
     * inward, so it sits inside the portrait's lower-left corner.
     */
    override fun getLayoutParams() = SeatLayoutParams.createWrapParams().apply {
        addRule(RelativeLayout.ALIGN_LEFT, R.id.xh_seat_portrait)
        addRule(RelativeLayout.ALIGN_BOTTOM, R.id.xh_seat_portrait)
        leftMargin = DimensionUtil.dipToPx(7f)
        bottomMargin = DimensionUtil.dipToPx(7f)
    }

    override fun getViewId(): Int {
        return R.id.xh_selected_status
    }

    override fun getView(): View {
        return selectStatus
    }

    /**
     * Inflated once, on first access, without a parent. The layout's root must be a TextView.
     * getView and both observers share this instance.
     */
    private val selectStatusLazy = lazy {
        LayoutInflater.from(context)
                .inflate(R.layout.xh_view_seat_select_status, null) as TextView
    }
    val selectStatus: TextView
        get() = selectStatusLazy.value
}
