/*
 * Follows a single game's package load and turns it into one diagnostic report. load starts
 * tracking and asks IDownload which load mode applies. onFileLoadError, errorSave and closeZipFile
 * record failures into shared fields. report turns that state into a negative code and an error
 * string, sends them through PKGameStatics, then calls reset. With autoCallReport, report runs on
 * a separate HandlerThread 5 seconds after the most recent load call, so these fields are read
 * both there and on the caller's thread.
 */
package com.duowan.makefriends.game.statics

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.support.v4.util.ArrayMap
import com.duowan.makefriends.common.provider.game.IModulerReport
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload
import com.duowan.makefriends.common.provider.ulink.IUlinkGame
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.repository.FileHelper
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.FP
import com.silencedut.hub_annotation.HubInject
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

@HubInject(api = [IModulerReport::class])
class ModulerReportImpl : IModulerReport {
    val tag = "Moduler_Report"
    private val incompletePrefix = "package_incomplete:"
    private val removedPrefix = "package_removed:"
    private val notDownloadedPrefix = "package_not_downloaded:"
    private val notOfferedPrefix = "package_not_offered:"
    private val internalErrorPrefix = "GEngine_internal_error:"
    private val zipClosedByHandPrefix = "loading_at_zip_colsed_by_hand:"

    private val noError = "no_error"

    /**
     * Counts file-load errors since the last reset. Any nonzero count makes isLoadFileOk fail,
     * which gives -201 when the package file is otherwise present.
     */
    private val loadFileErrorCount = AtomicInteger(0)
    /**
     * Holds the latest error text. report adds a prefix that depends on the branch it takes; for
     * example, module mode with no error gives GEngine_internal_error:no_error.
     */
    private var tempError: String? = noError
    /**
     * Built on first use, which also starts the worker thread. A message with what 1 carries the
     * game id as obj and runs report on that thread.
     */
    val wkHandler: Handler by lazy {
        val thread = HandlerThread(tag)
        thread.start()
        object : Handler(thread.looper) {
            override fun handleMessage(msg: Message) {
                if (msg.what == 1) {
                    var gameId = msg.obj as String
                    report(gameId)
                    SLog.info(tag, "checkReportAfterLoadOver:$gameId")
                }
            }
        }
    }
    /**
     * Set by load; while it is false, report returns without sending anything.
     */
    private var loaded = false
    private var downloaded = false
    /**
     * Set by updateLoadMode. noLoadMode is true when neither h5LoadMode nor moduleLoadMode is.
     */
    private var h5LoadMode = false
    private var moduleLoadMode = false
    private var noLoadMode = false
    /**
     * Written by hasLocalPackage and read by isLoadFileOk, so that check is only meaningful after
     * hasLocalPackage has run.
     */
    private var modulePath: String? = null
    /**
     * reset leaves this flag alone; it goes back to false only when load sees a different game id.
     */
    private var zipClosed = false

    private var currentGameId: String? = null

    /**
     * A new game id discards the old state. Repeated calls for the same game keep the existing
     * mode and error data and only reschedule the report.
     */
    override fun load(gameId: String?, autoCallReport: Boolean, url: String?) {

        if (gameId == null) {
            return
        }
        // An empty url returns before any state changes, so no report is scheduled.
        if (url == null || url.isEmpty()) {
            SLog.info(tag, "loadUrl url" + url)
            return
        }
        // This comparison runs before currentGameId is assigned. After a reset, currentGameId is
        // null, so even the same id counts as new here.
        if (gameId != currentGameId) {
            SLog.info(tag, "loadUrl new game:" + gameId)
            reset()
            zipClosed = false
        }

        SLog.info(tag, "loadFileErrorCount:" + loadFileErrorCount.get())

        // Because report calls reset, the next load checks the modes again even for the same game.
        if (!loaded) {
            currentGameId = gameId
            loaded = true
            updateLoadMode(gameId)
        }

        if (autoCallReport) {
            scheduleReport(gameId)
        }
    }

    /**
     * Failures for the file named by IUlinkGame's nativeKxdjsFileName are ignored. Any other
     * failure overwrites tempError and increments the counter.
     */
    override fun onFileLoadError(url: String) {
        if (url.contains(Transfer.getImpl(IUlinkGame::class.java).nativeKxdjsFileName())) {
            return
        }
        SLog.error(tag, "onFileLoadError[$currentGameId]:$url")
        tempError = "ZipEntry not found[$url]"
        loadFileErrorCount.incrementAndGet()
    }

    /**
     * Debounces the report: any pending report is dropped before a new one is queued, so only the
     * last call within 5 seconds reaches report. An id that is not currentGameId cancels the
     * pending report without queuing another.
     */
    private fun scheduleReport(gameId: String?) {
        SLog.info(tag, "checkReportAfterLoadOver:" + gameId)
        if (gameId == null) {
            return
        }
        wkHandler.removeMessages(1)
        if (gameId == currentGameId) {
            val message = Message()
            message.what = 1
            message.obj = gameId
            wkHandler.sendMessageDelayed(message, 5000)
        }
    }


    /**
     * Module mode wins in report when both modes are true. downloaded is looked up only when at
     * least one mode applies.
     */
    fun updateLoadMode(gameId: String) {
        SLog.info(tag, "gameId:" + gameId)
        moduleLoadMode = Transfer.getImpl(IDownload::class.java).isModulerLoadGameMode(gameId)
        h5LoadMode = Transfer.getImpl(IDownload::class.java).isH5PackageLoadGameMode(gameId)
        noLoadMode = !h5LoadMode && !moduleLoadMode
        if (noLoadMode) {
            return
        }
        downloaded = Transfer.getImpl(IDownload::class.java).getDownloadedGameIds().contains(gameId)
        SLog.info(tag, "hasDownloaded:" + downloaded)
    }

    /**
     * Logs a single caller stack frame as a throwable, then sets zipClosed so that later errorSave
     * calls store zipClosedByHandPrefix instead of the text they are given.
     */
    override fun closeZipFile() {
        var thread: Thread?
        var stackTrace: Array<StackTraceElement?>?
        thread = Thread.currentThread()
        stackTrace = thread.getStackTrace()
        if (stackTrace == null || stackTrace!!.size < 9) {
            SLog.info(tag, "closeZipFile")
        } else {
            val sb = Exception("dev_info_log")
            // The size check above guarantees index 8 exists; only that frame is kept in the
            // logged exception.
            stackTrace = arrayOf(stackTrace!!.get(8))
            sb.setStackTrace(stackTrace)
            SLog.logThrowable(tag, "closeZipFile", sb)
        }
        zipClosed = true

    }

    /**
     * Once zipClosed is set, every saved error becomes zipClosedByHandPrefix, which report maps to
     * -210.
     */
    override fun errorSave(error: String) {
        SLog.info(tag, "errorSave[$zipClosed]:$error")
        when (zipClosed) {
            true -> tempError = zipClosedByHandPrefix
            else -> tempError = error
        }
    }

    /**
     * Looks up the package path for the active mode, stores it in modulePath and checks that it is
     * a regular file. Returns false when the game is not downloaded or neither mode is set. Within
     * report it is reached only in H5-package mode.
     */
    fun hasLocalPackage(gameId: String): Boolean {
        if (downloaded) {
            if (moduleLoadMode) {
                modulePath = Transfer.getImpl(IDownload::class.java).getModulerPath(gameId)
                if (FileHelper.isPathExists(modulePath) && File(modulePath).isFile()) {
                    return true
                }
            } else if (h5LoadMode) {
                modulePath = Transfer.getImpl(IDownload::class.java).getH5Path(gameId)
                if (FileHelper.isPathExists(modulePath) && File(modulePath).isFile()) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Relies on modulePath from hasLocalPackage. It is true only when the game is downloaded, that
     * file still exists and no file-load error was counted.
     */
    fun isLoadFileOk(gameId: String): Boolean {
        if (downloaded) {
            if (FileHelper.isPathExists(modulePath) && File(modulePath).isFile()) {
                SLog.info(tag, gameId + ",loadFileErrorCount:" + loadFileErrorCount.get())
                if (loadFileErrorCount.get() == 0) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Takes the first case that matches: module mode, no mode, not downloaded, package missing,
     * package incomplete, and otherwise classifies tempError. Example: H5-package mode,
     * downloaded, file present, zero errors and tempError no_error give code -200 with error
     * no_error.
     */
    override fun report(gameId: String) {
        SLog.info(tag, "report:" + gameId)
        if (!loaded || FP.isEmpty(gameId)) {
            SLog.info(tag, "report not inited$gameId")
            return
        }
        // The code stays -1 only when the last branch finds tempError null.
        var tempErrorCode = -1
        val error: String?
        if (moduleLoadMode) {
            error = internalErrorPrefix + tempError
            // In module mode, -200 means no error was saved; any saved error gives -211.
            tempErrorCode = if (noError == tempError) -200 else -211
        } else if (noLoadMode) {
            error = notOfferedPrefix + tempError
            tempErrorCode = -204
        } else if (!downloaded) {
            error = notDownloadedPrefix + tempError
            tempErrorCode = -203
        } else if (!hasLocalPackage(gameId)) {
            error = removedPrefix + tempError
            tempErrorCode = -202
        } else if (!isLoadFileOk(gameId)) {
            error = incompletePrefix + tempError
            tempErrorCode = -201
        } else {
            error = tempError
            if (error != null) {
                if (error == noError) {
                    tempErrorCode = -200
                } else if (error.contains("onReceivedError", true) ||
                        error.contains("onReceivedHttpError", true)) {
                    // Error texts mentioning onReceivedError or onReceivedHttpError count as -200,
                    // the same as no error.
                    tempErrorCode = -200
                } else if (error.startsWith("zipEntry not exist", true)) {
                    tempErrorCode = -208
                } else if (error == "getZipFileRootDir error") {
                    tempErrorCode = -209
                } else if (error == zipClosedByHandPrefix) {
                    tempErrorCode = -210

                } else {
                    tempErrorCode = -206
                }
            }
        }
        // Codes with no map entry (-200, -206, -1) fall back to a default chosen by mode. For
        // example, H5-package mode with -206 gives h5_package, while -202 gives h5 through the
        // map.
        var category: String? = errorCategories.get(tempErrorCode)
        if (moduleLoadMode) {
            if (FP.isEmpty(category)) {
                category = "engine_package"
            }
            PKGameStatics.getInstance().reportEnginePackage(gameId, error, category)
        } else if (h5LoadMode) {
            if (FP.isEmpty(category)) {
                category = "h5_package"
            }
            PKGameStatics.getInstance().reportH5Package(gameId, error, category)
        } else {
            if (FP.isEmpty(category)) {
                category = "h5"
            }
            PKGameStatics.getInstance().reportH5(gameId, error, category)
        }
        // These overrides affect only the technical report below; the category report above was
        // already sent with the earlier code.
        val gameEntity = Transfer.getImpl(IPKGameData::class.java).getGameEntityByGameid(gameId)
        if (null != gameEntity) {
            var isKxdDomain = gameEntity.h5EntranceUrl.contains("h5-games.example", true) || gameEntity.h5EntranceUrl.contains("h5-games-test.example", true)
            // A showType 5 game outside both listed domains that has no load mode (-204) is
            // counted as success.
            if (gameEntity.showType == 5 && !isKxdDomain && tempErrorCode == -204) {
                SLog.warn(tag, "showType = 5 , 域名非h5-games.example gameId:" + gameId)
                tempErrorCode = -200
            }
            // Games in these two channels always finish with -200, whatever was detected.
            if (gameEntity.gameChannel == "tongzhuo" || gameEntity.gameChannel == "solgame") {
                SLog.warn(tag, "channel is " + gameEntity.gameChannel + " gameId:" + gameId)
                tempErrorCode = -200
            }
        }
        // Begin and finish are called back to back under the key load_path/ plus the game id, and
        // finish carries the final code.
        PKGameStatics.getInstance().techReport.beginReport("load_path/" + gameId)
        PKGameStatics.getInstance().techReport.finishReport("load_path/" + gameId, tempErrorCode)
        SLog.info(tag, "游戏加载组件类型:report gameid:" + gameId + "  tempError:" + error + "  tempErrorCode:" + tempErrorCode)
        reset()
    }

    /**
     * Besides clearing the fields, this sets currentGameId to null, so a pending scheduleReport
     * for the old id queues nothing until load runs again.
     */
    fun reset() {
        SLog.info(tag, "clear")
        loadFileErrorCount.set(0)
        loaded = false
        downloaded = false
        h5LoadMode = false
        moduleLoadMode = false
        noLoadMode = false
        tempError = noError
        currentGameId = null
        modulePath = null
        loaded = false
    }

    override fun onCreate() {

    }

    companion object {
        // Report category for each load error code
        private val errorCategories = ArrayMap<Int, String>()

        /**
         * -202 to -204 map to plain h5 even when the game is in H5-package mode.
         */
        init {
            errorCategories.put(-201, "h5_package")
            errorCategories.put(-202, "h5")
            errorCategories.put(-203, "h5")
            errorCategories.put(-204, "h5")
            errorCategories.put(-211, "engine_package")
            errorCategories.put(-210, "h5_package")
            errorCategories.put(-208, "h5_package")
            errorCategories.put(-209, "h5_package")
        }
    }
}
