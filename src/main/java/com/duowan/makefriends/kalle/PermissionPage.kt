/*
 * Opens a screen where the user can grant this app's permissions, chosen by Build.MANUFACTURER.
 * Vendor branches either start a named settings component, launch the first launcher activity of a
 * vendor security app, or go to goAppDetailSettings. goAppDetailSettings opens the standard
 * application details screen and shows a toast if even that fails. Most vendor paths fall back to
 * the details screen when their own start throws. Every start goes through the nullable context
 * and does nothing when it is null.
 */
package com.duowan.makefriends.kalle

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.ToastUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class PermissionPage(context: Context) {
    private val tag = "PermissionPageManager"
    /**
     * A fixed name, used as the intent action for the LG, Sony and Huawei components and as the
     * package extra for Xiaomi and Meizu. goAppDetailSettings uses the context's own package name
     * instead.
     */
    private val packageName = "com.duowan.makefriends"
    private var context:Context? = null

    init {
        this.context = context
    }



    fun jumpToPermissionPage() {
        val name = Build.MANUFACTURER
        SLog.error(tag, "jumpPermissionPage --- name : $name")
        // The match is exact and case-sensitive, so a manufacturer string such as "Huawei" falls
        // to the generic details screen.
        when (name) {
            "HUAWEI" -> goHuaweiSettings()
            "Xiaomi" -> goXiaomiSettings()
            "OPPO" -> goOppoSettings()
            "Coolpad" -> goCoolpadSettings()
            "vivo" -> goVivoSettings()
            "Meizu" -> goMeizuSettings()
            "samsung" -> goSamsungSettings()
            "Sony" -> goSonySettings()
            "LG" -> goLGSettings()
            else -> goAppDetailSettings()
        }
    }


    private fun goLGSettings() {
        try {
            // The explicit component set below picks the activity, and the action string only
            // rides along.
            val intent = Intent(packageName)
            val comp = ComponentName("com.android.settings", "com.android.settings.Settings\$AccessLockSummaryActivity")
            intent.component = comp
            context?.startActivity(intent)
        } catch (e: Exception) {
            SLog.error(tag, "goLGMainager[跳转失败]", e)
            goAppDetailSettings()
        }

    }


    private fun goSonySettings() {
        try {
            val intent = Intent(packageName)
            val comp = ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity")
            intent.component = comp
            context?.startActivity(intent)
        } catch (e: Exception) {
            SLog.error(tag, "goSonyMainager[跳转失败]", e)
            goAppDetailSettings()
        }

    }


    private fun goHuaweiSettings() {
        try {
            val intent = Intent(packageName)
            // Only the Huawei path adds FLAG_ACTIVITY_NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val comp = ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity")//华为权限管理
            intent.component = comp
            context?.startActivity(intent)

        } catch (e: Exception) {
            SLog.error(tag, "goHuaWeiMainager[跳转失败]", e)
            goAppDetailSettings()
        }

    }


    /**
     * 获取miui版本号
     */
    private fun getMiuiVersionName(): String? {
        var reader: BufferedReader? = null
        var miuiVersionName: String? = null
        try {
            // Reads the MIUI version system property through getprop. Only the first output line
            // is kept, and an IOException leaves the result null.
            val process = Runtime.getRuntime().exec("getprop " + "ro.miui.ui.version.name")
            reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
            miuiVersionName = reader.readLine()
        } catch (ignore:IOException) {
        } finally {
            reader?.apply {
                try {
                    close()
                } catch (ignore: IOException) {
                }
            }
        }
        return miuiVersionName
    }


    /**
     * 小米
     */
    private fun goXiaomiSettings() {
        val rom = getMiuiVersionName()
        SLog.error(tag, "goMiaoMiMainager --- rom : ${rom!!}")
        val intent = Intent()
        // For example, "V8" opens PermissionsEditorActivity, while "V10" matches neither pair and
        // goes to the details screen without trying a MIUI intent.
        if (rom == "V6" || rom == "V7") {
            intent.action = "miui.intent.action.APP_PERM_EDITOR"
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
            intent.putExtra("extra_pkgname", packageName)
        } else if (rom == "V8" || rom == "V9") {
            intent.action = "miui.intent.action.APP_PERM_EDITOR"
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
            intent.putExtra("extra_pkgname", packageName)
        } else {
            goAppDetailSettings()
            return
        }
        try {
            context?.startActivity(intent)
        } catch (e: Exception) {
            SLog.error(tag, "goXiaoMiMainager[跳转失败]", e)
            goAppDetailSettings()
        }

    }


    private fun goMeizuSettings() {

        // Only ActivityNotFoundException leads to the fallback here. Other exceptions from
        // startActivity are not caught.
        try {
            val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.putExtra("packageName", packageName)
            context?.startActivity(intent)

        } catch (e: ActivityNotFoundException) {
            SLog.error(tag, "goMeizuMainager[跳转失败}", e)
            goAppDetailSettings()
        }

    }


    private fun goSamsungSettings() {
        // Samsung has no vendor screen here and goes straight to the application details page.
        goAppDetailSettings()
    }

    /**
     *
     * 应用信息界面
     */
    private fun goAppDetailSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", context?.packageName, null)
        try {
            context?.startActivity(intent)
        } catch (e: Exception) {
            showSettingsToast()
            SLog.error(tag, "goIntentSetting[跳转失败]", e)
        }

    }


    /**
     * OPPO
     */
    private fun goOppoSettings() {
        startApplicationWithPackageName("com.coloros.safecenter")
    }


    private fun goCoolpadSettings() {
        startApplicationWithPackageName("com.yulong.android.security:remote")
    }

    /**
     * vivo
     */
    private fun goVivoSettings() {
        startApplicationWithPackageName("com.iqoo.secure")
    }

    /**
     * 启动指定包名应用的主界面
     */
    private fun startApplicationWithPackageName(packagename: String) {
        var packageinfo: PackageInfo? = null
        try {
            packageinfo = context?.packageManager?.getPackageInfo(packagename, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            SLog.error(tag, "getPackageInfo", e)
        }
        if (packageinfo == null) {
            showSettingsToast()
            return
        }
        val resolveIntent = Intent(Intent.ACTION_MAIN, null)
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        resolveIntent.`package` = packageinfo.packageName
        val resolveinfoList = context?.packageManager?.queryIntentActivities(resolveIntent, 0)
        resolveinfoList?.let {
            val resolveinfo = it.firstOrNull()
            resolveinfo?.apply {
                val packageName = resolveinfo.activityInfo.packageName
                val className = resolveinfo.activityInfo.name
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                val comp = ComponentName(packageName, className)
                intent.component = comp
                try {
                    context?.startActivity(intent)
                } catch (e: Exception) {
                    goAppDetailSettings()
                    SLog.error(tag, "doStartApplicationWithPackageName[跳转失败]", e)
                }

            }
        }
    }


    private fun showSettingsToast() {
        ToastUtil.show6("快去系统设置下权限了~")
    }

}
