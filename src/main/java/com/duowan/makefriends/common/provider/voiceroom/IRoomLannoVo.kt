/*
 * Core API with one call that takes a Long lottery id.
 */
package com.duowan.makefriends.common.provider.voiceroom

import com.duowan.makefriends.common.provider.ICoreApi

interface IRoomLannoVo : ICoreApi {
    fun sendFollowToLottery(lotteryId: Long)
}
