/*
 * Fetches two named configs through IBossConfig when onCreate runs, with no ordering between the
 * two requests. The first response is used only for its Server-Time header, which is fed into
 * ServerTime. The second is parsed into MfFastCommonCfg and pushed into a lazily created
 * SafeLiveData, which getCommonCfg hands out. Failures of either request are only logged.
 */
package com.duowan.makefriends.settings

import android.arch.lifecycle.LiveData
import com.duowan.makefriends.common.provider.http.bossconfig.IBossConfig
import com.duowan.makefriends.common.provider.setting.IBossComonConfig
import com.duowan.makefriends.common.provider.setting.data.MfFastCommonCfg
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.ServerTime
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.silencedut.hub_annotation.HubInject
import okhttp3.Response

@HubInject(api = [IBossComonConfig::class])
class BossCommonConfigImpl : IBossComonConfig {

    /**
     * Created on first access, whether from getCommonCfg or from the fetch callback, so observers
     * share one instance and see nothing until a config arrives.
     */
    val liveDataCommonCfg by lazy {
        SafeLiveData<MfFastCommonCfg>()
    }

    override fun onCreate() {
        getCommonConfigFromBoss()
        getMfFastCommonCfgFromBoss()
    }

    /**
     * Reads the "Server-Time" header (seconds) and returns it in milliseconds, or 0 if absent or invalid.
     */
    private fun parseServerTime(response: Response): Long {
        try {
            val serverTime = response.header("Server-Time")
            if (serverTime != null) {
                // The header holds seconds, so "12" becomes 12000; a non-numeric value throws and
                // ends up returning 0.
                return serverTime.toLong() * 1000
            }
        } catch (e: Exception) {
        }
        return 0
    }

    private fun getCommonConfigFromBoss() {
        Transfer.getDefault(IBossConfig::class.java).getConfig("AndroidWerewolfConfig")
                .subscribe({
                    // The body of this config is ignored; when the header is missing or bad, 0 is
                    // passed to setServerTime.
                    ServerTime.instance.setServerTime(this.parseServerTime(it.raw()))
                }, {
                    SLog.error(TAG, "getCommonConfigFromBoss fail, reason:%s", it)
                })
    }

    private fun getMfFastCommonCfgFromBoss() {
        Transfer.getDefault(IBossConfig::class.java).run { getConfig("MfFastCommonCfg",MfFastCommonCfg::class.java)
            .subscribe({
                // A null result is skipped, so the live data keeps whatever value it already held.
                it?.let {
                    liveDataCommonCfg.setValueIfActive(it)
                    SLog.info(FULL_TAG, "get MfFastCommonCfg from boss data=$it")
                }
            }, {
                SLog.error(FULL_TAG, "getMfFastCommonCfgFromBoss fail, reason:%s", it)
            }) }
    }


    override fun getCommonCfg(): LiveData<MfFastCommonCfg> {
        return liveDataCommonCfg
    }

    companion object {
        /**
         * Both are compile-time constants; TAG comes first because Kotlin reads a companion's
         * constants in order.
         */
        private const val TAG = "BossCommonConfigImpl"
        private const val FULL_TAG = "HappyBean." + TAG
    }

}
