/*
 * Sends take-turns protocol requests and turns each reply into LiveData. Each public method builds
 * an XHTaketurnsProto with one request sub-message and a message type, then enqueues it on the
 * shared lazily built `instance` with the reply type it expects. The callback posts a value only
 * when the header result code is 0; otherwise it logs the code and the LiveData stays unset.
 * `applyHeader`, reached from `onProtoPreProcess`, gives each proto a fresh header.
 */
package com.duowan.makefriends.personaldata.dispather

import com.duowan.makefriends.common.protocol.nano.XhCommon
import com.duowan.makefriends.common.protocol.nano.XhTaketurns
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.personaldata.data.LikeNumber
import com.duowan.makefriends.common.provider.personaldata.data.LikeStat
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

/**
 * The annotation names the header's sequence id as the Long context that matches the second type
 * argument.
 */
@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class XhTaketurnsLannoVo : BaseLannoVo<XhTaketurns.XHTaketurnsProto, Long>() {
    override fun getOwnAppId() = SvcApp.TakeTurnsAppId.getAppid()
    override fun onProtoPreProcess(msg: XhTaketurns.XHTaketurnsProto) {
        // The call throws if the queue hands over anything other than an XHTaketurnsProto,
        // including null.
        applyHeader(msg)
    }

    /**
     * Incoming notifications are handed to `handleResponse`, which ignores them unless a subclass
     * overrides it.
     */
    override fun onNotificationData(protoData: XhTaketurns.XHTaketurnsProto) {
        handleResponse(protoData)
    }

    // Every outgoing proto gets a fresh werewolf header filled in by the header appender.
    protected open fun applyHeader(proto: XhTaketurns.XHTaketurnsProto) {
        proto.header = XhCommon.WerwolfPHeader()
        // The header is filled using the shared `instance`, not the receiver.
        Transfer.singleton(IProtoHeaderAppender::class.java).applyWerewolfHeader(proto.header, instance)
    }

    protected open fun handleResponse(proto: XhTaketurns.XHTaketurnsProto) {

    }

    companion object {
        /**
         * `LannoVoBuilder` builds this object from the abstract class and the shared sender; the
         * first access builds it and later accesses reuse it, so every method sends through one
         * object.
         */
        val instance
                by lazy {
                    LannoVoBuilder.newBuilder(XhTaketurnsLannoVo::class.java, BaseLannoVo.sender).build()
                }

    }

    private val log by lazy {
        SLoggerFactory.getLogger("XhTaketurnsLannoVo")
    }

    fun requestLikeNumbers(uids: List<Long>): SafeLiveData<List<LikeNumber>>{
        log.info("sendGetLikeNumReq")
        val ret = SafeLiveData<List<LikeNumber>>()
        var req = XhTaketurns.XHTaketurnsProto()
        req.getLikeNumReq = XhTaketurns.PXHTakeTurnsGetLikeNumReq()
        // An empty list sends an empty id array.
        req.getLikeNumReq.values = uids.toLongArray()
        // Each request type here is paired with a reply type one higher, for example 27015 with
        // 27016.
        req.messageType = 27015
        instance.enqueue(req, 27016) {
            if (it.header.result.code == 0){
                // Each reply entry becomes `LikeNumber(likes, total)`, keeping reply order.
                ret.setValueSafely(it.getLikeNumRes.likeNumbers.map { LikeNumber(it.likes, it.total) })
            } else {
                log.error("sendGetLikeNumReq error ${it.header.result.code}")
            }
        }
        return ret
    }

    fun likeSomeOne(uid:Long): SafeLiveData<LikeNumber>{
        log.info("sendLikeSomeOneReq uid $uid")
        val ret = SafeLiveData<LikeNumber>()
        var req = XhTaketurns.XHTaketurnsProto()
        req.likeSomeOneReq = XhTaketurns.PXHTakeTurnsLikeSomeOneReq()
        req.likeSomeOneReq.value = uid
        req.messageType = 27017
        instance.enqueue(req, 27018) {
            if (it.header.result.code == 0){
                // The reply's first and second values become the two `LikeNumber` fields in that
                // order.
                ret.setValueSafely(LikeNumber(it.likeSomeOneRes.firstValue,it.likeSomeOneRes.secondValue))
            } else {
                log.error("sendLikeSomeOneReq error ${it.header.result.code}")
            }
        }
        return ret
    }

    fun fetchLastActivityTime(uid: Long): SafeLiveData<Long> {
        log.info("getLastActivityTime $uid")
        val ret = SafeLiveData<Long>()
        val req = XhTaketurns.XHTaketurnsProto()
        req.getLastActivityTimeReq = XhTaketurns.PXHTakeTurnsGetLastActivityTimeReq()
        req.getLastActivityTimeReq.lastActivityTime = uid
        req.messageType = 27035
        instance.enqueue(req, 27036) { rsp ->
            if (rsp.header.result.code == 0) {
                ret.setValueSafely(rsp.getLastActivityTimeRes.lastActivityTime)
            } else {
                log.error("getLastActivityTime error ${rsp.header.result.code}")
            }
        }
        return ret
    }

    fun fetchLikeStats(uids: List<Long>): SafeLiveData<List<LikeStat>> {
        log.info("getLikeStat $uids")
        val ret = SafeLiveData<List<LikeStat>>()
        val req = XhTaketurns.XHTaketurnsProto()
        req.getLikeStatReq = XhTaketurns.PXHTakeTurnsGetLikeStatReq()
        req.getLikeStatReq.ids = uids.toLongArray()
        req.messageType = 27019
        instance.enqueue(req, 27020) { rsp ->
            if (rsp.header.result.code == 0) {
                log.info("getLikeStat ok")
                // Only a second value of exactly 1 counts as true; for example, 0 or 2 gives
                // false.
                ret.setValueSafely(ArrayList(rsp.getLikeStatRes.likeStat.map { LikeStat(it.firstValue, it.secondValue == 1L) }))
            } else {
                log.error("getLikeStat error ${rsp.header.result.code}")
            }
        }
        return ret
    }
}
