/*
 * Core API contract for reporting each red packet claim to statistics.
 */
package com.duowan.makefriends.common.provider.redpackets

import com.duowan.makefriends.common.provider.ICoreApi

interface IRedPacketsStatisApi : ICoreApi {

    /**
     * 领取红包上报
     */
    fun reportStealMoney(actUid: Long, relation: Int, getResource: Int)
}
