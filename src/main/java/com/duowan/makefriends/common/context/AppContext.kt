/*
 * Holds the process-wide application context and its debuggable flag, both set by init. Other code
 * reads them for package lookups and for posting work to the main thread.
 */
package com.duowan.makefriends.common.context

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Handler
import android.util.Log

@SuppressLint("StaticFieldLeak")
object AppContext{
    var applicationContext: Context? = null
        private set

    /**
     * Stays false if the flag lookup in init fails.
     */
    var isDebugable: Boolean = false

    fun init(context: Context) {
        applicationContext = context
        isDebug()
    }

    private fun isDebug(): Boolean {
        try {
            val info = applicationContext?.packageManager?.getPackageInfo(applicationContext?.packageName ?: "", 0)?.applicationInfo
            // Infix and binds tighter than !=, so this tests whether the FLAG_DEBUGGABLE bit is
            // set.
            isDebugable = 0 != info!!.flags and ApplicationInfo.FLAG_DEBUGGABLE
        } catch (e: Exception) {
            Log.e("AppContext", "IsDebug() error", e)
        }
        return isDebugable
    }

    fun runOnUIThread(r: Runnable) {
        if (applicationContext != null) {
            val mainLooper = applicationContext!!.mainLooper
            Handler(mainLooper).post(r)
        } else {
            // Without a context, the runnable runs at once on the calling thread, not on the main
            // one.
            r.run()
            Log.d("AppContext", "applicationContext = null")
        }
    }
}
