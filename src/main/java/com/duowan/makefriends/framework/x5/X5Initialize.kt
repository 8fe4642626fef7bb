/*
 * Sets up the X5 web environment once per process. It installs a TBS log client and a listener for
 * download and install progress, then starts initX5Environment with callbacks that log when the
 * core and the view finish initializing. Every callback only logs. The initialized flag stops
 * later calls from repeating this setup.
 */
package com.duowan.makefriends.framework.x5

import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsListener
import com.tencent.smtt.utils.TbsLog

object X5Initialize {
    private var initialized = false
    val logger: SLogger = SLoggerFactory.getLogger("X5Initialize")

    fun initX5() {
        logger.info("[initX5] hasInitX5: %b", initialized)
        // Only the first call does any work; later calls just log the flag.
        if (!initialized) {
            try {
                TbsLog.setTbsLogClient(MFTbsLog(AppContext.instance.context.applicationContext))
                QbSdk.setTbsListener(object : TbsListener {
                    override fun onDownloadFinish(i: Int) {
                        logger.info("[initX5] onDownloadFinish i: %d", i)
                    }

                    override fun onInstallFinish(i: Int) {
                        logger.info("[initX5] onInstallFinish i: %d", i)
                    }

                    override fun onDownloadProgress(i: Int) {
                        logger.info("[initX5] onDownloadProgress i: %d", i)
                    }
                })
                // Initialization finishes asynchronously through these callbacks, and
                // onViewInitFinished reports whether the view init succeeded along with the TBS
                // version.
                QbSdk.initX5Environment(AppContext.instance.context, object : QbSdk.PreInitCallback {
                    override fun onCoreInitFinished() {
                        logger.info("[initX5] onCoreInitFinished ")
                    }

                    override fun onViewInitFinished(b: Boolean) {
                        logger.info("[initX5] onViewInitFinished ok: %b version = %s ", b, QbSdk.getTbsVersion(AppContext.instance.context))
                    }
                })
            } catch (e: Exception) {
                logger.error("initX5 error", e)
            }
            // The flag is set after the try block, so a call that threw still counts as
            // initialized and is not attempted again.
            initialized = true
        }
    }
}
