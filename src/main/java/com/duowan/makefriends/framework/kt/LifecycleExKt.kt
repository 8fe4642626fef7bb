package com.duowan.makefriends.framework.kt

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.os.Looper
import kotlinx.coroutines.experimental.CoroutineScope
import kotlinx.coroutines.experimental.Job
import net.raldelio.coroutines.lib.tryCatch

private val defaultEvents = arrayOf(Lifecycle.Event.ON_ANY, Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME)

/**
 * One job per Lifecycle; a second put for the same lifecycle replaces the first.
 */
internal val jobs = mutableMapOf<Lifecycle, Job>()

/**
 * One scope per Lifecycle, dropped again by LifecycleScopeRemover.
 */
internal val scopes = mutableMapOf<Lifecycle, CoroutineScope>()

/**
 * 添加 LifecycleObserver 到 Lifecycle
 * - 支持主线程,非主线程添加,非主线程添加时切换到主线程执行
 *
 * @param observer 要添加的 LifecycleObserver
 */
fun Lifecycle.addObserverInMain(observer: LifecycleObserver) {
    tryCatch {
        // Off the main thread the add is posted, so the observer is not registered when this
        // returns.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post {
                this@addObserverInMain.addObserver(observer)
            }
        } else {
            this@addObserverInMain.addObserver(observer)
        }
    }
}

internal fun bindLifecycleBlock(owner: LifecycleOwner?, event: Lifecycle.Event?, block: () -> Cancelable) {
    // The block is evaluated only for a non-null owner; with null nothing is created or bound.
    owner?.let { CancelableLifecycle().bind(it, block(), event) }
}

/**
 * Bind a [Cancelable] to a given [Lifecycle.Event] of a target [Lifecycle]
 *
 * @param owner the [LifecycleOwner] to which you want to bind cancel
 * @param event the [Lifecycle.Event]. default value is ON_ANY.
 *
 * @return this [Cancelable]
 */
fun <T : Cancelable> T.bindWithLifecycle(owner: LifecycleOwner?, event: Lifecycle.Event? = Lifecycle.Event.ON_ANY): T {
    // Returns the receiver for chaining; a null owner leaves it unbound.
    bindLifecycleBlock(owner, event) { this }; return this
}
