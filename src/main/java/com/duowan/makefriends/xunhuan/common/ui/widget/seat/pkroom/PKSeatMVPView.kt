/*
 * Shows an MVP icon above a PK seat's avatar while that seat's user is the current MVP.
 * initDecoration starts the icon hidden. It then observes PKSeatMVPViewModel.mvpLiveData, bound to
 * attachFragment's lifecycle, and toggles visibility on each update.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom

import android.arch.lifecycle.Observer
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.BaseSeatDecorateView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.ISeatViewModel

class PKSeatMVPView(ctx: Context) : BaseSeatDecorateView<ISeatViewModel>() {

    private val iconView = ImageView(ctx).apply {
        setImageResource(R.drawable.xh_icon_pk_mvp)
    }

    override fun getViewId(): Int {
        return R.id.xh_pk_mvp_seat_decorate
    }

    override fun createViewModel(): ISeatViewModel {
        return createMvpViewModel()
    }

    override fun getView(): ImageView {
        return iconView
    }

    fun createMvpViewModel() : PKSeatMVPViewModel {
        return PKSeatMVPViewModel()
    }

    override fun initDecoration() {
        // INVISIBLE rather than GONE keeps the icon's 45x32 dp space in the RelativeLayout, so
        // showing it does not move other views.
        iconView.visibility = View.INVISIBLE
        (viewModel as PKSeatMVPViewModel).mvpLiveData.observe(attachFragment, object: Observer<Boolean> {
            override fun onChanged(b: Boolean?) {
                b?: return
                iconView.visibility = if (b) View.VISIBLE else View.INVISIBLE
            }
        })
    }

    /**
     * Sizes the icon to 45x32 dp and centres it horizontally. It aligns the icon's top with
     * xh_avatar_frame, then the negative 13 dp margin lifts it above that edge. The params are
     * also set on iconView before being returned.
     */
    override fun getLayoutParams(): RelativeLayout.LayoutParams {
        val lp = RelativeLayout.LayoutParams(DimensionUtil.dipToPx(45F), DimensionUtil.dipToPx(32F))
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        lp.addRule(RelativeLayout.ALIGN_TOP, R.id.xh_avatar_frame)
        lp.topMargin = -DimensionUtil.dipToPx(13F)
        iconView.layoutParams = lp
        return lp
    }
}
