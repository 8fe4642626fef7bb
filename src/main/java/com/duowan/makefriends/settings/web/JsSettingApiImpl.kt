/*
 * Bridges web-page requests to device and app settings: clipboard read and write, device
 * identifiers, app version, the user's YY id, notification state, the app's system settings page,
 * opening URLs and a small key-value config store. Activity-bound calls resolve the page's
 * activity through the JBridgeContext weak reference and do nothing but log when it has been
 * cleared. Results go back through the matching IJBridgeSettingCallback method, with null
 * identifiers turned into empty strings. The config store is filled in onCreate, so saveConfig and
 * getConfig only reach preferences after onCreate has run.
 */
package com.duowan.makefriends.settings.web

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.support.v4.app.NotificationManagerCompat

import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.helper.IPermission
import com.duowan.makefriends.common.provider.home.api.IHome
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeSettingCallback
import com.duowan.makefriends.common.provider.js.IJsSettingApi
import com.duowan.makefriends.common.provider.relation.IRelation
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.common.statis.IStatis
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.settings.config.JsConfigPref
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler

import net.jbridge.runtime.JBridgeContext

@HubInject(api = [IJsSettingApi::class])
class JsSettingApiImpl : IJsSettingApi {
    /**
     * Tagged bridge logger; every bridge call logs its inputs or results here.
     */
    private val logger = Transfer.getImpl(IBridgeLog::class.java).getLog("JsSettingApiImpl")
    /**
     * Observable holding the current user's YY id, shared by every getYYID call.
     */
    val myYYId = Transfer.getImpl(IRelation::class.java).myYYId

    /**
     * Stays null until onCreate; before that, saveConfig does nothing and getConfig returns null.
     */
    private var configPref: JsConfigPref? = null

    override fun onCreate() {
        configPref = SharedPreferenceHelper.get(JsConfigPref::class.java)
    }

    override fun getClipboardText(context: JBridgeContext, callback: IJBridgeSettingCallback) {
        val activity = context.getActivityRef().get()
        if (activity != null) {
            val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Stays empty when the clip is missing, has no items, or its first item carries no
            // text.
            var pasteStr: CharSequence = ""
            clipboardManager?.let {
                it.primaryClip?.let { paste ->
                    if (paste.itemCount > 0) {
                        // Only the first clip item is read; any further items are ignored.
                        val item = paste.getItemAt(0)
                        pasteStr = item.text ?: ""
                    }
                }
            }

            logger.info("[getClipboardText] text: $pasteStr")
            callback.getClipboardTextCallback(pasteStr.toString())
        } else {
            logger.error("[getClipboardText] null activity")
        }
    }

    override fun getIMEI(context: JBridgeContext, callback: IJBridgeSettingCallback) {
        // The permission request is posted to the main handler, so the callback arrives after this
        // method returns.
        TaskScheduler.getMainHandler().post(Runnable {
             Transfer.getImpl(IPermission::class.java).getPermission(
                     context.getActivityRef().get(),
                     object : SafeConsumer<Boolean>() {
                         override fun safeAccept(granted: Boolean) {
                             // The device id is read whatever the granted flag says; a null id is
                             // sent as an empty string.
                             var imei = Transfer.getImpl(IStatis::class.java).getDeviceId()
                             if (imei == null) {
                                 imei = ""
                             }
                             logger.info("[getIMEI] imei: $imei")
                             callback.getIMEICallback(imei)
                         }
                     },
                     Manifest.permission.READ_PHONE_STATE
             )
        })
    }

    override fun getHDID(callback: IJBridgeSettingCallback) {
        // A null hdid is reported as an empty string.
        var hdid = Transfer.getImpl(IStatis::class.java).getHdid()
        if (hdid == null) {
            hdid = ""
        }
        logger.info("[getHDID] hdid: $hdid")
        callback.getHDIDCallback(hdid)
    }

    override fun getAppVersion(callback: IJBridgeSettingCallback) {
        val version = AppInfo.baseVersion

        logger.info("[getAppVersion] version: $version")
        callback.getAppVersionCallback(version)
    }

    override fun getMac(callback: IJBridgeSettingCallback) {
        var mac = Transfer.getImpl(IStatis::class.java).getMac()
        if (mac == null) {
            mac = ""
        }
        logger.info("[getMac] mac: $mac")
        callback.getMacCallback(mac)
    }

    override fun getYYID(callback: IJBridgeSettingCallback) {
        // Any non-zero value is reported at once. Null or zero instead registers a one-shot
        // observer.
        val yyId = myYYId.value
        if (yyId != 0L) {
            logger.info("[getYYID] yyId: ${myYYId.getValue()}")
            callback.getYYIDCallback("${myYYId.getValue()}")
        } else {
            // 如果没有获取到，用监听的方式请求
            myYYId.observeForever(object : Observer<Long?> {
                override fun onChanged(yyid: Long?) {
                    logger.info("[getYYID] yyId: $yyid")
                    // Only a positive id is delivered. After that the observer removes itself, so
                    // the callback fires at most once for this request.
                    if (yyid != null && yyid > 0) {
                        callback.getYYIDCallback("$yyid")
                        myYYId.removeObserver(this)
                    }
                }
            })
        }
    }

    override fun saveConfig(key: String?, value: String?) {
        // Does nothing before onCreate.
        configPref?.saveConfig(key, value)
    }

    override fun getConfig(key: String?): String? {
        // An absent key yields the default "". Before onCreate the result is null.
        return configPref?.getConfig(key, "")
    }

    override fun getSystemPush(context: JBridgeContext, callback: IJBridgeSettingCallback) {
        // Reported as false when the activity is gone, because the notification check never runs.
        var enable = false;
        val activity = context.getActivityRef().get()
        activity?.let {
            val notification = NotificationManagerCompat.from(activity)
            enable = notification.areNotificationsEnabled()
        }

        logger.info("[getSystemPush] enable: $enable")
        callback.getSystemPushCallback(enable)
    }

    override fun toSysAuthorizationPage(context: JBridgeContext) {
        logger.info("[toSysAuthorizationPage]")
        val activity = context.getActivityRef().get()
        if (activity != null) {
            val intent = Intent()
            // The new-task flag lets the settings screen start as its own task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // A package: URI with this app's package name opens its own application-details page.
            val uri = Uri.fromParts("package", activity.getPackageName(), null)
            intent.data = uri
            activity.startActivity(intent)
        }
        else {
            logger.error("[toSysAuthorizationPage] null activity")
        }
    }

    override fun copyToClipboard(context: JBridgeContext, text: String) {
        logger.info("[copyToClipboard] text: $text")
        val activity = context.getActivityRef().get()
        if (activity != null) {
            try {
                val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip is labelled "webPaste". Any error thrown while setting it is caught and
                // logged, not passed to the page.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("webPaste", text))
            } catch (e: Throwable) {
                logger.error("copyToClipboard error", e)
            }

        }
        else {
            logger.error("[copyToClipboard] null activity")
        }
    }

    override fun nativeOpenUrl(context: JBridgeContext, url: String) {
        logger.info("[nativeOpenUrl] url: $url")
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            val activity = context.getActivityRef().get()
            // Opens the parsed URL with ACTION_VIEW. With no activity nothing opens, and a failure
            // such as no matching handler is caught and logged.
            activity?.startActivity(intent)
        } catch (t: Throwable) {
            logger.info("nativeOpenUrl failed", t)
        }
    }

    override fun reqSignAward() {
        logger.info("[reqSignAward]")
        // Delegates the sign-in award request to the home module and reports nothing back to the
        // page.
        Transfer.getImpl(IHome::class.java).signInAwardReq()
    }

    override fun sendGetMyPriv() {
        // Only logs; no request is made.
        logger.info("[sendGetMyPriv]")
    }
}
