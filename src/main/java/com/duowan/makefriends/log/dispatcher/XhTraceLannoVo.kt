/*
 * Handles the trace protocol's messages. Incoming notifications go through onNotificationData, and
 * uri 78001 is passed as an upload notification to Transfer's UploadCallback dispatcher. Before
 * each outgoing proto, onProtoPreProcess gives it a fresh header filled by IProtoHeaderAppender.
 * getUploadData sends uri 78002 and waits for 78003, turning the returned notifies into UploadData
 * items in a live data. The class is abstract, and the instance in use is built once, lazily, by
 * LannoVoBuilder.
 */
package com.duowan.makefriends.log.dispatcher

import com.duowan.makefriends.common.protocol.nano.XhCommon
import com.duowan.makefriends.common.protocol.nano.XhTrace
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.log.callback.UploadCallback
import com.duowan.makefriends.log.data.UploadData
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

/**
 * The context key is the header's seqid, which fits the Long second type argument of BaseLannoVo.
 */
@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class XhTraceLannoVo : BaseLannoVo<XhTrace.XHTraceProto, Long>() {

    private val headerAppender: IProtoHeaderAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)

    private val log: SLogger by lazy { SLoggerFactory.getLogger("XhTraceLannoVo") }

    override fun onNotificationData(data: XhTrace.XHTraceProto) {
        dispatchNotification(data)
    }

    override fun onProtoPreProcess(data: XhTrace.XHTraceProto) {
        applyHeader(data)
    }

    protected fun dispatchNotification(proto: XhTrace.XHTraceProto) {
        // Only uri 78001 is handled; any other uri is dropped without logging.
        when (proto.uri) {
            78001 -> {
                val uploadNotify = proto.uploadNotify
                notifyUploadCallback(uploadNotify)
            }
        }
    }

    protected fun applyHeader(proto: XhTrace.XHTraceProto) {
        // A new header replaces any existing one before the appender fills it in, together with
        // the shared instance.
        proto.header = XhCommon.WerwolfPHeader()
        headerAppender.applyWerewolfHeader(proto.header, instance)
    }

    companion object {
        @JvmStatic
        val instance: XhTraceLannoVo by lazy {
            // Built once, on first access, through LannoVoBuilder.
            LannoVoBuilder.newBuilder(XhTraceLannoVo::class.java, BaseLannoVo.sender).build() as XhTraceLannoVo
        }
    }

    override fun getOwnAppId(): Int {
        return SvcApp.XhTraceAppId.getAppid()
    }

    /**
     * Returns at once. The live data gets a value only if the reply succeeds and carries a
     * non-empty list, so an empty list or an error code leaves it unset.
     */
    fun getUploadData(): SafeLiveData<List<UploadData>> {
        log.info("getUploadData")
        val liveData = SafeLiveData<List<UploadData>>()
        val proto = XhTrace.XHTraceProto().apply {
            this.getNotifyReq = XhTrace.PXHTraceGetNotifyReq()
            this.uri = 78002
        }
        this.enqueue(proto, 78003) { replay ->
            if (replay.header.result.code == 0) {
                log.info("getUploadData ok")
                val result = replay.getNotifyRes
                if (result.notifies != null && result.notifies.isNotEmpty()) {
                    log.info("getUploadData size:%d", result.notifies.size)
                    liveData.safeSetValue(result.notifies.map {
                        // Server times are in seconds, so a startTime of 1500 becomes 1500000 ms.
                        UploadData(it.uploadId, it.traceId, it.startTime * 1000, it.endTime * 1000)
                    })
                }
            } else {
                log.error("getUploadData error ${replay.header.result.code}")
            }
        }

        return liveData
    }

    /**
     * Reached only from dispatchNotification, for uri 78001.
     */
    private fun notifyUploadCallback(uploadNotify: XhTrace.PXHTraceUploadNotify) {
        log.info("onTraceUploadNotify")
        Transfer.getDispatcher(UploadCallback::class.java).onUploadNotify(uploadNotify)
    }
}
