/*
 * Wraps the HiidoSDK statistics singleton. init configures and launches it with options, app id
 * and key, channel and version. It also passes a listener that supplies the current uid on
 * request. The other methods forward page, login, register, return-code and custom-event reports
 * to HiidoSDK.instance() and keep no state of their own.
 */
package com.duowan.makefriends.sdkp.hiido

import android.app.Activity
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.appinfo.ChannelMarketInfo
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.login.LoginApi
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.api.OnStatisListener
import com.yy.hiidostatis.api.StatisContent
import com.yy.hiidostatis.api.StatisOption

object HiidoApi {

    private val logger : SLogger = SLoggerFactory.getLogger("HiidoApi")

    /** This object, for callers that reach it as HiidoApi.instance. */
    val instance: HiidoApi
        get() = this

    fun init(isTestServer: Boolean) {
        logger.info("init isTestServer $isTestServer")
        try {
            val options = HiidoSDK.Options().apply {
                // For a test server, the send threshold drops to 0 and a test server address is
                // set.
                if (isTestServer) {
                    behaviorSendThreshold = 0
                        testServer = "http://datatest.hiido.com/c.gif"
                }
            }
            val statisOption = StatisOption()
            // This is set before setOptions below, so the crash-monitor flag reaches the SDK in
            // both test and normal runs.
            options.isOpenCrashMonitor = true

            statisOption.setAppId("YOUR_HIIDO_APP_ID")
            statisOption.setAppkey("YOUR_HIIDO_APP_KEY")

            statisOption.setFrom(ChannelMarketInfo.getChannelId2())
            statisOption.setVer(AppInfo.getAppVersionName2())
            logger.info("appVersion ${AppInfo.getAppVersionName2()}")

            HiidoSDK.instance().setOptions(options)
            HiidoSDK.instance().appStartLaunchWithAppKey(AppContext.context, statisOption, object : OnStatisListener {
                override fun getCurrentUid(): Long {
                    // Returns 0 while no user is logged in.
                    val uid = if(LoginApi.isLoggedIn) LoginApi.uid else 0L
                    logger.info("getCurrentUid $uid")
                    return uid
                }
            })
        } catch (t: Throwable) {
            // Catching Throwable means even errors thrown by the SDK only log here and leave the
            // app running.
            logger.error("init error", t)
        }
    }

    fun onActivityPause(activity: Activity) {
        HiidoSDK.instance().onPause(activity, HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME)
    }
    fun onActivityResume(activity: Activity) {
        // Unlike getCurrentUid, this passes LoginApi.uid without checking isLoggedIn.
        HiidoSDK.instance().onResume(LoginApi.uid, activity)
    }
    fun reportReturnCode2(serverId: Int, uri: String, result: Long, code: String) {
        HiidoSDK.instance().reportReturnCode(serverId, uri, result, code)
    }

    fun getHdid2(): String? = HiidoSDK.instance().getHdid(AppContext.context)

    fun getDeviceId2(): String? = HiidoSDK.instance().getDeviceId(AppContext.context)//guid

    fun getMac2(): String? = HiidoSDK.instance().getMac(AppContext.context)

    fun reportStatisticContent2(act: String, v: Map<String, String>) {
        val statisContent = StatisContent()
        // Each entry is copied into the SDK's content object. An empty map still reports act, with
        // no fields.
        for ((key, value) in v) {
            statisContent.put(key, value)
        }
        HiidoSDK.instance().reportStatisticContent(act, statisContent)
    }

    fun reportLogin2(uid: Long) {
        logger.info("reportLogin uid:$uid")
        HiidoSDK.instance().reportLogin(uid)
    }

    /**
     * This is the same SDK call as reportReturnCode2, but the message may be null.
     */
    fun reportNullableReturnCode(serverId: Int, uri: String, result: Long, message: String?) {
        HiidoSDK.instance().reportReturnCode(serverId, uri, result, message)
    }

    fun reportRegister(uid: Long, name: String, type: String) {
        logger.info("reportReg uid $uid name $name type $type")
        // The uid is sent as its decimal string, and the fourth argument is null.
        HiidoSDK.instance().reportReg(uid.toString(), name, type, null)
    }
}
