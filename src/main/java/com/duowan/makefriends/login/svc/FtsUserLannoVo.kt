/*
 * Provides one shared protocol client for QueueProto messages under the FtsUserAppId app id.
 * onProtoPreProcess gives each message it is handed a new header filled by IProtoHeaderAppender,
 * and sendUserHeartBeat builds a heartbeat request and enqueues it with a reply handler that only
 * logs the result code.
 */
package com.duowan.makefriends.login.svc

import com.duowan.makefriends.common.proto.nano.HeaderProto
import com.duowan.makefriends.common.proto.nano.QueueProto
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.service.ServiceLocator
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.annotation.LannoVoClass
import net.lannovo.f
import net.lannovo.g

@LannoVoClass(
    protoContextLiteral = "header.getSeqid()"
)
abstract class FtsUserLannoVo : com.duowan.makefriends.common.lannovo.BaseLannoVo<QueueProto.QueueMessage, Long>() {

    companion object {
        /**
         * Built once, on the first read of instance, and cast to this class; a result of any other
         * type throws ClassCastException.
         */
        private val instanceHolder: Lazy<FtsUserLannoVo> = lazy {
            f.a(FtsUserLannoVo::class.java, BaseLannoVo.getProtoSender()).a() as FtsUserLannoVo
        }

        val instance: FtsUserLannoVo by instanceHolder
    }

    private val logHolder: Lazy<SLogger> = lazy {
        SLoggerFactory.getLogger("FtsUserLannoVo")
    }

    private val log: SLogger by logHolder

    override fun onNotificationData(proto: QueueProto.QueueMessage) {

    }

    override fun onProtoPreProcess(proto: QueueProto.QueueMessage) {
        // A new ProtoHeader replaces whatever header the message carried, so the appender always
        // starts from an empty header, and it is given the shared instance.
        proto.header = HeaderProto.ProtoHeader()
        ServiceLocator.getService(IProtoHeaderAppender::class.java).applyFtsUserHeader(proto.header, instance)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.FtsUserAppId.getAppid()
    }

    fun sendUserHeartBeat() {
        log.info("sendUserHeartBeatReq")
        val req = QueueProto.QueueMessage()
        req.userHeartBeatReq = QueueProto.UserHeartBeatReq()
        req.uri = 8202
        this.enqueue(req, 8203, object : g<QueueProto.QueueMessage> {
            override fun onProto(proto: QueueProto.QueueMessage) {
                log.info("sendUserHeartBeatReq rsp " + proto.header.result.code)
            }
        })
    }

}
