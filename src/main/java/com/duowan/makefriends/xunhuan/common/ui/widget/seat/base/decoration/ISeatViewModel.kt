/*
 * Contract for decoration view models: as a lifecycle observer, start runs on the host's ON_CREATE
 * and destroy on ON_DESTROY, and ON_CREATE is replayed when the observer is added late.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

/**
 * Decoration logic bound to the hosting fragment's lifecycle.
 */
interface ISeatViewModel: LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun start()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy()
}
