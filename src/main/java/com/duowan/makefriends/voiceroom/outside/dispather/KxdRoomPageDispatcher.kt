/*
 * Builds room-page protocol requests under the room app id and hands room list replies to
 * registered callbacks. LannoVoBuilder generates the concrete class with the shared sender, and
 * INSTANCE holds it. The pre-process hook gives each proto a new KXDP header filled for INSTANCE.
 * sendGetRoomListReq sets the request and its uri, then enqueues it with 1001. Its reply is
 * forwarded to the GetRoomListRes callback.
 */
package com.duowan.makefriends.voiceroom.outside.dispather

import com.duowan.makefriends.common.protocol.nano.KxdCommon
import com.duowan.makefriends.common.protocol.nano.PkxdRoomPage
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.sdkp.svc.SvcApp
import com.duowan.makefriends.voiceroom.outside.callback.RoomPageCallbacks

import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

@LannoVoClass(protoContextLiteral = "header.getSeqid()", uriLiteral = "getUri()")
abstract class KxdRoomPageDispatcher : BaseLannoVo<Any?, Any?>() {

    override fun getOwnAppId(): Int {
        return SvcApp.PKxdRoomAppId.getAppid()
    }

    /**
     * Any header already on the proto is replaced, never merged.
     */
    protected fun applyHeader(proto: PkxdRoomPage.RoomPageProto) {
        proto.header = KxdCommon.KXDPHeader()
        Transfer.getImpl(IProtoHeaderAppender::class.java).applyKXDPHeader(proto.header, INSTANCE)
    }

    protected fun dispatchNotification(proto: PkxdRoomPage.RoomPageProto) {
        val uri = proto.uri
    }

    companion object {
        private val TAG = "RoomPage.KxdRoomPageDispatcher"
        //获取实例
        val INSTANCE: KxdRoomPageDispatcher by lazy {
            // Built on first access, and every later read returns that same instance.
            LannoVoBuilder.newBuilder(KxdRoomPageDispatcher::class.java, BaseLannoVo.sender).build() as KxdRoomPageDispatcher
        }
    }

    override fun onProtoPreProcess(resInfo: Any?) {
        // The cast throws if the value is null or not a RoomPageProto.
        applyHeader(resInfo as PkxdRoomPage.RoomPageProto)
    }



    override fun onNotificationData(resInfo: Any?) {
        dispatchNotification(resInfo as PkxdRoomPage.RoomPageProto);
    }

    /**
     * 请求房间列表
     * @param offset 开始id
     * @param limit 需要个数
     */
    fun sendGetRoomListReq(offset: Int, limit: Int) {
        SLog.info(TAG, "sendGetRoomListReq offset=$offset limit=$limit")
        val reqTaskInfo = PkxdRoomPage.RoomPageProto()
        val getRoomListReq = PkxdRoomPage.GetRoomListReq()
        // The count goes into the end id, so offset 20 and limit 10 send startId 20 and endId 10.
        getRoomListReq.setEndId(limit.toLong())
        getRoomListReq.setStartId(offset.toLong())
        reqTaskInfo.request = getRoomListReq
        reqTaskInfo.uri = 1000
        enqueue(reqTaskInfo, 1001) { protoResult: PkxdRoomPage.RoomPageProto ->
            SLog.info(TAG, "sendGetRoomListReq " + protoResult.response?.pages?.size)
            // moreReq is true for any non-zero offset, so a first page at offset 0 reports false
            // and offset 20 reports true.
            Transfer.getCallback(RoomPageCallbacks.GetRoomListRes::class.java).onSendGetRoomListRes(protoResult, offset != 0)

        }
    }

}
