/*
 * Tracks the state of the voice room the current user is in and drives joining, seating and
 * leaving. It holds the current room info, the seat list, room roles, safe mode, the template and
 * themes. Server responses and broadcasts update that state, which then goes out through
 * SafeLiveData holders and Transfer dispatchers. A successful join result triggers
 * onJoinRoomSuccess, which starts the heartbeat, joins audio and fires the room queries. Every way
 * out, whether a failed join, kick, logout, login kick-off or network loss, runs through
 * leaveRoomInternal, which tears down in a fixed order and then resets all per-room state.
 */
package com.duowan.makefriends.xunhuan.common.impl

import android.arch.lifecycle.LiveData
import android.os.SystemClock

import com.duowan.makefriends.common.protocol.nano.FtsRoom
import com.duowan.makefriends.common.provider.channel.api.IChannel
import com.duowan.makefriends.common.provider.home.api.IRoomShortcut
import com.duowan.makefriends.common.provider.im.api.ITrueWord
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.login.callback.LoginCallback
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.relation.IRelation
import com.duowan.makefriends.common.provider.setting.api.IAiAudioStatis
import com.duowan.makefriends.common.provider.setting.callback.MsgBoxCallback
import com.duowan.makefriends.common.provider.voiceroom.callback.RoomCallbacks
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomCallback
import com.duowan.makefriends.common.provider.xunhuan.data.RoomBgData
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.net.INetworkChangeCallback
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.toast.MFToast
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.util.json.JsonHelper
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.chat.callback.IXhRoomChatCallback
import com.duowan.makefriends.xunhuan.common.api.IRoomAudioLogic
import com.duowan.makefriends.xunhuan.common.api.IRoomHeartbeat
import com.duowan.makefriends.xunhuan.common.api.IXhDateRoomApi
import com.duowan.makefriends.xunhuan.common.api.IXhGodRichApi
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.api.IXhRoomQueueApi
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.duowan.makefriends.xunhuan.data.JoinRoomResult
import com.duowan.makefriends.xunhuan.data.LeaveRoomMsgData
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo
import com.duowan.makefriends.xunhuan.data.RoomTheme
import com.duowan.makefriends.xunhuan.data.XhCommonRespData
import com.duowan.makefriends.xunhuan.data.XhSeatChangeDetailInfo
import com.duowan.makefriends.xunhuan.proto.FtsRoomLannoVo
import com.duowan.makefriends.xunhuan.proto.FtsXhWeekStarLannoVo
import com.duowan.makefriends.xunhuan.statics.XhStatics
import com.duowan.makefriends.xunhuan.view.viewholder.XhRoomBgItemBean
import com.duowan.makefriends.xunhuan.view.viewholder.toBgItemBean
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler

import java.math.BigDecimal
import java.util.ArrayList
import java.util.LinkedList

import net.lannovo.ProtoDisposable
import net.lannovo.ProtoReceiver

import org.json.JSONArray
import org.json.JSONException

/**
 * The annotation lists IXhRoomCommonLogic as the api this class implements, and the callback
 * interfaces listed here only take effect once onCreate subscribes the instance.
 */
@HubInject(api = [IXhRoomCommonLogic::class])
class XhRoomCommonLogicImpl : IXhRoomCommonLogic, LoginCallback.LoginKickedOff, LoginCallback.LogoutEvent, INetworkChangeCallback, XhRoomCallbacks.JoinRoomResultCallback, XhRoomCallbacks.UserInOutRoomNotify, XhRoomCallbacks.RoomOwnerKickedOutRoomNotify, XhRoomCallbacks.RoomPagerChange, XhRoomCallbacks.UserCountInRoomNotify {

    /**
     * A theme whose templateType equals this value matches every room template in getRoomTheme.
     */
    private val allTemplateType = 10000
    private val logger = SLoggerFactory.getLogger("XhRoomCommonLogicImpl")
    /**
     * Resolved once when the object is built, unlike the lazy lookups below; join, leave and token
     * updates all go through this instance.
     */
    private val audioLogic = Transfer.getImpl(IRoomAudioLogic::class.java)

    override fun onCreate() {
        // Registers this object with Transfer so the callback interfaces it implements (join
        // result, user in/out, kick, page change, user count, login and logout) can be delivered;
        // without it none of the on* handlers below run.
        Transfer.subscribe(this)
    }

    /**
     * Created on first access through getLiveDataSeatInfos2; every seat list change posts
     * seatUserList itself into it.
     */
    private val seatInfosLazy: Lazy<SafeLiveData<List<RoomSeatUserInfo>>> =
            lazy { SafeLiveData<List<RoomSeatUserInfo>>() }

    // 用户信息
    private val apiUserRelation by lazy { Transfer.getImpl(IRelation::class.java) }
    /**
     * Used by updateRoomRoles to find the current user's own role entries.
     */
    private val apiLogin by lazy { Transfer.getImpl(ILogin::class.java) }

    // 房间信息
    private var currentRoom: RoomInfo? = null
    /**
     * Snapshot of the room held when the network dropped; set by onNetworkStateChange and cleared
     * to null on the next successful join.
     */
    private var netErrorRoom: RoomInfo? = null
    // 记录戳
    private var joinTimeMillis = 0L

    // 是否在房间内
    private var inRoom = false

    // 上麦请求
    private var seatRequest: ProtoDisposable? = null

    // 音视频
    private var channelId: Long = 0
    /**
     * Called after a successful takeSeat or leaveSeat response so the audio layer uses the token
     * returned with the seat change.
     */
    override fun updateAudioToken(audioToken: ByteArray?) {
        audioLogic.updateToken(audioToken)
    }

    // 房间管理权限
    private val roomRolesLazy: Lazy<MutableList<FtsRoom.RoomRoleInfo>> = lazy { arrayListOf<FtsRoom.RoomRoleInfo>() }

    /**
     * Always returns the same lazily created holder, fed by updateRoomInfo and
     * onUserCountInRoomNotify.
     */
    override fun getRoomOnLineCount(): SafeLiveData<Int> {
        return getLiveDataOnLineCount2()
    }

    // 在线人数
    private val onLineCountLazy: Lazy<SafeLiveData<Int>> = lazy { SafeLiveData<Int>() }

    override fun getRoomRoleInfos(): MutableList<FtsRoom.RoomRoleInfo> {
        return getRoomRoles2()
    }

    /**
     * Does nothing when there is no current room, because the request needs the room key.
     */
    override fun kickUserOutRoom(uids: List<Long>) {
        currentRoom?.let {
            FtsRoomLannoVo.instance.kickUserOutRoom(it.key, uids)
        }
    }

    /**
     * Falls back to NONE while no room is set, for example after resetRoomState.
     */
    override fun getRoomTemplate(): XhRoomTemplate {
        return getRoomInfo()?.template ?: XhRoomTemplate.NONE
    }

    override fun getRoomOwnerUid(): Long {
        // Returns 0 when there is no room or the room has no owner info.
        return currentRoom?.ownerInfo?.uid ?: 0
    }

    override fun getRoomInfo(): RoomInfo? {
        return currentRoom
    }

    /**
     * Dispatches before assigning, so a listener that calls getRoomInfo inside onRoomInfoUpdate
     * still sees the previous room.
     */
    private fun setRoomInfo(roomInfo: RoomInfo?) {
        Transfer.getDispatcher(XhRoomCallbacks.RoomInfoUpdateNotify::class.java).onRoomInfoUpdate(roomInfo)
        currentRoom = roomInfo
    }

    override fun getSeatUserList(): MutableList<RoomSeatUserInfo> {
        // Returns the internal list itself, which updateSeatList2 clears and refills in place, so
        // callers see later changes.
        return seatUserList
    }

    override fun getNetErrorRoomInfo(): RoomInfo? {
        return netErrorRoom
    }

    /**
     * Matches on the seat's index field, not the list position, because the list order comes from
     * the server; returns null when no seat has that index.
     */
    override fun getSeatUserInfo(seatIndex: Int): RoomSeatUserInfo? {
        var result: RoomSeatUserInfo? = null
        for (i in 0 until seatUserList.size) {
            if(seatUserList.get(i).index == seatIndex){
                result = seatUserList.get(i)
                break
            }
        }
        return result
    }

    override fun getRoomSeatInfo(): LiveData<List<RoomSeatUserInfo>> {
        return getLiveDataSeatInfos2()
    }

    override fun getSeatIndex(uid: Long): Int {
        // Empty seats carry uid 0, so a uid of 0 is rejected up front instead of matching the
        // first empty seat.
        if (uid == 0L) {
            return -1
        }
        for (i in 0 until seatUserList.size) {
            if (seatUserList.get(i).uid == uid) {
                return seatUserList.get(i).index
            }
        }
        return -1
    }

    /**
     * Entries with uid 0 are empty seats (clearSeatUser writes 0L). The list is replaced wholesale
     * by updateSeatList2 and edited in place only by clearSeatUser.
     */
    private val seatUserList = mutableListOf<RoomSeatUserInfo>()
    override fun updateRoomInfo(roomInfo: RoomInfo) {
        // The lock or unlock chat notice is only posted when the update is for the same sid, so
        // entering a different room does not produce one.
        if (currentRoom?.key?.sid == roomInfo.key.sid) {
            if (currentRoom?.isLocked != roomInfo.isLocked) {
                Transfer.getDispatcher(IXhRoomChatCallback.RoomChatMessageNotification::class.java).onSystemMessageComing(if(roomInfo.isLocked) AppContext.applicationContext.resources.getString(R.string.xh_room_lock_chat_board_tips) else AppContext.applicationContext.resources.getString(R.string.xh_room_unlock_chat_board_tips))
            }
        }
        setRoomInfo(roomInfo)
        // Uses 1 as the online count when the room info is missing.
        getLiveDataOnLineCount2().setValueIfActive(getRoomInfo()?.userCount ?: 1)
        val newTemplate = getRoomTemplate()
        logger.info("updateRoomInfo old $curTemplate new $newTemplate")
        // curTemplate holds the template seen by the previous update, so this branch runs only on
        // an actual switch, such as NORMAL to PK.
        if (curTemplate != newTemplate) {
            logger.info("onTemplateChange")
            // When the switch enters or leaves PK and the current user owns the room, a master
            // seat change of type 2 is sent for every occupied seat; the responses are ignored.
            if (arrayOf(curTemplate, newTemplate).contains(XhRoomTemplate.PK) && isMeRoomOwner()) {
                getSeatUserList().forEach {
                    if (it.uid != 0L) {
                        sendMasterChangeSeatReq(it.uid, 2) { _, _ ->
                        }
                    }
                }
            }
            // Updated before the dispatch so listeners calling getCurRoomTemplate during
            // onTemplateChange already get the new template; the week star query runs after a 500
            // ms delay.
            curTemplate = newTemplate
            TaskScheduler.a({ FtsXhWeekStarLannoVo.instance.queryWeekStarInfo() }, 500)
            Transfer.getDispatcher(XhRoomCallbacks.RoomTemplateChangeCallback::class.java).onTemplateChange(newTemplate)
        }
    }

    /**
     * Replaces each matching seat with a copy whose uid is 0, keeping index, forbid-speak, open
     * state, seat sex and extra, and posts the list after each replacement.
     */
    private fun clearSeatUser(uid: Long) {
        for (i in 0 until seatUserList.size) {
            if (seatUserList.get(i).uid == uid) {
                seatUserList.set(i, RoomSeatUserInfo(0L, seatUserList.get(i).index, seatUserList.get(i).isForbidSpeak, seatUserList.get(i).isSeatOpen, seatUserList.get(i).seatSex, seatUserList.get(i).extra))
                getLiveDataSeatInfos2().setValueIfActive(seatUserList)
            }
        }
    }

    override fun onUserInOutRoomNotify(notify: FtsRoom.PUserInOutRoomBroadcast) {
        // Only departures matter here; a user leaving the room also vacates any seat they held
        // locally, without waiting for a seat broadcast.
        if (!notify.getInRoom()) { // 不在房间
            clearSeatUser(notify.getUid())
        }
    }

    override fun onUserCountInRoomNotify(count: Int) {
        getLiveDataOnLineCount2().setValueIfActive(count)
    }

    /**
     * NONE until the first updateRoomInfo and again after resetRoomState.
     */
    private var curTemplate = XhRoomTemplate.NONE // 本地记录的上一次房间模式，用于感知模板切换
    override fun getCurRoomTemplate(): XhRoomTemplate {
        return curTemplate
    }

    override fun onResult(result: JoinRoomResult) {
        // inRoom is set before either branch, so it is already false when the failure path runs
        // leaveRoomInternal.
        inRoom = result.isSuccess
        if (result.isSuccess) {
            onJoinRoomSuccess(result.joinRoomContext)
        } else {
            leaveRoomOnFailure(result)
        }
    }

    override fun isMeInRoom(): Boolean {
        return inRoom
    }

    // 我在麦上
    override fun isMeInSeat(): Boolean {
        // The owner always counts as seated even without an entry in seatUserList; isMeForbidSpeak
        // and getHeartbeatRole rely on this.
        if (isMeRoomOwner()) {
            return true
        }
        return seatUserList.any { it.uid == Transfer.getImpl(ILogin::class.java).getMyUid() }
    }

    // 我是房主
    override fun isMeRoomOwner(): Boolean {
        // While no room is set the left side is null, so this is false.
        return currentRoom?.ownerInfo?.uid == Transfer.getImpl(ILogin::class.java).getMyUid()
    }

    override fun updateSeatList(seatList: List<RoomSeatUserInfo>) {
        updateSeatList2(seatList, null)
    }

    /**
     * Central seat update used by broadcasts, seat responses and room reset. It snapshots my seat
     * and mute state, replaces the list, syncs cached user sex, fires at most one transition
     * callback, then publishes the list.
     */
    private fun updateSeatList2(
            list: List<RoomSeatUserInfo>,
            changeDetailInfo: XhSeatChangeDetailInfo?
    ) {
        // 打印麦位变更日志
        if (AppInfo.isSnapshot2()) {
            val string = StringBuffer()
            list.sortedBy { it.index }
                    .forEach { string.append("[${it.index},${it.uid}]") }
            logger.debug("updateSeatList [$string]")
        }
        // Captured before the list is replaced so the before/after comparison below can detect my
        // own seat transitions.
        val isMeInSeatBefore = isMeInSeat()
        val isAmMute = isMeForbidSpeak()
        seatUserList.clear()
        seatUserList.addAll(list)
        // For each seat, a cached user info whose sex differs from the seat's sex is overwritten
        // with the seat sex and re-posted; entries with no cached value are left alone.
        seatUserList.forEach {
            val liveData = Transfer.getImpl(IPersonal::class.java).getUserInfo(it.uid)
            liveData.safeValue?.takeIf { info -> info.sex.value != it.seatSex.value }
                    ?.also { info -> info.sex = it.seatSex }
                    ?.also { info -> liveData.setValueIfActive(info) }
        }
        val isMeInSeatAfter = isMeInSeat()
        val isMuteAfter = isMeForbidSpeak()

        logger.info("updateSeatList $isMeInSeatBefore $isAmMute $isMeInSeatAfter $isMuteAfter")

        // For example, before=false and after=true fires onMeInRoomSeat, passing isChangeByMaster,
        // or false when no change detail was given.
        if (isMeInSeatBefore != isMeInSeatAfter) {
            if (isMeInSeatAfter) {
                // 我上了麦
                Transfer.getDispatcher(XhRoomCallbacks.MeInRoomSeatNotify::class.java)
                        .onMeInRoomSeat(changeDetailInfo?.isChangeByMaster ?: false)
            } else {
                // 我下了麦
                Transfer.getDispatcher(XhRoomCallbacks.MeLeaveRoomSeatNotify::class.java)
                        .onMeLeaveRoomSeat(changeDetailInfo?.isChangeByMaster ?: false)
            }
        } else if (isMeInSeatAfter && isMuteAfter != isAmMute) {
            // 麦位状态改变了
            Transfer.getDispatcher(XhRoomCallbacks.MySeatForbidSpeakStatusChange::class.java)
                    .onMySeatForbidSpeakStatusChange(isMuteAfter, isAmMute)
        }

        handleSeatChange(changeDetailInfo)

        // The heartbeat role is refreshed only for my own type 1 or type 2 changes carried by a
        // change detail; takeSeat and leaveSeat pass null, so their updates do not refresh it
        // here.
        if (changeDetailInfo != null && changeDetailInfo.uid == Transfer.getImpl(ILogin::class.java).getMyUid() &&
                (changeDetailInfo.changeType == 2 ||
                        changeDetailInfo.changeType == 1)
        ) {
            updateHeartbeatRole()
        }
        // Published after the callbacks above so listeners of the live data see the same list the
        // dispatchers were told about.
        getLiveDataSeatInfos2().setValueIfActive(seatUserList)
        Transfer.getDispatcher(XhRoomCallbacks.RoomSeatInfoChangeNotify::class.java)
                .onRoomSeatInfoChange(list, changeDetailInfo)

        // Reports a mic-off statistic only when the room master moved me with change type 2, with
        // different codes for NORMAL and DATE rooms; other templates report nothing.
        if (changeDetailInfo != null && changeDetailInfo.uid == Transfer.getImpl(ILogin::class.java).getMyUid() &&
                changeDetailInfo.isChangeByMaster &&
                changeDetailInfo.changeType == 2
        ) {
            when (getRoomTemplate()) {
                XhRoomTemplate.NORMAL -> {
                    XhStatics.instance.getCommonReport().reportMic("mic_off", 2, getRoomOwnerUid(), XhStatics.instance!!.lastTime, 2)
                }
                XhRoomTemplate.DATE -> {
                    XhStatics.instance.getCommonReport().reportMic("mic_off", 1, getRoomOwnerUid(), XhStatics.instance!!.lastTime, 2)
                }
            }
        }
    }

    /**
     * Acts only on changes about the current user. Type 1 by the master shows the moved-onto-seat
     * dialog; type 2 by the master clears the room message box with onShow(null) and shows a
     * toast.
     */
    private fun handleSeatChange(seatInfoDetail: XhSeatChangeDetailInfo?) {
        if (seatInfoDetail == null || seatInfoDetail.uid != Transfer.getImpl(ILogin::class.java).getMyUid()) {
            return
        }
        when (seatInfoDetail.changeType) {
            1 -> {
                if (seatInfoDetail.isChangeByMaster) {
                    getSelfMsgBox(seatInfoDetail)
                }
            }

            2 -> {
                if (seatInfoDetail.isChangeByMaster) {
                    Transfer.getDispatcher(RoomCallbacks.ShowRoomMsgBoxCallBack::class.java).onShow(null)
                    ToastUtil.showStringResToast(R.string.xh_room_get_user_out_toast)
                }
            }
        }
    }

    // 被抱上麦的弹窗
    private fun getSelfMsgBox(seatInfoDetail: XhSeatChangeDetailInfo?) {
        // The dialog's left button opens the mic, or only marks it open when my seat is
        // speech-forbidden. The right button marks the mic closed and leaves the seat. Both
        // buttons report statistics for NORMAL and DATE rooms.
        Transfer.getDispatcher(RoomCallbacks.ShowRoomMsgBoxCallBack::class.java).onShow(
                UpSeatedMsgBoxProxy("提示", "您被抱上麦", "开始聊天", "下麦", object : MsgBoxCallback {
            override fun onLeftClick() {
                if (!isMeForbidSpeak()) {
                    Transfer.getImpl(IRoomAudioLogic::class.java).openMic()
                }else{
                    Transfer.getImpl(IRoomAudioLogic::class.java).markMicOpen(true)
                }
                when (getRoomTemplate()) {
                    XhRoomTemplate.NORMAL -> {
                        XhStatics.instance.getRoomInnerReport().reportMicOn(2, getRoomOwnerUid(), XhStatics.instance!!.lastTime, 3)
                    }
                    XhRoomTemplate.DATE -> {
                        XhStatics.instance.getRoomInnerReport().reportMicOn(1, getRoomOwnerUid(), XhStatics.instance!!.lastTime, 3)
                    }
                }
            }
            override fun onRightClick() {
                Transfer.getImpl(IRoomAudioLogic::class.java).markMicOpen(false)
                leaveSeat()
                when (getRoomTemplate()) {
                    XhRoomTemplate.NORMAL -> {
                        XhStatics.instance.getCommonReport().reportMic("mic_off", 2, getRoomOwnerUid(), XhStatics.instance!!.lastTime, 3)
                    }
                    XhRoomTemplate.DATE -> {
                        XhStatics.instance.getCommonReport().reportMic("mic_off", 1, getRoomOwnerUid(), XhStatics.instance!!.lastTime, 3)
                    }
                }
            }
        }))

    }

    // 房间背景列表
    val mRoomBgDataItems by lazy { arrayListOf<XhRoomBgItemBean>() }


    /**
     * The parameter arrives as result.joinRoomContext. All room setup needs currentRoom, so with
     * no room info only the channel id, netErrorRoom and the flower-status request are handled.
     */
    private fun onJoinRoomSuccess(channelId: Long) {
        // 没有房间信息时不处理
        currentRoom?.let {
            // 开启心跳
            startHeartbeat()
            // 开始音视频业务
            audioLogic.joinChannel(
                    it.key.sid,
                    it.key.ssid,
                    isMeRoomOwner() || (isMeInSeat() && !isMeForbidSpeak())
            )
            sendGetRoomThemeListReq()
            sendPGetRoomThemeReq({ }, { })
            // 拉取权限
            sendQueryRoomRole()
            sendQueryRoomSafeMode()
            Transfer.getImpl(IAiAudioStatis::class.java).reportJoinRoom()
            // 更新房间队列信息
            Transfer.getImpl(IXhRoomQueueApi::class.java).requireQueueList()
            // 财神信息
            Transfer.getImpl(IXhGodRichApi::class.java).requireGodRich(true)
            Transfer.getImpl(IXhDateRoomApi::class.java).sendPGetRoomActionInfoReq()

            // 更新我的等级信息
            val privilegeApi = Transfer.getImpl(IXhPrivilegeApi::class.java)
            privilegeApi.refreshGrownInfo(Transfer.getImpl(ILogin::class.java).getMyUid())
            when (getRoomTemplate()) {
                XhRoomTemplate.NORMAL -> {
                    XhStatics.instance.getCommonReport().reportJoin("in_room", getRoomOwnerUid(), 4, XhStatics.instance.lastTime)
                    XhStatics.instance.reportRoomButtonClick()
                }
                XhRoomTemplate.DATE -> {
                    XhStatics.instance.getCommonReport().reportJoin("in_room", getRoomOwnerUid(), 3, XhStatics.instance.lastTime)
                    XhStatics.instance.reportRoomButtonClick()
                }

            }
            // Stamped after setup; leaveRoomInternal subtracts it from the leave time to report
            // the stay duration.
            joinTimeMillis =  SystemClock.elapsedRealtime()
        }
        this.channelId = channelId
        netErrorRoom = null

        Transfer.getImpl(ITrueWord::class.java).sendPGetFlowerStatusReq()
    }

    /**
     * The role is pushed before start so the heartbeat starts with the owner, seat or audience
     * role from getHeartbeatRole.
     */
    private fun startHeartbeat() {
        Transfer.getImpl(IRoomHeartbeat::class.java).apply {
            updateRole(getHeartbeatRole())
            start()
        }
    }

    /**
     * A failed join tears down like a normal leave with destroyUi true and not kicked.
     */
    private fun leaveRoomOnFailure(result: JoinRoomResult) {
        leaveRoomInternal(true, false, null)
    }

    override fun autoTakeSeat(): SafeLiveData<XhCommonRespData<Any>> {
        // Delegates with the fixed seat index 100.
        return takeSeat(100)
    }

    /**
     * Returns a fresh SafeLiveData that gets one XhCommonRespData. Code 6 is posted locally when
     * my user info or the room key is missing.
     */
    override fun takeSeat(seatIndex: Int): SafeLiveData<XhCommonRespData<Any>> {
        val roomKey = getRoomInfo()?.key
        logger.info("[takeSeat] seatIndex: $seatIndex, roomKey: $roomKey")

        val myInfo = Transfer.getImpl(IPersonal::class.java).getMyUserInfo().safeValue
        val result = SafeLiveData<XhCommonRespData<Any>>()

        if (myInfo != null && roomKey != null) {
            // Disposes any earlier pending take-seat request before sending a new one, and keeps
            // the new one in seatRequest.
            seatRequest?.dispose()

            when (getRoomTemplate()) {
                XhRoomTemplate.NORMAL -> {
                    XhStatics.instance.getRoomInnerReport().reportMicOn(2, getRoomOwnerUid(), XhStatics.instance!!.lastTime, 1)
                }
                XhRoomTemplate.DATE -> {
                    XhStatics.instance.getRoomInnerReport().reportMicOn(1, getRoomOwnerUid(), XhStatics.instance!!.lastTime, 1)
                }
            }

            seatRequest = FtsRoomLannoVo.instance.changeSeat(
                    roomKey,
                    1,
                    seatIndex,
                    myInfo.sex.value
            ) { errorCode, isTimeOut, roomToken, res ->

                val curRoomKey = currentRoom?.key
                logger.info(
                        "[takeSeat] onResponse, result: $errorCode, isTimeout: $isTimeOut, res: $res, curRoomKey: $curRoomKey"
                )

                // The seat list and token are applied only on errorCode 0 and when the response's
                // room key still equals the current room. A response arriving after leaving or
                // switching rooms is ignored, but its result is still posted.
                if (curRoomKey != null && curRoomKey == res?.roomKey && errorCode == 0) {
                    updateAudioToken(roomToken)
                    res?.seatInfoList?.apply {
                        updateSeatList2(this, null)
                    }
                }
                result.postValueIfActive(XhCommonRespData(errorCode, isTimeOut))
            }
        } else {
            result.postValueIfActive(XhCommonRespData(6))
        }
        return result
    }

    /**
     * Unlike takeSeat, the request is not stored or disposed. The token is applied on errorCode 0
     * whatever the room, and the returned seat list is applied whenever the room key matches, even
     * on a non-zero error code.
     */
    override fun leaveSeat(index: Int): SafeLiveData<XhCommonRespData<Any>> {
        val roomKey = getRoomInfo()?.key
        logger.info("[leaveSeat] roomKey: $roomKey")
        val myInfo = Transfer.getImpl(IPersonal::class.java).getMyUserInfo().safeValue
        val result = SafeLiveData<XhCommonRespData<Any>>()
        if (myInfo != null && roomKey != null) {
            FtsRoomLannoVo.instance.changeSeat(roomKey,
                2,
                index,
                myInfo.sex.value
            ) { errorCode, isTimeOut, roomToken, res ->
                val curRoomKey = currentRoom?.key
                logger.info(
                        "[leaveSeat] onResponse, result: $errorCode, isTimeout: $isTimeOut, res: $res, curRoomKey: $curRoomKey"
                )
                if (errorCode == 0) {
                    updateAudioToken(roomToken)
                }
                if (curRoomKey != null && curRoomKey == res?.roomKey && res != null) {
                    res.seatInfoList?.apply {
                        updateSeatList2(this, null)
                    }
                }
                result.postValueIfActive(XhCommonRespData(errorCode, isTimeOut))
            }
        } else {
            result.postValueIfActive(XhCommonRespData(6))
        }
        return result
    }

    /**
     * A broadcast is applied only when both sid and ssid equal the current room's; with no current
     * room or a null key it is dropped.
     */
    override fun onSeatInfoChangeBroadcast(
            roomKey: RoomKey?, seatList: List<RoomSeatUserInfo>?, changeDetail: XhSeatChangeDetailInfo?
    ) {
        logger.info(
                "[onSeatInfoChangeBroadcast] roomKey: $roomKey, seatList: $seatList, changeDetail: $changeDetail"
        )
        val curRoomKey = currentRoom?.key
        if (roomKey == null || curRoomKey == null || roomKey.sid != curRoomKey.sid || roomKey.ssid != curRoomKey.ssid) {
            return
        }
        seatList?.apply {
            updateSeatList2(this, changeDetail)
        }
    }

    private fun updateHeartbeatRole() {
        Transfer.getImpl(IRoomHeartbeat::class.java).updateRole(getHeartbeatRole())
    }

    // 2: 房主, 1: 麦上用户, 0: 观众
    private fun getHeartbeatRole(): Int {
        return when {
            isMeRoomOwner() -> 2
            isMeInSeat() -> 1
            else -> 0
        }
    }

    /**
     * An empty seat list counts as all occupied, because all() is true on an empty list.
     */
    override fun isAllSeatOccupied(): Boolean {
        return seatUserList.all {
            it.uid > 0 || !it.isSeatOpen // 非空位或者封麦(可认为已占位)
        }
    }

    override fun leaveRoom(destroyUi: Boolean, message: String?) {
        leaveRoomInternal(destroyUi, false, message)
    }

    /**
     * Teardown order: leave the IChannel channel, report the stay for NORMAL and DATE rooms, send
     * the leave request, leave audio, report to the god-rich api, stop the heartbeat, dispatch
     * onLeaveRoom, close the shortcut, then reset. The reset comes last so every earlier step
     * still sees currentRoom and channelId.
     */
    private fun leaveRoomInternal(destroyUi: Boolean, isKickedOut: Boolean, msg: String?) {
        // 先退channel
        Transfer.getImpl(IChannel::class.java).leaveChannel(channelId)
        currentRoom?.let {
            var datetime = SystemClock.elapsedRealtime()
            when (getRoomTemplate()) {
                XhRoomTemplate.NORMAL -> {
                    XhStatics.instance.getCommonReport().reportLeave("out_room", getRoomOwnerUid(), 4, XhStatics.instance!!.lastTime, datetime - joinTimeMillis)
                }
                XhRoomTemplate.DATE -> {
                    XhStatics.instance.getCommonReport().reportLeave("out_room", getRoomOwnerUid(), 3, XhStatics.instance!!.lastTime, datetime - joinTimeMillis)
                }
            }
        }
        // 后同步发起退房指令
        FtsRoomLannoVo.instance.leaveRoom(currentRoom?.key, isKickedOut)
        // 结束音视频业务
        audioLogic.leaveChannel()
        currentRoom?.key?.let {
            Transfer.getImpl(IXhGodRichApi::class.java).reportLeaveRoom(it)
        }

        // 结束心跳
        Transfer.getImpl(IRoomHeartbeat::class.java).stop()
        // 退房回调
        Transfer.getDispatcher(XhRoomCallbacks.LeaveRoomCallback::class.java).onLeaveRoom(LeaveRoomMsgData(destroyUi, isKickedOut, msg))

        Transfer.getImpl(IRoomShortcut::class.java).closeShortcut(IRoomShortcut.TYPE.TYPE_XUNHUAN)
        resetRoomState()
    }

    /**
     * The seats are emptied while currentRoom is still set. A seated non-owner gets
     * onMeLeaveRoomSeat(false), while the owner still counts as seated and gets no callback. The
     * room is then cleared, which dispatches onRoomInfoUpdate(null).
     */
    private fun resetRoomState() {
        updateSeatList2(emptyList(), null)
        setRoomInfo(null)
        inRoom = false
        curTemplate = XhRoomTemplate.NONE
        channelId = 0
        // 清空队列信息
        Transfer.getImpl(IXhRoomQueueApi::class.java).clearQueueList()
    }

    /*************************** 房间安全模式 ***************************/
    private var safeMode: Boolean = false
    // 请求房间安全模式
    override fun sendQueryRoomSafeMode() {
        // Returns without a request when there is no room. A response for a different ssid than
        // the room captured here is discarded, so a late answer from a previous room cannot set
        // safeMode.
        val roomInfo = getRoomInfo() ?: return
        val roomKey = roomInfo
        FtsRoomLannoVo.instance.queryRoomSafeMode(
                roomKey.key.ssid, ProtoReceiver {
            val res = it as FtsRoom.PGetRoomSafeModeRes
            if (res.getSsid() != roomKey.key.ssid) return@ProtoReceiver
            safeMode = res.getSafeMode()
            logger.info("current room safemode=$safeMode")
        }
        )
    }

    /**
     * Blocks only in safe mode and only when the user is not trusted, not the owner, not a manager
     * and not a vip. When it blocks it also shows the safe-mode toast, so callers should not toast
     * again.
     */
    override fun isSafeModeForbid(): Boolean {
        val res = if (safeMode) {
            val me = getApiUserRelation2()

            !me.isTrusted && !isMeRoomOwner() && !imManager() && !imVip()
        } else {
            false
        }
        if (res) {
            MFToast.showResToast(R.string.xh_room_safe_mode_forbid)
        }
        return res
    }

    override fun onLogout(uid: Long) {
        // Leaves with destroyUi false.
        leaveRoom(false)
    }

    override fun onKickedOutRoom() {
        logger.info("onKickedOutRoom")
        // The kicked-out flag reaches both the leave request and LeaveRoomMsgData.
        leaveRoomInternal(true, true, null)
    }

    override fun onLoginKickedOff(uid: Long, reasonCode: Int, reasonStr: String) {
        leaveRoom(false)
    }

    /**
     * On disconnect the current room is kept in netErrorRoom before leaving, because
     * resetRoomState clears currentRoom; getNetErrorRoomInfo exposes it afterwards.
     */
    override fun onNetworkStateChange(connect: Boolean) {
        if (!connect) {
            netErrorRoom = currentRoom
            leaveRoom(true)
        }
    }

    /**
     * 贵族权限相关
     */
    private var manager = false // 房管
    override fun imManager(): Boolean {
        return manager
    }

    private var vip = false // 贵族
    override fun imVip(): Boolean {
        return vip
    }

    // 房主不算禁言; 不在麦上视为禁言
    override fun isMeForbidSpeak(): Boolean {
        if (isMeRoomOwner()) {
            return false
        }
        // A user with no seat entry counts as forbidden to speak, which keeps the audio join flag
        // false for the audience.
        val mySeat = seatUserList.firstOrNull { it.uid == Transfer.getImpl(ILogin::class.java).getMyUid() }
        return mySeat?.isForbidSpeak ?: true
    }

    // 房间管理权限
    override fun sendQueryRoomRole() {
        val roomInfo = getRoomInfo() ?: return
        // Returns without a request when there is no room; the response replaces the whole role
        // list through updateRoomRoles.
        FtsRoomLannoVo.instance.queryRoomRole(
                roomInfo.key,
                ProtoReceiver { this.updateRoomRoles((it as FtsRoom.PGetRoomRoleRes).roomRoles.asList()) }
        )
    }

    override fun onRoomRoleChangedBroadcast(roomRoles: List<FtsRoom.RoomRoleInfo>) {
        updateRoomRoles(roomRoles)
    }

    // 角色 3: 房管, 4: 贵族
    private fun updateRoomRoles(roomRoles: List<FtsRoom.RoomRoleInfo>) {
        getRoomRoles2().clear()
        getRoomRoles2().addAll(roomRoles)
        manager = false
        vip = false
        for (r in getRoomRoles2()) {
            if (r.getUid() != apiLogin.getMyUid()) {
                continue
            }
            if (r.smallRoomRole == 3) {
                manager = true
            } else if (r.smallRoomRole == 4) {
                vip = true
            }
        }
        logger.info("updateRoomRoles imManager=$manager imVip=$vip")
    }

    override fun sendGetRoomThemeListReq() {
        FtsRoomLannoVo.instance.getRoomThemeList()
    }

    // 房间主题
    override fun sendSetRoomThemeReq(
            templateType: Int, themeId: Int, themeType: Int, callback: (() -> Unit)?, errorCallback: ((Int) -> Unit)?
    ) {
        FtsRoomLannoVo.instance.setRoomTheme(
                templateType, themeId, themeType, callback, errorCallback
        )
    }

    /**
     * The background is changed right away. A scheduled task then sleeps 3000 ms before
     * re-requesting the theme list and the current theme.
     */
    override fun onSetRoomThemeBroadcast(bgUrl: String) {
        logger.info("onSetRoomThemeBroadcast:$bgUrl")
        Transfer.getDispatcher(IXhRoomCallback.IXhRoomBgChange::class.java).onChangeRoomBg(bgUrl)
        TaskScheduler.a(Runnable {
            Thread.sleep(3000)
            sendGetRoomThemeListReq()
            sendPGetRoomThemeReq({ }, { })
        })
    }

    override fun onGetRoomThemeListRes(roomBgDataList: LinkedList<RoomBgData>) {
        // An empty response keeps the previous items instead of clearing them.
        if (FP.empty(roomBgDataList)) {
            return
        }
        // The map result is unused; it only logs the themes marked as in use.
        roomBgDataList.map { if (it.isUsing) { logger.debug("roomBgDataList:$it") } }
        logger.info("roomBgDataList:${roomBgDataList.size}")
        mRoomBgDataItems.clear()
        roomBgDataList.forEach {
            mRoomBgDataItems.add(it.toBgItemBean())
        }
    }

    /**
     * Seat status type 1 opens or closes the seat; settingSeatVoice uses type 2 with an extra
     * status for the seat's voice.
     */
    override fun openOrCloseSeat(index: Int, isOpen: Boolean, callback: ((Boolean, Any) -> Unit)?) {
        FtsRoomLannoVo.instance.setSeatStatus(
                index, 1, isOpen, callback = callback as ((Boolean, Any?) -> Unit)?
        )
    }

    override fun settingSeatVoice(index: Int, isOpen: Boolean, status: Int, callback: (Boolean, Any?) -> Unit) {
        FtsRoomLannoVo.instance.setSeatStatus(
                index, 2, isOpen, status, callback
        )
    }

    override fun sendSeatUserStatusChange(uid: Long, status: Int, callback: (Boolean, Any?) -> Unit) {
        FtsRoomLannoVo.instance.setSeatUserStatus(uid, status, callback)
    }

    override fun sendMasterChangeSeatReq(uid: Long, seatType: Int, callback: (Boolean, Any?)->Unit) {
        FtsRoomLannoVo.instance.changeMasterSeat(
                uid,
                seatType,
                callback
        )
    }

    /**
     * Returns the same list that onGetRoomThemeListRes refills, so callers see its later contents.
     */
    override fun getXhRoomThemeList(): ArrayList<XhRoomBgItemBean> {
        return mRoomBgDataItems
    }

    /**
     * The height-to-width ratio is rounded half-up to two decimals and sent as a string, e.g.
     * 2340/1080 = 2.1666... becomes "2.17".
     */
    override fun sendPGetRoomThemeReq(callback: (() -> Unit)?, errorCallback: ((Int) -> Unit)?) {
        // 拉取房间主题信息
        val screenRatio =
            DimensionUtil.getScreenHeight(AppContext.applicationContext).toDouble() / DimensionUtil.getScreenWidth(AppContext.applicationContext)

        val df = BigDecimal(screenRatio)
        val softScreenRatio = df.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
        FtsRoomLannoVo.instance.getRoomTheme(getRoomOwnerUid(), softScreenRatio.toString(), callback, errorCallback)
    }

    /**
     * The previous match is taken before the list is rebuilt so RoomTheme.hasFresh can compare old
     * and new.
     */
    override fun onGetRoomThemeRes(config: String) {
        logger.debug("refreshRoomTheme %s", config)
        val oldTheme = getRoomTheme()
        logger.debug("oldTheme:$oldTheme")
        try {
            // Cleared first, so on a JSONException the themes parsed before the bad element stay
            // and the rest are lost; entries that parse to null are skipped.
            roomThemes.clear()
            var jsonArray = JSONArray(config)
            for (i in 0 until jsonArray.length()) {
                val roomTheme = JsonHelper.fromJson(
                    jsonArray.getJSONObject(i).toString(), RoomTheme::class.java
                )
                if (roomTheme != null) {
                    roomThemes.add(roomTheme)
                }
            }
        } catch (e: JSONException) {
            logger.debug("sendQueryRoomThemeReq JsonArray error$e")
        }

        val newTheme = getRoomTheme()
        logger.debug("newTheme:$newTheme")
        val bgUrl = newTheme?.bgUrl
        // A background change is dispatched only when hasFresh reports a difference and the new
        // theme has a background url.
        if (RoomTheme.hasFresh(oldTheme, newTheme) && bgUrl != null) {
            Transfer.getDispatcher(IXhRoomCallback.IXhRoomBgChange::class.java).onChangeRoomBg(bgUrl)
        }
    }

    private var roomThemes = ArrayList<RoomTheme>()
    /**
     * Returns the first theme, in server order, whose type matches the current template value or
     * the catch-all value; null when none match.
     */
    override fun getRoomTheme(): RoomTheme? {
        val template = getRoomTemplateFromService()
        var roomTheme: RoomTheme? = null
        for (theme in roomThemes) {
            if (theme != null) {
                if (theme.templateType == template.value || theme.templateType == allTemplateType) {
                    roomTheme = theme
                    break
                }
            }
        }
        return roomTheme
    }

    /**
     * Only DATE rooms are checked; returns true as soon as occupied seats include at least one
     * male and one female uid. Other sex values and empty seats are ignored.
     */
    override fun hasOppositeSex(type: XhRoomTemplate): Boolean {
        val seatList = getSeatUserList()

        if (type == XhRoomTemplate.DATE) {
            val females = mutableSetOf<Long>()
            val males = mutableSetOf<Long>()
            seatList.forEach {
                if (it.uid != 0L) {
                    when (it.seatSex) {
                        TSex.EMale -> males.add(it.uid)
                        TSex.EFemale -> females.add(it.uid)
                        else -> { }
                    }
                    if (females.isNotEmpty() && males.isNotEmpty()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * An empty seat list counts as all empty, as does a list whose every uid is 0.
     */
    override fun isAllSeatEmpty(): Boolean {
        val seatList = getSeatUserList()

        if (0 == seatList.size) {
            return true
        }

        for (i in 0 until seatList.size) {
            if (0L != seatList[i].uid) {
                return false
            }
        }
        return true
    }

    override fun sendPGetRoomPassword(
            timeout: Int,
            callback: ((String) -> Unit)?,
            errorCallback: ((Int) -> Unit)?,
            timeoutCallback: ((String) -> Unit)?
    ): ProtoDisposable {
        return FtsRoomLannoVo.instance.getRoomPassword(
                timeout,
                callback,
                errorCallback,
                timeoutCallback
        )
    }

    override fun sendPSetRoomPassword(
            password: String,
            timeout: Int,
            callback: ((String) -> Unit)?,
            errorCallback: ((Int) -> Unit)?,
            timeoutCallback: ((String) -> Unit)?
    ): ProtoDisposable {
        return FtsRoomLannoVo.instance.setRoomPassword(
                password, timeout, callback, errorCallback, timeoutCallback
        )
    }

    /**
     * Each call makes a new holder and replaces the previous one, so only the most recently
     * returned instance receives page changes.
     */
    override fun getRoomPageChangleListener(): SafeLiveData<Int> {
        pageChangeData = SafeLiveData()
        return pageChangeData!!
    }

    override fun onRoomPagerChange(currentPage: Int) {
         // Page changes arriving before the first getRoomPageChangleListener call are dropped,
         // because the holder is still null.
         this.pageChangeData?.setValueIfActive(currentPage)
    }

    private var pageChangeData: SafeLiveData<Int>? = null

    /**
     * Returns the first role entry for the uid, or null when that user holds no role.
     */
    override fun getRoomRoleInfoByUid(uid: Long): FtsRoom.RoomRoleInfo? {
        for (r in getRoomRoles2()) {
            if (r.getUid() == uid) {
                return r
            }
        }
        return null
    }


    /**
     * Reads the template through the Transfer-registered IXhRoomCommonLogic and falls back to
     * NORMAL if that returns null.
     */
    fun getRoomTemplateFromService(): XhRoomTemplate {
        return Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomTemplate() ?: XhRoomTemplate.NORMAL
    }

    /**
     * These private accessors force the lazy holders above, so all readers share one instance of
     * each.
     */
    private fun getLiveDataSeatInfos2(): SafeLiveData<List<RoomSeatUserInfo>> {
        return seatInfosLazy.value
    }

    private fun getApiUserRelation2(): IRelation {
        return apiUserRelation
    }

    private fun getRoomRoles2(): MutableList<FtsRoom.RoomRoleInfo> {
        return roomRolesLazy.value
    }

    private fun getLiveDataOnLineCount2(): SafeLiveData<Int> {
        return onLineCountLazy.value
    }

}
