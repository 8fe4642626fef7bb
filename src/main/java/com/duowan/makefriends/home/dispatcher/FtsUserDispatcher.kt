/*
 * Sends and receives FtsUser protocol messages through one shared LannoVo dispatcher that
 * LannoVoBuilder builds from this abstract class. Before each outgoing proto, onProtoPreProcess
 * replaces its header with a fresh one filled by the IProtoHeaderAppender implementation. Incoming
 * notifications go to handleUserProto, which does nothing here. The two request methods each build
 * an FtsUserProto with its uri, queue it and log the reply.
 */
package com.duowan.makefriends.home.dispatcher

import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.protocol.nano.FtsUser
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.svc.SvcApp

import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class FtsUserDispatcher: BaseLannoVo<FtsUser.FtsUserProto, Long>() {
    companion object {
        @JvmStatic
        val instance: FtsUserDispatcher by lazy { LannoVoBuilder.newBuilder(FtsUserDispatcher::class.java, BaseLannoVo.sender).build() as FtsUserDispatcher }
    }

    private val log: SLogger by lazy { SLoggerFactory.getLogger("FtsUserDispatcher") }

    override fun onProtoPreProcess(proto: FtsUser.FtsUserProto) {

        applyUserHeader(proto)
    }

    override fun onNotificationData(proto: FtsUser.FtsUserProto) {
        handleUserProto(proto)
    }

    protected open fun handleUserProto(proto: FtsUser.FtsUserProto) {
    }

    override fun getOwnAppId(): Int {
        return SvcApp.FtsUserAppId.getAppid()
    }

    protected open fun applyUserHeader(proto: FtsUser.FtsUserProto) {
        // A fresh header replaces any header set earlier, and the appender is given the shared
        // instance rather than this.
        proto.header = FtsCommon.PHeader()
        Transfer.getImpl(IProtoHeaderAppender::class.java).applyFtsUserHeader(proto.header, FtsUserDispatcher.instance)
    }

    /**
     * 请求领取签到奖励
     */
    fun sendUserGetSignInAwardReq() {
        log.info("sendUserGetSignInAwardReq")
        val req = FtsUser.PUserGetSignInAwardReq()
        val ftsProto = FtsUser.FtsUserProto()
        ftsProto.userGetSignInAwardReq = req
        ftsProto.uri = 8326
        // Queued with 0 as the second argument, while login passes 8201; the reply handler only
        // logs the header's result code.
        enqueue(ftsProto, 0) {
            log.info("sendUserGetSignInAwardReq rsp ${(it as FtsUser.FtsUserProto).header.result.code}")
        }
    }

    /**
     * 用户登录
     */
    fun sendPUserLoginReq(deviceId:String, passport:String, isThirdParty: Boolean) {
        log.info("[sendPUserLoginReq] device: $deviceId, passport: $passport, isThirdParty: $isThirdParty")
        val req = FtsUser.PUserLoginReq()
        req.setDeviceId(deviceId)
        req.setPassport(passport)
        req.setThirdParty(isThirdParty)

        val ftsProto = FtsUser.FtsUserProto()
        ftsProto.userLoginReq = req
        ftsProto.uri = 8200

        // 8201 is one above the request uri 8200. This builder form attaches an error callback
        // before enqueue() queues the request.
        instance.newQueueParameter(ftsProto, 8201) {
            log.info("[sendPUserLoginReq] resp: $it")
        }.setErrorCallback {
            log.error("[sendPUserLoginReq] err: $it")
        }.enqueue()
    }
}
