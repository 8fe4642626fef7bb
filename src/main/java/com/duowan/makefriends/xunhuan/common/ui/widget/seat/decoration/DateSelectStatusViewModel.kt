/*
 * Holds a seat's date-selection state as two lazily created SafeLiveData values that
 * DateSelectStatusView observes. The ISeatSelectStatusProxy methods push each new value into them
 * through setValueSafely. hasChoose carries the chosen flag and chooseText carries the result
 * text. The onCreate and onClear callbacks do nothing.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.ISeatProxy
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.AbBaseViewModel

class DateSelectStatusViewModel : AbBaseViewModel(), ISeatProxy.ISeatSelectStatusProxy {
    private val logger = SLoggerFactory.getLogger("DateSelectStatusViewModel")
    val hasChoose: SafeLiveData<Boolean> by lazy {
        SafeLiveData<Boolean>()
    }
    val chooseText: SafeLiveData<String> by lazy {
        SafeLiveData<String>()
    }

    override fun onCreate() {
    }

    override fun onClear() {
    }

    override fun hasChoose(choose: Boolean) {
        hasChoose.setValueSafely(choose)
    }

    override fun chooseText(chooseText: String) {
        this.chooseText.setValueSafely(chooseText)
    }
}
