// Stand-in for the slog logging library (net.slog.composor): the log levels, lowest first.
package net.slog.composor

enum class LogLevel {
    Verbose, Debug, Info, Warn, Error
}
