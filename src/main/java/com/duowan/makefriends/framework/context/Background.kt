/*
 * Detects the app moving between foreground and background by checking process importance whenever
 * an activity starts or stops. Each switch goes to the BackgroundCallback implementation obtained
 * from Transfer. init registers the callbacks on the Application, and isForeground carries the
 * last seen state between the two handlers.
 */
package com.duowan.makefriends.framework.context

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory

object Background{
    val logger: SLogger = SLoggerFactory.getLogger("Background")

    fun init(){
        val activityCallbacks = object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityDestroyed(activity: Activity) {}
            // Acts only while isForeground is true, which is set when the app was last found in
            // the background; it starts true, so the first started activity also reports a switch
            // to foreground.
            override fun onActivityStarted(activity: Activity) {
                if (activity != null && isForeground) {
                    val running = isBackgroundRunning(activity)
                    if (!running) {
                        isForeground = running
                        logger.info("%s onActivityStarted, APP background -> foreground", activity)
                        Transfer.getImpl(BackgroundCallback::class.java).onBack2foreground()
                    }
                }
            }
            // Reports only when the last state was not background and the process is now in
            // background; moving between the app's own activities keeps it visible, so nothing
            // fires.
            override fun onActivityStopped(activity: Activity) {
                if (activity != null) {
                    val running = isBackgroundRunning(activity)
                    if (!isForeground && running) {
                        logger.info("%s onActivityStopped, APP foreground -> background", activity)
                        Transfer.getImpl(BackgroundCallback::class.java).onFore2background()
                    }
                    isForeground = running
                }
            }
        }

        (AppContext.getContext() as Application).registerActivityLifecycleCallbacks(activityCallbacks)
    }

    /**
     * True when this package's process is neither foreground nor visible; a missing service, list
     * or process, or any error, counts as not in background.
     */
    private fun isBackgroundRunning(activity: Activity?): Boolean {
        try {
            val packageName = activity?.packageName
            val activityManager = activity?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            val appProcesses = activityManager.runningAppProcesses ?: return false
            for (appProcess in appProcesses) {
                if (appProcess.processName.equals(packageName, ignoreCase = true)) {
                    return !(appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
                }
            }
        }catch (t: Throwable) {
            logger.error("isBackgroundRunning error", t)
        }
        return false
    }

    /**
     * True means the app was last found in the background; a stop stores its check result, and a
     * start that reports the foreground switch stores false.
     */
    var isForeground = true
        private set
}
