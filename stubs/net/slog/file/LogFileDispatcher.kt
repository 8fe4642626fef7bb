// Stand-in for the slog logging library (net.slog.file): writes log lines at or above
// minimumLevel to files log-<n>.txt in dir, starting a new file when one passes maxFileSize.
package net.slog.file

import net.slog.composor.LogDispatcher
import net.slog.composor.LogLevel
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogFileDispatcher(
    val dir: File,
    val maxFileSize: Long = 2 * 1024 * 1024L,
    val minimumLevel: LogLevel = LogLevel.Info
) : LogDispatcher {

    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    private var current: File? = null

    init {
        LogFileManager.logDir = dir
    }

    @Synchronized
    override fun dispatch(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
        if (level < minimumLevel) return
        try {
            val file = target()
            FileWriter(file, true).use { w ->
                w.append(timeFormat.format(Date())).append(' ').append(level.name[0]).append('/')
                    .append(tag).append(": ").append(message).append('\n')
                if (throwable != null) {
                    w.append(android.util.Log.getStackTraceString(throwable)).append('\n')
                }
            }
        } catch (e: Exception) {
            // a log line that can't be written is dropped
        }
    }

    private fun target(): File {
        val f = current
        if (f != null && f.length() < maxFileSize) return f
        if (!dir.exists()) dir.mkdirs()
        var n = 0
        var next: File
        do {
            next = File(dir, "log-$n.txt")
            n++
        } while (next.exists() && next.length() >= maxFileSize)
        current = next
        return next
    }
}
