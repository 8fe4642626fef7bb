/*
 * Bridges the report API to XhReportLannoVo, so the (Boolean, String) result callback is invoked
 * from there and not from this class.
 */
package com.duowan.makefriends.xunhuan.common.impl

import com.duowan.makefriends.common.protocol.nano.XhReportIllegal
import com.duowan.makefriends.common.provider.xunhuan.api.IIlligalReportApi
import com.duowan.makefriends.xunhuan.proto.XhReportLannoVo
import com.silencedut.hub_annotation.HubInject

/**
 * Registered as the IIlligalReportApi implementation; every request goes unchanged to
 * XhReportLannoVo.
 */
@HubInject(api = [IIlligalReportApi::class])
class ILLegalReportImpl : IIlligalReportApi {
    /**
     * Nothing is set up at creation; the work happens in XhReportLannoVo.instance at request time.
     */
    override fun onCreate() {}
    override fun sendReportReq(uid: Long, sid: Long, ssid: Long, bizType: Int, reportType: Int, includeVoice: Boolean, desc: String?, picture: List<String>?, extendMap: Array<XhReportIllegal.ReportIllegalReq.ExtendEntry>?, ownerUid: Long, isChat: Boolean, callBack: (Boolean, String) -> Unit) {
        XhReportLannoVo.instance.sendReportReq(uid, sid, ssid, bizType, reportType, includeVoice, desc, picture, extendMap, ownerUid, isChat, callBack)
    }
}
