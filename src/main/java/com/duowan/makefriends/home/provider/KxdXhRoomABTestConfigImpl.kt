/*
 * Decides whether the current user falls inside a percentage rollout read from remote config.
 * init() subscribes once to the config stored under a fixed key and copies each emitted percent
 * into a field. isShowXhRoomList() then compares the last two digits of the user's uid with that
 * field. Until a config value arrives, percent stays 0, so a user with a non-negative uid gets
 * false.
 */
package com.duowan.makefriends.home.provider

import com.duowan.makefriends.common.provider.http.bossconfig.IBossConfig
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.home.api.IKxdXhRoomABTestConfig
import com.duowan.makefriends.home.data.KxdXhRoomTestConfig
import com.silencedut.hub_annotation.HubInject

import io.reactivex.functions.Consumer

/**
 * 配置
 */
@HubInject(api = [IKxdXhRoomABTestConfig::class])
class KxdXhRoomABTestConfigImpl : IKxdXhRoomABTestConfig {

    /**
     * Guards init so that repeated calls do not open a second config subscription.
     */
    private var initialized = false
    /**
     * Rollout percentage taken from the config. It is 0 until the first emission, and each later
     * emission overwrites it.
     */
    private var percent: Int = 0

    override fun init() {
        if (initialized) {
            return
        }
        initialized = true
        val key = "kxdXhRoomShowABTest"
        Transfer.getImpl(IBossConfig::class.java)
            .getConfig(key, KxdXhRoomTestConfig::class.java)
            .subscribe(Consumer {
                SLog.info("KxdXhRoomABTestConfigImpl", "percent ${it?.percent}")
                //设置最新的重置
                it?.apply {
                    // The qualified this is needed because inside apply the bare name percent
                    // refers to the config object's own field.
                    this@KxdXhRoomABTestConfigImpl.percent = this.percent
                }
            }, Consumer<Throwable> {
            })
    }

    /**
     * 取自己 uid 的后两位，与配置的百分比比较
     */
    override fun isShowXhRoomList(): Boolean {
        val myUid = Transfer.getImpl(ILogin::class.java).getMyUid()
        // Example: with percent 30, uid 12345 leaves remainder 45, which is not below 30, so the
        // result is false, while uid 12329 leaves 29 and gives true. With percent 99, remainder 99
        // would fail the < test, so this branch lets it through and 99 covers all 100 remainders.
        return if (percent == 99 && (myUid % 100) == 99L) {
            //特殊情况，配置为 99 时，后两位为 99 的 uid 也展示
            true
        } else {
            (myUid % 100) < percent
        }
    }

    override fun onCreate() {

    }


}
