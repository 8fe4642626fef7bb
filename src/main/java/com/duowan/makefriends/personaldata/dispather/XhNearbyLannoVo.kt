/*
 * Wraps the nearby service channel through a lazily built shared instance. reportLocation is its
 * only request: it builds a location report under uri 19201, enqueues it on the shared instance,
 * and only logs the response's result code. Each send first passes the pre-process hook, which
 * attaches a new header filled by the header appender. Notifications go to an empty
 * handleNotification that subclasses may override.
 */
package com.duowan.makefriends.personaldata.dispather

import com.duowan.makefriends.common.protocol.nano.XhCommon
import com.duowan.makefriends.common.protocol.nano.XhNearby
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class XhNearbyLannoVo : BaseLannoVo<XhNearby.XHNearbyProto, Long>() {
    companion object {
        val instance by lazy { LannoVoBuilder.newBuilder<XhNearbyLannoVo>(XhNearbyLannoVo::class.java, BaseLannoVo.sender).build() }
    }

    override fun getOwnAppId(): Int = SvcApp.NearbyAppId.getAppid()

    override fun onNotificationData(p0: XhNearby.XHNearbyProto) {
        handleNotification(p0)
    }

    override fun onProtoPreProcess(p0: XhNearby.XHNearbyProto) {
        appendProtoHeader(p0)
    }

    protected open fun handleNotification(proto: XhNearby.XHNearbyProto) {

    }

    protected open fun appendProtoHeader(proto: XhNearby.XHNearbyProto) {
        proto.header = XhCommon.WerwolfPHeader()
        // The appender is looked up on each call rather than cached in a field.
        Transfer.getImpl(IProtoHeaderAppender::class.java).applyWerewolfHeader(proto.header, this@XhNearbyLannoVo)
    }

    private val log: SLogger by lazy {
        SLoggerFactory.getLogger("XhNearbyLannoVo")
    }

    fun reportLocation(province: String, city: String, lat: Float, lon: Float) {
        log.info("reportLocation")
        val proto = XhNearby.XHNearbyProto()
        proto.uri = 19201
        val reportLocationReq = XhNearby.PXHNearbyReportLocationReq()
        // The province string is stored in the request's address field; the request has no
        // separate province value here.
        reportLocationReq.address = province
        reportLocationReq.city = city
        reportLocationReq.latitude = lat
        reportLocationReq.longitude = lon
        proto.reportLocationReq = reportLocationReq
        // 19202 is the response uri
        instance.enqueue<XhNearby.XHNearbyProto>(proto, 19202) {
            // The caller gets no callback, so the outcome is visible only in this log line.
            log.info("reportLocation code ${it.header.result.code}")
        }
    }
}
