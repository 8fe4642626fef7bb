/*
 * Reads this app's own package info and exposes its version name and package name as lazily cached
 * strings, empty when the lookup fails. Both lazy values dereference AppContext.applicationContext
 * with !!, so AppContext.init must run before either is first read.
 */
package com.duowan.makefriends.common.appinfo

import android.content.Context
import android.content.pm.PackageInfo
import com.duowan.makefriends.common.context.AppContext

object AppInfo {
    
    val appVersionName: String by lazy {
        getPackageInfo(AppContext.applicationContext!!, 0)?.versionName ?: ""
    }

    val appPackageName: String by lazy {
        getPackageInfo(AppContext.applicationContext!!, 0)?.packageName ?: ""
    }

    /**
     * Any exception during the lookup is swallowed, and null is returned.
     */
    fun getPackageInfo(context: Context, flags: Int): PackageInfo? {
        var packInfo: PackageInfo? = null
        try {
            val packageName = context.packageName
            packInfo = context.packageManager.getPackageInfo(packageName, flags)
        } catch (e: Exception) {

        }

        return packInfo
    }

    /**
     * For example, 2.1.0-SNAPSHOT splits to 2.1.0, and a name without the marker is returned
     * unchanged.
     */
    fun appVersionWithoutSnapshot(): String {
        return if (appVersionName.contains("-SNAPSHOT")) {
            appVersionName.split("-SNAPSHOT")[0]
        } else {
            appVersionName
        }
    }
}
