/*
 * Sends room requests and routes room broadcasts using one protobuf envelope,
 * FtsRoom.FtsRoomProto, where the uri field tells which sub-message is filled. Each request method
 * builds an envelope, fills one request sub-message, sets its uri and hands it to the lazily built
 * companion instance together with the uri expected back. It does this through either enqueue or
 * newQueueParameter, and the latter adds error callbacks, timeouts and a returned ProtoDisposable.
 * Incoming broadcasts enter through onNotificationData, are switched on uri in dispatchBroadcast,
 * and are converted to app data types before being forwarded to IXhRoomCommonLogic,
 * IXhRoomQueueApi or dispatchers obtained from Transfer. Handlers that branch on the header's
 * result code treat 0 as success.
 */
package com.duowan.makefriends.xunhuan.proto

import android.arch.lifecycle.Observer
import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.protocol.nano.FtsRoom
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomCallback
import com.duowan.makefriends.common.provider.xunhuan.data.GangUpListInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomBgData
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey
import com.duowan.makefriends.common.provider.xunhuan.data.RoomLabel
import com.duowan.makefriends.common.provider.xunhuan.data.RoomRecommendInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomTabInfo
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.kt.DataObject3
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.sdkp.svc.SvcApp
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.api.IXhRoomQueueApi
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.duowan.makefriends.xunhuan.data.HeartbeatInfo
import com.duowan.makefriends.xunhuan.data.RecommendCompereData
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo
import com.duowan.makefriends.xunhuan.data.UserChangeSeatResData
import com.duowan.makefriends.xunhuan.data.XhRoomQueueBroadcastData
import com.duowan.makefriends.xunhuan.data.toGangUpListInfo
import com.duowan.makefriends.xunhuan.data.toHeartbeatInfo
import com.duowan.makefriends.xunhuan.data.toProtoLabel
import com.duowan.makefriends.xunhuan.data.toProtoRoomId
import com.duowan.makefriends.xunhuan.data.toRecommendCompereInfo
import com.duowan.makefriends.xunhuan.data.toRoomBgData
import com.duowan.makefriends.xunhuan.data.toRoomInfo
import com.duowan.makefriends.xunhuan.data.toRoomKey
import com.duowan.makefriends.xunhuan.data.toRoomRecommendInfo
import com.duowan.makefriends.xunhuan.data.toRoomSeatUserInfo
import com.duowan.makefriends.xunhuan.data.toUserChangeSeatResData
import com.duowan.makefriends.xunhuan.data.toXhSeatChangeDetailInfo
import com.duowan.makefriends.xunhuan.statics.XhStatics
import java.util.LinkedList
import net.raldelio.coroutines.lib.awaitOrNull
import net.lannovo.ProtoDisposable
import net.lannovo.ProtoReceiver
import net.lannovo.ProtoTimeoutError
import net.lannovo.LannoVoBuilder
import net.lannovo.launchCoroutine
import net.lannovo.annotation.LannoVoClass

/**
 * The annotation names header.getSeqid() as the proto context literal, which matches the Long
 * context type given to BaseLannoVo; onRoomQueueBroadcast reads the same seqid from the header.
 */
@LannoVoClass(protoContextLiteral = "header.getSeqid()")
abstract class FtsRoomLannoVo : BaseLannoVo<FtsRoom.FtsRoomProto, Long>() {
    val logger = SLoggerFactory.getLogger("FtsRoomLannoVo")
    /**
     * Resolved once when the object is built; it fills outgoing headers and reads result codes and
     * messages out of response headers for almost every method below.
     */
    private val headerAppender = Transfer.getImpl(IProtoHeaderAppender::class.java)
    /**
     * Only onUserInOutRoom uses this field, to compare the broadcast uid with the own uid.
     */
    private val login = Transfer.getImpl(ILogin::class.java)

    companion object {
        // Every request method sends through this shared instance rather than through this, so
        // calls made on any FtsRoomLannoVo reference end up on the same queue. The class is
        // abstract, so the concrete object comes from LannoVoBuilder with BaseLannoVo.sender on
        // first access.
        val instance: FtsRoomLannoVo by lazy { LannoVoBuilder.newBuilder(FtsRoomLannoVo::class.java, BaseLannoVo.sender).build() as FtsRoomLannoVo }
    }

    /**
     * Entry point for pushed envelopes. It only forwards to dispatchBroadcast, so routing can be
     * changed by overriding that open method.
     */
    override fun onNotificationData(data: FtsRoom.FtsRoomProto) {
        val proto = data
        dispatchBroadcast(proto)
    }

    /**
     * Hook for envelopes handled by the base class; attachHeader replaces the whole header with a
     * new PHeader, so any header already set on the proto is discarded before the user header
     * fields are applied.
     */
    override fun onProtoPreProcess(data: FtsRoom.FtsRoomProto) {
        val proto = data
        attachHeader(proto)
    }

    /**
     * The app id reported to BaseLannoVo is the one SvcApp.SmallRoomAppId returns.
     */
    override fun getOwnAppId(): Int {
        return SvcApp.SmallRoomAppId.getAppid()
    }

    /**
     * The new header object must be assigned before applyFtsUserHeader runs, because that call
     * fills proto.header in place.
     */
    protected open fun attachHeader(proto: FtsRoom.FtsRoomProto) {
        proto.header = FtsCommon.PHeader()
        headerAppender.applyFtsUserHeader(proto.header, this)
    }

    /**
     * Unlisted uris fall through the when and are dropped without logging. Only 5203 filters a
     * null sub-message here; the other handlers get the nullable field and check it themselves.
     * 5206 receives the whole envelope because it needs header.seqid, and 5214 receives it to read
     * setRoomThemeBroadcast.
     */
    protected open fun dispatchBroadcast(proto: FtsRoom.FtsRoomProto) {
        when (proto.uri) {
            5201 -> onRoomInfoUpdated(proto.roomInfoUpdatedBroadcast)
            5202 -> onRoomTemplateChange(proto.changeRoomTemplateBroadcast)
            5203 -> proto.seatsInfoBroadcast?.let { onSeatsInfoBroadcast(it) }
            5207 -> onUserAutoSeat(proto.userAutoSeatNotify)
            65 -> onUserInOutRoom(proto.userInOutRoomBroadcast)
            5214 -> onSetRoomThemeBroadcast(proto)
            5206 -> onRoomQueueBroadcast(proto)
            14026 -> onRoomRoleChange(proto.roomRoleChangeBroadcast)
        }
    }

    /**
     * A null broadcast or a null roomInfo leaves the current room untouched; otherwise the
     * converted RoomInfo replaces it through IXhRoomCommonLogic.updateRoomInfo.
     */
    private fun onRoomInfoUpdated(broadcast: FtsRoom.PRoomInfoUpdatedBroadcast?) {
        broadcast?.let {
            val newRoom = it.roomInfo?.toRoomInfo()
            newRoom?.let {
                logger.info("onRoomInfoUpdatedNotify " + it.template)
                Transfer.getImpl(IXhRoomCommonLogic::class.java).updateRoomInfo(it)
            }
        }
    }

    /**
     * Nothing happens when there is no current room. A match is decided on ssid alone, and the
     * refetch then uses the current room's full key. The first RoomInfo returned replaces the
     * current one, and because null is passed as the error handler, a failed refetch changes
     * nothing.
     */
    private fun onRoomTemplateChange(broadcast: FtsRoom.PChangeRoomTemplateBroadcast?) {
        broadcast?.let {
            Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()?.let { room ->
                if (room.key.ssid == it.roomId.ssid) {
                    // 如果是当前房间切换模式，要更新房间详情
                    val keys = listOf(room.key)
                    getRoomInfoByRoomKeys(keys, { rooms ->
                        rooms.firstOrNull()?.let { info ->
                            Transfer.getImpl(IXhRoomCommonLogic::class.java).updateRoomInfo(info)
                        }
                    }, null)
                }
            }
        }
    }

    /**
     * The token carried by the notify is handed to IXhRoomCommonLogic.updateAudioToken; a null
     * notify is ignored.
     */
    private fun onUserAutoSeat(notify: FtsRoom.PUserAutoSeatNotify?) {
        notify?.let {
            logger.info("onUserAutoSeatNotify")
            // 自动上麦，更新音频的token
            Transfer.getImpl(IXhRoomCommonLogic::class.java).updateAudioToken(it.token)
        }
    }

    /**
     * The kicked-out dispatcher fires only when the broadcast uid is the own uid and kickedOut is
     * set. The user-count and in/out notifications are sent for every non-null broadcast,
     * including the one about the own uid. The Observer registered on the user info only writes
     * that info to the log when it arrives.
     */
    private fun onUserInOutRoom(broadcast: FtsRoom.PUserInOutRoomBroadcast?) {
        broadcast?.let {
            logger.info("onUserInOutRoomBroadcast " + it.uid + " " + it.kickedOut + " inorout=" + it.inOrOut)
            // 判断是否踢人出房了
            if (login.getMyUid() == it.uid && it.kickedOut) {
                // 收到"我"的踢人广播
                Transfer.getDispatcher(XhRoomCallbacks.RoomOwnerKickedOutRoomNotify::class.java).onKickedOutRoom()
            }

            // 通知UI
            Transfer.getImpl(IPersonal::class.java).getUserInfo(it.uid).observeForever(Observer<UserInfo> { userInfo ->
                logger.info("onUserInOutRoomBroadcast uid: " + broadcast.uid + ", userInfo: " + userInfo)
            })
            // The count comes straight from the broadcast's userCount rather than from any locally
            // kept tally.
            Transfer.getDispatcher(XhRoomCallbacks.UserCountInRoomNotify::class.java).onUserCountInRoomNotify(it.userCount)
            Transfer.getDispatcher(XhRoomCallbacks.UserInOutRoomNotify::class.java).onUserInOutRoomNotify(it)
        }
    }

    /**
     * Request uri 82 is answered on uri 83. The receiver is called only when the header code is
     * present and equal to 0, with each tab mapped to RoomTabInfo(tabId, tabName). A null tabs
     * array reaches it as null. On a missing or non-zero code it is never called.
     */
    fun queryRoomTabList(receiver: ProtoReceiver<List<RoomTabInfo>?>?) {
        logger.info("sendQueryRoomTabList")
        val proto = FtsRoom.FtsRoomProto()
        val reqparam = FtsRoom.PGetRoomTabListReq()
        proto.getRoomTabListReq = reqparam
        proto.uri = 82
        instance.enqueue(proto, 83) {
            var errorcode = it.header?.result?.code
            logger.info("sendQueryRoomListByTab rsp " + errorcode)
            if (errorcode != null && errorcode == 0) {
                var tabList = it.getRoomTabListRes
                receiver?.onProto(tabList.tabs?.map { RoomTabInfo(it.tabId, it.tabName) })
            }
        }
    }

    fun queryRoomListByTab(tabId: Int, tabOrderId: Int, nextRoomTime: Int, provinceIndex: Int,
                           cityIndex: Int, callback: ((List<Long>?, List<RoomRecommendInfo>?) -> Unit)?) {
        // tabOrderId and nextRoomTime are passed through untouched for paging. A negative
        // provinceIndex or cityIndex leaves that field unset; for example, provinceIndex -1 with
        // cityIndex 3 sends only the city.
        logger.info("sendQueryRoomListByTab tabId:" + tabId + ", provinceIndex: " + provinceIndex + ", cityIndex:" + cityIndex)
        val proto = FtsRoom.FtsRoomProto()
        val subReq = FtsRoom.PGetRoomListByTabReq()
        subReq.setTabId(tabId)
        subReq.setTabOrderId(tabOrderId)
        subReq.setNextRoomTime(nextRoomTime)
        if (provinceIndex >= 0) {
            subReq.setProvinceIndex(provinceIndex)
        }
        if (cityIndex >= 0) {
            subReq.setCityIndex(cityIndex)
        }
        proto.getRoomListByTabReq = subReq
        proto.uri = 80
        instance.enqueue(proto, 81) {
            var errorcode = it.header?.result?.code
            logger.info("sendQueryRoomListByTab rsp " + errorcode)
            // On code 0 the callback gets the uid array copied to a list and the recommend infos
            // converted in order; either may be null when the response omits it. Any other code
            // does not call the callback.
            if (errorcode != null && errorcode == 0) {
                var info = it.getRoomListByTabRes
                callback?.invoke(info.uids?.toList(), info.recommendInfos?.map { it.toRoomRecommendInfo() })
            }
        }
    }

    /**
     * 根据房间VID 拉取 房间列表
     */
    fun getRoomInfoByVid(vidList: List<Long>, callback: (Int, Boolean, List<RoomInfo>?) -> Unit) {
        // The callback receives (result, isError, rooms). Any response passes the header's result
        // code with false and the converted list, even when that code is non-zero. A transport
        // error passes -1, true and null.
        logger.info("[sendPGetRoomInfoByVidReq] vidList: " + vidList)
        val req = FtsRoom.PGetRoomInfoByVidReq()
        req.vids = vidList.toLongArray()
        val proto = FtsRoom.FtsRoomProto()
        proto.getRoomInfoByVidReq = req
        proto.uri = 44
        // newQueueParameter is used instead of enqueue so an error callback can be attached before
        // enqueue() sends the request.
        instance.newQueueParameter(proto, 45) { rsp ->
            val result = headerAppender.getResultCode(rsp.header)
            var roomList = rsp.getRoomInfoByVidRes?.roomInfos?.let { arr ->
                arr.map { it.toRoomInfo() }
            }
            logger.info("[sendPGetRoomInfoByVidReq] result: " + result + ", roomList: " + roomList)
            callback.invoke(result, false, roomList)
        }.setErrorCallback {
            logger.error("[sendPGetRoomInfoByVidReq] err: " + it)
            callback.invoke(-1, true, null)
        }.enqueue()
    }

    /**
     * 获取房间信息
     */
    fun getRoomInfoByRoomKeys(roomKeys: List<RoomKey>, callback: ((List<RoomInfo>) -> Unit)?, error: (() -> Unit)?) {
        // Keys are converted to proto RoomIds in list order. callback runs only on code 0. error
        // runs only from setErrorCallback, that is on transport failure. A non-zero code is only
        // logged, so the caller hears from neither handler.
        logger.info("sendGetRoomInfoByRoomKeys")
        val proto = FtsRoom.FtsRoomProto().apply {
            uri = 16
            getRoomInfoReq = FtsRoom.PGetRoomInfoReq().apply { roomIds = roomKeys.map(RoomKey::toProtoRoomId).toTypedArray() }
        }

        instance.newQueueParameter(proto, 17) { ack ->
            val errorcode = ack.header?.result?.code
            if (errorcode == null || errorcode != 0) {
                logger.error("sendQueryRoomListByTab error " + errorcode)
            } else {
                logger.info("sendGetRoomInfoByRoomKeys rsp")
                callback?.let {
                    // Response rooms are mapped in the order received; onRoomTemplateChange
                    // depends on the first element matching its single requested key.
                    val roomInfos: List<RoomInfo> = ack.getRoomInfoRes.run { roomInfo.map { it.toRoomInfo() } }
                    it.invoke(roomInfos)
                }
            }
        }.setErrorCallback { error?.invoke() }.enqueue()
    }

    /**
     * 根据uid获取房间信息
     */
    fun getRoomInfoForUid(uidList: List<Long>, receiver: ProtoReceiver<List<RoomInfo>?>?) {
        // On a missing or non-zero code the receiver gets an empty list instead of null. On
        // success it can still get null when roomInfos is absent, so callers must handle both
        // shapes.
        logger.info("sendGetRoomInfoForUidRequest")
        val proto = FtsRoom.FtsRoomProto()
        proto.getRoomInfoByUidReq = FtsRoom.PGetRoomInfoByUidReq().apply {
            uids = uidList.toLongArray()
        }
        proto.uri = 40
        instance.enqueue(proto, 41) { ack ->
            val errorcode = ack.header?.result?.code
            logger.info("sendGetRoomInfoForUidRequest rsp " + errorcode)
            if (errorcode == null || errorcode != 0) {
                receiver?.onProto(arrayListOf())
            } else {
                ack.getRoomInfoByUidRes.let { res ->
                    receiver?.onProto(res.roomInfos?.map { it.toRoomInfo() })
                }
            }
        }
    }

    /**
     * 获取新热房间
     */
    fun getNewHotRoomList(callback: (String, List<Long>) -> Unit) {
        // Request 115 is answered on 116. On code 0 the callback receives the response url and the
        // uid array copied to a list; otherwise it is not called.
        logger.info("sendPGetNewHotRoomListReq")
        val proto = FtsRoom.FtsRoomProto()
        proto.getNewHotRoomListReq = FtsRoom.PGetNewHotRoomListReq()
        proto.uri = 115
        instance.enqueue(proto, 116) { rsp ->
            var errorcode = rsp.header?.result?.code
            logger.info("sendPGetNewHotRoomListReq rsp " + errorcode)
            if (errorcode != null && errorcode == 0) {
                val resp = rsp.getNewHotRoomListRes
                callback.invoke(resp.url, resp.uids.toList())
            }
        }
    }

    /**
     * 获取推荐主播房间数据
     */
    fun getRecommendHostRoomList(receiver: ProtoReceiver<RecommendCompereData?>?) {
        // The handler returns early when the code is missing or non-zero. On success the response
        // time and the converted recommended list are wrapped in one RecommendCompereData for the
        // receiver.
        logger.info("sendPGetRecommendHostRoomListReq")

        val proto = FtsRoom.FtsRoomProto().apply {
            getRecommendHostRoomListReq = FtsRoom.PGetRecommendHostRoomListReq()
            uri = 113
        }
        instance.enqueue(proto, 114) { rsp ->
            var errorcode = rsp.header?.result?.code
            logger.info("sendPGetRecommendHostRoomListReq rsp " + errorcode)
            if (errorcode == null || errorcode != 0) {
                return@enqueue
            }

            receiver?.let {
                rsp.getRecommendHostRoomListRes.run {
                    // Inside run, this line copies the response's time field into a local before
                    // the list is built; the local name shadows the field.
                    val time = time
                    val list = recommendedList.map { it.toRecommendCompereInfo() }
                    it.onProto(RecommendCompereData(time, list))
                }
            }
        }
    }

    //用户在房间内换麦
    fun changeSeat(roomKey: RoomKey, oldSeat: Int, newSeat: Int, round: Int, callback: (Int, Boolean, ByteArray?, UserChangeSeatResData?) -> Unit): ProtoDisposable {
        // The callback receives (result, isTimeout, token, data). On a response, token and data
        // come from userChangeSeatRes and are null when it is absent. Only a ProtoTimeoutError
        // reports -1, true, null, null; other errors are only logged. The returned ProtoDisposable
        // is whatever enqueue() gives back.
        val req = FtsRoom.PUserChangeSeatReq().apply {
            roomId = roomKey.toProtoRoomId()
            setOldSeat(oldSeat)
            setNewSeat(newSeat)
            setRound(round)
        }
        val proto = FtsRoom.FtsRoomProto().apply {
            userChangeSeatReq = req
            uri = 24
        }
        return instance.newQueueParameter(proto, 25) { rsp ->
            val result = headerAppender.getResultCode(rsp.header)
            // Only the token's hashCode is logged, not its bytes.
            logger.info("[sendPUserChangeSeatReq] onRes, result: " + result + " " + rsp.userChangeSeatRes?.token?.hashCode())
            callback.invoke(result, false, rsp.userChangeSeatRes?.token, rsp.userChangeSeatRes?.toUserChangeSeatResData())
        }
        .setErrorCallback {
            logger.info("[sendPUserChangeSeatReq] error: " + it)
            if (it is ProtoTimeoutError) {
                callback.invoke(-1, true, null, null)
            }
        }
        .enqueue()
    }

    /**
     * 加入房间
     */
    fun joinRoom(roomKey: RoomKey, pwd: String, joinChannel: Int, channelVersion: Int, isAttention: Boolean, joinHallSubType: Int,
                 callback: ((roomInfo: RoomInfo, heartbeatInfo: HeartbeatInfo, token: ByteArray?, list: List<RoomSeatUserInfo>) -> Unit)?,
                 onFail: ((resultcode: Int, msg: String?) -> Unit)?) {
        // Joins a room by key. The request also carries the channel, channel version, attention
        // flag and hall sub type exactly as given; the callback and onFail report the outcome.
        logger.info("sendJoinRoomReq ")

        val proto = FtsRoom.FtsRoomProto().also {
            val subwq = FtsRoom.PUserLoginRoomReq()
            subwq.roomId = roomKey.toProtoRoomId()
            // An empty pwd leaves the password field unset instead of sending an empty string.
            if (pwd.isNotEmpty()) {
                subwq.setPassword(pwd)
            }
            subwq.setJoinChannel(joinChannel)
            subwq.setChannelVersion(channelVersion)
            subwq.setIsAttention(isAttention)
            subwq.setJoinHallSubType(joinHallSubType)

            it.userLoginRoomReq = subwq
            it.uri = 12
        }
        instance.enqueue(proto, 13) {
            val errorcode = headerAppender.getResultCode(it.header)
            // On code 0 the callback runs first and notifyMySelfInRoom runs after it. On any other
            // code only onFail runs.
            if (errorcode == 0) {
                val res = it.userLoginRoomRes
                logger.info("sendJoinRoomReq rsp " + res.token)
                callback?.let {
                    // isMeFirstTimeLoginMyRoom is not part of the converted room info; it is
                    // copied from the response's firstTimeLoginMyRoom flag.
                    it.invoke(res.roomInfo.toRoomInfo().apply {
                        isMeFirstTimeLoginMyRoom = res.firstTimeLoginMyRoom
                    }, res.toHeartbeatInfo(),
                            res.token,
                            ArrayList<RoomSeatUserInfo>().apply {
                                // The seat list keeps the order of roomInfo.seatUserInfo and skips
                                // null entries.
                                res.roomInfo.seatUserInfo.forEach {
                                    if (null != it) {
                                        add(it.toRoomSeatUserInfo())
                                    }
                                }
                            })
                }

                //通知自己进房了
                notifyMySelfInRoom()
            } else {
                logger.error("sendJoinRoomReq error " + errorcode)
                // The failure path passes the result code together with an empty message string.
                onFail?.invoke(errorcode, "")
            }
        }
    }

    /**
     * Resolves the own uid and, inside launchCoroutine, reads the current cached value of that
     * user's info from IPersonal into the local userInfo.
     */
    private fun notifyMySelfInRoom() {
        val myUid = Transfer.getImpl(ILogin::class.java).myUid
        val uids = listOf(myUid)
        var userInfo: UserInfo? = null
        var grownInfo: XhUserGrownInfo? = null
        launchCoroutine {
            for (uid in uids) {
                userInfo = Transfer.getImpl(IPersonal::class.java).getUserInfo(uid).value
            }
        }
    }

    /**
     * 房间内心跳包
     */
    fun sendHeartbeat(roomKey: RoomKey, heartBeatIntervalMs: Int,
                      callback: ((Int, Boolean) -> Unit)?): ProtoDisposable {
        // The interval in milliseconds is sent along with the room id. The callback gets (result,
        // false) on a response and (-1, true) only on ProtoTimeoutError; other errors are only
        // logged.
        logger.info("[sendPHeartbeatReq] interval: " + heartBeatIntervalMs)
        val req = FtsRoom.PHeartbeatReq().apply {
            roomId = roomKey.toProtoRoomId()
            setInterval(heartBeatIntervalMs)
        }
        val proto = FtsRoom.FtsRoomProto().apply {
            heartbeatReq = req
            uri = 32
        }
        return instance.newQueueParameter(proto, 33) { rsp ->
            val result = headerAppender.getResultCode(rsp.header)
            logger.info("[sendPHeartbeatReq] result: " + result)
            callback?.invoke(result, false)
        }.setErrorCallback {
            logger.error("[sendPHeartbeatReq] err: " + it)
            if (it is ProtoTimeoutError) {
                callback?.invoke(-1, true)
            }
        }.enqueue()
    }

    /**
     * 离开房间
     */
    fun leaveRoom(key: RoomKey?, leaveFlag: Boolean) {
        // Logging comes before the null check, so a null key still shows up in the log before the
        // method returns without sending.
        logger.info("sendLeaveRoom roomKey: " + key)
        if (null == key) { return }
        val proto = FtsRoom.FtsRoomProto().apply {
            userLogoutRoomReq = FtsRoom.PUserLogoutRoomReq()
            userLogoutRoomReq.roomId = key.toProtoRoomId()
            // leaveFlag is forwarded unchanged in the logout request.
            userLogoutRoomReq.setLeaveFlag(leaveFlag)
            uri = 14
        }

        // The response result code is only logged; callers get no completion signal.
        instance.enqueue(proto, 15) {
            var resultCode = headerAppender.getResultCode(it.header)
            logger.info("sendLeaveRoom rsp " + resultCode)
        }
    }

    /**
     * A null roomId becomes a null roomKey that is still forwarded. Null seat entries are dropped
     * by mapNotNull. The change detail is derived from the whole broadcast.
     */
    private fun onSeatsInfoBroadcast(broadcast: FtsRoom.PSeatsInfoBroadcast) {
        val roomKey = broadcast.roomId?.toRoomKey()
        val seatList = broadcast.seatUserInfos?.let { infos ->
            infos.mapNotNull { it?.toRoomSeatUserInfo() }
        }
        val changeDetail = broadcast.toXhSeatChangeDetailInfo()
        logger.info("[onPSeatsInfoBroadcast] roomKey: " + roomKey + ", seatList: " + seatList + ", changeDetail: " + changeDetail)
        Transfer.getImpl(IXhRoomCommonLogic::class.java).onSeatInfoChangeBroadcast(roomKey, seatList, changeDetail)
    }

    //排麦
    fun enterRoomQueue(seat: Int, callback: (Int, Boolean) -> Unit): ProtoDisposable {
        // Joins the queue for the given seat; its callback follows the same (result, isTimeout)
        // pattern as sendHeartbeat.
        val req = FtsRoom.PEnterRoomQueueReq()
        req.setSeat(seat)
        val proto = FtsRoom.FtsRoomProto()
        proto.enterRoomQueueReq = req
        proto.uri = 57
        return instance.newQueueParameter(proto, 58) { rsp ->
            val result = headerAppender.getResultCode(rsp.header)
            logger.info("[sendPEnterRoomQueueReq] result: " + result)
            callback.invoke(result, false)
        }.setErrorCallback {
            logger.info("[sendPEnterRoomQueueReq] err: " + it)
            if (it is ProtoTimeoutError) {
                callback.invoke(-1, true)
            }
        }.enqueue()
    }

    //取消排麦
    fun exitRoomQueue(callback: (Int, Boolean) -> Unit) {
        // The also/also/let chain fills the envelope and then returns the queue parameter, so
        // setErrorCallback and enqueue can be chained. Because the function returns Unit, the
        // ProtoDisposable from enqueue is discarded.
        FtsRoom.FtsRoomProto()
                .also { it.exitRoomQueueReq = FtsRoom.PExitRoomQueueReq() }
                .also { it.uri = 59 }
                .let {
                    instance.newQueueParameter(it, 60) { rsp ->
                        val result = headerAppender.getResultCode(rsp.header)
                        logger.info("[sendPExitRoomQueueReq] result: " + result)
                        callback.invoke(result, false)
                    }
                }
                .setErrorCallback { error ->
                    logger.error("[sendPExitRoomQueueReq] error: " + error)
                    if (error is ProtoTimeoutError) {
                        callback.invoke(-1, true)
                    }
                }
                .enqueue()
    }

    /**
     * On a response the callback gets the header code, false and the uid array, which is null when
     * getRoomQueueRes is absent. A ProtoTimeoutError reports -1, false, null.
     */
    fun getRoomQueue(callback: (Int, Boolean, LongArray?) -> Unit): ProtoDisposable {
        return FtsRoom.FtsRoomProto()
                .also { it.getRoomQueueReq = FtsRoom.PGetRoomQueueReq() }
                .also { it.uri = 63 }
                .let {
                    instance.newQueueParameter(it, 64) { rsp ->
                        val result = headerAppender.getResultCode(rsp.header)
                        callback(result, false, rsp.getRoomQueueRes?.uids)
                    }
                }
                .setErrorCallback { error ->
                    logger.error("[sendPGetRoomQueueReq] error: " + error)
                    if (error is ProtoTimeoutError) {
                        callback(-1, false, null)
                    }
                }
                .enqueue()
    }

    /**
     * The whole envelope is logged before the null check. A missing roomQueueBroadcast returns
     * silently. The seqid falls back to 0 when the header is null, and the uid array is copied
     * into a list.
     */
    private fun onRoomQueueBroadcast(proto: FtsRoom.FtsRoomProto) {
        logger.info("[onPRoomQueueBroadcast] broadcast: " + proto)
        val broadcast = proto.roomQueueBroadcast ?: return
        Transfer.getImpl(IXhRoomQueueApi::class.java).onQueueListChangeBroadcast(
            XhRoomQueueBroadcastData(
                broadcast.operationType,
                proto.header?.seqid ?: 0L,
                broadcast.uids.toList()
            )
        )
    }

    /**
     * The receiver gets getRoomSafeModeRes whatever the result code and even when it is null.
     * Transport errors are only logged and leave the receiver uncalled.
     */
    fun queryRoomSafeMode(roomSsid: Long, receiver: ProtoReceiver<FtsRoom.PGetRoomSafeModeRes>?): ProtoDisposable {
        logger.info("[sendQueryRoomSafeMode]")
        val proto = FtsRoom.FtsRoomProto().also {
            val subWq = FtsRoom.PGetRoomSafeModeReq()
            subWq.setSsid(roomSsid)
            it.getRoomSafeModeReq = subWq
            it.uri = 78
        }
        return instance.newQueueParameter(proto, 79) {
            var errorcode = headerAppender.getResultCode(it.header)
            // Logs "unknow" in place of the safe mode value when the response sub-message is
            // absent.
            logger.info("[sendQueryRoomSafeMode] result: " + errorcode + " " + (it.getRoomSafeModeRes?.safeMode ?: "unknow"))
            receiver?.onProto(it.getRoomSafeModeRes)
        }.setErrorCallback {
            logger.error("[sendQueryRoomSafeMode] err: " + it)
        }.enqueue()
    }

    /**
     * The RoomId is filled field by field from the key's sid, ssid and vid. The receiver behaves
     * as in queryRoomSafeMode: it gets the response on any code and nothing on a transport error.
     */
    fun queryRoomRole(roomKey: RoomKey, receiver: ProtoReceiver<FtsRoom.PGetRoomRoleRes>?): ProtoDisposable {
        logger.info("[sendQueryRoomRole] " + roomKey)
        val proto = FtsRoom.FtsRoomProto().also {
            val subWq = FtsRoom.PGetRoomRoleReq()
            subWq.roomid = FtsCommon.RoomId()
            subWq.roomid.setSid(roomKey.sid)
            subWq.roomid.setSsid(roomKey.ssid)
            subWq.roomid.setVid(roomKey.vid)
            it.getRoomRoleReq = subWq
            it.uri = 14024
        }
        return instance.newQueueParameter(proto, 14025) {
            var errorcode = headerAppender.getResultCode(it.header)
            logger.info("[sendQueryRoomRole] result: " + errorcode)
            receiver?.onProto(it.getRoomRoleRes)
        }.setErrorCallback {
            logger.error("[sendQueryRoomRole] err: " + it)
        }.enqueue()
    }

    /**
     * @param type 房间类型，随机到房间会把房间信息返回.
     */
    fun queryRandomRoom(type: String, callback: ((Long, RoomKey) -> Unit)?, onEmpty: (() -> Unit)?) {
        // Asks for a random room of the given type. On success callback gets the count and key;
        // onEmpty covers the case where nothing usable came back.
        logger.info("sendQueryRandRoom type " + type)
        val proto = FtsRoom.FtsRoomProto()
        val subWq = FtsRoom.PGetRandomRoomReq()
        subWq.setType(type)
        proto.getRandomRoomReq = subWq
        proto.uri = 123
        instance.enqueue(proto, 124) {
            var errorcode = headerAppender.getResultCode(it.header)
            if (errorcode == 0) {
                logger.info("sendQueryRandRoom rsp ${it.getRandomRoomRes.roomId != null}")
                val roomId = it.getRandomRoomRes.roomId
                if (roomId != null) {
                    var roomkey = roomId.toRoomKey()
                    var count = it.getRandomRoomRes.count
                    // When a callback exists, invoke returns Unit, which is non-null, so the
                    // method returns right after it. onEmpty therefore runs when roomId is null or
                    // when no callback was passed. A non-zero code calls neither.
                    if (callback?.invoke(count, roomkey) != null) {
                        return@enqueue
                    }
                }
                onEmpty?.invoke()
            } else {
                logger.error("sendQueryRandRoom error " + errorcode)
            }
        }
    }

    /**
     * 创建个人直播间房间
     */
    fun createRoom(roomName: String, callback: (() -> Unit)?, onFail: ((Int) -> Unit)?) {
        // On code 0 the cached own room is updated only when createRoomRes is present, yet
        // callback runs either way. Other codes go to onFail with the code.
        logger.info("sendCreateRoomRequest " + roomName)
        val proto = FtsRoom.FtsRoomProto()
        proto.createRoomReq = FtsRoom.PUserCreateRoomReq()
        proto.createRoomReq.setName(roomName)
        proto.uri = 10
        instance.enqueue(proto, 11) {
            val errorcode = headerAppender.getResultCode(it.header)
            if (errorcode == 0) {
                logger.info("sendCreateRoomRequest rsp")
                it.createRoomRes?.let {
                    Transfer.getImpl(IXhRoomApi::class.java).updateMyRoomInfo(it.roomInfo.toRoomInfo())
                }
                callback?.invoke()
            } else {
                logger.error("sendCreateRoomRequest error : " + errorcode)
                onFail?.invoke(errorcode)
            }
        }
    }

    /**
     * 房间角色变动广播，不只用于自己的角色变动
     */
    private fun onRoomRoleChange(broadcast: FtsRoom.PRoomRoleChangeBroadcast) {
        // Every role in the broadcast is forwarded as a list; the handler does not filter for the
        // own uid.
        logger.info("[onPRoomRoleChangeBroadcast]")
        Transfer.getImpl(IXhRoomCommonLogic::class.java).onRoomRoleChangedBroadcast(broadcast.roomRoles.toList())
    }

    fun setRoomTemplate(template: Long, gangUpGameIds: LongArray, callback: ((Long, LongArray) -> Unit)?, onFail: ((Int) -> Unit)?) {
        // On code 0 with a setRoomTemplateRes, the response's template and game ids go to
        // updateMyRoomInfo and to callback. The template-change dispatcher instead gets the
        // requested values, with the Long template converted by toInt(). A code of 0 without
        // setRoomTemplateRes does none of the three.
        logger.info("sendPSetRoomTemplateReq " + template)
        val proto = FtsRoom.FtsRoomProto()
        proto.setRoomTemplateReq = FtsRoom.PSetRoomTemplateReq()
        proto.setRoomTemplateReq.setTemplate(template)
        proto.setRoomTemplateReq.gangUpGameIds = gangUpGameIds
        proto.uri = 66
        instance.enqueue(proto, 67) {
            val errorcode = headerAppender.getResultCode(it.header)
            if (errorcode == 0) {
                logger.info("sendPSetRoomTemplateRes rsp")
                it.setRoomTemplateRes?.let {
                    Transfer.getImpl(IXhRoomApi::class.java).updateMyRoomInfo(it.template, it.gangUpGameIds)
                    Transfer.getDispatcher(IXhRoomCallback.IXhRoomTemplateChange::class.java).onChangeRoomTemplate(template.toInt(), gangUpGameIds)
                    callback?.invoke(it.template, it.gangUpGameIds)
                }
            } else {
                logger.error("sendPSetRoomTemplateRes error : " + errorcode)
                onFail?.invoke(errorcode)
            }
        }
    }

    suspend fun sendRoomParticipantRequest(offset: Int, limit: Int, roomKey: RoomKey):
            DataObject3<Int, FtsRoom.PGetRoomParticipantRes?, Boolean> {
        // Suspends until the response arrives. awaitOrNull turns failure into null, which becomes
        // DataObject3(-1, null, true); a response becomes (header code, getRoomParticipantRes,
        // false). offset and limit page through participants.
        logger.info("sendRoomParticipantRequest offset:" + offset + ", limit:" + limit)
        val proto = FtsRoom.FtsRoomProto()
        val reqbodDefine = FtsRoom.PGetRoomParticipantReq()
        reqbodDefine.setOffset(offset)
        reqbodDefine.setLimit(limit)
        reqbodDefine.roomId = roomKey.toProtoRoomId()
        proto.getRoomParticipantReq = reqbodDefine
        proto.uri = 22
        val outcome = newQueryParameterInCoroutine(proto, 23)
            .enqueueAsync().awaitOrNull { }
        return if (outcome != null) {
            val requestCode = Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(outcome.header)
            logger.info("sendRoomParticipantRequest result:$requestCode")
            DataObject3(requestCode, outcome.getRoomParticipantRes, false)
        } else {
            DataObject3(-1, null, true)
        }
    }

    //更新房间信息
    fun updateRoomInfo(roomId: RoomKey, roomName: String, subject: String, introduction: String,
                       locked: Boolean, passwd: String?, location: String, labels: Array<RoomLabel>,
                       callback: (() -> Unit)?,
                       onFail: ((Int, String) -> Unit)?) {
        // Every editable field is sent each time, so callers that change one field must pass the
        // current values of the rest, as the overloads below do.
        logger.info("sendPUpdateRoomInfoReq " + "subject:" + subject + ", roomName:" + roomName
                + ", locked:" + locked + ", location:" + location + ", introduction:" + introduction)
        val proto = FtsRoom.FtsRoomProto()
        val updateRoomInfoReq = FtsRoom.PUpdateRoomInfoReq()
        updateRoomInfoReq.setIntroduction(introduction)
        updateRoomInfoReq.labels = labels.map(RoomLabel::toProtoLabel).toTypedArray()
        updateRoomInfoReq.setLocation(location)

        updateRoomInfoReq.setLocked(locked)
        // A password is added only when FP.empty reports passwd as non-empty; the locked flag is
        // sent regardless.
        if (!FP.empty(passwd)) {
            updateRoomInfoReq.setPassword(passwd)
        }

        updateRoomInfoReq.setName(roomName)
        updateRoomInfoReq.setSubject(subject)
        updateRoomInfoReq.roomId = roomId.toProtoRoomId()
        proto.updateRoomInfoReq = updateRoomInfoReq
        proto.uri = 18
        // On code 0 with an updateRoomInfoRes, the cached own room is replaced and the room name
        // is dispatched to IXhRoomInfoChange; callback runs even without that sub-message. Other
        // codes pass the code and the header's message to onFail.
        instance.enqueue(proto, 19) {
            var errorcode = headerAppender.getResultCode(it.header)
            if (errorcode == 0) {
                logger.info("sendPUpdateRoomInfoRes kResultTypeOk")
                it.updateRoomInfoRes?.let {
                    Transfer.getImpl(IXhRoomApi::class.java).updateMyRoomInfo(it.roomInfo.toRoomInfo())
                    Transfer.getDispatcher(IXhRoomCallback.IXhRoomInfoChange::class.java).onChangeRoomInfo(it.roomInfo.name)
                }
                callback?.invoke()
            } else {
                val errorMsg = headerAppender.getResMsg(it.header)
                logger.error("sendPUpdateRoomInfoRes error : $errorcode, $errorMsg")
                onFail?.invoke(errorcode, errorMsg)
            }
        }
    }

    /**
     * Changes name, subject and introduction; lock state, password, location and labels are copied
     * from myRoomInfo.
     */
    fun updateRoomInfo(myRoomInfo: RoomInfo, roomName: String, subject: String, introduction: String, function: (() -> Unit)?,
                       function1: ((Int, String) -> Unit)?) {
        this.updateRoomInfo(myRoomInfo.key, roomName, subject, introduction, myRoomInfo.isLocked,
                myRoomInfo.passwd, myRoomInfo.location, myRoomInfo.roomLabels.toTypedArray(), function, function1)
    }

    /**
     * Changes only the name; every other field, including the password, is taken from myRoomInfo.
     */
    fun updateRoomInfo(myRoomInfo: RoomInfo, roomName: String, function: (() -> Unit)?, function1: ((Int, String) -> Unit)?) {
        this.updateRoomInfo(myRoomInfo.key, roomName, myRoomInfo.subject, myRoomInfo.introduction, myRoomInfo.isLocked,
                myRoomInfo.passwd, myRoomInfo.location, myRoomInfo.roomLabels.toTypedArray(), function, function1)
    }

    /**
     * Changes only the lock flag; the stored password from myRoomInfo is sent along with it.
     */
    fun updateRoomInfo(myRoomInfo: RoomInfo, locked: Boolean, function: (() -> Unit)?, function1: ((Int, String) -> Unit)?) {
        this.updateRoomInfo(myRoomInfo.key, myRoomInfo.name, myRoomInfo.subject, myRoomInfo.introduction, locked,
                myRoomInfo.passwd, myRoomInfo.location, myRoomInfo.roomLabels.toTypedArray(), function, function1)
    }

    /**
     * On code 0 each gang-up entry is converted in order, and IXhRoomApi is updated only when the
     * list is non-empty. callback still runs when it is empty. Other codes go to onFail.
     */
    fun getGangUpConfig(callback: (() -> Unit)?, onFail: ((Int) -> Unit)?) {
        logger.info("sendPGameGangUpGetConfigReq")
        val proto = FtsRoom.FtsRoomProto()
        proto.gameGangUpGetConfigReq = FtsRoom.PGameGangUpGetConfigReq()
        proto.uri = 102
        instance.enqueue(proto, 103) {
            val errorcode = headerAppender.getResultCode(it.header)
            if (errorcode == 0) {
                logger.info("sendPGameGangUpGetConfigRes rsp")
                val rsp = it.gameGangUpGetConfigRes
                val gangUpListInfos = ArrayList<GangUpListInfo>()
                if (rsp != null && !FP.empty(rsp.gangUpListInfos)) {
                    rsp.gangUpListInfos.forEach {
                        gangUpListInfos.add(it.toGangUpListInfo())
                    }
                    Transfer.getImpl(IXhRoomApi::class.java).updateGangUpListInfos(gangUpListInfos)
                }
                callback?.invoke()
            } else {
                logger.error("sendPGameGangUpGetConfigRes error : " + errorcode)
                onFail?.invoke(errorcode)
            }
        }
    }

    /**
     * offset and limit page through names. callback runs only on code 0 with a non-empty name
     * array; errors are only logged.
     */
    fun getRandomName(offset: Int, limit: Int, callback: ((Array<String>) -> Unit)?) {
        logger.info("sendPGetRandomNameReq offset:" + offset + " , limit:" + limit)
        val proto = FtsRoom.FtsRoomProto()
        proto.getRandomNameReq = FtsRoom.PGetRandomNameReq().apply {
            setOffset(offset)
            setLimit(limit)
        }
        proto.uri = 38
        instance.enqueue(proto, 39) {
            val errorcode = headerAppender.getResultCode(it.header)
            if (errorcode == 0) {
                logger.info("sendPGetRandomNameRes rsp")
                it.getRandomNameRes?.let {
                    if (!FP.empty(it.randomNames)) {
                        callback?.invoke(it.randomNames)
                    }
                }
            } else {
                logger.error("sendPGetRandomNameRes error : " + errorcode)
            }
        }
    }

    /**
     * The uid list becomes a long array in the request; the response code is only logged.
     */
    fun kickUserOutRoom(roomKey: RoomKey, uids: List<Long>) {
        logger.info("sendKickUserOutRoomRequest " + "roomKey:" + roomKey + " , uids:" + uids)
        val proto = FtsRoom.FtsRoomProto().apply {
            kickUserOutRoomReq = FtsRoom.PKickUserOutRoomReq().apply {
                roomId = roomKey.toProtoRoomId()
                this.uids = uids.toLongArray()
            }
            uri = 28
        }
        instance.enqueue(proto, 29) {
            var errorcode = headerAppender.getResultCode(it.header)
            logger.info("sendKickUserOutRoomRequest code : " + errorcode)
        }
    }

    /**
     * The timeout applies to this request only. There are three outcomes: callback with the
     * password on code 0 when the response sub-message is present, onFail with the code, or
     * onError with the error's toString() on a transport error.
     */
    fun getRoomPassword(timeout: Int, callback: ((String) -> Unit)?, onFail: ((Int) -> Unit)?, onError: ((String) -> Unit)?): ProtoDisposable {
        logger.info("sendPGetRoomPasswordReq")
        val proto = FtsRoom.FtsRoomProto()
        proto.getRoomPasswordReq = FtsRoom.PGetRoomPasswordReq()
        proto.uri = 53
        return instance.newQueueParameter(proto, 54) {
            val errorcode = headerAppender.getResultCode(it.header)
            if (errorcode == 0) {
                logger.info("sendPGetRoomPasswordRes rsp")
                it.getRoomPasswordRes?.let {
                    callback?.invoke(it.password)
                }
            } else {
                onFail?.invoke(errorcode)
                logger.error("sendPGetRoomPasswordRes error : " + errorcode)
            }
        }.timeout(timeout).setErrorCallback { onError?.invoke(it.toString()) }.enqueue()
    }

    /**
     * On code 0 the cached own room is marked locked with the returned password only when that
     * password is non-empty. callback receives the returned password.
     */
    fun setRoomPassword(password: String, timeout: Int, callback: ((String) -> Unit)?, onFail: ((Int) -> Unit)?, onError: ((String) -> Unit)?): ProtoDisposable {
        logger.info("sendPSetRoomPasswordReq")
        val proto = FtsRoom.FtsRoomProto()
        val req = FtsRoom.PSetRoomPasswordReq()
        req.setPassword(password)
        proto.setRoomPasswordReq = req
        proto.uri = 55
        return instance.newQueueParameter(proto, 56) {
            val errorcode = headerAppender.getResultCode(it.header)
            if (errorcode == 0) {
                logger.info("sendPSetRoomPasswordRes rsp")
                it.setRoomPasswordRes?.let {
                    if (!FP.empty(it.password)) {
                        Transfer.getImpl(IXhRoomApi::class.java).updateMyRoomInfo(true, it.password)
                    }
                }
                callback?.invoke(it.setRoomPasswordRes!!.password)
            } else {
                onFail?.invoke(errorcode)
                logger.error("sendPSetRoomPasswordRes error : " + errorcode)
            }
        }.timeout(timeout).setErrorCallback { onError?.invoke(it.toString()) }.enqueue()
    }

    /**
     * templateType, themeId and themeType are assigned directly to the request. callback runs on
     * code 0; onFail gets any other code.
     */
    fun setRoomTheme(templateType: Int, themeId: Int, themeType: Int, callback: (() -> Unit)?,
                     onFail: ((Int) -> Unit)?) {
        logger.info("sendSetRoomThemeReq  templateType:%s themeId:%s themeType:%s", templateType, themeId, themeType)
        val proto = FtsRoom.FtsRoomProto()
        proto.setRoomThemeReq = FtsRoom.PSetRoomThemeReq().apply {
            this.templateType = templateType
            this.themeId = themeId
            this.themeType = themeType
        }
        proto.uri = 119
        instance.enqueue(proto, 120) {
            val errorcode = headerAppender.getResultCode(it.header)

            logger.error("sendGetRoomThemeListReq code " + errorcode)
            if (errorcode == 0) {
                callback?.invoke()
            } else {
                onFail?.invoke(errorcode)
            }
        }
    }

    /**
     * The server chooses the theme for the uid and screenRate sent. On code 0 the theme goes to
     * IXhRoomCommonLogic.onGetRoomThemeRes before callback runs.
     */
    fun getRoomTheme(uid: Long, screenRate: String, callback: (() -> Unit)?,
                     onFail: ((Int) -> Unit)?) {
        logger.info("sendPGetRoomThemeReq  uid:%s screenRate:%s", uid, screenRate)
        val proto = FtsRoom.FtsRoomProto()
        val req = FtsRoom.PGetRoomThemeReq()
        req.setUid(uid)
        req.setScreenRate(screenRate)
        proto.getRoomThemeReq = req
        proto.uri = 74
        instance.enqueue(proto, 75) {
            val errorcode = headerAppender.getResultCode(it.header)
            logger.error("sendGetRoomThemeListReq code " + errorcode)
            if (errorcode == 0) {
                val res = it.getRoomThemeRes
                Transfer.getImpl(IXhRoomCommonLogic::class.java).onGetRoomThemeRes(res.theme)
                callback?.invoke()
            } else {
                onFail?.invoke(errorcode)
            }
        }
    }

    /**
     * Has no callback: on code 0 the theme infos are converted in order and delivered only through
     * IXhRoomCommonLogic.onGetRoomThemeListRes.
     */
    fun getRoomThemeList() {
        logger.info("sendGetRoomThemeListReq")
        val proto = FtsRoom.FtsRoomProto()
        proto.getRoomThemeListReq = FtsRoom.PGetRoomThemeListReq()
        proto.uri = 117
        instance.enqueue(proto, 118) {
            var errorcode = headerAppender.getResultCode(it.header)
            logger.info("sendGetRoomThemeListRes result:%d", errorcode)
            if (errorcode == 0) {
                val bgDataList: LinkedList<RoomBgData> = LinkedList()
                val res = it.getRoomThemeListRes
                res.themeInfos.forEach { themeInfo ->
                    bgDataList.add(themeInfo.toRoomBgData())
                }
                Transfer.getImpl(IXhRoomCommonLogic::class.java).onGetRoomThemeListRes(bgDataList)
            } else {
                logger.info("sendGetRoomThemeListRes result:%d", errorcode)
            }
        }
    }

    /**
     * 设置房间主题广播
     * 房间主题根据不同的手机屏幕分辨率大小分发不同背景图 因此接收的时候要根据当前手机的屏幕分辩率
     * 选出对应的背景图
     */
    fun onSetRoomThemeBroadcast(ack: FtsRoom.FtsRoomProto) {
        // Handles pushes through dispatchBroadcast for uri 5214; an envelope without
        // setRoomThemeBroadcast is ignored.
        logger.info("onSetRoomThemeBroadcast ")
        if (ack.setRoomThemeBroadcast != null) {
            val broadcast: FtsRoom.PSetRoomThemeBroadcast = ack.setRoomThemeBroadcast
            for (themeInfo: FtsRoom.PRoomThemeInfo in broadcast.themeInfos) {
                // Each rate is read as width_height. With a 1080x1920 screen and rate "9_16",
                // 1080/9 = 120.0 and 1920/16 = 120.0, so that bgUrl is used and the method
                // returns. A rate without "_" or with non-numeric parts throws, is caught and
                // logged, and the loop moves on.
                val strArry = themeInfo.rate.split("_")
                try {
                    if (DimensionUtil.getScreenWidth(AppContext.applicationContext) / strArry[0].toDouble() == DimensionUtil.getScreenHeight(AppContext.applicationContext) / strArry[1].toDouble()) {
                        Transfer.getImpl(IXhRoomCommonLogic::class.java).onSetRoomThemeBroadcast(themeInfo.bgUrl)
                        logger.info("onSetRoomThemeBroadcast bgUrl%s", themeInfo.bgUrl)
                        return
                    }
                } catch (e: Exception) {
                    logger.error("onSetRoomThemeBroadcast error,Double.valueOf:%s ", themeInfo.rate)
                }

            }
            logger.info("onSetRoomThemeBroadcast not find rate")
            // When no rate matches the screen, the first theme's bgUrl is used.
            val bgUrl: String = broadcast.themeInfos[0].bgUrl
            logger.info("onSetRoomThemeBroadcast bgUrl%s", bgUrl)
            Transfer.getImpl(IXhRoomCommonLogic::class.java).onSetRoomThemeBroadcast(bgUrl)
        }
    }

    /**
     * Each key field comes from the current room and falls back to 0 when there is no current
     * room.
     */
    fun setSeatStatus(seatIndex: Int, type: Int, isOpen: Boolean, seatStatus: Int = 0, callback: ((Boolean, Any?) -> Unit)?) {
        val proto = FtsRoom.FtsRoomProto()
        proto.masterSetSeatStatusReq = FtsRoom.PMasterSetSeatStatusReq()
        val id = FtsCommon.RoomId()
        id.setSid(Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()?.key?.sid
                ?: 0L)
        id.setSsid(Transfer.getImpl((IXhRoomCommonLogic::class.java)).getRoomInfo()?.key?.ssid
                ?: 0L)
        id.setVid(Transfer.getImpl((IXhRoomCommonLogic::class.java)).getRoomInfo()?.key?.vid
                ?: 0L)
        proto.masterSetSeatStatusReq.roomId = id
        proto.masterSetSeatStatusReq.setSeatIndex(seatIndex)
        // Type 1 sets seat status to 1 when closing and 0 when opening. Type 2 sends the given
        // seatStatus and sets mic status to 0 when opening or 2 when closing. Any other type
        // leaves both fields unset.
        if (type == 1) {
            proto.masterSetSeatStatusReq.setSeatStatus(if (!isOpen) 1 else 0)
        } else if (type == 2) {
            proto.masterSetSeatStatusReq.setSeatStatus(seatStatus)
            proto.masterSetSeatStatusReq.setMicStatus(if (isOpen) 0 else 2)
        }

        proto.uri = 48
        instance.enqueue(proto, 49) {
            val errorcode = headerAppender.getResultCode(it.header)
            logger.info("setSeatStatus result:%d", errorcode)
            if (errorcode == 0) {
                // The callback's second argument is Any? because success passes the response
                // sub-message and failure passes the integer code.
                callback?.invoke(true, it.masterSetSeatStatusRes)
                // Only closing a seat with type 1 is reported. The mode value is 2 for the NORMAL
                // template and 1 otherwise, including when there is no current room; the owner uid
                // falls back to 0.
                if (!isOpen && type == 1) {
                    val roomInfo = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()
                    XhStatics.instance.getCommonReport().reportSeatClose(
                            "seat_close",
                            if (roomInfo?.template == XhRoomTemplate.NORMAL) {
                                2 //普通模式
                            } else {
                                1 //多人模式
                            },
                            roomInfo?.ownerInfo?.uid ?: 0L,
                            XhStatics.instance.lastTime
                    )
                }
            } else {
                callback?.invoke(false, errorcode)
                logger.info("setSeatStatus result:%d", errorcode)
            }
        }
    }

    /**
     * The room key is built from the current room as in setSeatStatus. The callback gets (true,
     * response) on code 0 and (false, code) otherwise.
     */
    fun setSeatUserStatus(uid: Long, status: Int, callback: (Boolean, Any?) -> Unit) {
        val proto = FtsRoom.FtsRoomProto()
        proto.setSeatUserStatusReq = FtsRoom.PSetSeatUserStatusReq()
        val id = FtsCommon.RoomId()
        id.setSid(Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()?.key?.sid
                ?: 0L)
        id.setSsid(Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()?.key?.ssid
                ?: 0L)
        id.setVid(Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()?.key?.vid
                ?: 0L)
        proto.setSeatUserStatusReq.roomId = id
        proto.setSeatUserStatusReq.setUid(uid)
        proto.setSeatUserStatusReq.setStatus(status)
        proto.uri = 26

        instance.enqueue(proto, 27) {
            val errcode = headerAppender.getResultCode(it.header)
            logger.info("sendSetSeatUserStatus result:%d", errcode)
            if (errcode == 0) {
                callback.invoke(true, it.setSeatUserStatusRes)

                // Only status 1 is reported as mic_ban, with the same mode and owner fallbacks as
                // the seat_close report plus the target uid.
                if (status == 1) {
                    val roomInfo = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()
                    XhStatics.instance.getCommonReport().reportBanMic(
                            "mic_ban",
                            if (roomInfo?.template == XhRoomTemplate.NORMAL) {
                                2 //普通模式
                            } else {
                                1 //多人模式
                            },
                            roomInfo?.ownerInfo?.uid ?: 0L,
                            XhStatics.instance.lastTime,
                            uid
                    )
                }
            } else {

                callback.invoke(false, errcode)
                logger.info("setSeatStatus result:%d", errcode)
            }
        }
    }

    /**
     * Moves the given uid to seatIndex in the current room. The room key falls back to 0 fields
     * when there is no current room.
     */
    fun changeMasterSeat(uid: Long, seatIndex: Int, callback: (Boolean, Any?) -> Unit) {
        val proto = FtsRoom.FtsRoomProto()
        proto.masterChangeSeatReq = FtsRoom.PMasterChangeSeatReq()
        val id = FtsCommon.RoomId()
        id.setSid(Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()?.key?.sid
                ?: 0L)
        id.setSsid(Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()?.key?.ssid
                ?: 0L)
        id.setVid(Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()?.key?.vid
                ?: 0L)
        proto.masterChangeSeatReq.roomId = id
        proto.masterChangeSeatReq.setSeatIndex(seatIndex)
        proto.masterChangeSeatReq.setUid(uid)
        // Sex is read from the cached user info value and becomes 0 when that info has not loaded
        // yet or has no sex.
        proto.masterChangeSeatReq.setSex(Transfer.getImpl(IPersonal::class.java).getUserInfo(uid).value?.sex?.value
                ?: 0)
        proto.uri = 46
        instance.enqueue(proto, 47) {
            val errorcode = headerAppender.getResultCode(it.header)
            logger.info("sendMasterChangeSeatReq result:%d", errorcode)
            // The callback gets true with a response field on code 0, and false with the integer
            // code otherwise.
            if (errorcode == 0) {
                callback.invoke(true, it.masterSetSeatStatusRes)
            } else {
                callback.invoke(false, errorcode)
            }
        }
    }
}
