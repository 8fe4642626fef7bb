/*
 * Sends fans-service queries for subscribed rooms and receives that service's pushes. It follows
 * the same pattern as the plugin client: a lazily built shared `instance`, a fresh header on each
 * outgoing proto, and replies matched by response uri. Incoming pushes are currently ignored
 * unless a subclass overrides `handleNotification`.
 */
package com.duowan.makefriends.xunhuan.proto

import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.protocol.nano.FtsFans
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.svc.SvcApp
import com.duowan.makefriends.xunhuan.data.PUserRoomInfo
import com.duowan.makefriends.xunhuan.data.toPUserRoomInfo
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class FtsFansLannoVo : BaseLannoVo<FtsFans.FtsFansProto, Long>() {
    private val logger = SLoggerFactory.getLogger("FtsFansLannoVo")
    private val protoHeaderAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)

    companion object {
        val instance: FtsFansLannoVo by lazy {
            LannoVoBuilder.newBuilder<FtsFansLannoVo>(FtsFansLannoVo::class.java,
                    BaseLannoVo.sender).build()
        }
    }

    override fun onNotificationData(proto: FtsFans.FtsFansProto) {
        handleNotification(proto)
    }

    override fun onProtoPreProcess(proto: FtsFans.FtsFansProto) {
        appendHeader(proto)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.kFansAppId.getAppid()
    }

    /**
     * Any existing header is discarded and replaced by a new `PHeader` that the appender fills in.
     */
    protected open fun appendHeader(proto: FtsFans.FtsFansProto) {
        proto.header = FtsCommon.PHeader()
        protoHeaderAppender.applyFtsUserHeader(proto.header, this)
    }

    /**
     * Empty body: pushes reach here from `onNotificationData` and are dropped.
     */
    protected open fun handleNotification(proto: FtsFans.FtsFansProto) {

    }

    /**
     * Sends uri 10014 and waits for a 10015 reply. The callback is optional and, when given, is
     * invoked at most once.
     */
    fun querySubscribedRooms(startTimeMilsec: Long,
                             startRoomId: Long,
                             startUid: Long,
                             callback: ((Long?, Long?, Long?, List<PUserRoomInfo>?) -> Unit)?) {

        logger.info("sendQuerySubscribedRoomReq")

        val reqProto = FtsFans.FtsFansProto()
        reqProto.getRoomListReq = FtsFans.PFansGetRoomListReq()
        reqProto.getRoomListReq.setUid(startTimeMilsec)
        reqProto.getRoomListReq.setOffset(startRoomId)
        reqProto.getRoomListReq.setLimit(startUid)
        reqProto.uri = 10014
        instance.enqueue(reqProto, 10015) {
            val ftsRes = it
            // A missing header or result makes `rsp` null, which is treated the same as a nonzero
            // code: the callback is never invoked, so the caller gets no failure signal.
            val rsp = ftsRes.header?.result?.code

            logger.info("sendQuerySubscribedRoomReq rsp $rsp")

            if (rsp != null && rsp == 0) {
                val result = ftsRes.getRoomListRes
                // When `roomInfos` is null, the list argument is null rather than empty, so
                // callers must handle both cases.
                callback?.invoke(result.getTotal(), result.getOffset(), result.getTimestamp(), result.roomInfos?.map { it.toPUserRoomInfo() })
            }

        }
    }


}
