/*
 * Cancels a Cancelable when a lifecycle owner reaches a chosen event. bind takes that event from
 * defaultEvent, or, if it is null, from the first event the observer sees, mapped to its opposite.
 * Once the owner is destroyed the observer removes itself. Both fields are shared by all bind
 * calls on one instance.
 */
package com.duowan.makefriends.framework.kt

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent

class CancelableLifecycle {

    var currentEvent = Lifecycle.Event.ON_ANY
    var cancelEvent = Lifecycle.Event.ON_ANY

    fun bind(lifecycleOwner: LifecycleOwner, cancelable: Cancelable, defaultEvent: Lifecycle.Event?) {
        if(defaultEvent != null){
            cancelEvent = defaultEvent
        }
        lifecycleOwner.lifecycle.addObserverInMain(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
            fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
                val thiz = this
                // Only the first event counts: e.g. ON_START first sets ON_STOP; any other first
                // event leaves ON_ANY.
                if (defaultEvent == null && currentEvent == Lifecycle.Event.ON_ANY) {
                    currentEvent = event
                    // Cancel on the event that undoes the one seen first
                    when (currentEvent) {
                        Lifecycle.Event.ON_CREATE -> cancelEvent = Lifecycle.Event.ON_DESTROY
                        Lifecycle.Event.ON_START -> cancelEvent = Lifecycle.Event.ON_STOP
                        Lifecycle.Event.ON_RESUME -> cancelEvent = Lifecycle.Event.ON_PAUSE
                        else -> {}
                    }
                }
                if(event == cancelEvent){
                    cancelable.cancel()
                }
                if(owner.lifecycle.currentState == Lifecycle.State.DESTROYED){
                    owner.lifecycle.removeObserver(thiz)
                    // ON_ANY here means no cancel event was set, so destruction is the fallback;
                    // an ON_DESTROY cancel already ran above.
                    if(cancelEvent == Lifecycle.Event.ON_ANY){
                        cancelable.cancel()
                    }
                }
            }
        })
    }
}
