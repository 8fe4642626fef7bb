/*
 * Date seat view model that serves IDateSeatApi by forwarding selection state to the first
 * registered decoration view model that implements ISeatSelectStatusProxy.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.dateroom

import com.duowan.makefriends.xunhuan.common.ui.widget.seat.ISeatProxy
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.api.IDateSeatApi
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatViewModel

class DateSeatViewModel: BaseSeatViewModel(), IDateSeatApi {

    /**
     * If no such view model has been registered yet, the call does nothing.
     */
    override fun hasChoose(isChoose: Boolean) {
        findViewModel(ISeatProxy.ISeatSelectStatusProxy::class.java)?.hasChoose(isChoose)
    }

    override fun chooseText(chooseText: String) {
        findViewModel(ISeatProxy.ISeatSelectStatusProxy::class.java)?.chooseText(chooseText)
    }
}
