/*
 * Builds one disk-cached OkHttp client and a set of lazily created Retrofit instances, each fixed
 * to one backend base URL and using RxJava2 call adapters. Most instances use baseClient, which
 * only logs requests; wolfKillRetrofit alone uses headerClient, which also stamps app, device and
 * network headers onto each request. Several base URLs pick a test or production host from
 * ISetting.isTestServer, and some embed cleanVersion as a path segment. The first access to
 * HttpProvider initialises baseClient, so the IAppDirectory implementation must already be
 * obtainable through Transfer by then.
 */
package com.duowan.makefriends.common.httputil

import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.common.provider.setting.dir.IAppDirectory
import com.duowan.makefriends.common.statis.IStatis
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.appinfo.ChannelMarketInfo
import com.duowan.makefriends.framework.http.RetrofitInterceptor
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.NetworkUtils
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.File

object HttpProvider {
    // App version with any "DEV" and "-SNAPSHOT" suffix cut off
    val cleanVersion: String?
        get() {
            // Trace: "2.1.0-SNAPSHOTDEV" loses "DEV" first and then "-SNAPSHOT", giving "2.1.0".
            // In the reverse order, "2.1.0DEV-SNAPSHOT" only loses "-SNAPSHOT", giving "2.1.0DEV",
            // because the DEV check has already run. A null version name stays null.
            var clean: String? = AppInfo.appVersionName
            if (clean != null && clean.endsWith("DEV")) {
                clean = clean.substring(0, clean.indexOf("DEV"))
            }
            if (clean != null && clean.endsWith("-SNAPSHOT")) {
                clean = clean.substring(0, clean.indexOf("-SNAPSHOT"))
            }
            return clean
        }

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; OkHttp's Cache evicts old entries once the stored
     * responses grow past this size.
     */
    private const val maxCacheSize: Long = 10 * 1024 * 1024 // 10 MiB  , 缓存10M


    /**
     * Built when HttpProvider is first initialised. httpCacheDir is a getter with no backing
     * field, so reading it here works even though it is declared further down, and the directory
     * is resolved at that moment.
     */
    private val baseClient: OkHttpClient = OkHttpClient.Builder()
            .cache(Cache(httpCacheDir, maxCacheSize))
            .addInterceptor(HttpLoggerInterceptor())
            .build()

    /**
     * newBuilder shares baseClient's cache and connection pool and keeps its logging interceptor;
     * the two interceptors added here come after it in the list.
     */
    private val headerClient: OkHttpClient = baseClient.newBuilder()
            .addInterceptor(HttpLoggerInterceptor())
            .addInterceptor(WFHeaderInterceptor())
            .build()

    /**
     * Recomputed on every read: the directory is the "httpcache" folder under the external root
     * directory that IAppDirectory reports through Transfer.
     */
    private val httpCacheDir: File
        get() = File(Transfer.getImpl(IAppDirectory::class.java).getAppExternalRootDir(), "httpcache")

    /**
     * Each Retrofit below is built on first read under Kotlin's default synchronized lazy and then
     * reused. Retrofit requires each base URL to end in "/", and every URL here does.
     */
    val bossRetrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl("https://config.app.example/xconfig/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(baseClient)
                .build()
    }

    private val userInfoRetrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl("http://web.app.example/xh_userinfo/avatar/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(baseClient)
                .build()
    }

    private val testUserinfoRetrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl("http://web-test.app.example/xh_userinfo/avatar/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(baseClient)
                .build()
    }

    val bs2Retrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl("http://files.app.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(baseClient)
                .build()
    }

    val feedbackRetrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl("http://report.app.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(baseClient)
                .build()
    }

    val adConfigRetrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl("https://config.app.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(baseClient)
                .build()
    }

    val updateRetrofit: Retrofit by lazy {
        val builder = StringBuilder()
        val setting = Transfer.getImpl(ISetting::class.java)
        // The choice between test and production host is read once, when this property is first
        // used; changing isTestServer afterwards does not rebuild an instance already created.
        if (setting.isTestServer) {
            builder.append("http://update-test.app.example/")
        } else {
            builder.append("http://update.app.example/")
        }
        builder.append("api/1/")
        Retrofit.Builder()
                .baseUrl(builder.toString())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(baseClient)
                .build()
    }
    private val reportRetrofit: Retrofit by lazy {
        val builder = StringBuilder()
        val setting = Transfer.getImpl(ISetting::class.java)
        if (setting.isTestServer) {
            builder.append("http://portal-test.app.example/")
        } else {
            builder.append("http://portal.app.example/")
        }
        builder.append(cleanVersion)
                .append("/android/")
        Retrofit.Builder()
                .baseUrl(builder.toString())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(baseClient)
                .build()
    }

    private val loginRewardFormat: Retrofit by lazy {
        val setting = Transfer.getImpl(ISetting::class.java)
        val url = if (setting.isTestServer) "http://web-test.app.example/xh_sign/"
        else "http://web.app.example/xh_sign/"
        Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(baseClient)
                .build()
    }

    val taskRetrofit: Retrofit by lazy {
        val setting = Transfer.getImpl(ISetting::class.java)
        val url = if (setting.isTestServer) "http://game-test.app.example/activity/turntableWithdraw/"
        else "http://game.app.example/activity/turntableWithdraw/"
        Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(baseClient)
                .build()
    }

    val personnalBackgroundImgReq: Retrofit by lazy {
        val setting = Transfer.getImpl(ISetting::class.java)
        val url = if (setting.isTestServer) "http://portal-test.app.example/$cleanVersion/"
        else "http://portal.app.example/$cleanVersion/"
        Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(baseClient)
                .build()
    }

    val wolfKillRetrofit: Retrofit by lazy {
        val setting = Transfer.getImpl(ISetting::class.java)
        val url = if (setting.isTestServer) "https://api-test.app.example/"
        else "https://api.app.example/"
        // This is the only instance on headerClient, so only calls made through it carry the
        // headers that WFHeaderInterceptor adds.
        Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(headerClient)
                .build()
    }

    /**
     * Builds the same base URL as reportRetrofit, but as a separate public Retrofit instance with
     * its own lazy initialisation.
     */
    val loadPushOfflineMessage: Retrofit by lazy {
        val builder = StringBuilder()
        val setting = Transfer.getImpl(ISetting::class.java)
        if (setting.isTestServer) {
            builder.append("http://portal-test.app.example/")
        } else {
            builder.append("http://portal.app.example/")
        }
        builder.append(cleanVersion)
                .append("/android/")
        Retrofit.Builder()
                .baseUrl(builder.toString())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(baseClient)
                .build()
    }

    val phoneBindState: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl("http://order.app.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(baseClient)
                .build()
    }

    val traceUploadLog: Retrofit by lazy {
        val setting = Transfer.getImpl(ISetting::class.java)
        val url = if (setting.isTestServer)
            "http://svr-test.app.example/trace/"
        else "http://svr.app.example/trace/"
        Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(baseClient)
                .build()
    }

    val giftHttpSvc: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl("http://turnover.app.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(baseClient)
                .build()
    }

    val roomListBanner: Retrofit by lazy {
        val setting = Transfer.getImpl(ISetting::class.java)
        val url = if (setting.isTestServer) "http://portal-test.app.example/"
        else "http://portal.app.example/"
        Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(baseClient)
                .build()
    }

    /**
     * Logs each request under the tag "HttpLogger" and hands back the same request object
     * unchanged. It sits on baseClient, and headerClient adds another one.
     */
    private class HttpLoggerInterceptor : RetrofitInterceptor() {

        override fun processRequest(request: Request): Request {
            SLog.info("HttpLogger", "send request : $request")
            return request
        }
    }

    private class WFHeaderInterceptor : RetrofitInterceptor() {

        /**
         * Works on a copy of the request. header() replaces any value already set under the same
         * name, so these values override headers set by the caller. A null hdid becomes an empty
         * X-DeviceId, and X-DeviceType joins brand and model with no separator.
         */
        override fun processRequest(request: Request): Request {
            val statis = Transfer.getImpl(IStatis::class.java)
            val builder = request.newBuilder()
            val request = builder.header("X-Client-Ver", AppInfo.baseVersion)
                    .header("X-DeviceId", statis.getHdid() ?: "")
                    .header("X-DeviceType", AppInfo.phoneBrand + AppInfo.phoneModel)
                    .header("X-Client-Net", NetworkUtils.getNetworkTypeName())
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .header("X-OsType", "android")
                    .header("appId", "YOUR_APP_ID")
                    .header("X-App-Ver", AppInfo.appIntegerVersion)
                    .header("X-Channel", ChannelMarketInfo.channelId)
                    .build()

            // The local val shadows the parameter: the incoming request stays untouched, and the
            // rebuilt copy carrying the added headers is what gets returned.
            return request
        }
    }
}
