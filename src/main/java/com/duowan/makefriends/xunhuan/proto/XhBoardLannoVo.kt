/*
 * Wraps the FtsBoard board protocol in a LannoVo client. The base class drives each request:
 * onProtoPreProcess stamps a fresh user header before sending, and getOwnAppId selects the app id.
 * Callers go through the lazily built shared instance. Its methods build a typed request, wrap it
 * in an FtsBoardProto with a command number, then read the result code from the response header.
 * Suspend methods return a DataObject3 of code, response and error flag, while sendGetBoardInfoReq
 * reports the same three values through a callback.
 */
package com.duowan.makefriends.xunhuan.proto

import com.duowan.makefriends.common.protocol.nano.FtsBoard.FtsBoardProto
import com.duowan.makefriends.common.protocol.nano.FtsBoard.PGetBoardInfoReq
import com.duowan.makefriends.common.protocol.nano.FtsBoard.PGetBoardInfoRes
import com.duowan.makefriends.common.protocol.nano.FtsBoard.PGetBoardReq
import com.duowan.makefriends.common.protocol.nano.FtsBoard.PGetBoardRes
import com.duowan.makefriends.common.protocol.nano.FtsBoard.PGetRoomBoardPropReq
import com.duowan.makefriends.common.protocol.nano.FtsBoard.PGetRoomBoardPropRes
import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.kt.DataObject3
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.raldelio.coroutines.lib.awaitOrNull
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
open abstract class XhBoardLannoVo protected constructor() : BaseLannoVo<FtsBoardProto, Long>() {

    /**
     * Looked up once when the object is built and used only by onProtoPreProcess; the send methods
     * fetch the appender again on each response.
     */
    private val headerAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)

    override fun onNotificationData(proto: FtsBoardProto) {
        SLog.info(TAG, "onNotificationData 此协议暂未接入通知")
    }

    /**
     * Always replaces the header with a new PHeader before the user fields are applied, so any
     * header a caller set on the proto is discarded.
     */
    override fun onProtoPreProcess(proto: FtsBoardProto) {
        proto.header = FtsCommon.PHeader()
        headerAppender.applyFtsUserHeader(proto.header, instance)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.BillboardAppId.getAppid()
    }

    /**
     * The flag in the result is true only when awaitOrNull yields null, and then the code is -1. A
     * server error still returns false with its own code, so callers must check the code as well
     * as the flag.
     */
    suspend fun sendGetBoradReq(PBoardType:Int,PBoardPeriodType:Int,offset:Long,limit:Long):DataObject3<Int,PGetBoardRes?,Boolean> {
        SLog.info(TAG, "[sendGetBoradReq]  PBoardType:" + PBoardType + " PBoardPeriodType:" + PBoardPeriodType+" offset:" + offset +" limit:" + limit)
        val getBoardReq = PGetBoardReq()
        getBoardReq.setBoardType(PBoardType)
        getBoardReq.setPeriodType(PBoardPeriodType)
        getBoardReq.setUserId(offset)
        getBoardReq.setRoomId(limit)

        val proto = FtsBoardProto()
        proto.getBoardReq = getBoardReq
        proto.cmd = 12000

        val rspProto = newQueryParameterInCoroutine(proto, 12001).enqueueAsync().awaitOrNull { }
        if (rspProto != null) {
            val pGetInfoRes = rspProto.getBoardRes
            // The code comes from the response header, not the body, so pGetInfoRes may be present
            // even when the code marks a failure.
            val result = Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(rspProto.header)
            SLog.info(TAG, "[sendGetBoradReq] result:" + result)
            return DataObject3(result,pGetInfoRes,false)
        } else {
            return DataObject3(-1,null,true)
        }
    }

    /**
     * Calls the callback exactly once: with the header result code and false on a response, or
     * with -1, null and true from the error callback.
     */
    fun sendGetBoardInfoReq(PBoardType: Int, PBoardPeriodType: Int, uid:Long, calllback : (Int, PGetBoardInfoRes?, Boolean) -> Unit) {
        SLog.info(TAG, "[sendGetBoardInfoReq]  PBoardType:" + PBoardType + " PBoardPeriodType:" + PBoardPeriodType+" uid:" + uid)
        val getBoardInfoReq = PGetBoardInfoReq()
        getBoardInfoReq.setBoardType(PBoardType)
        getBoardInfoReq.setPeriodType(PBoardPeriodType)
        getBoardInfoReq.setUserId(uid)

        val proto = FtsBoardProto()
        proto.getBoardInfoReq = getBoardInfoReq
        proto.cmd = 12002

        instance.newQueueParameter(proto, 12003) {
            val pGetInfoRes = it.getBoardInfoRes
            val result = Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(it.header)
            SLog.info(TAG, "[sendGetBoardInfoReq] result:" + result)
            calllback.invoke(result, pGetInfoRes, false)
        }.setErrorCallback {
            SLog.info(TAG, "[sendGetBoardInfoReq] error: " + it)
            calllback.invoke( -1,null, true)
        }.enqueue()

    }

    /**
     * Follows the same result convention as sendGetBoradReq, giving (-1, null, true) when no
     * response arrives.
     */
    suspend fun sendGetRoomBoardPropReq(type:Int,uid:Long,offset:Long,limit:Long):DataObject3<Int,PGetRoomBoardPropRes?,Boolean> {
        SLog.info(TAG, "[sendGetRoomBoardPropReq]  PBoardPeriodType:" + type + " uid:" + uid +" offset:" + offset +"  limit:" + limit)
        val getBoardInfoReq = PGetRoomBoardPropReq()
        getBoardInfoReq.setType(type)
        getBoardInfoReq.setPropId(limit)
        getBoardInfoReq.setRoomId(offset)
        getBoardInfoReq.setTimestamp(uid)

        val proto = FtsBoardProto()
        proto.getRoomBoardPropReq = getBoardInfoReq
        proto.cmd = 12004

        val rspProto = instance.newQueryParameterInCoroutine(proto, 12005).enqueueAsync().awaitOrNull { }
        if (rspProto != null) {
            val list = rspProto.getRoomBoardPropRes
            val result = Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(rspProto.header)
            SLog.info(TAG, "[sendGetRoomBoardPropReq] result:" + result)
            return DataObject3(result,list,false)
        } else {
            return DataObject3(-1,null,true)
        }

    }

    companion object {

        val TAG = "XhBoardLannoVo"

        /**
         * lazy's default synchronized mode builds the instance once, on first access, and every
         * later call shares it.
         */
        val instance: XhBoardLannoVo by lazy {
            LannoVoBuilder.newBuilder(XhBoardLannoVo::class.java, BaseLannoVo.sender).build()
        }
    }


}
