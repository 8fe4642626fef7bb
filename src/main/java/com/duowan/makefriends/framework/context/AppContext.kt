/*
 * Keeps the application Context in a process-wide singleton and reports whether the app is
 * debuggable; setContext must run before any read, since reading the lateinit field earlier
 * throws.
 */
package com.duowan.makefriends.framework.context

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo

/**
 * 全局App Context的单实例存储
 */
@SuppressLint("StaticFieldLeak")
object AppContext {
    lateinit var applicationContext: Context
        private set

    /** The same object, for callers that reach it as AppContext.instance. */
    @JvmField
    val instance: AppContext = this

    val context: Context
        /**
         * The JvmName keeps this getter apart from getContext() on the JVM, where both would
         * otherwise share one signature.
         */
        @JvmName("context") get() = applicationContext

    fun getContext(): Context{
        return applicationContext
    }

    fun setContext(context: Context){
        this.applicationContext = context
        // Background.init casts this context to Application, so callers must pass the Application;
        // each call registers another set of callbacks.
        Background.init()
    }

    /**
     * Worked out once on first read and cached; any error is logged and gives false.
     */
    val isDebugable: Boolean by lazy { checkDebuggable() }

    private fun checkDebuggable(): Boolean{
        var ret = false
        try {
            val packageManager = getContext()?.packageManager
            val packageinfo: PackageInfo? = packageManager?.getPackageInfo(getContext()?.packageName, 0)
            val appInfo: ApplicationInfo? = packageinfo?.applicationInfo
            if (appInfo != null && appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                ret = true
            }
        } catch (e: Throwable) {
            android.util.Log.e("AppContext", "IsDebug() error", e)
        }
        return ret
    }
}
