/*
 * Shows a square decoration image over a seat's portrait, driven by the URL in
 * SeatDecorateViewModel. The overrides supply BaseSeatDecorateView with the view, its id, its
 * layout params and its view model. initDecoration observes the URL, hiding the image for an empty
 * value and loading it otherwise.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.arch.lifecycle.Observer
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.StringUtils
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.SeatLayoutParams
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.BaseSeatDecorateView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.ISeatViewModel

class SeatDecorateView(context: Context) : BaseSeatDecorateView<ISeatViewModel>() {
    private val logger = SLoggerFactory.getLogger("SeatDecorateView")

    /**
     * Inflated with a null parent, so the XML root's layout params are dropped and getLayoutParams
     * supplies them; the layout root must be an ImageView or the cast throws.
     */
    val seatDecorate: ImageView by lazy {
        LayoutInflater.from(context).inflate(R.layout.xh_view_seat_decorate, null) as ImageView
    }

    override fun getView(): View {
        return seatDecorate
    }

    override fun getViewId(): Int {
        return R.id.xh_seat_decorate
    }

    /**
     * The square side is portraitSize(), and the image is pinned to the portrait's top and left
     * edges, so it overlays the portrait from its top-left corner.
     */
    override fun getLayoutParams(): RelativeLayout.LayoutParams {
        val layoutParams = SeatLayoutParams.createSquareParams(this.portraitSize())
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.xh_seat_portrait)
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.xh_seat_portrait)
        return layoutParams
    }

    fun createSeatDecorateViewModel(): SeatDecorateViewModel {
        return SeatDecorateViewModel()
    }

    /**
     * initDecoration casts viewModel to SeatDecorateViewModel, which only holds because this
     * returns one.
     */
    override fun createViewModel(): ISeatViewModel {
        return createSeatDecorateViewModel()
    }

    /**
     * The observer uses attachFragment as its lifecycle owner, so updates reach the image only
     * under that fragment's lifecycle.
     */
    override fun initDecoration() {
        (viewModel as SeatDecorateViewModel).seatDecorateUrl.observe(attachFragment, Observer {
            // When StringUtils reports the URL empty, GONE hides the image and frees its layout
            // space.
            if (StringUtils.isEmpty(it)) {
                seatDecorate.visibility = View.GONE
                return@Observer
            }
            seatDecorate.visibility = View.VISIBLE
            // The image load is also bound to attachFragment.
            Images.with(attachFragment).load(it).into(seatDecorate)
        })
    }

}
