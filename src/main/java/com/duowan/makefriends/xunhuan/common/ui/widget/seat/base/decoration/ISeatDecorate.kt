package com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration

import android.view.View
import android.widget.RelativeLayout

/**
 * A decoration layered onto a seat view.
 */
interface ISeatDecorate {
    fun getLayoutParams(): RelativeLayout.LayoutParams
    fun getView(): View
    /**
     * 0 means the view's own id is left unchanged on attach.
     */
    fun getViewId(): Int

    fun onViewAttatch()

}
