/*
 * Adapts a Runnable to a Kotlin function; each invoke runs it.
 */
package com.duowan.makefriends.framework.kt

internal class RunOnceTask (private val task: Runnable) : () -> Unit {

    override fun invoke() {
        task.run()
    }
}
