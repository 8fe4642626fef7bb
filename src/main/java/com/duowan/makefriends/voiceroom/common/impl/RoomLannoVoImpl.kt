/*
 * Implements IRoomLannoVo through hub injection, and its only real work is turning a follow into a
 * lottery task report for the given uid.
 */
package com.duowan.makefriends.voiceroom.common.impl

import com.duowan.makefriends.common.provider.voiceroom.IRoomLannoVo
import com.duowan.makefriends.voiceroom.common.dispather.KxdLotteryLannoVo
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IRoomLannoVo::class])
class RoomLannoVoImpl : IRoomLannoVo {

    override fun onCreate() {

    }

    override fun sendFollowToLottery(uid: Long) {
        KxdLotteryLannoVo.instance.sendLotteryTaskReport(1, uid)
    }

}
