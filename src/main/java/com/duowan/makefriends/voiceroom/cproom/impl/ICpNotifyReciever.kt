/*
 * Receives cp notifications; CpStatusImpl is registered under it through HubInject and handles
 * them in onCpReceive.
 */
package com.duowan.makefriends.voiceroom.cproom.impl

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.cp.data.CpNotifyBean

interface ICpNotifyReciever: ICoreApi {
    fun onCpReceive(cpNotifyBean: CpNotifyBean)
}
