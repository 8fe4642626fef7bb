/*
 * Sends and receives the PK template protocol messages and turns their replies into app-level
 * status, ranking and running-game data. Each sender builds a FtsPKTemplateProto with a request
 * version and enqueues it on the shared instance with the response version it waits for, such as
 * 14202 paired with 14203. Replies are read through headerAppender into a result code plus
 * converted data, which is handed to a callback. Server pushes with version 14204 go to
 * IXhPkTemplateApi instead.
 */
package com.duowan.makefriends.xunhuan.proto

import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.protocol.nano.FtsPkProto
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.common.provider.xunhuan.api.IXhPkTemplateApi
import com.duowan.makefriends.common.provider.xunhuan.data.PKTemplateConfig
import com.duowan.makefriends.common.provider.xunhuan.data.UserInfo
import com.duowan.makefriends.common.provider.xunhuan.data.XhPKGameStatus
import com.duowan.makefriends.framework.kt.DataObject2
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.svc.SvcApp
import com.duowan.makefriends.xunhuan.data.PKRunningInfo
import com.duowan.makefriends.xunhuan.data.toPKRunningInfo
import com.duowan.makefriends.xunhuan.data.toProtoOption
import com.duowan.makefriends.xunhuan.data.toUserInfo
import com.duowan.makefriends.xunhuan.data.toXhPKGameStatus
import com.silencedut.taskscheduler.TaskScheduler
import net.raldelio.coroutines.lib.awaitOrNull
import net.lannovo.ProtoDisposable
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass
import net.lannovo.launch

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class FtsPKTemplateLannoVo : BaseLannoVo<FtsPkProto.FtsPKTemplateProto, Long>() {
    private val logger = SLoggerFactory.getLogger("FtsPKTemplateLannoVo")
    /**
     * Resolved once per object and used in both directions: it fills outgoing headers and reads
     * the result codes from reply headers.
     */
    private val headerAppender: IProtoHeaderAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)

    override fun onNotificationData(notificationData: FtsPkProto.FtsPKTemplateProto) {
        // A null or non-FtsPKTemplateProto notification throws on the way in.
        handleNotification(notificationData)
    }

    override fun onProtoPreProcess(protoObj: FtsPkProto.FtsPKTemplateProto) {
        applyHeader(protoObj)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.SmallPkRoomTemplateAppId.getAppid()
    }

    /**
     * Replaces any header already on the object with a new PHeader, then lets the appender fill it
     * using this instance.
     */
    protected fun applyHeader(protoObj: FtsPkProto.FtsPKTemplateProto) {
        protoObj.header = FtsCommon.PHeader()
        headerAppender.applyFtsUserHeader(protoObj.header, this)
    }

    protected fun handleNotification(protoObj: FtsPkProto.FtsPKTemplateProto) {
        //服务端的push状态
        if(protoObj.protocolVersion == 14204) {
            notifyGameStatus(protoObj.gameStatusPush)
        }
    }

    /*获取PK的状态*/
    fun sendPKGetGameStatusReq(callback: (Int, XhPKGameStatus?) -> Unit): ProtoDisposable{
        //PK 状态
        logger.info("sendPKGetGameStatusReq")
        val req = FtsPkProto.FtsPKTemplateProto().apply {
            getStatusReq = FtsPkProto.PGetGameStatusReq()
            protocolVersion = 14202
        }
        // Unlike the other senders, this one returns the ProtoDisposable from enqueue. The status
        // passed on is null when the reply has no gameStatusNotify.
        return instance.enqueue(req, 14203) {
            val result = headerAppender.getResultCode(it.header)
            val gameStatus = it.gameStatusNotify?.toXhPKGameStatus()
            logger.info("[sendPKGetGameStatusReq] resp, result: $result, data: $gameStatus")
            callback(result, gameStatus)
        }
    }

    fun sendPSetGameStatusReq(isStart: Boolean, config: PKTemplateConfig?, pkType: Int, callback: (Int, XhPKGameStatus?) -> Unit) {
        //通知服务端开始PK或者结束PK
        logger.info("[sendPSetGameStatusReq] isStart: $isStart, config: $config, pkType: $pkType")
        val req = FtsPkProto.FtsPKTemplateProto()
        // Despite its name, size holds the set-status request. A null config, or a null result
        // from toProtoOption, leaves option unset.
        val size =  FtsPkProto.PSetGameStatusReq().apply {
            enabled = isStart
            setStatus(pkType)
            config?.toProtoOption()?.let {
                option = it
            }
        }
        req.setStatusReq = size

        req.protocolVersion = 14200

        instance.enqueue(req, 14201) {
            val result = headerAppender.getResultCode(it.header)
            // Reads the gameStatus field of the reply, whereas the get-status request reads
            // gameStatusNotify.
            val gameStatus = it.gameStatus?.toXhPKGameStatus()
            logger.info("[sendPSetGameStatusReq] resp, result: $result, data: $gameStatus")
            callback(result, gameStatus)
        }
    }

    private fun notifyGameStatus(gameStatus: FtsPkProto.GameStatus?) {
        val data = gameStatus?.toXhPKGameStatus()
        logger.info("[onXhPKGameStatusNotify] data: $data")
        // Nothing is forwarded when the push has no status or its conversion gives null.
        data?.let { Transfer.getImpl(IXhPkTemplateApi::class.java).onXhPKGameStatusNotify(it) }
    }

    fun getGameRankingListReq(callback: (Array<UserInfo?>?) -> Unit) {
        //获取游戏排名列表
        logger.info("getGameRankingListReq")
        val req = FtsPkProto.FtsPKTemplateProto()
        req.rankingReq = FtsPkProto.PGetGameRankingListReq()
        req.protocolVersion = 14208

        instance.enqueue(req, 14209) {
            logger.info("kUriPKGetGameRankingListRes: $it")
            val rankingRes = it.rankingRes
            // When the reply has no rankingRes, the callback is never called. A null users array
            // instead produces callback(null).
            rankingRes ?: return@enqueue
            if (rankingRes.users == null) {
                callback(null)
            } else {
                // The result array keeps the server's order and length, so three users give a
                // three-slot array with each entry converted by toUserInfo.
                val infos: Array<UserInfo?> = arrayOfNulls(rankingRes.users.size)
                for ((index, user) in rankingRes.users.withIndex()) {
                    infos[index] = user.toUserInfo()
                }
                callback(infos)
            }
        }
    }
    //获取游戏状态
    suspend fun sendPGetRunningGamesReqInCoroutine(ssidList: List<Long>): DataObject2<Int, Map<Long, PKRunningInfo?>?> {
        logger.info("[sendPGetRunningGamesReqInCoroutine] req, size: ${ssidList.size}")
        val req = FtsPkProto.PGetRunningGamesReq().apply {
            gameIds = ssidList.toLongArray()
        }
        val protoObj = FtsPkProto.FtsPKTemplateProto().apply {
            protocolVersion = 14206
            getRunningGamesReq = req
        }
        val parameter = newQueryParameterInCoroutine(protoObj, 14207)
        // A null result from awaitOrNull becomes DataObject2(-1, null) below, so callers see -1
        // with no map.
        val resp = parameter.enqueueDeferred().awaitOrNull<FtsPkProto.FtsPKTemplateProto> {}
        val def: DataObject2<Int, Map<Long, PKRunningInfo?>?> = resp?.let {
            val result = headerAppender.getResultCode(it.header)
            val inPack = it.getRunningGamesRes
            // Entries are keyed by each game's rankValue, not by position in ssidList. toMap keeps
            // the last entry when two share a rankValue. A missing info gives a null value, and a
            // missing games list makes the map null.
            val map = inPack?.run { games }?.map { entity ->
                val key = entity.rankValue
                val value = entity.info?.toPKRunningInfo()
                key to value
            }?.toMap()
            DataObject2(result, map)
        } ?: DataObject2<Int, Map<Long, PKRunningInfo?>?>(-1, null)
        logger.info("[sendPGetRunningGamesReqInCoroutine] resp: ${def.first}, size: ${def.second?.size ?: 0}")
        return def
    }

    //拿到游戏状态
    //游戏runningInfo
    fun sendPGetRunningGamesReq(ssidList: List<Long>, callback: (Int, Map<Long, PKRunningInfo?>?) -> Unit) {
        // Runs the suspend query inside a coroutine started by launch. The callback is then passed
        // to TaskScheduler.b rather than called directly from the coroutine.
        launch {
            val res = sendPGetRunningGamesReqInCoroutine(ssidList)
            TaskScheduler.b{
                callback(res.first, res.second)
            }

        }
    }

    companion object {
        /**
         * Built lazily on first use by LannoVoBuilder and cast to this type. Every sender enqueues
         * through this instance, not through the receiver it was called on.
         */
        val instance: FtsPKTemplateLannoVo by lazy {
            LannoVoBuilder.newBuilder(
                FtsPKTemplateLannoVo::class.java,
                BaseLannoVo.sender
            ).build() as FtsPKTemplateLannoVo
        }
    }
}
