/*
 * Fetches the "gameAudioABTest" config once through the boss config service and caches its type so
 * getType can return it. Until the fetch delivers a non-null config, getType returns 0.
 */
package com.duowan.makefriends.game.gamelogic.provider

import com.duowan.makefriends.common.provider.game.IGameAudioABTestConfig
import com.duowan.makefriends.common.provider.http.bossconfig.IBossConfig
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.game.gamelogic.data.AudioABTestConfig
import com.silencedut.hub_annotation.HubInject
import io.reactivex.functions.Consumer

@HubInject(api = IGameAudioABTestConfig::class)
class GameAudioABTestConfigImpl : IGameAudioABTestConfig {
    private var initialized = false
    private var type = 0
    override fun onCreate() {
    }

    override fun init() {
        // The flag is set before subscribing, so later calls return at once, even while the first
        // fetch is still pending.
        if (initialized) return
        initialized = true
        Transfer.getImpl(IBossConfig::class.java).getConfig("gameAudioABTest",
            AudioABTestConfig::class.java)
            .subscribe(Consumer<AudioABTestConfig> {
                SLog.info("GameAudioABTestConfigImpl", "type ${it?.type}")
                // A null config leaves the cached type unchanged.
                it?.let {
                    type = it.type
                }
            }, Consumer<Throwable> {

            })
    }

    override fun getType(): Int {
        return type
    }
}
