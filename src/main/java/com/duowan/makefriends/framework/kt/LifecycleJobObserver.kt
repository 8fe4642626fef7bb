/*
 * Cancels a coroutine Job once its lifecycle emits one chosen event, then stops observing that
 * lifecycle.
 */
package com.duowan.makefriends.framework.kt

import android.arch.lifecycle.GenericLifecycleObserver
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import kotlinx.coroutines.experimental.Job

internal class LifecycleJobObserver(private val job: Job, private val lifecycle: Lifecycle, val targetEvent: Lifecycle.Event) : GenericLifecycleObserver {
    override fun onStateChanged(source: LifecycleOwner?, event: Lifecycle.Event) {
        if (targetEvent == event) {
            // Unregistering before cancel means events emitted later, including the target again,
            // no longer reach this observer.
            lifecycle.removeObserver(this)
            job.cancel()
        }
    }
}
