/*
 * Decides, from a remotely fetched configuration, whether a download failure should trigger an
 * automatic upload of the last half hour of logs, and maps error text to configured codes.
 * sendGetDownloadFailReportConfig has to run first: it stores the config in failReport and, on the
 * first call of a new day, resets the per-item counters. Until then, autoUpload never uploads and
 * checkErrorCode returns -100. Per-item error counts and daily upload counts live in
 * PrefDownloadFail, so they persist across launches. autoUpload asks shouldAutoUpload, which also
 * updates those counters, and then passes an UploadRequestInfo to IUploadToReport.
 */
package com.duowan.makefriends.feedback.provider

import android.text.format.DateUtils
import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.feedback.IDownloadFailLogReport
import com.duowan.makefriends.common.provider.http.bossconfig.IBossConfig
import com.duowan.makefriends.feedback.api.IUploadToReport
import com.duowan.makefriends.feedback.data.DownloadFailReport
import com.duowan.makefriends.feedback.data.PrefDownloadFail
import com.duowan.makefriends.feedback.data.UploadRequestInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.TimeUtil
import com.silencedut.hub_annotation.HubInject

/**
 * Report tag attached to each automatic log upload built by uploadFailLog.
 */
val autoReportTag = "pkgame-auto-report"

@HubInject(api = [IDownloadFailLogReport::class])
class DownloadFailLogReportImpl : IDownloadFailLogReport {

    /**
     * Persistent store for todayFirstLoginTime and for the per-item error and daily upload
     * counters, keyed by item id.
     */
    private val downloadFailPref: PrefDownloadFail = SharedPreferenceHelper.getPreference(PrefDownloadFail::class.java)

    private val uploader: IUploadToReport = Transfer.getImpl(IUploadToReport::class.java)

    override fun onCreate() {
    }

    /**
     * 请求自动上传配置，bosstag为downloadFailReport
     */
    override fun sendGetDownloadFailReportConfig() {
        Transfer.getImpl(IBossConfig::class.java).getConfig("downloadFailReport", DownloadFailReport::class.java)
                .subscribe(object : SafeConsumer<DownloadFailReport>() {
                    // failReport is assigned before the day check because the reset loop reads its
                    // uploadList.
                    override fun safeAccept(bean: DownloadFailReport) {
                        SLog.i("DownloadFailLogReportImpl", bean.toString())
                        failReport = bean
                        updateTodayFirstLoginTime2(System.currentTimeMillis())
                    }
                })
    }

    /**
     * Null until the config arrives; every reader treats null as disabled or as no match.
     */
    private var failReport: DownloadFailReport? = null

    /**
     * 自动判断是否需要上传，如需要则上传
     */
    override fun autoUpload(isAutoDownload: Boolean) {
        if (shouldAutoUpload(isAutoDownload)) {
            uploadFailLog(isAutoDownload)
        }
    }

    private fun uploadFailLog(isAutoDownload: Boolean) {
        // For example, an automatic download yields "#isAutoDownload:true#".
        val category = "#isAutoDownload:" + isAutoDownload + "#"
        val endTime = System.currentTimeMillis()
        // the last 30 minutes of log
        val startTimeStr = TimeUtil.formatTimeTemplate(endTime - 1800000, "year-mon-day hour:min:sec")
        // 1800000 ms is 30 minutes, so an end time of 12:30:00 gives a window starting at
        // 12:00:00.
        val endTimeStr = TimeUtil.formatTimeTemplate(endTime, "year-mon-day hour:min:sec")
        SLog.i("DownloadFailLogReportImpl", "autoUpLoadLog startTime:$startTimeStr  endTime:$endTimeStr")
        // endTimeStr fills both the window end and a later argument.
        val requestInfo = UploadRequestInfo(startTimeStr, endTimeStr, false,
                category, autoReportTag, endTimeStr, "1992575", null)
        uploader.startUpload(requestInfo, true, false)
    }

    private fun updateTodayFirstLoginTime2(currentTime: Long) {
        val preTime = downloadFailPref.todayFirstLoginTime
        // Resets at most once per calendar day: the stored time must not be today and the clock
        // must have moved forward. With preTime at 23:00 yesterday, a call at 08:00 resets; a
        // later call at 09:00 sees preTime as today and skips.
        if (!DateUtils.isToday(preTime) && currentTime > preTime) {
            SLog.d("DownloadFailLogReportImpl", "updateTodayFirstLoginTime() called with: currentTime = [${TimeUtil.formatSlashDateTime(currentTime)}]")
            downloadFailPref.todayFirstLoginTime = currentTime
            // If failReport or its list is null, this returns after todayFirstLoginTime is already
            // saved, so no counters are reset that day.
            for (item in failReport?.uploadList ?: return) {
                downloadFailPref.putErrorCount(item.getId(), 0)
                downloadFailPref.putUploadTimesByDay(item.getId(), 0)
                SLog.i("DownloadFailLogReportImpl", "new day,reset")
            }
        }
    }

    fun shouldAutoUpload(isAutoDownload: Boolean): Boolean {
        if (failReport?.isOpenAutoUpload != true) {
            SLog.i("DownloadFailLogReportImpl", "isOpenAutoUpload:false")
            return false
        }
        // Items are checked in list order; the first one that needs an upload ends the call, so
        // later items are not incremented.
        for (item in failReport?.uploadList ?: return false) {
            val errorCount = downloadFailPref.getErrorCount(item.getId())
            val uploadCountByDay = downloadFailPref.getUploadTimesByDay(item.getId())
            // The count is raised before the check, but isUploadNeeded receives the old value, so
            // the first failure passes 0.
            downloadFailPref.putErrorCount(item.getId(), errorCount + 1)
            if (item.isUploadNeeded(isAutoDownload, errorCount, uploadCountByDay)) {
                downloadFailPref.putUploadTimesByDay(item.getId(), uploadCountByDay + 1)
                // On a hit, the stored count becomes the item's configured error count divided by
                // its configured daily upload times, replacing the incremented value.
                downloadFailPref.putErrorCount(item.getId(), item.getErrorCount() / item.getUploadTimesByDay())
                SLog.i("DownloadFailLogReportImpl", "isAutoUpload id:${item.getId()},uploadTimesByDay:$uploadCountByDay")
                return true
            }
        }
        return false
    }

    override fun checkErrorCode(errorStr: String): Int {
        val defaultValue = -100
        if (FP.empty(errorStr)) {
            return defaultValue
        }
        val errorCode = failReport?.errorCode ?: return defaultValue
        // Returns the value of the first key, in map iteration order, found as a substring of
        // errorStr.
        for (item in errorCode.keys) {
            if (errorStr.contains(item)) {
                return errorCode[item] ?: defaultValue
            }
        }
        return defaultValue
    }

    /**
     * Debug runnable: on its own thread it calls autoUpload and sends alternating sample strings
     * through checkErrorCode every 3 seconds, 1000 times (about 50 minutes); an interrupt is
     * printed and the loop continues.
     */
    internal class TestData1 : Runnable {

        private var index = 0

        override fun run() {
            while (index < 1000) {
                Transfer.getImpl(IDownloadFailLogReport::class.java).autoUpload(true)
                SLog.i("DownloadFailLogReportImpl", "checkErrorCode:" + Transfer.getImpl(IDownloadFailLogReport::class.java).checkErrorCode(if (index % 2 == 0) "unknow" else "Delete file failed!"))
                index++
                try {
                    Thread.sleep(3000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

            }
        }
    }

}
