/*
 * Supplies the view model for the normal-room owner seat; it adds only its own logger tag to
 * BaseOwnerSeatViewModel and INormalOwnerApi, and onCreate just defers to the base.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.normalroom

import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.api.INormalOwnerApi
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseOwnerSeatViewModel

class NormalRoomOwnerSeatViewModel : BaseOwnerSeatViewModel(), INormalOwnerApi {
    override val log: SLogger = SLoggerFactory.getLogger("NormalRoomOwnerSeatViewModel")

    override fun onCreate() {
        super.onCreate()

    }


}
