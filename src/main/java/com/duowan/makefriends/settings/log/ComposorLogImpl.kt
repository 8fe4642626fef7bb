/*
 * Collects SDK log files into a zip archive on request and passes upload records to the upload
 * module. Each collect method starts a GlobalScope coroutine that calls collectLogs and reports
 * either the zip path or an error to the current compress listener. The method itself returns true
 * at once, so the boolean only says that work was started. collectLogs gathers audio and udb SDK
 * logs through getSdkLogs on the IO dispatcher, adds an optional extra path, and archives the
 * result. Upload records arrive either from a stored list fetched once the service is ready and
 * Wi-Fi is on, or from trace upload notifications; both routes go through uploadUrls.
 */
package com.duowan.makefriends.settings.log

import com.duowan.makefriends.common.protocol.nano.XhTrace
import com.duowan.makefriends.common.provider.log.ILog
import com.duowan.makefriends.common.provider.log.callback.LogCompressListener
import com.duowan.makefriends.common.provider.setting.dir.IAppDirectory
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.NetworkUtils
import com.duowan.makefriends.framework.util.RandomUtil
import com.duowan.makefriends.log.api.IUploadModel
import com.duowan.makefriends.settings.log.lannovo.UploadData
import com.duowan.makefriends.settings.log.lannovo.XhTraceLannoVo
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler
import java.io.File
import java.text.SimpleDateFormat
import kotlinx.coroutines.experimental.Dispatchers
import kotlinx.coroutines.experimental.IO
import kotlinx.coroutines.experimental.GlobalScope
import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.withContext
import net.lannovo.launch
import net.slog.file.LogFileManager
import net.slog.file.TimeRange
import net.slog.file.a

@HubInject(
        api = arrayOf(ILog::class)
)
class ComposorLogImpl: ILog, OnTraceUploadNotify {

    /**
     * This is read from the coroutine when collection ends. While it is null, results and errors
     * are only logged.
     */
    private var compressListener: LogCompressListener? = null
    private val logger: SLogger = SLoggerFactory.getLogger("ComposorLogImpl")
    private var isNeedSdkLogs: Boolean = true
    private var isNeedAppLogs: Boolean = true
    private var isNeedExtraLogs: Boolean = true
    /**
     * Formats the current time from year down to second, joined by hyphens, for the middle part of
     * the zip file name.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")

    override fun onCreate() {
        Transfer.register(this)
    }

    override fun setLogProvider() {

    }

    override fun setCompressListener(listener: LogCompressListener?) {
        this.compressListener = listener
    }

    /**
     * extraInfoLog is treated as a file path and added to the archive unfiltered. The listener is
     * given an empty name for this route.
     */
    override fun collectLogBySize(startTime: Long, sizeLimit: Int, logTag: Long, extraInfoLog: String?): Boolean {

        logger.info("collectLogBySize $startTime, $sizeLimit, $logTag, $extraInfoLog")
        GlobalScope.launch {
            try {
                val path = collectLogs(TimeRange(startTime), sizeLimit, logTag, extraInfoLog, null)
                compressListener?.onCompressFinished("", path.absolutePath)
            } catch (e: Throwable) {
                logger.error("collectLogBySize error", e)
                compressListener?.onCompressError(-10)
            }
        }

        return true
    }

    /**
     * Uses a fixed size limit of 3. compressName is echoed back to the listener so the caller can
     * match the result to its request.
     */
    override fun collectLogByTime(compressName: String?, startTime: Long, endTime: Long, logTag: Long): Boolean {
        logger.info("collectLogByTime $compressName, $startTime, $endTime, $logTag")
        GlobalScope.launch {
            try {
                val path = collectLogs(TimeRange(startTime, endTime), 3, logTag, null, compressName)
                compressListener?.onCompressFinished(compressName, path.absolutePath)
            } catch (e: Throwable) {
                logger.error("collectLogByTime error", e)
                compressListener?.onCompressError(-10)
            }
        }
        return true
    }

    override fun collectLogByTime(startTime: Long, endTime: Long, logTag: Long): Boolean {
        logger.info("collectLogByTime $startTime, $endTime, $logTag")

        GlobalScope.launch {
            try {
                val path = collectLogs(TimeRange(startTime, endTime), 3, logTag, null, null)
                compressListener?.onCompressFinished("", path.absolutePath)
            } catch (e: Throwable) {
                logger.error("collectLogByTime error", e)
                compressListener?.onCompressError(-10)
            }
        }
        return true
    }

    /**
     * The archive is placed under getLogPath()/tempDir. Its name joins logTag, the timestamp and a
     * random number drawn between 1000 and Int.MAX_VALUE, so two requests in the same second still
     * get different names. The method returns toFile whatever the archiver reports; the returned
     * list is only logged.
     */
    internal suspend fun collectLogs(range : TimeRange, sizeLimit : Int, logTag : Long, externalLogPaths: String?, compressName: String?) : File{
        val toFile = File(logPath, "/tempDir/Android_${logTag}_${dateFormat.format(System.currentTimeMillis())}_${RandomUtil.nextRandomInt(1000, Int.MAX_VALUE)}.zip")
        logger.info("log zip file is $toFile")
        // the size budget is shared in thirds by the audio logs, the udb logs and the archive
        val availableSapce = a(sizeLimit)
        // With an available space of 900, each SDK query and the archive get 300 apiece. Integer
        // division truncates, so 1000 gives 333 each.
        val audioSdkLogs = getSdkLogs(range, availableSapce / 3, "audio", "YYLiveSdk4Cloud.txt")
        val udbSdkLogs = getSdkLogs(range, availableSapce / 3, "udb", "yysdk-yym35and.txt")
        var allLogList = audioSdkLogs +  udbSdkLogs
        // The extra path joins after the SDK files and skips the name and time filters that
        // getSdkLogs applies.
        externalLogPaths?.let {
            allLogList = allLogList.toMutableList() + File(it)
        }
        logger.info("externalLogs $allLogList")
        val zipFileList = LogFileManager.a(allLogList, availableSapce / 3, range, toFile)
        logger.info("compressLogFile list: $zipFileList")
        return toFile
    }

    /**
     * Lists only files whose names contain nameFilter. File.listFiles returns null when the
     * directory can't be listed, and that null is passed on to a.
     */
    internal suspend fun getSdkLogs(range : TimeRange, sizeLimit: Long, logDirName:String, nameFilter: String): List<File> {
        return withContext(Dispatchers.IO) {

            val logFileList = Transfer.getImpl(IAppDirectory::class.java).getSdkLogDir(logDirName).listFiles { _, name -> name.contains(nameFilter)  }
            // an end time of 0 means the range is open, so only the start time is applied
            val filtedFileList =  if (range.b() == 0L) {
                a(logFileList, range.a())
            } else {
                a(a(logFileList, true), range)
            }

            // The lambda gets a file f and a value s. It accepts f only while a(f) plus s stays
            // strictly below sizeLimit.
            a(filtedFileList, sizeLimit, { f, s ->
                a(f) + s < sizeLimit
            }, {
                a(it)
            })
        }
    }

    override fun getLogPath(): String {
        return Transfer.getImpl(IAppDirectory::class.java).getLogDir().absolutePath
    }

    override fun sdkLogDir(): String {
        return Transfer.getImpl(IAppDirectory::class.java).getSdkLogDir("audio").absolutePath
    }

    override fun udbSdkLogDir(): String{
        return Transfer.getImpl(IAppDirectory::class.java).getSdkLogDir("udb").absolutePath
    }

    override fun onSvcReady() {
        requestUploadLogStatus()

    }

    /**
     * Nothing is fetched unless Wi-Fi is active. A null result is skipped here, and an empty list
     * is skipped inside uploadUrls.
     */
    private fun requestUploadLogStatus() {
        if (isNetworkAvailable()) {
            launch {
                val datas : List<UploadData>? = XhTraceLannoVo.instance.getUploadData()
                datas ?.let { uploadUrls(datas) }
            }
        }
    }

    /**
     * Only Wi-Fi counts, so a device on mobile data alone never requests the stored upload list.
     */
    private fun isNetworkAvailable(): Boolean {
       return NetworkUtils.isWifiActiveNow()
    }

    override fun setIsNeedAppLogs(_isNeedAppLog: Boolean) {
       isNeedAppLogs = _isNeedAppLog
    }

    override fun setIsNeedSdkLogs(_isNeedSdkLog: Boolean) {
       isNeedSdkLogs = _isNeedSdkLog
    }

    override fun setIsNeedExtraLogs(_isNeedExtraLogs: Boolean) {
      isNeedExtraLogs = _isNeedExtraLogs
    }

    /**
     * Unlike the stored list, notifications are passed on without the Wi-Fi check.
     */
    override fun onTraceUploadNotify(proto: XhTrace.PXHTraceUploadNotify) {
        logger.info("onTraceUploadNotify")
        val uploadId = proto.uploadId
        val traceId = proto.traceId
        // The proto carries seconds, and the millis value is formed after widening to Long. For
        // example, 3,000,000 seconds becomes 3,000,000,000 ms, which would overflow Int.
        val startTime : Long = proto.startTime.toLong() * 1000
        val endTime : Long = proto.endTime.toLong() * 1000

        val uploadData  = UploadData(uploadId, traceId, startTime, endTime)
        uploadUrls(listOf(uploadData))
    }

    /**
     * Runs on a TaskScheduler task rather than the caller's thread. It logs each record, then
     * hands the whole list over in a single uploadUrl call.
     */
    private fun uploadUrls(list : List<UploadData>) {
        if (list.isNotEmpty()) {
            TaskScheduler.a(Runnable {
                for (data in list) {
                    logger.info("uploadUrl id:%s,startTime:%d,endTime:%d",data.uploadId,data.startTime,data.endTime)
                }
                Transfer.getImpl(IUploadModel::class.java).uploadUrl(list)
            })
        }
    }

}
