/*
 * Persists, across launches, a count of launches that crash soon after start. start stamps the
 * time and arms a 10 s timer that clears the store. A crash inside that window raises the count
 * and disarms the timer. Because a surviving launch clears the count, it grows only over
 * consecutive early crashes.
 */
package com.duowan.makefriends.sdkp.crashreport

import android.os.SystemClock
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.portalpref.PortalPref
import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

// Counts crashes that happen within timeoutMillis after start(); the count is cleared once the timer fires.
class StartupCrash() {

    private var lastStartTime = 0L
    private var resetTimer: Disposable? = null

    private val crashPref: CrashPref = PortalPref.obtain(AppContext.context).getPortal(CrashPref::class.java)

    fun start() {
        // elapsedRealtime is monotonic, so changes to the wall clock cannot stretch or shrink the
        // window.
        lastStartTime = SystemClock.elapsedRealtime()
        resetTimer = Observable.timer(timeoutMillis, TimeUnit.MILLISECONDS).subscribe(object : SafeConsumer<Long>() {
            override fun accept(t: Long) {
                logger.info("resetStartupCrash")
                crashPref.resetStartupCrash()
            }
        })
    }

    fun cancelTimer() {
        resetTimer?.takeIf { !it.isDisposed }?.dispose()
    }

    fun recordCrash() {
        if (SystemClock.elapsedRealtime() - lastStartTime < timeoutMillis) {
            // Disposing the timer keeps it from clearing the count this launch just raised.
            // Example: a crash at 4 s passes 4000 < 10000 and count 2 becomes 3. A crash at 12 s
            // is ignored.
            resetTimer?.takeIf { !it.isDisposed }?.dispose()
            val crashCount = crashPref.getAppCrashCount() + 1
            crashPref.setAppCrashCount(crashCount)
            logger.info("setAppCrashCount $crashCount")
        }
    }

    fun isCrashLimitReached(): Boolean {
        val crashCount = crashPref.getAppCrashCount()
        // The limit is reached after five consecutive launches crash inside the window, because
        // count 5 satisfies 5 >= 5.
        return if (crashCount >= maxCrashCount) {
            true
        } else {
            false
        }
    }

    companion object {
        private val timeoutMillis = 10_000L
        private val maxCrashCount = 5
        private val logger = SLoggerFactory.getLogger("StartupCrash")
    }
}
