package net.lannovo

import kotlinx.coroutines.experimental.CoroutineScope
import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.Dispatchers
import kotlinx.coroutines.experimental.GlobalScope
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.android.Main
import kotlinx.coroutines.experimental.async as scopeAsync
import kotlinx.coroutines.experimental.launch as scopeLaunch

/**
 * Coroutine starters for code that awaits queue replies: [launchCoroutine] runs its block on the
 * main thread (it may touch views and LiveData values), the others on background threads.
 */
fun launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job =
        GlobalScope.scopeLaunch(Dispatchers.Main, block = block)

fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        GlobalScope.scopeLaunch(Dispatchers.Default, block = block)

fun launchProtoCoroutine(block: suspend CoroutineScope.() -> Unit): Job =
        GlobalScope.scopeLaunch(Dispatchers.Default, block = block)

fun <T> async(block: suspend CoroutineScope.() -> T): Deferred<T> =
        GlobalScope.scopeAsync(Dispatchers.Default, block = block)
