/*
 * Wraps the check-in protocol as request/response calls over a single lazily built queue. Each
 * public call builds a KxdCheckinProto with one request part and a uri, then enqueues it on
 * INSTANCE together with the uri of the reply it waits for. Before sending, onProtoPreProcess
 * gives every proto a fresh header, and each reply's header is read through the same appender to
 * get a result code. Callers receive the matching response part only when that code is 0.
 */
package com.duowan.makefriends.signin.dispatcher

import com.duowan.makefriends.common.protocol.nano.KxdCheckin
import com.duowan.makefriends.common.protocol.nano.XhCommon
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.LannoVoBuilder
import net.lannovo.ProtoReceiver
import net.lannovo.annotation.LannoVoClass

@LannoVoClass(protoContextLiteral = "header.getSeqid()", uriLiteral = "uri")
public abstract class KxdCheckinLannoVo : BaseLannoVo<KxdCheckin.KxdCheckinProto, Long>() {

    private val logger: SLogger = SLoggerFactory.getLogger("SignIn.KxdCheckinLannoVo")


    override fun onNotificationData(msg: KxdCheckin.KxdCheckinProto) {
        handleCheckinProto(msg)
    }

    override fun onProtoPreProcess(msg: KxdCheckin.KxdCheckinProto) {
        // Runs before each proto is sent, which is why the request builders below never set a
        // header themselves.
        attachWerewolfHeader(msg)
    }


    override fun getOwnAppId(): Int {
        return SvcApp.PKxdCheckInAppId.getAppid()
    }



    protected open fun attachWerewolfHeader(proto: KxdCheckin.KxdCheckinProto) {
        // Replaces any existing header with a new one; the appender then fills it using the shared
        // INSTANCE rather than this object.
        proto.header = XhCommon.WerwolfPHeader()
        Transfer.getImpl(IProtoHeaderAppender::class.java).applyWerewolfHeader(proto.header, INSTANCE)

    }

    // Notifications are not handled by this queue.
    protected open fun handleCheckinProto(proto: KxdCheckin.KxdCheckinProto) {

    }

    fun queryCheckin(callback: ProtoReceiver<KxdCheckin.PCheckinQueryRes>?) {
        logger.info("sendCheckinQueryReq")
        val req = KxdCheckin.PCheckinQueryReq()
        val proto = KxdCheckin.KxdCheckinProto()
        proto.queryReq = req
        proto.uri = 85005

        INSTANCE.enqueue(proto, 85006) { resp ->
            val result = Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(resp.header)
            // A null queryRes is logged as 0 entries instead of failing.
            logger.info("sendCheckinQueryReq result: %s, data: %d", result, if (resp.queryRes == null)
                0
            else
                resp.queryRes.infos.size
            )
            // On a nonzero code the callback is never called, so the caller gets no signal that
            // the query failed.
            if (result == 0) {
                callback?.onProto(resp.queryRes)
            }
        }
    }

    fun operateCheckin(
        index: Int,
        callback: ProtoReceiver<KxdCheckin.PCheckinOpRes>?,
        failCallback: ProtoReceiver<Int>?
    ) {

        logger.info("sendCheckinOpReq index=$index")
        val req = KxdCheckin.PCheckinOpReq()
        val proto = KxdCheckin.KxdCheckinProto()
        // The caller's index is sent unchanged as the operation type.
        req.opType = index
        proto.opReq = req
        proto.uri = 85007

        INSTANCE.enqueue(proto, 85008) { resp ->
            val result = Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(resp.header)
            logger.info("sendCheckinOpReq result: %s", result)
            // Unlike the two query calls, a failure here is reported by passing the nonzero result
            // code to failCallback.
            if (result == 0) {
                callback?.onProto(resp.opRes)
            } else {
                failCallback?.onProto(result)
            }
        }
    }

    fun queryPopup(callback: ProtoReceiver<KxdCheckin.PCheckinPopupRes>?) {
        logger.info("sendCheckinPopupReq")
        val req = KxdCheckin.PCheckinPopupReq()
        val proto = KxdCheckin.KxdCheckinProto()
        proto.popupReq = req
        proto.uri = 85009

        INSTANCE.enqueue(proto, 85010) { resp ->
            val result = Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(resp.header)
            logger.info("sendCheckinPopupReq result: %s", result)
            if (result == 0) {
                callback?.onProto(resp.popupRes)
            }
        }
    }

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so the queue is built only once even when several
         * threads first read INSTANCE together.
         */
        private val lazyInstance = lazy { createQueue() }

        val INSTANCE: KxdCheckinLannoVo
            get() = lazyInstance.value

        private fun createQueue(): KxdCheckinLannoVo {
            val builder = LannoVoBuilder.newBuilder(
                KxdCheckinLannoVo::class.java,
                BaseLannoVo.sender
            )
            // The class is abstract, so the object the builder returns must be a concrete subclass
            // of it, which makes this cast hold.
            return builder.build() as KxdCheckinLannoVo
        }
    }
}
