/*
 * Implements the voice-room provider: it creates rooms, enters them and reports the join outcome
 * through JoinRoomResultCallback. Most work is handed to IRoomLogic, IRoomCreate and the
 * dispatchers through Transfer. Entering a room runs in three stages. First, any current
 * voice-room or xunhuan room is left and a RoomLoadingFragment is shown. Second, sendJoinRoom is
 * sent after an 800 ms pause, or at once if no room was left, and the timeout starts. Third, the
 * channel join's context is matched in onSuccess. The two handlers hold the shared timing state:
 * one for the delayed join and one for the 30-second timeout.
 */
package com.duowan.makefriends.voiceroom.provider

import android.support.v4.app.Fragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.channel.api.IChannel
import com.duowan.makefriends.common.provider.channel.callback.ChannelCallback
import com.duowan.makefriends.common.provider.game.bean.GameEntity
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeVoiceRoomCallback
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.common.provider.voiceroom.data.JoinType
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.timeutil.JoinRoomTimeCheck
import com.duowan.makefriends.framework.SafeDispatchHandler
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.NetworkUtils
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.VoiceRoomFragment
import com.duowan.makefriends.voiceroom.common.api.IGameRoomAudioLogic
import com.duowan.makefriends.voiceroom.common.api.IRoomCreate
import com.duowan.makefriends.voiceroom.common.api.IRoomJoinRoomUser
import com.duowan.makefriends.voiceroom.common.dispather.KxdRoomDispather
import com.duowan.makefriends.voiceroom.cproom.api.ICpRoomAudioLogic
import com.duowan.makefriends.voiceroom.gameroom.api.IChallengeTemplateRoomGameApi
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks
import com.duowan.makefriends.voiceroom.gameroom.dispather.KxdGameRoomDispatcher
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.duowan.makefriends.voiceroom.gameroom.ui.fragment.RoomLoadingFragment
import com.duowan.makefriends.voiceroom.gift.IVoiceRoomGift
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler
import me.yokeyword.fragmentation.ISupportFragment
import net.jbridge.runtime.JBridgeContext
import net.raldelio.coroutines.lib.tryEx
import net.lannovo.ProtoReceiver
import org.json.JSONObject

/**
 * Registered under IVoiceRoomProvider through the hub annotation. It also implements the channel
 * join success and failure callbacks, so it can close the timeout it starts.
 */
@HubInject(api = [IVoiceRoomProvider::class])
class VoiceRoomImpl : IVoiceRoomProvider, ChannelCallback.JoinChannelFail,
    ChannelCallback.JoinChannelSuccess {

    /**
     * Runs only outTimeRunnable, so removing that runnable cancels every pending timeout.
     */
    private val outTimeHandler by lazy { SafeDispatchHandler() }

    /**
     * Holds the value IRoomLogic.joinRoom returned for the latest join. onSuccess reacts only to a
     * callback with this same context, so results from older joins are ignored.
     */
    private var joinContext: Long = 0L

    /**
     * Runs only the delayed join runnable. Clearing it drops a join that is still waiting.
     */
    private val joinRoomHandler by lazy { SafeDispatchHandler() }

    /**
     * Subscribing to Transfer lets this instance receive the ChannelCallback events it implements.
     */
    override  fun onCreate() {
        Transfer.subscribe(this)
        Transfer.getImpl(IGameRoomAudioLogic::class.java)
    }

    override  fun canCreateRoom() {
        Transfer.getImpl(IRoomCreate::class.java).canCreateRoom()
    }

    override  fun createRoom(roomType: Long, title: String) {
        Transfer.getImpl(IRoomCreate::class.java).createRoom(roomType, title)
    }

    override  fun entryRoom(support: IFragmentSupport, roomId: Long, startWithPopSelf: Boolean) {
        entryRoomWithExtension(support, roomId, startWithPopSelf, JoinType.PAGE, null)
    }

    /**
     * Silently does nothing when JoinRoomTimeCheck refuses the join or no network is available. In
     * that case no loading page is shown and no callback is sent.
     */
    override  fun entryRoomWithExtension(support: IFragmentSupport, sid: Long, startWithPopSelf: Boolean, joinType: JoinType, extension: Any?) {
        if (!isJoinRoomTimeValid() || !NetworkUtils.isNetworkAvailable()) {
            return
        }
        Transfer.getImpl(IRoomJoinRoomUser::class.java).setJoinRoomInfo(joinType, extension)
        // Drops any join still waiting in its 800 ms delay. If two entries come quickly, only the
        // later room is joined.
        joinRoomHandler.removeCallbacksAndMessages(null)
        val runnable = object : Runnable {
            override fun run() {
                // The timeout starts before the request is sent. It is cancelled by onSuccess for
                // the matching context, by the join failure receiver or by onJoinChannelFail.
                // Otherwise, after MAX_OUT_TIME, the channel is left and "进房超时" is reported.
                startOutTimeCal()
                // Takes four receivers. The first gets the RoomInfo on success and joins the
                // channel. The second handles failures. The third receives token bytes. The fourth
                // receives a Boolean about the room owner.
                KxdRoomDispather.instance.sendJoinRoom(sid, joinType, extension, ProtoReceiver<RoomInfo> {
                    SLog.info("VoiceRoomImpl", "entryRoom join channel")
                    // The returned context is what onSuccess compares against. It is stored before
                    // updateRoomInfo runs.
                    joinContext = Transfer.getImpl(IRoomLogic::class.java).joinRoom(it.sid, it.ssid, it.token)
                    Transfer.getImpl(IRoomLogic::class.java).updateRoomInfo(it)
                }, ProtoReceiver<RoomInfo.FailInfo> {
                    SLog.e("VoiceRoomImpl", "entryRoom error : sendJoinRoom error")
                    // The server refused the join, so the timeout is stopped and the channel is
                    // left before the error is reported.
                    cancelOutTimeCal()
                    Transfer.getImpl(IChannel::class.java).leaveChannel()
                    // Code 9801 uses the server's errorMsg when there is one and fixed text
                    // otherwise. Code -1 and all other codes each have their own fixed text. Every
                    // branch passes -1 as the second result value.
                    if (it.errorcode == 9801) {
                        Transfer.getDispatcher(GameRoomCallbacks.JoinRoomResultCallback::class.java).onResult(it.errorcode,-1,  it.errorMsg ?: "您的账号违规，暂时没法进入房间")
                    } else if (it.errorcode == -1) {
                        Transfer.getDispatcher(GameRoomCallbacks.JoinRoomResultCallback::class.java).onResult(it.errorcode,-1,  "暂不支持该房间")
                    } else {
                        Transfer.getDispatcher(GameRoomCallbacks.JoinRoomResultCallback::class.java).onResult(it.errorcode,-1,  "进入房间异常")
                    }
                }, ProtoReceiver<ByteArray?> {
                    // The same token goes to both the game-room and the CP-room audio logic.
                    Transfer.getImpl(IGameRoomAudioLogic::class.java).updateToken(it)
                    Transfer.getImpl(ICpRoomAudioLogic::class.java).updateToken(it)
                }, ProtoReceiver<Boolean> {
                    Transfer.getDispatcher(GameRoomCallbacks.RoomOwnerStatueChangeCallback::class.java).onRoomOwnerStatueChange(it)
                    // The start time is recorded just before reportCardIn reads it back, so the
                    // report uses this entry's time.
                    GameRoomStatics.getInstance().recordStartTime()
                    GameRoomStatics.getInstance().reportCardIn(GameRoomStatics.getInstance().getStartTime(),it);
                })
            }
        }
        // Already in a room with the same sid: the existing room UI is brought back and no join
        // request is sent. With a different sid, the old room is left and the join waits 800 ms.
        if (Transfer.getImpl(IRoomLogic::class.java).isMeInRoom()) {
            SLog.info("VoiceRoomImpl", "entryRoom me in room")
            val roomInfo = Transfer.getImpl(IRoomLogic::class.java).currRoomInfo()
            if (roomInfo != null && roomInfo.sid == sid) {
                SLog.info("VoiceRoomImpl", "entryRoom roomId eq")
                restoreRoom(support, startWithPopSelf)
            } else {
                SLog.info("VoiceRoomImpl", "entryRoom roomId neq $startWithPopSelf")
                // Without a VoiceRoomFragment in the stack, the loading page follows the caller's
                // startWithPopSelf. With one, the loading page is shown from defaultRoot. If
                // defaultRoot is null, no loading page appears, but the join is still posted.
                if (support.findFragment(VoiceRoomFragment::class.java) == null) {
                    leaveRoom(false)
                    RoomLoadingFragment.newInstance(startWithPopSelf, null).show(support)
                } else {
                    leaveRoom(false)
                    support.defaultRoot?.let {
                        RoomLoadingFragment.newInstance(true, VoiceRoomFragment::class.java).show(it)
                    }
                }
                //等待房间切换
                joinRoomHandler.postDelayed(runnable, 800)
            }
        } else {
            //没有在房间内
            SLog.info("VoiceRoomImpl", "entryRoom me not in room")

            // Picks the loading page's arguments by what is already in the stack. First it checks
            // for a VoiceRoomFragment, then for the xunhuan root fragment. Otherwise it uses the
            // caller's startWithPopSelf.
            if (support.findFragment(VoiceRoomFragment::class.java) != null) {
                RoomLoadingFragment.newInstance(true, VoiceRoomFragment::class.java).show(support)
            } else {
                val cls = Transfer.getImpl(IXhRoomApi::class.java).xunHuanRootFragmentClass
                val xunHuanFragment = support.supportFragment.findFragment(cls)
                if (xunHuanFragment != null) {
                    SLog.info("VoiceRoomImpl", "entryRoom find xunhuan")
                    RoomLoadingFragment.newInstance(true, cls).show(support)
                } else {
                    SLog.info("VoiceRoomImpl", "entryRoom startWithPopSelf $startWithPopSelf")
                    if (startWithPopSelf) {
                        RoomLoadingFragment.newInstance(true, null).show(support)
                    } else {
                        RoomLoadingFragment.newInstance(false, null).show(support)
                    }
                }
            }

            // A xunhuan room is left first and the join waits 800 ms. With no room to leave, the
            // join runs immediately on the current thread.
            if (Transfer.getImpl(IXhRoomApi::class.java).isMeInRoom()) {
                SLog.info("VoiceRoomImpl", "entryRoom in xunhuan")
                Transfer.getImpl(IXhRoomApi::class.java).leaveRoom(false)
                //等待房间切换
                joinRoomHandler.postDelayed({ runnable.run() }, 800)
            } else {
                SLog.info("VoiceRoomImpl", "entryRoom not in xunhuan")
                //直接进入房间
                runnable.run()
            }
        }
    }

    override  fun onVoiceRoomGameFetched(gameEntities: List<GameEntity>?) {
        Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java).onVoiceRoomGameFetched(gameEntities)
    }

    override  fun onSvcReady() {
        Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java).sendGetChallengeConfigReq()
    }

    override  fun onSuccess(context: Long, asid: Long, sid: Long, subSid: Long) {
         // For example, if joinContext is 5 and a callback arrives with context 4, nothing happens
         // and the timeout keeps running.
         if (joinContext == context) {
            SLog.info("VoiceRoomImpl", "onSuccess")
            cancelOutTimeCal()
            // The second value is roomType minus one. Room type 2 gives 1. Missing room info gives
            // 0 - 1 = -1.
            Transfer.getDispatcher(GameRoomCallbacks.JoinRoomResultCallback::class.java).onResult(0,
                (Transfer.getImpl(IRoomLogic::class.java).currRoomInfo()?.roomType?.toInt() ?: 0) - 1,"进入成功")
            //刷新打赏列表
            Transfer.getImpl(IVoiceRoomGift::class.java).updateVoiceRoomGift()
        }
    }

    /**
     * Unlike onSuccess, this does not compare the context with joinContext. It leaves the channel,
     * stops the timeout, reports code 10 and clears the stored room info.
     */
    override  fun onJoinChannelFail(context: Long, asid: Long, sid: Long, subSid: Long, errId: Int) {
        SLog.info("VoiceRoomImpl", "onJoinChannelFail")
        Transfer.getImpl(IChannel::class.java).leaveChannel()
        cancelOutTimeCal()
        Transfer.getDispatcher(GameRoomCallbacks.JoinRoomResultCallback::class.java).onResult(10, -1,"进入房间异常")
        Transfer.getImpl(IRoomLogic::class.java).updateRoomInfo(null)
    }

    override  fun isMeInVoiceRoom(): Boolean {
        return Transfer.getImpl(IRoomLogic::class.java).isMeInRoom()
    }

    override  fun leaveRoom(destroyUi: Boolean){
        Transfer.getImpl(IRoomLogic::class.java).exitRoom(destroyUi)
    }

    override  fun markLeaveFromHome() {
        Transfer.getImpl(IRoomLogic::class.java).markLeaveFromHome(true)
    }

    override  fun sendGetChallenge(roomId: Long) {
        KxdGameRoomDispatcher.INSTANCE.requestChallengeStatus(roomId)
    }

    /**
     * A single fixed instance, so startOutTimeCal and cancelOutTimeCal can find and remove it by
     * identity. When it fires, it leaves the channel and reports code 10 with the timeout text.
     */
    private val outTimeRunnable = object : Runnable {
        override fun run() {
            outTimeHandler.removeCallbacks(this)
            SLog.info("VoiceRoomImpl", "entry room out time $MAX_OUT_TIME")
            Transfer.getImpl(IChannel::class.java).leaveChannel()
            Transfer.getDispatcher(GameRoomCallbacks.JoinRoomResultCallback::class.java).onResult(10, -1, "进房超时")
        }
    }

    private fun startOutTimeCal() {
        SLog.info("VoiceRoomImpl", "startOutTimeCal")
        // Removing before posting keeps at most one timeout pending. A new entry restarts the full
        // 30 seconds.
        outTimeHandler.removeCallbacks(outTimeRunnable)
        outTimeHandler.postDelayed(outTimeRunnable, MAX_OUT_TIME)
    }

    private fun cancelOutTimeCal() {
        SLog.info("VoiceRoomImpl", "cancelOutTimeCal")
        outTimeHandler.removeCallbacks(outTimeRunnable)
    }

    override  fun createOrJoinRoom(roomType: Long?) {
        // A null room type is ignored, with no callback.
        if(roomType != null){
            Transfer.getImpl(IRoomCreate::class.java).createOrJoinRoom(roomType)
        }

    }

    override  fun findUserInRoomInfo(uid: Long): SafeLiveData<RoomInfo> {
        return KxdRoomDispather.instance.sendFindUserInRoomInfo(uid)
    }

    override  fun setCardInfo(showerId: Long, cardPosition: Int, roomType: Int){
        GameRoomStatics.getInstance().setEnterInfo(showerId,cardPosition,roomType);
    }

    override  fun setGameInfo(gameId: String?) {
        GameRoomStatics.getInstance().setGid(gameId)
    }

    override  fun isMeInRoomOwner(uid: Long): Boolean {
        // False when not in a voice room, whatever IRoomLogic.isRoomOwner would say for the uid.
        return isMeInVoiceRoom() && Transfer.getImpl(IRoomLogic::class.java).isRoomOwner(uid)
    }

    /**
     * If a VoiceRoomFragment is already in the stack, the stack pops back to it; false leaves that
     * fragment in place. Otherwise a new one is built from IRoomLogic's current template. It is
     * started normally, or with startWithPop when the caller asked to replace itself.
     */
    private fun restoreRoom(iFragmentSupport: IFragmentSupport, startWithPop: Boolean) {
        if (iFragmentSupport.findFragment(VoiceRoomFragment::class.java) != null) {
            SLog.info("VoiceRoomImpl", "restoreRoom popTo")
            iFragmentSupport.supportFragment.popTo(VoiceRoomFragment::class.java, false)
        } else {
            val roomTempType: Int = Transfer.getImpl(IRoomLogic::class.java).template()
            SLog.info("VoiceRoomImpl", "restoreRoom type $roomTempType startWithPopSelf $startWithPop")
            //恢复进入房间，判断房间内退出
            if (!startWithPop) {
                iFragmentSupport.start(VoiceRoomFragment.createWithTemplate(roomTempType) as ISupportFragment)
            } else {
                iFragmentSupport.startWithPop(VoiceRoomFragment.createWithTemplate(
                    roomTempType) as ISupportFragment?)
            }
        }
    }

    override  fun toRoomPage(context: JBridgeContext, roomId: String) {
        SLog.info("VoiceRoomImpl", "[toRoomPage] roomId: $roomId")
        toRoomPage(context, roomId, false)
    }

    override  fun toRoomPage(context: JBridgeContext, roomId: String, needPop: Boolean) {
        SLog.info("VoiceRoomImpl", "[toRoomPage] roomId: $roomId, needPop: $needPop")
        // The body runs inside TaskScheduler.b. If fragmentRef yields null or a fragment that is
        // not an ISupportFragment, nothing happens.
        TaskScheduler.b {
            context.fragmentRef.get()?.let { fragment ->
                if (fragment is ISupportFragment) {
                    // A roomId that is not a number, such as "abc", makes toLong throw. That
                    // error, and any other from entryRoom, is only logged.
                    try {
                        entryRoom(fragment as IFragmentSupport, roomId.toLong(), needPop)
                    } catch (e: Throwable) {
                        SLog.error("VoiceRoomImpl", "[toRoomPage]", e)
                    }
                }
            }
        }
    }

    override  fun getVoiceRoomRootFragmentClass(): Class<out ISupportFragment> {
        return VoiceRoomFragment::class.java
    }

    /**
     * The result of JoinRoomTimeCheck.allowJoin is returned as is. False makes
     * entryRoomWithExtension return early.
     */
    private fun isJoinRoomTimeValid(): Boolean {
        val isForbid = JoinRoomTimeCheck.allowJoin()
        return isForbid
    }

    /**
     * Always answers the callback once, at most. Voice-room info takes precedence over xunhuan
     * info, and "{}" is returned when neither exists. Each JSON carries roomId, sid, ssid and
     * owner. The callback is called inside tryEx after all four keys are put.
     */
    override  fun getCurrentRoomInfo(context: JBridgeContext, callback: IJBridgeVoiceRoomCallback) {
        val info = Transfer.getImpl(IRoomLogic::class.java).currRoomInfo()
        if (info != null) {
            tryEx {
                JSONObject().apply {
                    put("roomId", info.roomId)
                    put("sid", info.sid)
                    put("ssid", info.ssid)
                    put("owner", info.owner)
                    callback.getCurrentRoomInfoCallback(this.toString())
                }
            }
        } else {
            val xunhuanInfo = Transfer.getImpl(IXhRoomApi::class.java).getRoomInfo()
            if (xunhuanInfo != null) {
                tryEx {
                    JSONObject().apply {
                        // For xunhuan rooms, roomId is taken from key.ssid, sid from key.vid, and
                        // ssid from key.sid.
                        put("roomId", xunhuanInfo.key.ssid)
                        put("sid", xunhuanInfo.key.vid)
                        put("ssid", xunhuanInfo.key.sid)
                        put("owner", xunhuanInfo.ownerInfo.uid)
                        callback.getCurrentRoomInfoCallback(this.toString())
                    }
                }
            } else {
                callback.getCurrentRoomInfoCallback("{}")
            }
        }
    }

    companion object {
        /**
         * The join timeout in milliseconds: 30 seconds between sending the join request and either
         * a matching success or a failure.
         */
        private const val MAX_OUT_TIME: Long = 30_000L
    }
}
