/*
 * Holds the settings that decide whether a download failure report is uploaded now. isUploadNeeded
 * passes only when uploading is on, failDays reaches errorCount, the auto-download mode matches,
 * today's count is within limit, and the time falls in a window opening at uploadHms today.
 */
package com.duowan.makefriends.feedback.data

import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.TimeUtil
import java.util.Date

private const val TAG = "DownloadFailUploadBean"

class DownloadFailUploadBean {
    private var id: Int = 0
    private var upload: Boolean = false
    private var uploadHms: String = ""
    /**
     * Minutes; the default 120 gives a two-hour window.
     */
    private var uploadDuration: Int = 2 * 60
    private var errorCount: Int = 50
    private var isAutoDownload: Boolean = false
    private var uploadTimesByDay: Int = 2//每天上传次数

    fun getId(): Int {
        return id
    }

    fun getErrorCount(): Int {
        return errorCount
    }

    fun getUploadTimesByDay(): Int {
        return uploadTimesByDay
    }

    fun isUploadNeeded(isAutoDownload: Boolean, failDays: Int, hasUploadToday: Int): Boolean {
        if (!upload)
            return false
        if (failDays < errorCount)
            return false
        if (isAutoDownload != this.isAutoDownload)
            return false
        // Only a count above the limit blocks it, so with the default 2 a caller reporting 2
        // uploads still passes.
        if (hasUploadToday > uploadTimesByDay)
            return false

        val todayUploadTime = getTodayUploadTime()
        val endTime = todayUploadTime + uploadDuration * 60 * 1000
        val now = System.currentTimeMillis()

        // Both ends are excluded: with uploadHms 10:30 and 120 minutes, times from 10:30:00.001 to
        // just before 12:30 pass.
        return now in (todayUploadTime + 1) until endTime
    }

    private fun getTodayUploadTime(): Long {
        val currentDatetime = TimeUtil.Y_M_D_FORMAT.format(Date())
        // Today's date joined with uploadHms must fit the minute-level pattern.
        val datetime = TimeUtil.Y_M_D_H_M_FORMAT.parse("$currentDatetime $uploadHms")
        val time = datetime.time
        SLog.info(TAG, TimeUtil.Y_M_D_H_M_FORMAT.format(Date(time)))
        return time
    }

    override fun toString(): String {
        return "DownloadFailUploadBean(id=$id, upload=$upload, uploadHms='$uploadHms', uploadDuration=$uploadDuration, errorCount=$errorCount, isAutoDownload=$isAutoDownload, uploadTimesByDay=$uploadTimesByDay)"
    }


}
