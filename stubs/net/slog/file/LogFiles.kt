// Stand-in for the slog logging library (net.slog.file): helpers over log files (the library's
// short names kept: a(...)).
package net.slog.file

import java.io.File

/** A size limit in MB, in bytes. */
fun a(sizeLimitMb: Int): Long = sizeLimitMb * 1024L * 1024L

/** The size of a file in bytes (0 when it is missing). */
fun a(file: File): Long = if (file.exists()) file.length() else 0L

/** The files sorted by last change: newest first when newestFirst, else oldest first. */
fun a(files: Array<File>?, newestFirst: Boolean): List<File> {
    val list = files?.toList() ?: emptyList()
    return if (newestFirst) list.sortedByDescending { it.lastModified() } else list.sortedBy { it.lastModified() }
}

/** The files changed at or after startTime, newest first. */
fun a(files: Array<File>?, startTime: Long): List<File> =
    a(files, true).filter { it.lastModified() >= startTime }

/** The files changed within range, in the given order. */
fun a(files: List<File>, range: TimeRange): List<File> = files.filter { range.contains(it.lastModified()) }

/** The leading files that accept lets in, given each file and the size taken so far. */
fun a(files: List<File>, sizeLimit: Long, accept: (File, Long) -> Boolean, sizeOf: (File) -> Long): List<File> {
    val out = mutableListOf<File>()
    var total = 0L
    for (f in files) {
        if (total >= sizeLimit || !accept(f, total)) break
        out.add(f)
        total += sizeOf(f)
    }
    return out
}

/** Deletes the file, ignoring failures; true when it is gone. */
fun File.safeDelete(): Boolean = try {
    !exists() || delete()
} catch (e: Exception) {
    false
}
