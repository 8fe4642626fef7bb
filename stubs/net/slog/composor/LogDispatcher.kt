// Stand-in for the slog logging library (net.slog.composor): where composed log lines go.
package net.slog.composor

interface LogDispatcher {
    fun dispatch(level: LogLevel, tag: String, message: String, throwable: Throwable?)

    fun flush() {}
}
