/*
 * Holds the latest week-star entrance pushed through IXhWeakStarEntranceCallback in a LiveData
 * that WeekStartBanner observes.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.weekstar

import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.callback.IXhWeakStar
import com.duowan.makefriends.xunhuan.data.XhWeakStartEntrance

/**
 * 接收周星排行入口信息
 */
class WeekStarBannerViewModel : BaseViewModel(), IXhWeakStar.IXhWeakStarEntranceCallback {

    private val logger = SLoggerFactory.getLogger("WeekStarBannerViewModel")

    /**
     * Created on first access, whether that comes from the callback or from an observer.
     */
    val weakStartEntranceLiveData: SafeLiveData<XhWeakStartEntrance> by lazy {
        SafeLiveData<XhWeakStartEntrance>()
    }

    override fun onCreate() {
        logger.info("onCreate")
    }

    override fun onXhWeakStarEntrance(target: XhWeakStartEntrance?) {
        logger.info("onXhWeakStarEntrance: $target")
        // A null target is stored as it is, and WeekStartBanner's observer turns it into hiding
        // the banner.
        weakStartEntranceLiveData.value = target
    }
}
