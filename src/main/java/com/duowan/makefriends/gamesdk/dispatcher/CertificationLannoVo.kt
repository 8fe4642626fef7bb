/*
 * Sends real-name certification requests, which either query the status or submit the user's
 * details, and hands the decoded results to Kotlin callbacks. Each outgoing proto passes through
 * onProtoPreProcess, which gives it a fresh header filled in by the header appender. Pushed
 * notifications are routed to onResponse, which subclasses may override. Requests go through the
 * shared instance built by LannoVoBuilder. Each request sets a uri and a numeric argument, and
 * each callback reads the result code from the response header.
 */
package com.duowan.makefriends.gamesdk.dispatcher

import com.duowan.makefriends.common.protocol.nano.KxdCommon.KXDPHeader
import com.duowan.makefriends.common.protocol.nano.PkxdCertification.PCertificationGetStatusReq
import com.duowan.makefriends.common.protocol.nano.PkxdCertification.PCertificationUpdateStatusReq
import com.duowan.makefriends.common.protocol.nano.PkxdCertification.PKXDCertificationProto
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

/**
 * The framework reads each proto's sequence id from its header and its uri from getUri().
 */
@LannoVoClass(protoContextLiteral = "header.getSeqid()",uriLiteral = "getUri()")
 abstract class CertificationLannoVo : BaseLannoVo<Any?, Any?>() {

    val logger: SLogger = SLoggerFactory.getLogger("CertificationLannoVo")

    /**
     * Resolved once, when the instance is constructed, and shared by header setup and result-code
     * reads.
     */
    private val headerAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)


    override fun getOwnAppId(): Int {
        return SvcApp.PKxdCertificationId.getAppid()
    }


    override fun onProtoPreProcess(proto: Any?) {
        // Casts any proto to PKXDCertificationProto, so a proto of another type throws
        // ClassCastException here.
        applyHeader(proto as PKXDCertificationProto)
    }

    override fun onNotificationData(proto: Any?) {
        onResponse(proto as PKXDCertificationProto)
    }

    /**
     * 子类需要重写该方法来处理服务器响应
     */
    protected open fun onResponse(proto: PKXDCertificationProto){}

    /**
     * 不需要重写
     */
    protected open fun applyHeader(proto: PKXDCertificationProto){
        // Replaces any existing header, so resent protos get newly appended header values.
        proto.header = KXDPHeader()
        headerAppender.applyKXDPHeader(proto.header, instance)
    }



    /**
     * The callback receives the server's certified flag only when the result code is 0.
     */
    fun requestGetStatus(callback: (errCode:Int,isCertity:Boolean)->Unit){

        val proto = PKXDCertificationProto()
        proto.getStatusReq = PCertificationGetStatusReq()
        proto.uri = 0x000A
        instance.enqueue(proto, 11,{
            p->
            val response = p as PKXDCertificationProto
            val errCode = headerAppender.getResultCode(response.header)
            logger.info("sendGetStatusReq $errCode")
            // The callback runs for every result code. A nonzero code is passed on together
            // with isCertity set to false.
            if (errCode == 0) {
                callback(errCode,response.getStatusRes.certified)
            } else {
                callback(errCode,false)
            }
        })
    }


    /**
     * The callback runs only on result code 0. Any other code is logged and never reaches the
     * caller.
     */
    fun requestUpdateStatus(name:String,idCard:String,frontUrl:String,bgUrl:String,callback:(status:Long)->Unit){
        val proto = PKXDCertificationProto()
        proto.updateStatusReq = PCertificationUpdateStatusReq()
        proto.updateStatusReq.setUserName(name)
        proto.updateStatusReq.setIdCardNumber(idCard)
        proto.updateStatusReq.setPhoneNumber(frontUrl)
        proto.updateStatusReq.setRealName(bgUrl)
        proto.uri = 0x000C
        instance.enqueue(proto, 13,{
            p->
            val response = p as PKXDCertificationProto
            val errCode = headerAppender.getResultCode(response.header)
            logger.info("sendUpdateStatusReq $errCode")
            if (errCode == 0) {
                callback(response.updateStatusRes.status)
            }
        })

    }



    companion object {

        /**
         * Lets Java callers reach the lazily built instance through a static getter.
         */
        @JvmStatic
        val instance: CertificationLannoVo by lazy { LannoVoBuilder.newBuilder(CertificationLannoVo::class.java, BaseLannoVo.sender).build() }

    }
}
