/*
 * Reports the user's city and coordinates to the location service. The concrete subclass is built
 * by LannoVoBuilder and held in the lazy instance. reportLocation fills a report request, tags it
 * with uri 11000 and enqueues it to wait for uri 11001. Before sending, onProtoPreProcess gives
 * the proto a fresh header filled by IProtoHeaderAppender. That header's seqid is the context that
 * pairs replies with requests. Notifications from this app are ignored.
 */
package com.duowan.makefriends.personaldata.dispather

import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.protocol.nano.FtsLocation
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class FtsLocationLannoVo : BaseLannoVo<FtsLocation.FtsLocationProto, Long>() {
    private val log by lazy { SLoggerFactory.getLogger("FtsLocationLannoVo") }


    @Override
    override fun onNotificationData(proto: FtsLocation.FtsLocationProto) {
    }

    @Override
    override fun onProtoPreProcess(proto: FtsLocation.FtsLocationProto) {
        // The header must exist before the appender fills it; its seqid is then read as the
        // request context.
        proto.header = FtsCommon.PHeader()
        val headerAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)
        headerAppender.applyFtsUserHeader(proto.header, this)

    }

    override fun getOwnAppId(): Int {
        return SvcApp.LocationAppId.getAppid()
    }


    fun reportLocation(city: String, lat: Float, lng: Float) {
        log.info("reportLocation")
        val proto = FtsLocation.FtsLocationProto()
        val req = FtsLocation.PLocationReportReq()
        req.setCity(city)
        req.setLatitude(lat)
        req.setLongitude(lng)
        proto.reportReq = req
        proto.uri = 11000
        // 11001: report response uri
        enqueue(proto, 11001) {
            log.info("reportLocation rsp")
        }
    }

    companion object {
        val instance: FtsLocationLannoVo by lazy { LannoVoBuilder.newBuilder(FtsLocationLannoVo::class.java, BaseLannoVo.sender).build() as FtsLocationLannoVo }
    }

}
