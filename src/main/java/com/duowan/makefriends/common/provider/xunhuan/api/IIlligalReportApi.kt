/*
 * Declares the core API for sending an illegal-content report. The outcome is passed to callBack
 * as a Boolean and a String rather than returned.
 */
package com.duowan.makefriends.common.provider.xunhuan.api

import com.duowan.makefriends.common.protocol.nano.XhReportIllegal
import com.duowan.makefriends.common.provider.ICoreApi

interface IIlligalReportApi : ICoreApi {

    /**
     * desc, picture and extendMap are nullable, so callers may leave them out.
     */
    fun sendReportReq(
            uid: Long,
            sid: Long,
            ssid: Long,
            bizType: Int,
            reportType: Int,
            includeVoice: Boolean,
            desc: String?,
            picture: List<String>?,
            extendMap: Array<XhReportIllegal.ReportIllegalReq.ExtendEntry>?,
            ownerUid: Long,
            isChat: Boolean,
            callBack: (Boolean, String) -> Unit
    )
}
