// Stand-in for the slog logging library (net.slog.file): a span of time in ms; a() its start,
// b() its end (0 = open-ended).
package net.slog.file

class TimeRange(private val start: Long, private val end: Long = 0L) {
    fun a(): Long = start
    fun b(): Long = end

    fun contains(time: Long): Boolean = time >= start && (end == 0L || time <= end)
}
