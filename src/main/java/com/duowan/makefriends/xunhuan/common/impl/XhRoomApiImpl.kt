/*
 * Tracks the current user's own room, caches gang-up game lists and drives entry into rooms. A
 * join goes from joinRoom through joinRoomInternal to the server request. On success,
 * onJoinServerSuccess stores room, seat, audio-token and heartbeat data in the common logic, then
 * joins the channel. The channel callbacks publish a JoinRoomResult only when their context
 * matches joinContext. joinContextCounter filters stale server replies. pendingJoinParams keeps
 * the last requested key so checkRoomPassword can retry it with a password. Board and fragment
 * factory methods delegate to other providers.
 */
package com.duowan.makefriends.xunhuan.common.impl

import android.arch.lifecycle.LiveData
import android.support.v4.app.Fragment
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.channel.api.IChannel
import com.duowan.makefriends.common.provider.channel.callback.ChannelCallback
import com.duowan.makefriends.common.provider.home.api.IRoomShortcut
import com.duowan.makefriends.common.provider.location.api.ILocation
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.login.callback.LoginCallback
import com.duowan.makefriends.common.provider.setting.api.ICertifyApi
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.common.provider.xunhuan.api.IXhBoardApi
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhFtsPluginCallback
import com.duowan.makefriends.common.provider.xunhuan.data.BoardUserInfo
import com.duowan.makefriends.common.provider.xunhuan.data.GangUpGameInfo
import com.duowan.makefriends.common.provider.xunhuan.data.GangUpListInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey
import com.duowan.makefriends.common.provider.xunhuan.data.RoomTabInfo
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.common.timeutil.JoinRoomTimeCheck
import com.duowan.makefriends.framework.kt.DataObject2
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.NetworkUtils
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.XhRoomFragment
import com.duowan.makefriends.xunhuan.common.api.IJoinRoomInnerApi
import com.duowan.makefriends.xunhuan.common.api.IRoomHeartbeat
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.duowan.makefriends.xunhuan.common.ui.toast.RoomToast
import com.duowan.makefriends.xunhuan.common.ui.widget.XhRoomContributionFragment
import com.duowan.makefriends.xunhuan.data.HeartbeatInfo
import com.duowan.makefriends.xunhuan.data.JoinRoomResult
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo
import com.duowan.makefriends.xunhuan.outside.dialog.InputJoinRoomPwdFragment
import com.duowan.makefriends.xunhuan.outside.dialog.JoinRoomLoadingDialog
import com.duowan.makefriends.xunhuan.owneremotion.IRoomEmotion
import com.duowan.makefriends.xunhuan.proto.FtsRoomLannoVo
import com.duowan.makefriends.xunhuan.roomlist.RoomListFragment
import com.duowan.makefriends.xunhuan.statics.XhStatics
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler
import me.yokeyword.fragmentation.ISupportFragment
import net.lannovo.ProtoReceiver

/**
 * The annotation exposes this one instance under both IXhRoomApi and IJoinRoomInnerApi, so callers
 * of either interface share the same join state and pending parameters.
 */
@HubInject(api = [IXhRoomApi::class, IJoinRoomInnerApi::class])
class XhRoomApiImpl : ChannelCallback.JoinChannelFail, ChannelCallback.JoinChannelSuccess , LoginCallback.LogoutEvent, IXhRoomApi , IJoinRoomInnerApi{
    private val logger = SLoggerFactory.getLogger("XhRoomApiImpl")
    /**
     * Holds the value returned by IChannel.joinChannel on the latest server join. onSuccess and
     * onJoinChannelFail drop any callback whose context differs from it. It stays 0 until the
     * first join reaches the channel.
     */
    private var joinContext: Long = 0
    // Incremented on each join attempt; responses belonging to older attempts are ignored.
    private var joinContextCounter: Long = 0

    /**
     * The current user's own room. The updateMyRoomInfo overloads fill it and onLogout clears it.
     * joinRoom compares its key to pick the own-room path.
     */
    private var myRoomInfo: RoomInfo? = null

    /**
     * Set by every joinRoom call that passes the time and network checks. It is cleared only when
     * the channel join reports success or failure. checkRoomPassword does nothing while it is
     * null.
     */
    private var pendingJoinParams: JoinRoomParams? = null

    override fun onSvcReady() {
        Transfer.getImpl(IRoomEmotion::class.java).queryEmotionIfNeeded()
    }


    override fun onCreate() {
        Transfer.subscribe(this)
    }

    override fun updateMyRoomInfo(forceUpdate: Boolean) {
        logger.info("updateMyRoomInfo updateMyRoomInfo " + forceUpdate)

        val myUid = Transfer.getImpl(ILogin::class.java).myUid
        // Without forceUpdate, the request is skipped only when the cached info is owned by the
        // current uid. After logout myRoomInfo is null, so a fetch always happens.
        if (!forceUpdate) {
            if (myRoomInfo?.ownerInfo != null && myUid == myRoomInfo?.ownerInfo?.uid) {
                return
            }
        }
        logger.info("updateMyRoomInfo do")
        FtsRoomLannoVo.instance.getRoomInfoForUid(listOf(myUid), object : ProtoReceiver<List<RoomInfo>?> {
            override fun onProto(result: List<RoomInfo>?) {
                // Only the first returned room is kept. A null or empty result resets myRoomInfo
                // to null.
                myRoomInfo = result?.getOrNull(0)
            }
        })
    }

    override fun getRoominfoByUid(uid:Long) {
        FtsRoomLannoVo.instance.getRoomInfoForUid(listOf(uid), object : ProtoReceiver<List<RoomInfo>?> {
            override fun onProto(result: List<RoomInfo>?) {
                // A null result is dispatched as an empty list, so listeners never receive null.
                Transfer.getDispatcher(IXhFtsPluginCallback.IGetRoominfoByUidCallback::class.java).onGetRoominfo(result ?: emptyList())
            }
        })
    }

    /**
     * Replaces the cached room as given, without checking that its owner is the current user.
     */
    override fun updateMyRoomInfo(roomInfo:RoomInfo) {
        this.myRoomInfo = roomInfo
    }

    override fun getMyXhRoomInfo(): RoomInfo? {
        return myRoomInfo
    }

    /**
     * Both changes are no-ops while myRoomInfo is null. The template is always overwritten, but
     * game ids only change for a non-empty array, so an empty array keeps the previous ids.
     */
    override fun updateMyRoomInfo(templateType: Long, gangUpGameIds: LongArray) {

        this.myRoomInfo?.let {
            // toInt truncates templateType, so values outside Int range wrap before the template
            // lookup.
            it.template = XhRoomTemplate.fromIntType(templateType.toInt())
        }

        if (!FP.empty(gangUpGameIds)) {
            this.myRoomInfo?.let {
                it.gangUpGameIds = gangUpGameIds
            }

        }
    }

    override fun updateMyRoomInfo(locked: Boolean, passwd: String) {

        this.myRoomInfo?.let {
            it.isLocked = locked
        }

        this.myRoomInfo?.let {
            it.passwd = passwd
        }

    }

    /**
     * Cache of gang-up game lists. It is only replaced as a whole, and only by non-empty input.
     */
    private val gangUpListInfos = ArrayList<GangUpListInfo>()

    /**
     * Flattens the games of every cached list in order. For example, lists holding 2 and 3 games
     * yield 5 entries. Returns null rather than an empty list when nothing is cached.
     */
    override fun getAllGangUpGameInfos(): List<GangUpGameInfo>? {
        if (FP.empty(gangUpListInfos)) {
            return null
        }
        val rst = ArrayList<GangUpGameInfo>()
        for (item in gangUpListInfos) {
            rst.addAll(item.games)
        }
        return rst
    }

    override fun updateGangUpListInfos(infos: ArrayList<GangUpListInfo>) {
        // Empty input is ignored, so the cache keeps the last non-empty lists instead of being
        // wiped.
        if (FP.empty(infos)) {
            return
        }
        this.gangUpListInfos.clear()
        this.gangUpListInfos.addAll(infos)
    }

    override fun joinRoom(fragment: IFragmentSupport, vid: Long) {
        // Resolves the vid to a room and joins only the first room returned. When the list is null
        // or empty, a centered failure toast is shown instead.
        FtsRoomLannoVo.instance.getRoomInfoByVid(listOf(vid)) { code: Int, status: Boolean, list: List<RoomInfo>? ->
            val roomInfo = list?.getOrNull(0)
            roomInfo?.let {
                // Joins without popping the caller and without extension data.
                joinRoom(fragment, false, it.key, null)
            } ?: ToastUtil.showCenteredToast("进入房间失败")
        }
    }

    override fun joinRoom(fragment: IFragmentSupport, popSelf: Boolean, key: RoomKey, extensionData: Any?) {
        // Returns silently, with no toast, when the join time check or the network check fails.
        // pendingJoinParams is left untouched in that case.
        if (!isJoinRoomTimeValid() || !NetworkUtils.isNetworkAvailable()) {
            return
        }

        // Recorded before any branch, so the restore and own-room paths also overwrite the
        // previous pending key.
        pendingJoinParams = JoinRoomParams(key, extensionData)
        if (isMeInRoom()) {
            logger.info("join xunhuan room & me in xunhuan room")
            Transfer.getImpl(IRoomShortcut::class.java).closeShortcut(IRoomShortcut.TYPE.TYPE_XUNHUAN)
            Transfer.getImpl(IRoomShortcut::class.java).closeShortcut(IRoomShortcut.TYPE.TYPE_KAIXINDOU)
            val curRoomInfo = commonLogic.getRoomInfo()
            curRoomInfo?.let {
                val curRoomKey = it.key
                // The same room is recognised by ssid and sid only. In that case no server request
                // is made and the existing room screen is brought back.
                if (curRoomKey.ssid == key.ssid && curRoomKey.sid == key.sid) {
                    logger.info("join room & key eq room key")
                    restoreRoom(fragment, popSelf)
                    return
                }
            }
        }

        // Uses RoomKey equality on the whole key. A null myRoomInfo never matches here.
        if (key == myRoomInfo?.key) {
            logger.info("join my self room")
            Transfer.getImpl(IRoomShortcut::class.java).closeShortcut(IRoomShortcut.TYPE.TYPE_XUNHUAN)
            Transfer.getImpl(IRoomShortcut::class.java).closeShortcut(IRoomShortcut.TYPE.TYPE_KAIXINDOU)
            // The own room can only be entered after the real-name check passes. Otherwise the
            // user is sent to the real-name page and no join request is made.
            if (!Transfer.getImpl(ICertifyApi::class.java).checkRealName(2)) {
                Transfer.getImpl(ICertifyApi::class.java).jumpToRealNameAuthorWeb(fragment)
                return
            }

            // For the own room, the loading dialog appears before the request, using the owner uid
            // or 0, and the stored template value is sent. For other rooms, the dialog appears
            // only after the server succeeds.
            JoinRoomLoadingDialog.newInstance(myRoomInfo?.ownerInfo?.uid ?: 0L, popSelf, fragment.javaClass.name).showInRoot(fragment)
            joinRoomInternal(key, "", extensionData, myRoomInfo?.template?.value?:0)
        } else {
            logger.info("join other personal room")
            // Other rooms are joined with template 0. Shortcuts are closed on both success and
            // failure.
            joinRoomInternal(key, "", extensionData, 0, onJoinSuccess = { roomInfo: RoomInfo ->
                logger.info("join success...")
                Transfer.getImpl(IRoomShortcut::class.java).closeShortcut(IRoomShortcut.TYPE.TYPE_XUNHUAN)
                Transfer.getImpl(IRoomShortcut::class.java).closeShortcut(IRoomShortcut.TYPE.TYPE_KAIXINDOU)
                JoinRoomLoadingDialog.newInstance(roomInfo.ownerInfo.uid, popSelf, fragment.javaClass.name).showInRoot(fragment)
            }, onJoinFail = { errorCode: Int ->
                logger.info("join room " + errorCode)
                Transfer.getImpl(IRoomShortcut::class.java).closeShortcut(IRoomShortcut.TYPE.TYPE_XUNHUAN)
                Transfer.getImpl(IRoomShortcut::class.java).closeShortcut(IRoomShortcut.TYPE.TYPE_KAIXINDOU)
                when (errorCode) {
                    // Code 12 opens the password input on defaultRoot, or nothing if defaultRoot
                    // is null. pendingJoinParams still holds the key, so checkRoomPassword can
                    // retry it.
                    12 -> {
                        fragment.defaultRoot?.let {
                            val pwdFragment = InputJoinRoomPwdFragment.newInstance(popSelf, fragment.javaClass.name)
                            pwdFragment.showWithBackStack(it.containerId, it.supportFragment.fragmentManager, false)
                        }
                    }
                    // Code 14 shows the kicked toast. Any other code shows a generic failure
                    // toast.
                    14 -> {
                        RoomToast.showKickedToast()
                    }

                    else -> {
                        ToastUtil.show6("进入房间失败")
                    }
                }
            })
        }
    }

    override fun isMeInRoom(): Boolean {
        return commonLogic.isMeInRoom()
    }

    private fun restoreRoom(fragment: IFragmentSupport, popSelf: Boolean) {
        // If XhRoomFragment is already on the stack, the stack pops back to it and keeps it, since
        // includeTargetFragment is false. Otherwise a new one is started, replacing the caller
        // when popSelf is true.
        if (fragment.findFragment(XhRoomFragment::class.java) != null) {
            logger.info("restoreRoom popTo")
            fragment.supportFragment.popTo(XhRoomFragment::class.java, false)
        } else {
            logger.info("restoreRoom startWithPopSelf " + popSelf)
            if (!popSelf) {
                fragment.start(XhRoomFragment.newInstance())
            } else {
                fragment.startWithPop(XhRoomFragment.newInstance())
            }
        }
    }


    /**
     * Each call takes a fresh context from joinContextCounter. Both server callbacks compare it to
     * the counter, so only the newest join's reply has any effect.
     */
    private fun joinRoomInternal(key: RoomKey, password: String, extensionData: Any?, templateType:Int = 0, onJoinSuccess: ((roomInfo: RoomInfo) -> Unit)? = null, onJoinFail: ((errorCode: Int) -> Unit)? = null) {
        val context = ++joinContextCounter
        val ftsRoomLannoVo = FtsRoomLannoVo.instance
        val locationProvider = Transfer.getImpl(ILocation::class.java)
        // Sends the province and city numbers from ILocation with the key, password, template and
        // a false flag.
        ftsRoomLannoVo.joinRoom(key, password, locationProvider.provinceNum, locationProvider.cityNum, false, templateType, callback = { roomInfo: RoomInfo, heartbeatInfo: HeartbeatInfo, audioToken: ByteArray?, seatUserInfos: List<RoomSeatUserInfo> ->
            if (context != joinContextCounter) {
                logger.error("on join ,lastJoinContext not eq context")
                return@joinRoom
            }
            onJoinSuccess?.invoke(roomInfo)
            if (!isMeInRoom() && !Transfer.getImpl(IVoiceRoomProvider::class.java).isMeInVoiceRoom) {
                onJoinServerSuccess(roomInfo, heartbeatInfo, audioToken, seatUserInfos, 0)
            } else {
                leaveRoom(false)
                Transfer.getImpl(IVoiceRoomProvider::class.java).leaveRoom(false)
                onJoinServerSuccess(roomInfo, heartbeatInfo, audioToken, seatUserInfos, 0)
            }
        }, onFail = { errorCode: Int, msg: String? ->
            if (context != joinContextCounter) {
                logger.error("on error ,lastJoinContext not eq context")
                return@joinRoom
            }

            Transfer.getImpl(IRoomShortcut::class.java).closeShortcut(IRoomShortcut.TYPE.TYPE_XUNHUAN)
            Transfer.getImpl(IRoomShortcut::class.java).closeShortcut(IRoomShortcut.TYPE.TYPE_KAIXINDOU)
            leaveRoom(false)
            Transfer.getImpl(IVoiceRoomProvider::class.java).leaveRoom(false)
            onJoinFail?.invoke(errorCode)
            onJoinServerFail(errorCode, msg ?: "", 80)
        })
    }

    private fun onJoinServerSuccess(roomInfo: RoomInfo,
                                    heartbeatInfo: HeartbeatInfo,
                                    audioToken: ByteArray?,
                                    seatUserInfos: List<RoomSeatUserInfo>,
                                    delay: Long) {
        logger.info("onJoinServerSuccess")
        // Room info, seats, audio token and heartbeat are stored before joinChannel. joinChannel's
        // return value replaces joinContext, which the channel callbacks then match against.
        val task = Runnable {
            commonLogic.updateRoomInfo(roomInfo)
            commonLogic.updateSeatList(seatUserInfos)
            commonLogic.updateAudioToken(audioToken)
            Transfer.getImpl(IRoomHeartbeat::class.java).updateHeartInfo(heartbeatInfo)
            joinContext = Transfer.getImpl(IChannel::class.java).joinChannel(roomInfo.key.sid, roomInfo.key.ssid)
        }
        // A delay of 0 runs the task inline on the calling thread. checkRoomPassword passes 200,
        // so its task goes to TaskScheduler with that delay.
        if (delay == 0L) {
            task.run()
        } else {
            TaskScheduler.a(task, delay)
        }
    }

    private fun onJoinServerFail(errorCode: Int, msg: String, delay: Long = 0) {
        logger.info("onJoinServerFail error: " + errorCode + " " + msg)
        // Publishes a failure with context 0 plus the server code and message. pendingJoinParams
        // is not cleared here.
        Transfer.getDispatcher(XhRoomCallbacks.JoinRoomResultCallback::class.java).onResult(JoinRoomResult(false, 0, errorCode, msg))
    }

    override fun onSuccess(context: Long, asid: Long, sid: Long, subSid: Long) {
        // Results for channel joins other than the latest one are dropped.
        if (context != joinContext) {
            return
        }
        logger.info("channel onSuccess")
        // Clearing the pending key ends the join, so a later checkRoomPassword call has nothing to
        // retry.
        pendingJoinParams = null
        // Reports success with joinContext, which equals context at this point.
        Transfer.getDispatcher(XhRoomCallbacks.JoinRoomResultCallback::class.java).onResult(JoinRoomResult(true, joinContext))
    }

    override fun onJoinChannelFail(context: Long, asid: Long, sid: Long, subSid: Long, errId: Int) {
        if (context != joinContext) {
            return
        }
        logger.info("channel onJoinChannelFail")
        pendingJoinParams = null
        Transfer.getDispatcher(XhRoomCallbacks.JoinRoomResultCallback::class.java).onResult(JoinRoomResult(false, context))
    }

    /**
     * Resolved through Transfer on first use and reused afterwards.
     */
    private val commonLogic: IXhRoomCommonLogic by lazy {
        Transfer.getImpl(IXhRoomCommonLogic::class.java)
    }

    override fun newBoardFragment(): BaseSupportFragment {
        return XhRoomContributionFragment.newInstance()
    }


    private fun isJoinRoomTimeValid(): Boolean {
        return JoinRoomTimeCheck.allowJoin()
    }

    override fun newRoomListFragment(roomTabInfo: RoomTabInfo): Fragment {
        return RoomListFragment.newInstance(roomTabInfo)
    }

    /**
     * Retries the pending key with the given password and template 0. This path does not advance
     * joinContextCounter. The LiveData emits (true, roomInfo) on success and (false, null) on code
     * 54. Other codes go to onJoinServerFail and emit nothing. With no pending key, the returned
     * LiveData never emits.
     */
    override fun checkRoomPassword(pwd: String): SafeLiveData<DataObject2<Boolean, RoomInfo?>> {
        val liveData = SafeLiveData<DataObject2<Boolean, RoomInfo?>>()
        pendingJoinParams?.let { params ->
            val ftsRoomLannoVo = FtsRoomLannoVo.instance
            val locationProvider = Transfer.getImpl(ILocation::class.java)
            ftsRoomLannoVo.joinRoom(params.key, pwd, locationProvider.provinceNum, locationProvider.cityNum, false, 0, callback = { roomInfo: RoomInfo, heartbeatInfo: HeartbeatInfo, audioToken: ByteArray?, seatUserInfos: List<RoomSeatUserInfo> ->
                liveData.setValueIfActive(DataObject2(true, roomInfo))
                val delay = 200L
                onJoinServerSuccess(roomInfo, heartbeatInfo, audioToken, seatUserInfos, delay)
            }, onFail = { errorCode: Int, msg: String? ->
                if (errorCode == 54) {
                    liveData.setValueIfActive(DataObject2(false, null))
                } else {
                    onJoinServerFail(errorCode, msg ?: "")
                }
            })
        }

        return liveData
    }

    /**
     * Join flows call this with destroyUi false, leaving the current room's state before entering
     * another.
     */
    override fun leaveRoom(destroyUi: Boolean) {
        commonLogic.leaveRoom(destroyUi)
    }

    override val xunHuanRootFragmentClass: Class<out ISupportFragment>
        get() = XhRoomFragment::class.java

    override fun getCharm(uid: Long): LiveData<BoardUserInfo> {
        return Transfer.getImpl(IXhBoardApi::class.java).getCharm(uid)
    }

    override fun getMoney(uid: Long): LiveData<BoardUserInfo> {
        return Transfer.getImpl(IXhBoardApi::class.java).getMoney(uid)
    }


    override fun sendGetBoardInfoReq(boardType: Int, boardPriodType: Int, uid: Long): SafeLiveData<BoardUserInfo> {
        return Transfer.getImpl(IXhBoardApi::class.java).sendGetBoardInfoReq(boardType, boardPriodType, uid)
    }

    /**
     * Clearing the cache makes the next updateMyRoomInfo(false) fetch again.
     */
    override fun onLogout(uid: Long) {
        myRoomInfo = null
    }

    /**
     * Reads the same common logic as commonLogic, but looks it up through Transfer on each call.
     */
    override fun getRoomInfo(): RoomInfo? {
        return Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()
    }

    override fun callFans(fragment: IFragmentSupport, uid: Long) {
        // Negative uids are ignored, while 0 is still queried.
        if (uid<0) {
            return
        }
        FtsRoomLannoVo.instance.getRoomInfoForUid(listOf(uid),object :ProtoReceiver<List<RoomInfo>?>{
            override fun onProto(result: List<RoomInfo>?) {
                if (result != null && !result.isEmpty()) {
                    // Joins the first returned room and reports the jump only when a room was
                    // found. An empty result does nothing.
                    joinRoom(fragment,false,result[0].key,null)
                    XhStatics.instance.reportCallFansJump2(uid)
                }
            }

        })
    }

    /**
     * The session id is the lastTime value held by XhStatics.
     */
    override fun getReportSessionId(): Long {
        return XhStatics.instance.lastTime
    }


    /**
     * Only key is read back, by checkRoomPassword. extensionData is stored but never used after
     * that.
     */
    private data class JoinRoomParams(val key: RoomKey, val extensionData: Any?)
}
