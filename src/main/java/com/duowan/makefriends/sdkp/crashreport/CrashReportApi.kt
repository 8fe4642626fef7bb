/*
 * Sets up the crash-report SDK at startup and chooses the files attached to each report. init
 * stores the log directories, starts the StartupCrash window, and configures the SDK with app id,
 * channel and device id. It then attaches the log paths, turns on ANR detection and registers
 * crash callbacks. When a crash happens, the callbacks rebuild the attached log list and pass the
 * crash to StartupCrash, whose count isCrashLimitReached exposes. init must run before
 * addUserLogList, because the directories are lateinit.
 */
package com.duowan.makefriends.sdkp.crashreport

import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.appinfo.ChannelMarketInfo
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.kt.runInBackground
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.login.UDBConstant
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.sdk.crashreport.CrashReport
import net.slog.file.LogFileManager
import java.io.File

object CrashReportApi {

    val logger = SLoggerFactory.getLogger("CrashReportApi")
    
    val startupCrash = StartupCrash()

    lateinit var mLogDir: File
    lateinit var mUdbDir: File
    lateinit var mAudioDir: File

    fun init(logDir: File, udbDir: File, audioDir: File) {
        try {
            // The directories are assigned first because addUserLogList reads mUdbDir and
            // mAudioDir. Reading them before this throws UninitializedPropertyAccessException.
            mLogDir = logDir
            mUdbDir = udbDir
            mAudioDir = audioDir

            // The window starts here, before the SDK is built, so a crash during the rest of init
            // still falls inside it.
            startupCrash.start()

            val channelId = ChannelMarketInfo.getChannelId2()

            val crConfig = CrashReport.CrashReportBuilder()
                    .setContext(AppContext.context)
                    .setAppId(UDBConstant.appName)
                    .setAppMarket(channelId)
                    .setGUid(HiidoSDK.instance().getDeviceId(AppContext.context))
            CrashReport.init(crConfig)

            // This runs off the calling thread. preCrashCallback rebuilds the list again before a
            // report, so the list names the files that exist at that moment.
            runInBackground { addUserLogList() }

            CrashReport.startANRDetecting(AppContext.context)
            val info = "AppInfo > Branch:${AppInfo.releaseVersion} #${AppInfo.buildNumber} r${AppInfo.majorVersion}"
            logger.info(info)
            CrashReport.addExtInfo(mapOf("AppInfo" to info))

            CrashReport.setCrashCallback(object : CrashReport.CrashCallback {
                override fun crashCallback(crashId: String?, isNativeCrash: Boolean, dumpFile: String?, dumpSymbolFile: String?, logFile: String?) {
                    logger.error("CrashCallback versionName:${AppInfo.getAppVersionName2()} versionCode:${AppInfo.getAppVersionCode2()} crashId:$crashId isNativeCrash:$isNativeCrash dumpFile:$dumpFile")
                    // The crash is counted only if it falls inside StartupCrash's window. flush
                    // then writes out buffered log lines, including the error above.
                    startupCrash.recordCrash()
                    logger.flush()
                }

                override fun preCrashCallback(isNativeCrash: Boolean, dumpFile: String?, dumpSymbolFile: String?, logFile: String?) {
                    addUserLogList()
                }

                override fun afterCrashCallback(crashId: String?, isNativeCrash: Boolean, dumpFile: String?, dumpSymbolFile: String?, logFile: String?) {
                }
            })
        } catch (t: Exception) {
            // A setup failure is logged and not rethrown, so the steps after the failing call are
            // skipped.
            logger.error("initCrashReport setUserLogList error.", t)
        }
    }

    fun isCrashLimitReached(): Boolean {
        return startupCrash.isCrashLimitReached()
    }

    fun cancelResetTimer() {
        startupCrash.cancelTimer()
    }

    // Attaches the latest log files and the SDK logs to crash reports.
    fun addUserLogList() {
        // This takes at most three files from LogFileManager and adds two SDK logs, for up to five
        // paths. The SDK files are added whether or not they exist.
        var userLogList = LogFileManager.allLogFiles.take(3)
        userLogList += File(mUdbDir, "yysdk-yym35and.txt")
        userLogList += File(mAudioDir, "YYLiveSdk4Cloud.txt")
        val paths = userLogList.map { it.absolutePath }
        logger.info("addUserLogList $paths")
        CrashReport.setUserLogList(paths)
    }

    fun testJavaCrash() {
        CrashReport.testJavaCrash()
    }

    fun testNativeCrash() {
        CrashReport.testNativeCrash()
    }

}
