/*
 * Completion callback that drops this lifecycle's entry from the shared scopes map; the throwable
 * passed in is ignored.
 */
package com.duowan.makefriends.framework.kt

import android.arch.lifecycle.Lifecycle

internal class LifecycleScopeRemover(private val lifecycle: Lifecycle) : (Throwable?)->Unit{
    override fun invoke(p1: Throwable?) {
        removeScopeEntry(p1)
    }

    fun removeScopeEntry(e: Throwable?) {
        scopes.remove(lifecycle);
    }
}
