/*
 * Wraps a click listener so clicks arriving within the given interval of the last forwarded click,
 * measured on elapsedRealtime, are dropped.
 */
package com.duowan.makefriends.framework.kt

import android.os.SystemClock
import android.view.View

internal class IntervalClickListener(private val interval: Long, private val listener: View.OnClickListener?) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime > interval) {
            lastClickTime = now
            listener?.onClick(v)
        }
    }
}
