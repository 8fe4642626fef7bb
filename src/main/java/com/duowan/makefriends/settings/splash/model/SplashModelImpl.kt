/*
 * Keeps the splash advertisement configuration. onCreate reads the JSON saved in preferences,
 * falls back to a default ADConfig, and then starts a server fetch. The fetch reads the response
 * body on an IO thread and passes non-empty JSON to handleAdConfig. handleAdConfig stores the JSON
 * when its ver differs from the cached ver and hands the image URL to Images. getAdConfig keeps
 * returning the value read in onCreate, because fetched configs are written only to preferences.
 * Network errors leave preferences unchanged.
 */
package com.duowan.makefriends.settings.splash.model

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.duowan.makefriends.common.httputil.HttpHelper
import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.json.JsonHelper
import com.duowan.makefriends.settings.splash.ADConfig
import com.duowan.makefriends.settings.splash.ISplashAdConfigService
import com.duowan.makefriends.settings.splash.PrefSplashAdConfig
import com.silencedut.hub_annotation.HubInject
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 启动闪屏广告
 */
@HubInject(api = [ISplashModel::class])
class SplashModelImpl: ISplashModel {

    companion object {
         private const val advertisementUrl = "splashViewAd"
         private val TAG = "SplashModelImpl"
    }

    /**
     * Assigned only in onCreate. Calling getAdConfig before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adConfig: ADConfig

    override fun onCreate() {
        adConfig = loadCachedAdConfig()
        loadADConfigFromServer(AppContext.getContext())
    }

    override fun getAdConfig(): ADConfig {
        return adConfig
    }

    private fun saveAdConfigJson(adConfigJson: String) {
        val prefSplashAdConfig =  SharedPreferenceHelper.getPreference(PrefSplashAdConfig::class.java)
        prefSplashAdConfig.adConfig=adConfigJson
    }

    private fun clearAdConfigCache() {
        SharedPreferenceHelper.getPreference(PrefSplashAdConfig::class.java).remove()
    }

    private fun loadCachedAdConfig(): ADConfig {
        val prefSplashAdConfig = SharedPreferenceHelper.getPreference(PrefSplashAdConfig::class.java)
        // When fromJson returns null, a default ADConfig is returned instead, so callers always
        // get an object.
        return JsonHelper.fromJson(prefSplashAdConfig.adConfig,ADConfig::class.java)?: ADConfig()
    }

    private fun handleAdConfig(context: Context, adConfigJSON: String) {
        val adConfig = JsonHelper.fromJson(adConfigJSON,ADConfig::class.java)
        val cachedAdConfig = loadCachedAdConfig()
        // The JSON is saved only if it parsed and its ver differs from the cached ver. An equal
        // ver leaves preferences untouched, even if other fields such as imgUrl changed.
        if ((adConfig != null && cachedAdConfig == null) || (adConfig != null && adConfig.ver != cachedAdConfig.ver)) {
            saveAdConfigJson(adConfigJSON)
        }
        // JSON that fails to parse clears the stored config, so the next onCreate uses a default
        // ADConfig.
        if (adConfig == null) {
            clearAdConfigCache()
        }
        if (adConfig != null) {
            // The application context is used rather than the context passed in by the caller.
            Images.with(context.applicationContext).load(adConfig.imgUrl)
        }
    }

    /**
     * 从服务器加载广告配置。
     */
    @SuppressLint("CheckResult")
    override fun loadADConfigFromServer(context: Context) {
        val envType: String
        var res: Observable<Response<ResponseBody>>
        // Both branches send envType "xh". Only the service method differs between the test server
        // and the normal server.
        if(Transfer.getImpl(ISetting::class.java).isTestServer){
            envType = "xh"
            res = HttpHelper.getUploadService(ISplashAdConfigService::class.java).getAdConfigDebug(advertisementUrl, envType)
        } else {
            envType = "xh"
            res = HttpHelper.getUploadService(ISplashAdConfigService::class.java).getAdConfig(advertisementUrl, envType)
        }
        // There is no observeOn, so map and both consumers run on the IO scheduler's thread.
        res.subscribeOn(Schedulers.io())
                .map { response ->
                    if (response.code() == 200) {
                        response.body()?.let {
                            return@map it.string()
                        }
                    } else {
                        SLog.e(TAG, "Response error = ${response.message()}")
                    }
                    ""
                }
                .subscribe(object : SafeConsumer<String>() {
                    override fun safeAccept(json: String) {
                        // An empty string skips handleAdConfig, so a failed or empty download
                        // keeps the cached config as it was.
                        if (!TextUtils.isEmpty(json)) {
                            SLog.i(TAG, "download json is $json")
                            handleAdConfig(context, json)
                        }
                    }
                }, object : SafeConsumer<Throwable>() {
                    override fun safeAccept(throwable: Throwable) {
                        // 错误不处理，用当前缓存的
                    }
                })
    }



}
