// Stand-in for the slog logging library (net.slog.file): the app's log files, and packing log
// files into one zip.
package net.slog.file

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object LogFileManager {

    /** Set by LogFileDispatcher. */
    @Volatile
    var logDir: File? = null

    /** The app's log files, newest first. */
    val allLogFiles: List<File>
        get() = net.slog.file.a(logDir?.listFiles { f -> f.isFile }, true)

    /**
     * Packs into toFile the given files, then the app's own log files of range, newest first, as
     * long as the total stays within sizeLimit bytes; returns the files packed.
     */
    fun a(files: List<File>, sizeLimit: Long, range: TimeRange, toFile: File): List<File> {
        val own = net.slog.file.a(net.slog.file.a(logDir?.listFiles { f -> f.isFile }, true), range)
        val chosen = net.slog.file.a(files.filter { it.exists() } + own, sizeLimit, { f, total -> net.slog.file.a(f) + total <= sizeLimit }, { net.slog.file.a(it) })
        toFile.parentFile?.mkdirs()
        ZipOutputStream(FileOutputStream(toFile)).use { zip ->
            val names = HashSet<String>()
            for (f in chosen) {
                var name = f.name
                var i = 1
                while (!names.add(name)) name = "${i++}_${f.name}"
                zip.putNextEntry(ZipEntry(name))
                FileInputStream(f).use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        return chosen
    }
}
