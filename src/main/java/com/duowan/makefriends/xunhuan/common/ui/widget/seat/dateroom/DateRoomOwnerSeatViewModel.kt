/*
 * Date-room owner seat view model that adds INormalOwnerApi to BaseOwnerSeatViewModel and supplies
 * the logger the base class declares.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.dateroom

import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.api.INormalOwnerApi
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseOwnerSeatViewModel

class DateRoomOwnerSeatViewModel: BaseOwnerSeatViewModel(), INormalOwnerApi {
    override val log: SLogger = SLoggerFactory.getLogger("NormalRoomOwnerSeatViewModel")

    /**
     * Only forwards to the base onCreate.
     */
    override fun onCreate() {
        super.onCreate()
    }
}
