/*
 * Posts one Runnable to a Handler, at once or after a delay, and can remove it before it runs.
 * Only the last scheduled task is kept, so cancel removes that one and earlier ones stay queued.
 */
package com.duowan.makefriends.framework.kt

import android.os.Handler
import java.util.concurrent.TimeUnit

class CancelableTask(
        private val handler: Handler
) : Cancelable {

    private var pendingTask: Runnable ? = null

    fun schedule(delay: Long, timeUnit: TimeUnit, task: Runnable) {
        pendingTask = task
        if (delay > 0) {
            // The delay is converted to milliseconds, e.g. 2 SECONDS becomes 2000.
            handler.postDelayed(task, timeUnit.toMillis(delay))
        } else {
            handler.post(task)
        }
    }

    override fun cancel() {
        pendingTask?.let { handler.removeCallbacks(it) }
    }
}
