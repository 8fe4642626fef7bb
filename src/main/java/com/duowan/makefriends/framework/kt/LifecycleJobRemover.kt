/*
 * Completion callback that drops this lifecycle's entry from the shared jobs map; the throwable
 * passed in is ignored.
 */
package com.duowan.makefriends.framework.kt

import android.arch.lifecycle.Lifecycle

internal class LifecycleJobRemover(private val lifecycle: Lifecycle) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        removeJobEntry(p1)
    }

    fun removeJobEntry(e: Throwable?) {
        jobs.remove(lifecycle)
    }
}
