/*
 * Pairs an Int position with a list of CpCardInfo.
 */
package com.duowan.makefriends.voiceroom.cproom.data

import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.CpCardInfo

data class CpCardData(val position: Int, val cardInfos: List<CpCardInfo>)
