package com.duowan.makefriends.framework.download.bs2

object DownloadUtil {
    private val TMP_EXTENSION = "tmp"
    private val MIME_PNG = "image/png"
    private val MIME_JPG = "image/jpg"
    private val MIME_MP3 = "audio/mp3"
    private val MIME_WAV = "audio/wav"

    /**
     * Keeps only the text before the first dot, e.g. "/d/song.mp3" becomes "/d/song.tmp".
     */
    fun toTempFileName(fileName: String): String {
        val splits = fileName.split(".")
        val name = if (splits.size > 0) splits[0] else fileName
        return name + "." + TMP_EXTENSION
    }
}
