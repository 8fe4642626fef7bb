/*
 * Runs the app's startup sequence on the calling thread, from context, logging and crash reporting
 * through the audio, login, channel and service SDKs to two batches of interface initializers on
 * coroutines. The whole sequence is wrapped in a RunOnceTask, and runTask is its only entry point.
 * BootTimer marks each stage under TAG. Startup stops early when crash reporting says the crash
 * limit has been reached.
 */
package com.duowan.makefriends.superboot.railway

import android.app.Application
import android.content.Context
import android.widget.Toast

import com.duowan.makefriends.R
import com.duowan.makefriends.common.provider.leakcheck.ILeak
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.common.provider.setting.dir.IAppDirectory
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.kt.RunOnceTask
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.rx.RxJavaErrorHandler
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.svc.ISvcApp
import com.duowan.makefriends.framework.svc.SvcEnvType
import com.duowan.makefriends.framework.util.BootTimer
import com.duowan.makefriends.framework.util.ToastCompat
import com.duowan.makefriends.sdkp.audio.AudioApi
import com.duowan.makefriends.sdkp.channel.ChannelApi
import com.duowan.makefriends.sdkp.crashreport.CrashReportApi
import com.duowan.makefriends.sdkp.login.LoginApi
import com.duowan.makefriends.sdkp.svc.SvcApi
import com.duowan.makefriends.sdkp.svc.SvcApp
import com.duowan.makefriends.settings.log.ComposorLog
import com.duowan.makefriends.superboot.StrictModelInit
import com.duowan.makefriends.svc.SvcDispatcherManager
import com.facebook.stetho.Stetho
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.experimental.GlobalScope
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.joinAll
import kotlinx.coroutines.experimental.runBlocking

import net.raldelio.coroutines.lib.launchAll
import net.raldelio.coroutines.lib.retry
import net.raldelio.coroutines.lib.tryCatch

/**
 * The context must be an Application, because leakInit casts it to one and the cast throws
 * otherwise.
 */
class ApplicationRailwayTask(private val context: Context) {

    companion object {
        val TAG = "ApplicationRailwayTask"
        val logger: SLogger = SLoggerFactory.getLogger(TAG)
    }

    /**
     * runBlocking holds the calling thread until the sequence returns, including the wait on the
     * async interface block at the end.
     */
    private val task = RunOnceTask {
        runBlocking {
            AppContext.setContext(context)
            ComposorLog.initLogging()
            RxJavaErrorHandler.init()
            BootTimer.instance.log(TAG, "1")
            // Both directories are fetched once here and shared by crash reporting, AudioApi and
            // LoginApi.
            val udbDir = Transfer.getImpl(IAppDirectory::class.java).getSdkLogDir("udb")
            val audioDir = Transfer.getImpl(IAppDirectory::class.java).getSdkLogDir("audio")
            SvcDispatcherManager.registerDispatchers()
            BootTimer.instance.log(TAG, "2")
            CrashReportApi.init(Transfer.getImpl(IAppDirectory::class.java).getLogDir(), udbDir, audioDir)
            // When the limit is hit, the reset timer is cancelled and a toast tells the user. The
            // return leaves runBlocking, so MMKV, the SDKs, SvcApi and every interface initializer
            // are skipped.
            if (CrashReportApi.isCrashLimitReached()) {
                CrashReportApi.cancelResetTimer()
                logger.warn("Crash too much, stop startup")
                ToastCompat.makeText(context, R.string.settings_crash_too_much, Toast.LENGTH_SHORT)
                        .show()
                return@runBlocking
            }
            StrictModelInit.init()
            tryCatch { MMKV.initialize(context) }
            BootTimer.instance.log(TAG, "crashApi")

            // The flag is read once here for choosing the service environment. AudioApi reads the
            // setting again on each attempt.
            val testServer = Transfer.getImpl(ISetting::class.java).isTestServer
            BootTimer.instance.log(TAG, "test server")

            // AudioApi.init is passed to retry with a count of 3. The BootTimer mark is inside the
            // block, so it is logged only after an attempt returns.
            retry(3) {
                AudioApi.init(AppContext.context, audioDir.absolutePath, Transfer.getImpl(ISetting::class.java).isTestServer)
                BootTimer.instance.log(TAG, "AudioApi")
            }
            LoginApi.init2(udbDir.absolutePath)
            // The empty subscriber starts auto-login and ignores its result, so startup does not
            // wait for login to finish.
            Transfer.getImpl(ILogin::class.java).autoLogin().subscribe {}
            BootTimer.instance.log(TAG, "login")
            ChannelApi.init()
            BootTimer.instance.log(TAG, "channel")

            // The async block runs concurrently with SvcApi.initWithApps below, and deferred.join
            // waits for it afterwards.
            val deferred = GlobalScope.async {
                BootTimer.instance.log(TAG, "init interface start")
                // joinAll makes items 1 to 7 finish before the second batch is launched.
                GlobalScope.launchAll(
                        { InitInterfaceManager.initInterfaceItem1() },
                        { InitInterfaceManager.initInterfaceItem2() },
                        { InitInterfaceManager.initInterfaceItem3() },
                        { InitInterfaceManager.initInterfaceItem4() },
                        { InitInterfaceManager.initInterfaceItem5() },
                        { InitInterfaceManager.initInterfaceItem6() },
                        { InitInterfaceManager.initInterfaceItem7() }
                ).joinAll()
                // the second batch is launched without waiting for it to finish
                GlobalScope.launchAll(
                        { InitInterfaceManager.initInterfaceItem8() },
                        { InitInterfaceManager.initInterfaceItem9() },
                        { InitInterfaceManager.initInterfaceItem10() },
                        { InitInterfaceManager.initInterfaceItem11() },
                        { InitInterfaceManager.initInterfaceItem12() },
                        { InitInterfaceManager.initInterfaceItem13() },
                        { InitInterfaceManager.initInterfaceItem14() },
                        { InitInterfaceManager.initInterfaceItem15() },
                        { InitInterfaceManager.initInterfaceItem16() },
                        { InitInterfaceManager.initInterfaceItem17() },
                        { InitInterfaceManager.initInterfaceItem18() },
                        { InitInterfaceManager.initInterfaceItem19() },
                        { InitInterfaceManager.initInterfaceItem20() },
                        { InitInterfaceManager.initInterfaceItem21() },
                        { InitInterfaceManager.initInterfaceItem22() },
                        { InitInterfaceManager.initInterfaceItem23() },
                        { InitInterfaceManager.initInterfaceItem24() },
                        {
                            // Stetho is initialized only when the app is debuggable.
                            val debugable2 = AppContext.isDebugable
                            if (debugable2) {
                                Stetho.initializeWithDefaults(context)
                            }
                        },
                        { Transfer.getImpl(ILeak::class.java).leakInit(context as Application) }
                )
                // This mark is logged once the second batch is launched, not once it is finished.
                BootTimer.instance.log(TAG, "init interface end")
            }
            // The environment follows the flag: true picks SvcEnvType.Test and false picks
            // SvcEnvType.Product. Every SvcApp value is passed as an ISvcApp.
            SvcApi.initWithApps( if (testServer) {SvcEnvType.Test} else {SvcEnvType.Product},
                    SvcApp.values().map { it as ISvcApp })
            BootTimer.instance.log(TAG, "SvcApi")
            // join returns after the async block completes, which means the first batch has
            // finished and the second has been launched. The second batch may still be running
            // when "end" is logged, and join does not rethrow a failure from the block.
            deferred.join()
            BootTimer.instance.log(TAG, "end")
        }
    }

    /**
     * The caller's thread blocks for the whole sequence.
     */
    fun runTask() {
        task.run()
    }
}
