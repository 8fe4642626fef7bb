package com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration

import android.view.View
import android.widget.RelativeLayout

/**
 * A decoration layered onto a seat view.
 */
interface ISeatDecorate {
    val layoutParams: RelativeLayout.LayoutParams
    val view: View
    /**
     * 0 means the view's own id is left unchanged on attach.
     */
    val viewId: Int

    fun onViewAttatch()

}
