/*
 * Wraps a continuation under a separately supplied context. Both resume paths call a on the
 * delegate's context, resume the delegate, then call a again with the value the first call
 * returned.
 */
package kotlinx.coroutines.experimental

import kotlin.coroutines.experimental.Continuation
import kotlin.coroutines.experimental.CoroutineContext

import kotlinx.coroutines.experimental.internal.a

// Resumes the wrapped continuation with its thread context installed, restoring it afterwards
internal class RunContinuationUnintercepted<in T>(
    override val context: CoroutineContext,
    private val continuation: Continuation<T>
) : Continuation<T> {
    override fun resume(value: T) {
        val continuationContext = continuation.context
        val oldTC = a(continuationContext)
        // The finally block makes the second call to a run even when the delegate throws.
        try {
            continuation.resume(value)
        } finally {
            a(continuationContext, oldTC)
        }
    }
    override fun resumeWithException(exception: Throwable) {
        val continuationContext = continuation.context
        val oldTC = a(continuationContext)
        try {
            continuation.resumeWithException(exception)
        } finally {
            a(continuationContext, oldTC)
        }
    }
}
