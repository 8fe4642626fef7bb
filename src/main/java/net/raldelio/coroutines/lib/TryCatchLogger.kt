/*
 * Default catch handler for tryCatch, which logs any Throwable through SLog under the tag TryEx.
 */
package net.raldelio.coroutines.lib

import com.duowan.makefriends.framework.slog.SLog

internal object TryCatchLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        SLog.error("TryEx", "tryCatch error", p1)
    }
}
