/*
 * Abstract LannoVo channel for FtsUser protocol messages, used through a companion instance that
 * LannoVoBuilder builds on first access. Every outgoing proto passes through onProtoPreProcess,
 * which gives it a fresh header filled in by the header appender. Incoming notifications are only
 * logged unless a subclass overrides handleNotification. The one request here,
 * sendGetUserSignContractStatus, queues a status query and passes a result code and the converted
 * status data to its callback.
 */
package com.duowan.makefriends.settings.report

import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.protocol.nano.FtsUser
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.proto.CertifyStatusData
import com.duowan.makefriends.proto.toCertifyStatusData
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class XhAccountCertifyLannoVo : BaseLannoVo<FtsUser.FtsUserProto, Long>() {

    override fun onNotificationData(data: FtsUser.FtsUserProto) {
        // The call throws if data is null or not an FtsUserProto.
        handleNotification(data)
    }

    override fun onProtoPreProcess(data: FtsUser.FtsUserProto) {
        appendHeader(data)
    }

    protected open fun appendHeader(proto: FtsUser.FtsUserProto) {
        // Any header already on the proto is discarded, and applyFtsUserHeader then fills the new
        // one, passing the shared instance rather than this.
        proto.header = FtsCommon.PHeader()
        headerAppender.applyFtsUserHeader(proto.header, instance)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.FtsUserAppId.getAppid()
    }

    @Suppress("UNUSED_PARAMETER")
    protected open fun handleNotification(proto: FtsUser.FtsUserProto) {
        SLog.info(TAG, "onNotificationData \u6b64\u534f\u8bae\u6682\u672a\u63a5\u5165\u901a\u77e5")
    }

    /**
     * 查询账号认证状态，出错时回调结果码 -1
     * */
    fun sendGetUserSignContractStatus(callback: (Int, CertifyStatusData?) -> Unit) {
        logger.info("[sendGetUserSignContractStatusReq]")
        val proto = FtsUser.FtsUserProto()
        proto.getUserSignContractStatusReq = FtsUser.PGetUserSignContractStatusReq()
        proto.uri = 8322
        instance.newQueueParameter(proto, 8323) {
                // A response without a header or result also yields -1, so the callback cannot
                // tell it apart from a failed request.
                val code = it.header?.result?.code ?: -1
                // This may be null even when code is 0, if the response lacks the status payload.
                val data = it.getUserSignContractStatusRes?.toCertifyStatusData()
                logger.info("[sendGetUserSignContractStatusReq] result: $code, data: $data")
                callback.invoke(code, data)
            }
            .setErrorCallback {
                logger.error("[sendGetUserSignContractStatusReq] err", it)
                callback.invoke(-1, null)
            }
            .enqueue()
    }

    companion object {
        private const val TAG = "XhAccountCertifyLannoVo"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first accesses build only one
         * instance.
         */
        val instance: XhAccountCertifyLannoVo by lazy {
            LannoVoBuilder.newBuilder(XhAccountCertifyLannoVo::class.java, BaseLannoVo.sender).build()
        }
    }

    private val logger = SLoggerFactory.getLogger("XhAccountCertifyLannoVo")

    private var headerAppender: IProtoHeaderAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)
}
