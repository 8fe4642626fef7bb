// Stand-in for the slog logging library (net.slog.composor.logcat): sends log lines to logcat.
package net.slog.composor.logcat

import android.util.Log
import net.slog.composor.LogDispatcher
import net.slog.composor.LogLevel

class LogcatDispatcher : LogDispatcher {
    override fun dispatch(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        when (level) {
            LogLevel.Verbose -> Log.v(tag, text)
            LogLevel.Debug -> Log.d(tag, text)
            LogLevel.Info -> Log.i(tag, text)
            LogLevel.Warn -> Log.w(tag, text)
            LogLevel.Error -> Log.e(tag, text)
        }
    }
}
