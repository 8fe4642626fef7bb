/*
 * Sets up logging by building a binder that sends output to logcat and to files in the app's log
 * directory, then installs it in SLoggerFactory. Snapshot builds log more detail than other
 * builds.
 */
package com.duowan.makefriends.settings.log

import com.duowan.makefriends.common.provider.setting.dir.IAppDirectory
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import net.slog.composor.ComposorBinderBuilder
import net.slog.composor.LogLevel
import net.slog.composor.logcat.LogcatDispatcher
import net.slog.file.LogFileDispatcher

object ComposorLog {

    /**
     * 初始化日志
     */
    fun initLogging() {
        // Each log file is capped at 2 * 1024 * 1024 = 2,097,152 bytes. Files record Debug and
        // above on snapshot builds and Info and above otherwise.
        val dispatcher = LogFileDispatcher(
            Transfer.getImpl(IAppDirectory::class.java).getLogDir(),
            maxFileSize = 2 * 1024 * 1024L,
            minimumLevel = if (AppInfo.isSnapshot2()) LogLevel.Debug else LogLevel.Info
        )
        val builder = ComposorBinderBuilder().a(LogcatDispatcher()).a(dispatcher)
        // The level given to the builder is Verbose for snapshot builds and Info otherwise.
        val composorBinder = (if (AppInfo.isSnapshot2()) builder.a(LogLevel.Verbose) else builder.a(
            LogLevel.Info)).a()
        SLoggerFactory.initialize(composorBinder)
    }
}
