/*
 * Returns card info keyed by uid for the given uids and context; CpTagAndScoreImpl looks it up
 * through Transfer.getImpl.
 */
package com.duowan.makefriends.voiceroom.cproom.impl

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.CpCardInfo

interface ICardInfoRepertoryApi: ICoreApi {
    fun getCardInfo(context: Int, uids: List<Long>): Map<Long, CpCardInfo>
}
