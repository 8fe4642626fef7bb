/*
 * Wraps an HttpDnsService to resolve hosts to IP lists and to rewrite game download URLs between
 * the fixed download host and one of its resolved IPs. onCreate must run first: it builds the
 * service and registers lifecycle and event callbacks, and while the service is null getHostIp
 * returns an empty string. hostIndex is shared between setDownloadGslbDnsCache, which advances it
 * after an error, and getHostIp, which uses it to choose the IP to hand out.
 */
package com.duowan.makefriends.download

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.duowan.makefriends.common.provider.gslb.api.IGslb
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.pkgame.pkmetastone.DownLoadErrorCheck
import com.silencedut.hub_annotation.HubInject
import com.yy.gslbsdk.GslbEvent
import com.yy.gslbsdk.HttpDnsService
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

@HubInject(api = [IGslb::class])
class GslbImpl : IGslb {
    override var gblsErrorMsg = ""

    private var httpDnsService: HttpDnsService? = null
    private var devId: String? = null
    private val appId = ""
    private val gameDownloadHost = "xhcomponent.bs2dl.yy.com"
    /**
     * Position in the resolved IP list for gameDownloadHost; it only grows on errors and getHostIp
     * resets it to 0 once it is past the end.
     */
    private val hostIndex = AtomicInteger()

    override fun onCreate() {
        devId = AppInfo.deviceId
        SLog.info("", "devId:$devId")
        val context = AppContext.getContext()
        httpDnsService = HttpDnsService.a(context, appId, null, devId)
        val app = context
        if (app is Application) {
            app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

                // Number of started minus stopped activities; the logged values are the count
                // before each change.
                private val startCount = AtomicInteger()
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

                }

                override fun onActivityStarted(activity: Activity) {
                    SLog.info("app started", "count = " + startCount.getAndIncrement())
                    httpDnsService?.b(false)
                }

                override fun onActivityResumed(activity: Activity) {

                }

                override fun onActivityPaused(activity: Activity) {

                }

                override fun onActivityStopped(activity: Activity) {
                    SLog.info("app stopped", "count = " + startCount.getAndDecrement())
                    if (0 == startCount.get()) {
                        httpDnsService?.b(true)
                    }
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

                }

                override fun onActivityDestroyed(activity: Activity) {
                }

            })
        }
        httpDnsService?.c(false)
        httpDnsService?.a(true)

        httpDnsService?.a(GslbEvent.GslbEventListener { msg ->
            // Each message is logged; a -138 or -139 error is kept for the next connection.
            val handleMessage: () -> Unit = {
                val errorTag = DownLoadErrorCheck.getErrorCodeForMessage(msg)
                if (errorTag == -138 || errorTag == -139) {
                    gblsErrorMsg = msg
                }
                SLog.info("", msg)
            }
            handleMessage()
        })
    }


    private fun currentGblsErrorMsg(): String {
        return gblsErrorMsg
    }

    /**
     * After this, only a -138 or -139 message arriving later is held again.
     */
    override fun clearGblsErrorMsg() {
        gblsErrorMsg = ""
        if (SLog.isDebug()) {
            SLog.debug("", "clearGblsErrorMsg()")
        }
    }

    override fun setPreResolveHosts(list: ArrayList<String?>) {
        httpDnsService?.a(list)
    }

    override fun getHostIp(host: String): String {
        val acc = HttpDnsService.getService()
        val ipArray = acc?.b()
        ipArray?.let {
            val dnsResult = httpDnsService?.a(host, ipArray)
            dnsResult?.let {
                val ips = it.c
                ips?.let {
                    var result = ""
                    if (hostIndex.get() >= ips.size) {
                        hostIndex.set(0)
                        SLog.info("", "host index rest to:0")
                    }

                    // Entries before the index are passed over; if the entry at the index is
                    // empty, the loop runs on and returns the last entry instead.
                    for (i in ips.indices) {
                        result = ips[i]
                        if (!FP.empty(result) && i == hostIndex.get()) {
                            break
                        }
                    }
                    return result
                }
            }
        }
        // Reached when the service, its resolver list, the lookup result or its IP array is null.
        return ""
    }

    override fun getHostIps(host: String): List<String> {
        val accelerator = HttpDnsService.getService()
        val resolverIps = accelerator.b()
        val dnsResult = httpDnsService?.a(host, resolverIps)
        if (dnsResult == null) {
            return emptyList()
        }
        return dnsResult.c.toList()
    }

    /**
     * Returns the given URL unchanged when no IP is resolved; an unparsable URL throws
     * MalformedURLException from replaceUrlHost.
     */
    @Throws(MalformedURLException::class)
    override fun getGameDownloadIpUrl(url: String): String {
        val hostIp = getHostIp(gameDownloadHost)
        if (FP.empty(hostIp)) {
            return url
        }
        return replaceUrlHost(url, hostIp)
    }

    @Throws(MalformedURLException::class)
    override fun getGameDownloadHostUrl(url: String): String {
        return replaceUrlHost(url, gameDownloadHost)
    }

    @Throws(MalformedURLException::class)
    private fun replaceUrlHost(url: String, host: String): String {
        // A null host leaves the URL as it was.
        val requestHost = URL(url).host ?: return url

        val replaceUrl = url.replace(requestHost, host)
        SLog.info("", "replaceUrl:$replaceUrl")
        return replaceUrl
    }

    override fun setDownloadGslbDnsCache(isError: Boolean) {
        if (isError) {
            // Advancing the index before the lookup makes this call and later getHostIp calls use
            // the next resolved IP.
            SLog.info("", "host index:" + hostIndex.incrementAndGet())
        }
        val hostIp = getHostIp(gameDownloadHost)
        SLog.info("", "setDownloadGslbDnsCache:$hostIp")
        // An empty result leaves the existing DownloadGslbDns cache as it was.
        if (!FP.empty(hostIp)) {
            DownloadGslbDns.setDownloadDnsCache(hostIp)
        }
    }
}
