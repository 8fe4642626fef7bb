/*
 * Keeps the room's big-emotion configuration for IRoomEmotion callers and forwards emotion use to
 * the room plugin. onCreate subscribes to Transfer so a successful room join triggers a query, but
 * only while no configs are cached. The first fetched result fills the cache, records the
 * together-emotion ids and starts an async download of the configs. Later results are ignored
 * while the cache is non-empty.
 */
package com.duowan.makefriends.xunhuan.owneremotion

import com.duowan.makefriends.common.provider.game.IGameEmotion
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.duowan.makefriends.xunhuan.data.JoinRoomResult
import com.duowan.makefriends.xunhuan.proto.AbstractPluginLannoVo
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IRoomEmotion::class])
class RoomEmotionImpl : XhRoomCallbacks.JoinRoomResultCallback, IRoomEmotion {

    private val emotionConfigs = mutableListOf<RoomEmotionConfig>()

    private val togetherEmotionIds = mutableListOf<Int>()

    override fun onCreate() {
        Transfer.subscribe(this)
    }

    override fun onResult(result: JoinRoomResult) {
        result.takeIf {
            it.isSuccess
        }?.also {
            queryEmotionIfNeeded()
        }
    }

    override fun queryEmotionIfNeeded() {
        // An empty cache is the only trigger, so once configs are stored no further queries are
        // sent.
        if (emotionConfigs.size == 0) {
            AbstractPluginLannoVo.instance.queryXhRoomBigEmotion()
        }
    }

    override fun onEmotionFetched(bigEmotionConfigs: MutableList<RoomEmotionConfig>, togetherEmotionIds: List<Int>) {
        // Ids are cleared before adding, so a first fill never keeps stale ids; later fetches
        // leave both lists unchanged.
        if (emotionConfigs.size == 0) {
            this.togetherEmotionIds.clear()
            emotionConfigs.addAll(bigEmotionConfigs)
            this.togetherEmotionIds.addAll(togetherEmotionIds)
            bigEmotionConfigs.also {
                Transfer.invoke(IGameEmotion::class.java).downloadEmotionAsync(it, "KEY_ROOM_EMOTION")
            }
        }
    }

    /**
     * Returns the live cache list itself, so callers see later fills.
     */
    override fun emotionConfigs(): MutableList<RoomEmotionConfig> {
        return emotionConfigs
    }

    override fun getRoomEmotionConfig(emotionId: Int): RoomEmotionConfig? {
        // Linear scan returning the first config with a matching id, or null if none match.
        emotionConfigs.forEach {
            if (it.emotionId == emotionId) {
                return@getRoomEmotionConfig it
            }
        }
        return null
    }

    override fun useEmotion(emotionId: Int) {
        AbstractPluginLannoVo.instance.useEmotion(emotionId)
    }

    override fun diceTogether() {
        AbstractPluginLannoVo.instance.useEmotionTogether(OWNER_DICE_EMOJI_ID)
    }

}
