/*
 * Gives a BaseSupportActivity its own main-looper Handler and an ActionQueue built on that
 * handler, and injects both by reflection into a SupportActivityDelegate's transaction delegate.
 * The attached flag lets hookDelegate inject only once per companion, and clearCallbacks drops
 * everything still pending on that handler.
 */
package com.duowan.makefriends.common.fragmentation

import android.os.Handler
import android.os.Looper

import com.duowan.makefriends.framework.util.ReflectUtils

import me.yokeyword.fragmentation.SupportActivityDelegate
import me.yokeyword.fragmentation.queue.ActionQueue

class BaseSupportActivityLogicCompanion(private val support: BaseSupportActivity) {
    private val handler = Handler(Looper.getMainLooper())
    private val actionQueue = ActionQueue(handler)
    private var attached = false

    /**
     * Replaces the delegate's internal handler and action queue with this companion's own,
     * via reflection, only once.
     */
    fun hookDelegate(delegate: SupportActivityDelegate) {
        if (attached) return
        attached = true
        ReflectUtils.setFieldValue(delegate.getTransactionDelegate(), "mHandler", handler)
        ReflectUtils.setFieldValue(delegate.getTransactionDelegate(), "mActionQueue", actionQueue)
    }

    fun clearCallbacks() {
        // Passing null removes every pending callback and message posted to this handler.
        handler.removeCallbacksAndMessages(null)
    }

}
