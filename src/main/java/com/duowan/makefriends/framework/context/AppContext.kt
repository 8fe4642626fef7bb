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
    /**
     * Must be set by setContext before any getContext call, or the lateinit access throws.
     */
    private lateinit var applicationContext: Context

    fun getContext(): Context{
        return applicationContext
    }

    /**
     * Must be an Application, because Background.init casts it. Each call registers another set of
     * lifecycle callbacks.
     */
    fun setContext(context: Context){
        this.applicationContext = context
        Background.init()
    }

    /**
     * Computed once on first read. Any failure is logged and yields false.
     */
    val isDebugable: Boolean by lazy { checkDebuggable() }

    private fun checkDebuggable(): Boolean{
        var ret = false
        try {
            val packageManager = getContext()?.packageManager
            val packageinfo: PackageInfo? = packageManager?.getPackageInfo(getContext()?.packageName, 0)
            if (packageinfo != null && packageinfo.applicationInfo != null
                && packageinfo.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            ) {
                ret = true
            }
        } catch (e: Throwable) {
            android.util.Log.e("AppContext", "IsDebug() error", e)
        }
        return ret
    }
}
