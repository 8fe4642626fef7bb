/*
 * Adds two coroutine helpers. One waits on a Deferred for a limited time and turns any failure
 * into null. The other starts several suspending blocks at once in GlobalScope.
 */
package net.raldelio.coroutines.lib

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.GlobalScope
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.withTimeout

suspend fun <T> Deferred<T>.awaitOrNull(timeout: Long = 0L, unit: TimeUnit = TimeUnit.MILLISECONDS, onTimeout: () -> Unit): T? =
        try {
            if (timeout > 0L) {
                // A positive timeout is first converted to milliseconds, so 2 SECONDS becomes
                // 2000. Zero or a negative value waits with no limit.
                withTimeout(TimeUnit.MILLISECONDS.convert(timeout, unit)) {
                    this@awaitOrNull.await()
                }
            } else {
                this@awaitOrNull.await()
            }
        } catch (ex: Exception) {
            null
        } finally {
            // invoked once the wait is over, whatever its outcome
            onTimeout()
        }


fun GlobalScope.launchAll(vararg args: suspend () -> Unit): List<Job> {
    // Returns one Job per block, in argument order; empty args give an empty list.
    return args.map { launch { it() } }
}
