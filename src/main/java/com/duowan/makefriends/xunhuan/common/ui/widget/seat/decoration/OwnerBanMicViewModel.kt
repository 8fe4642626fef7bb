/*
 * A view model with no state: it only creates a logger, and its onCreate and onClear callbacks do
 * nothing.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.AbBaseViewModel

class OwnerBanMicViewModel : AbBaseViewModel() {
    private val logger = SLoggerFactory.getLogger("OwnerBanMicViewModel")
    override fun onCreate() {
    }

    override fun onClear() {
    }
}
