/*
 * Derives temporary file names for in-progress downloads.
 */
package com.duowan.makefriends.framework.download.bs2

object DownloadUtil {
    private val TMP_EXTENSION = "tmp"
    private val MIME_PNG = "image/png"
    private val MIME_JPG = "image/jpg"
    private val MIME_MP3 = "audio/mp3"
    private val MIME_WAV = "audio/wav"

    /**
     * Replaces the extension of the file name, e.g. "/d/song.mp3" becomes "/d/song.tmp".
     */
    fun toTempFileName(fileName: String): String {
        val dot = fileName.lastIndexOf('.')
        // A dot counts as an extension only when it comes after the last slash, so /a.b/song
        // becomes /a.b/song.tmp.
        val name = if (dot > fileName.lastIndexOf('/')) fileName.substring(0, dot) else fileName
        return name + "." + TMP_EXTENSION
    }
}
