/*
 * Extends the normal seat portrait for PK rooms so the inner border takes the MVP colour while the
 * seat's user is MVP. Its view model is a PKSeatPortraitViewMode, built by observeIconUrl for both
 * createViewModel and createPortraitViewModel.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom

import android.arch.lifecycle.Observer
import android.content.Context
import com.duowan.makefriends.framework.util.ResourceUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.ISeatViewModel
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.NormalSeatPortrait
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration.SeatPortraitViewModel

class PKSeatPortrait(ctx: Context) : NormalSeatPortrait(ctx) {

    fun createPortraitViewModel(): SeatPortraitViewModel {
        return observeIconUrl()
    }

    override fun initDecoration() {
        super.initDecoration()
        (viewModel as PKSeatPortraitViewMode).mvpLiveData.observe(attachFragment, object: Observer<Boolean> {
            override fun onChanged(b: Boolean?) {
                b?:return
                setInnerBorderColor(ResourceUtil.getColor2(if (b) R.color.xh_portrait_mvp_inner_color else R.color.xh_portrait_inner_color))
            }
        })
    }

    fun observeIconUrl() : PKSeatPortraitViewMode {
        return PKSeatPortraitViewMode()
    }

    override fun createViewModel(): SeatPortraitViewModel {
        return observeIconUrl()
    }
}
