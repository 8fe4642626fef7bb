/*
 * Declares the room-emotion service as a core API: it holds emotion configs, takes fetch results
 * with together-emotion ids, and sends emotions by id.
 */
package com.duowan.makefriends.xunhuan.owneremotion

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig

interface IRoomEmotion : ICoreApi {

    fun emotionConfigs(): MutableList<RoomEmotionConfig>

    fun onEmotionFetched(bigEmotionConfigs: MutableList<RoomEmotionConfig>, togetherEmotionIds: List<Int>)

    fun queryEmotionIfNeeded()

    fun useEmotion(emotionId: Int)

    /**
     * The nullable return allows for ids with no matching config.
     */
    fun getRoomEmotionConfig(emotionId: Int) : RoomEmotionConfig?

    /**
     * 一起玩骰子
     */
    fun diceTogether()
}
