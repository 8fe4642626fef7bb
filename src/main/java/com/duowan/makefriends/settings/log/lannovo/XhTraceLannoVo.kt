/*
 * Handles the trace protocol channel. Incoming notifications are routed by uri, and upload notices
 * with uri 78001 are logged and broadcast to OnTraceUploadNotify listeners. Before a proto is
 * sent, it gets a fresh common header from the header appender. getUploadData sends a uri 78002
 * request, waits for the 78003 response and converts the returned notices into UploadData. The
 * concrete class is produced by LannoVoBuilder and reached through the lazy instance.
 */
package com.duowan.makefriends.settings.log.lannovo

import com.duowan.makefriends.common.protocol.nano.XhCommon
import com.duowan.makefriends.common.protocol.nano.XhTrace
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.svc.SvcApp
import com.duowan.makefriends.settings.log.OnTraceUploadNotify
import net.raldelio.coroutines.lib.awaitOrNull
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class XhTraceLannoVo : BaseLannoVo<XhTrace.XHTraceProto, Long>() {

    private val headerAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)
    private val log = SLoggerFactory.getLogger("XhTraceLannoVo")

    override fun onNotificationData(notificationData: XhTrace.XHTraceProto) {
        // Any other notification type makes this call throw.
        dispatchProto(notificationData)
    }

    override fun onProtoPreProcess(protoData: XhTrace.XHTraceProto) {
        applyProtoHeader(protoData)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.XhTraceAppId.getAppid()
    }

    protected open fun dispatchProto(proto: XhTrace.XHTraceProto) {
        // Any uri other than 78001 falls through the when and is ignored.
        when (proto.uri) {
            78001 -> {
                notifyTraceUpload(proto.uploadNotify)
            }
        }
    }

    protected open fun applyProtoHeader(proto: XhTrace.XHTraceProto) {
        // Any header already on the proto is replaced. The appender then fills the new header
        // using the singleton instance.
        proto.header = XhCommon.WerwolfPHeader()
        headerAppender.applyWerewolfHeader(proto.header, instance)
    }

    private fun notifyTraceUpload(uploadNotify: XhTrace.PXHTraceUploadNotify) {
        log.info("onTraceUploadNotify traceId:%s uploadId:%s start:%d end:%d",
            uploadNotify.traceId,
            uploadNotify.uploadId,
            uploadNotify.startTime,
            uploadNotify.endTime)
        Transfer.getDispatcher(OnTraceUploadNotify::class.java).onTraceUploadNotify(uploadNotify)
    }

    suspend fun getUploadData() : List<UploadData>? {
        log.info("getUploadData")
        val req = XhTrace.XHTraceProto().apply {
            getNotifyReq = XhTrace.PXHTraceGetNotifyReq()
            uri = 78002
        }
        // If no response arrives, or the header carries a nonzero result code, the method returns
        // null.
        val resp = enqueueInCoroutine(req, 78003).awaitOrNull {}
        if (resp == null || resp.header.result.code != 0) {
            log.error("getUploadData error ${resp?.header?.result?.code}")
            return null
        }

        log.info("getUploadData ok")

        // An absent or empty notify list also returns null, so callers get null both for errors
        // and for no data.
        if (resp.getNotifyRes.notifies != null && resp.getNotifyRes.notifies.size != 0) {
            log.info("getUploadData size:%d", resp.getNotifyRes.notifies.size)
            return resp.getNotifyRes.notifies.map {
                // Server times are multiplied by 1000; for example, a startTime of 5 becomes 5000.
                UploadData(it.uploadId, it.traceId, it.startTime * 1000L, 1000L * it.endTime)
            }
        }
        return null
    }

    // Singleton accessor
    companion object {
        /**
         * Built once, on first access, by the lannovo builder.
         */
        val instance: XhTraceLannoVo by lazy {
            // The built object is cast to this abstract type, so the builder has to return a
            // subclass of it, or the cast throws ClassCastException.
            LannoVoBuilder.newBuilder(
                XhTraceLannoVo::class.java,
                BaseLannoVo.sender
            ).build() as XhTraceLannoVo
        }
    }
}
