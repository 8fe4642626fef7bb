/*
 * Cancels a Deferred once its owner reaches the lifecycle event that closes the first event
 * observed. It detaches itself when the owner is destroyed.
 */
package net.raldelio.coroutines.lib

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent

import kotlinx.coroutines.experimental.Deferred

class CoroutineLifecycleObserver(
    private val coroutineLifecycle: CoroutineLifecycle,
    private val deferred: Deferred<*>
) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Only the first event fixes startEvent and picks its closing partner, so ON_START pairs
        // with ON_STOP. Any other first event leaves endEvent as it was.
        if (coroutineLifecycle.startEvent == Lifecycle.Event.ON_ANY) {
            coroutineLifecycle.startEvent = event
            when (coroutineLifecycle.startEvent) {
                Lifecycle.Event.ON_CREATE -> coroutineLifecycle.endEvent = Lifecycle.Event.ON_DESTROY
                Lifecycle.Event.ON_START -> coroutineLifecycle.endEvent = Lifecycle.Event.ON_STOP
                Lifecycle.Event.ON_RESUME -> coroutineLifecycle.endEvent = Lifecycle.Event.ON_PAUSE
                else -> {
                }
            }
        }

        // This runs on the same call that set the pair, so a start event never cancels.
        if (event == coroutineLifecycle.endEvent) {
            deferred.cancel()
        }
        // This check comes after cancellation, so an ON_DESTROY end event still cancels before the
        // observer is removed.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            owner.lifecycle.removeObserver(this)
        }
    }
}
