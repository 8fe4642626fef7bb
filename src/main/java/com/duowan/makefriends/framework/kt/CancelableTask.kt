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
            handler.postDelayed(pendingTask, timeUnit.toMillis(delay))
        } else {
            handler.post(pendingTask)
        }
    }

    /**
     * Only the most recently scheduled task is removed; tasks from earlier schedule calls still
     * run.
     */
    override fun cancel() {
        handler.removeCallbacks(pendingTask)
    }
}
