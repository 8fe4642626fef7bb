package com.duowan.makefriends.framework.kt

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * Handler on the main looper, so every task posted through it runs on the UI thread.
 */
val mainHandler: Handler = Handler(Looper.getMainLooper())

/**
 * Post task with lifecycle.
 *
 * @param owner    the lifecycle owner
 * @param delay    the delay, in [timeUnit]
 * @param timeUnit the time unit
 * @param block    task to run
 */
@JvmOverloads
inline fun postTaskWithLifecycle(owner: LifecycleOwner? = null, delay: Long = 0L, timeUnit: TimeUnit = TimeUnit.MILLISECONDS, event: Lifecycle.Event? = null, crossinline block: () -> Unit) {

    // The task is bound to owner and event before it is scheduled, so the binding is already in
    // place when the task can run.
    val t = CancelableTask(mainHandler).bindWithLifecycle(owner, event)
    t.schedule(delay, timeUnit, Runnable {
        block.invoke()
    })
}
