/*
 * Reads the app's own package data once, lazily, and derives version strings, device details and
 * an identifier from it. The version properties all start from packageInfo, which is null when
 * lookup fails, so they fall back to an empty string or zero. baseVersion and appIntegerVersion
 * build on appVersionName. The object also holds a dotted-version comparison and a process-name
 * lookup.
 */
package com.duowan.makefriends.framework.appinfo

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.util.FP
import java.util.UUID

object AppInfo {

    val appVersionName: String by lazy {
        packageInfo.let { info -> if (info == null) "" else info.versionName ?: "" }
    }

    val appVersionCode: String by lazy {
        packageInfo?.versionCode?.toString() ?: ""
    }

    val appVersionCodeInt by lazy {
        packageInfo?.versionCode ?: 0
    }

    val appPackageName: String by lazy {
        packageInfo.let { info -> if (info == null) "" else info.packageName }
    }

    /**
     * Strips the snapshot suffix and turns each dot into a zero, so 3.6.1-SNAPSHOT gives 30601.
     */
    val appIntegerVersion by lazy { baseVersion.replace(".", "0") }

    /**
     * Any exception during lookup leaves this null for the life of the process, because lazy
     * caches the result.
     */
    val packageInfo: PackageInfo? by lazy {
        try {
            val packageName = AppContext.applicationContext.packageName
            val packageManager = AppContext.applicationContext.packageManager
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: Exception) {
            null
        }
    }

    val phoneBrand by lazy { Build.BRAND }

    val phoneModel by lazy { Build.MODEL }

    val isSnapshot by lazy {
        appVersionName.contains("-SNAPSHOT")
    }

    /**
     * These are function forms of the lazy properties, and each returns the same cached value.
     */
    fun isSnapshot2(): Boolean = isSnapshot

    fun getAppVersionName2(): String = appVersionName

    fun getAppVersionCode2(): String = appVersionCode

    /**
     * Stays empty until an identifier is found, and the deviceId getter below fills it.
     */
    private var cachedDeviceId = ""

    /**
     * Counts lookup attempts so that a device with no usable identifier stops retrying after five
     * tries.
     */
    private var deviceIdRetryCount = 0

    /**
     * 3.6.1-SNAPSHOT -> 3.6.1
     */
    val baseVersion: String
        get() {
            // Computed on every read: the text before the first -SNAPSHOT, otherwise the full
            // name.
            return if (appVersionName.contains("-SNAPSHOT")) {
                appVersionName.split("-SNAPSHOT")[0]
            } else {
                appVersionName
            }
        }

    val deviceId: String
        get() {
            // Looks up again only while nothing is cached; once a non-empty value is stored, it is
            // returned without further system calls.
            if (FP.isEmpty(cachedDeviceId) && (deviceIdRetryCount < 5)) {
                try {
                    deviceIdRetryCount++
                    val context: Context = AppContext.applicationContext
                    val tm = context.getSystemService(
                        Context.TELEPHONY_SERVICE
                    ) as TelephonyManager
                    // Tries sources in order: the telephony device ID, then the SIM serial, then a
                    // UUID built from hashes of ANDROID_ID and the Wi-Fi MAC address.
                    cachedDeviceId = tm.deviceId ?: ""
                    if (!FP.isEmpty(cachedDeviceId)) {
                        return cachedDeviceId
                    }
                    cachedDeviceId = tm.simSerialNumber ?: ""
                    if (!FP.isEmpty(cachedDeviceId)) {
                        return cachedDeviceId
                    }
                    val m_szAndroidID = Settings.Secure.getString(
                        context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                    val wifi = context.getSystemService(
                        Context.WIFI_SERVICE
                    ) as WifiManager
                    val wInfo = wifi.connectionInfo
                    val m_szWLANMAC = wInfo.macAddress
                    // Each 32-bit hash is widened to a Long for one UUID half, so the same two
                    // strings always give the same UUID.
                    cachedDeviceId = UUID(
                        m_szAndroidID.hashCode().toLong(),
                        m_szWLANMAC.hashCode().toLong()
                    ).toString()
                } catch (e: Exception) {
                    // Any failure clears the cache and still counts as an attempt.
                    cachedDeviceId = ""
                }
            }
            return cachedDeviceId
        }

    /**
     * These are fixed values and are not read from packageInfo.
     */
    val majorVersion: Int
        get() = 1
    val buildNumber: Int
        get() = 7209
    val releaseVersion: String
        get() = "7.9.1"

    /**
     * Returns true when [version2] is a newer dotted version than [version1].
     */
    fun isNewerVersion(version1: String, version2: String): Boolean {
        // Empty input on either side is never treated as newer.
        if (FP.isEmpty(version1) || FP.isEmpty(version2)) {
            return false
        }

        return isNewerVersionParts(version1.split("."), version2.split("."))
    }

    fun isNewerVersionParts(version1: List<String>, version2: List<String>): Boolean {
        try {
            if (version1.isEmpty()) {
                return false
            }
            if (version2.isEmpty()) {
                return false
            }
            val minSize = Math.min(version1.size, version2.size)
            var i = 0
            // Compares numeric parts left to right and stops at the first difference; for example,
            // 7.9.1 against 7.10.0 reads 7 and 7, then 9 and 10, and returns true.
            while (i <= minSize) {
                val firstV = version1[i].toInt()
                val secondV = version2[i].toInt()
                if (secondV > firstV) {
                    return true
                }
                if (secondV < firstV) {
                    return false
                }
                if (i == minSize) {
                    return false
                }
                i++
            }
        } catch (e: Exception) {
        }

        // Any exception, such as a part that is not a number, ends here as false.
        return false
    }

    /**
     * 获取当前进程名称
     */
    fun getCurrentProcessName(context: Context): String {
        // Finds this process by its pid in the running-process list. Returns an empty string when
        // the list is null, no entry matches or the lookup throws.
        val pid = android.os.Process.myPid()
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        try {
            for (process in activityManager.runningAppProcesses ?: emptyList()) {
                if (process.pid == pid) {
                    return process.processName ?: ""
                }
            }
        } catch (e: Exception) {
        }
        return ""
    }

}
