/*
 * Requests week-star info for the current room over the WeekStar service channel and passes the
 * reply to the gift module and the entrance listeners. The builder creates the concrete object
 * lazily, and it is exposed as instance. Before a proto is processed, onProtoPreProcess makes sure
 * it has a header and has the appender fill in the user fields. Incoming notifications are logged
 * by uri.
 */
package com.duowan.makefriends.xunhuan.proto

import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.protocol.nano.FtsWeekstar
import com.duowan.makefriends.common.protocol.nano.FtsWeekstar.FtsTreasureProto
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.svc.SvcApp
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.callback.IXhWeakStar
import com.duowan.makefriends.xunhuan.data.toXhWeakStartEntrance
import com.duowan.makefriends.xunhuan.gift.IXhRoomGift
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class FtsXhWeekStarLannoVo: BaseLannoVo<FtsTreasureProto, Long>() {
    private val logger: SLogger = SLoggerFactory.getLogger("FtsXhWeekStarLannoVo")
    private val headerAppender: IProtoHeaderAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)

    companion object {

        //单例
        private val instanceLazy = lazy {
            // Runs once, on the first read of instance; the builder supplies a concrete subclass
            // of this abstract class that uses the shared BaseLannoVo sender.
            LannoVoBuilder.newBuilder(FtsXhWeekStarLannoVo::class.java, BaseLannoVo.sender).build() as FtsXhWeekStarLannoVo
        }
        val instance: FtsXhWeekStarLannoVo get() = instanceLazy.value
    }

    override fun onNotificationData(proto: FtsTreasureProto) {
        handleNotificationData(proto)
    }

    override fun onProtoPreProcess(proto: FtsTreasureProto) {
        appendHeader(proto)
    }

    override fun getOwnAppId(): Int = SvcApp.WeekStar.getAppid()

    protected fun appendHeader(proto: FtsTreasureProto){
        // A header is created only when it is absent, so a header that is already set, such as the
        // one queryWeekStarInfo builds with uid and room id, is reused rather than replaced before
        // the appender adds user fields.
        if (proto.header == null) {
            proto.header = FtsCommon.PHeader()
        }
        val header = proto.header
        headerAppender.applyFtsUserHeader(header, this)
    }

    protected fun handleNotificationData(proto: FtsTreasureProto){
        logger.info("onNotificationData proto.uri: " + proto.uri)
        when(proto.uri) {

        }
    }

    fun queryWeekStarInfo() {
        val proto = FtsTreasureProto().apply {
            // Request uri 14220; the matching reply is expected on uri 14221, passed to enqueue
            // below.
            uri = 14220
            weekStarInfoReq = FtsWeekstar.PGetWeekStarInfoReq()
        }
        proto.header = FtsCommon.PHeader()
        proto.header.setUid(Transfer.getImpl(ILogin::class.java).getMyUid())

        val room = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()
        // Without a room or room key, nothing is sent and no callback fires.
        room?.key?.let { key->
            proto.header.roomid = FtsCommon.RoomId()
            proto.header.roomid.setSid(key.sid)
            proto.header.roomid.setSsid(key.ssid)
            proto.header.roomid.setVid(key.vid)
            logger.info("queryWeekStarInfo sid %s ,sSid %s, vid %s", key.sid, key.ssid, key.vid)
            enqueue(proto, 14221){
                logger.info("on queryWeekStarInfo result %s ,%s",headerAppender.getResultCode(it.header),
                        it.weekStarInfoRes?.ids?.size)

                // Maps gift id to title nickname; a repeated giftId keeps the last nickname, and
                // the map stays empty when the response or its nicks are null.
                val map = mutableMapOf<Long, String>()
                it.weekStarInfoRes?.nicks?.forEach { titleNick ->
                    logger.info("titleNick id = " + titleNick.giftId + " ,name =" + titleNick.nickName + "  ")
                    map[titleNick.giftId] = titleNick.nickName
                }
                // Null ids or a null entrance are passed on as null instead of being skipped.
                Transfer.getImpl(IXhRoomGift::class.java).weekGiftIdsFetched(it.weekStarInfoRes?.ids, map)
                Transfer.getDispatcher(IXhWeakStar.IXhWeakStarEntranceCallback::class.java).onXhWeakStarEntrance(it.weekStarInfoRes?.entrance?.toXhWeakStartEntrance())
            }
        }
    }
}
