/*
 * Ties a seat view model's start and destroy to Transfer registration: start subscribes before
 * calling onCreate, destroy unsubscribes before onClear, and both are final so subclasses only
 * fill in those two hooks.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.base

import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.ISeatViewModel

abstract class AbBaseViewModel : ISeatViewModel {
    final override fun start() {
        Transfer.subscribe(this)
        onCreate()
    }

    final override fun destroy() {
        Transfer.unsubscribe(this)
        onClear()
    }

    abstract fun onCreate()
    abstract fun onClear()
}
