/*
 * Tracks the current user's voice room session and reacts to channel, login, service and room
 * notifications. joinRoom asks the channel for a join context. onSuccess acts only on that
 * context: it starts the heartbeat, resets mute state, picks an audio template by room type and
 * marks the user as in the room. exitRoom undoes this: it reports the stay, leaves the audio and
 * channel sessions, stops the heartbeat and clears roomInfo. Kick-off, logout and kickout events
 * also lead to exitRoom. Owner checks, room id, template and mic queries all read the shared
 * roomInfo and templateApi fields.
 */
package com.duowan.makefriends.voiceroom.common.impl

import com.duowan.makefriends.common.provider.channel.api.IChannel
import com.duowan.makefriends.common.provider.channel.callback.ChannelCallback
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider
import com.duowan.makefriends.common.provider.home.api.IRoomShortcut
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.login.callback.LoginCallback
import com.duowan.makefriends.common.provider.login.callback.SvcCallback
import com.duowan.makefriends.common.provider.setting.api.IAiAudioStatis
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.common.provider.voiceroom.data.JoinType
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.ServerTime
import com.duowan.makefriends.voiceroom.common.VrCommonCallbacks
import com.duowan.makefriends.voiceroom.common.api.IGameRoomAudioLogic
import com.duowan.makefriends.voiceroom.common.api.IRoomHeartbeat
import com.duowan.makefriends.voiceroom.common.api.IRoomJoinRoomUser
import com.duowan.makefriends.voiceroom.common.api.IRoomMuteLogic
import com.duowan.makefriends.voiceroom.common.base.RoomTemplateApi
import com.duowan.makefriends.voiceroom.common.callback.VrCallbacks
import com.duowan.makefriends.voiceroom.common.dispather.KxdRoomDispather
import com.duowan.makefriends.voiceroom.cproom.api.ICpRoomAudioLogic
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks
import com.duowan.makefriends.voiceroom.gameroom.callback.RoomInfoUpdateCallback
import com.duowan.makefriends.voiceroom.gameroom.callback.RoomLifecycleCallback
import com.duowan.makefriends.voiceroom.gameroom.callback.RoomOpenOutsideCallback
import com.duowan.makefriends.voiceroom.gameroom.data.HeartbeatType
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.silencedut.hub_annotation.HubInject

private const val TAG = "VoiceRoomLogicImpl"

@HubInject(api = [IRoomLogic::class])
class VoiceRoomLogicImpl : ChannelCallback.JoinChannelFail,
        ChannelCallback.JoinChannelSuccess,
        LoginCallback.LoginKickedOff,
        LoginCallback.LogoutEvent,
        SvcCallback,
        IRoomLogic,
        VrCommonCallbacks.ChatIme,
        VrCallbacks.HeartbeatUserNotInRoomNotify, VrCallbacks.KickoutRoomNotify, GameRoomCallbacks.JoinRoomResultCallback, GameRoomCallbacks.RoomOwnerStatueChangeCallback {

    /**
     * Set by updateRoomInfo and cleared by exitRoom; template, owner checks and room id fall back
     * to -1 or 0 while it is null.
     */
    private var roomInfo: RoomInfo? = null
    private var ownerInRoom = false
    private var imeShown = false
    private var meInRoom = false // 如果是已经在Channel并且已经在房间了，才是为true
    private var leaveFromHome = false
    /**
     * Returned by joinRoom; success callbacks with a different context are ignored, and exitRoom
     * hands it back to leaveChannel.
     */
    private var joinContext = 0L
    /**
     * Chosen in onSuccess; until the first successful join it is null, so isMeMicOpen returns
     * false.
     */
    private var templateApi: RoomTemplateApi? = null

    /**
     * Subscribes this instance so the callbacks it implements reach it; without this none of the
     * on-handlers run.
     */
    override fun onCreate() {
        Transfer.subscribe(this)
        Transfer.getImpl(IRoomJoinRoomUser::class.java)
    }

    /**
     * Maps roomType to a zero-based index, e.g. roomType 1 gives 0 and 2 gives 1; reportExitRoom
     * turns 0 and 1 into report codes 1 and 2.
     */
    override fun template(): Int {
        return if (roomInfo != null) {
            roomInfo!!.roomType.toInt() - 1
        } else {
            -1
        }
    }

    /**
     * The in-room steps run while roomInfo is still set, because reportExitRoom and sendLeaveRoom
     * read it. Leaving the channel, stopping the heartbeat and clearing state happen on every
     * call, even when not in a room.
     */
    override fun exitRoom(destroyUi: Boolean) {
        SLog.info(TAG, "exitRoom")
        if (meInRoom) {
            reportExitRoom()
            Transfer.getImpl(IGameRoomAudioLogic::class.java).leaveChannel()
            Transfer.getImpl(ICpRoomAudioLogic::class.java).leaveChannel()
            Transfer.getImpl(IRoomShortcut::class.java).closeShortcut(IRoomShortcut.TYPE.TYPE_KAIXINDOU)
            KxdRoomDispather.instance.sendLeaveRoom(roomInfo?.roomId ?: 0)
        }
        channel.leaveChannel(joinContext)
        meInRoom = false
        roomHeartbeat.stopHeartbeat()
        roomInfo = null
        Transfer.getDispatcher(RoomLifecycleCallback.ExitRoomCallback::class.java).onExitRoom(destroyUi)

    }


    /**
     * The stay length is the current server time minus the recorded start time; any other template
     * value, including -1 with no room, reports nothing.
     */
    private fun reportExitRoom() {
        val startTime = GameRoomStatics.getInstance().startTime
        roomInfo?.let {
            when (template()) {
                0 -> {
                    GameRoomStatics.getInstance().gameRoomAndCardReport.reportOutRoom("out_room",
                            it.owner, ServerTime.instance.getServerTime() - startTime, startTime, 1)
                }
                1 -> {
                    GameRoomStatics.getInstance().gameRoomAndCardReport.reportOutRoom("out_room",
                            it.owner, ServerTime.instance.getServerTime() - startTime, startTime, 2)
                }
            }
        }

    }

    override fun markLeaveFromHome(home: Boolean) {
        this.leaveFromHome = home
    }

    override fun isLeaveFromHome(): Boolean {
        return leaveFromHome
    }

    override fun isRoomOwner(): Boolean {
        return isRoomOwner(Transfer.getImpl(ILogin::class.java).myUid)
    }

    /**
     * A uid of 0 is never the owner, and a missing room or owner gives false.
     */
    override fun isRoomOwner(uid: Long): Boolean {
        return if (uid == 0L) {
            false
        } else roomInfo?.owner?.let {
            uid == roomInfo?.owner
        } ?: false
    }

    override fun roomOwnerUid(): Long {
        return roomInfo?.owner ?: 0
    }

    /**
     * Only starts the join. The outcome arrives later through onSuccess or onJoinChannelFail,
     * matched by the returned context.
     */
    override fun joinRoom(sid: Long, ssid: Long, token: ByteArray): Long {
        SLog.info(TAG, "joinRoom")
        joinContext = channel.joinChanelByToken(sid, token)
        return joinContext
    }


    override fun currRoomInfo(): RoomInfo? {
        return roomInfo
    }

    /**
     * Stores first and then notifies, so listeners reading currRoomInfo see the new value; null is
     * accepted.
     */
    override fun updateRoomInfo(roomInfo: RoomInfo?) {
        SLog.info(TAG, "updateRoomInfo")
        this.roomInfo = roomInfo
        Transfer.getDispatcher(RoomInfoUpdateCallback::class.java).onRoomInfoUpdate()
    }

    override fun getCurrentRoomId(): Long {
        return roomInfo?.roomId ?: 0
    }

    override fun isMeMute(): Boolean {
        return isMuteByUid(Transfer.getImpl(ILogin::class.java).myUid)
    }

    override fun isMuteByUid(uid: Long): Boolean {
        return muteLogic.isUidMute(uid)
    }

    override fun onSuccess(context: Long, asid: Long, sid: Long, subSid: Long) {
        // Success events for joins other than the latest joinRoom call are dropped.
        if (context == joinContext) {
            SLog.info(TAG, "onSuccess $asid $sid $subSid")
            roomHeartbeat.startHeartbeat(HeartbeatType.DEFAULT)
            muteLogic.resetAndInit()
            // The second room type uses the CP room audio logic; any other type, or no room info
            // yet, uses the game room audio logic.
            if (roomInfo != null && roomInfo!!.roomType == RoomInfo.getSecondRoomType()) {
                templateApi = Transfer.getImpl(ICpRoomAudioLogic::class.java)
            } else {
                templateApi = Transfer.getImpl(IGameRoomAudioLogic::class.java)
            }
            templateApi?.joinChannel(sid, subSid)
            // Set only after the template has joined the audio channel, so isMeInRoom is not true
            // before audio setup.
            meInRoom = true
            Transfer.getImpl(IGiftProvider::class.java).sendQueryMyProps()
            Transfer.getImpl(IAiAudioStatis::class.java).reportJoinRoom()
        }
    }

    /**
     * Unlike onSuccess, this does not compare the context, so any join failure clears meInRoom.
     */
    override fun onJoinChannelFail(context: Long, asid: Long, sid: Long, subSid: Long, errId: Int) {
        SLog.e(TAG, "onJoinChannelFail $asid $sid $subSid $errId")
        meInRoom = false
    }

    override fun isMeInRoom(): Boolean {
        return meInRoom
    }

    override fun openUserInfoFragment(uid: Long) {
        Transfer.getDispatcher(RoomOpenOutsideCallback.OpenUserInfoFragmentCallback::class.java).open(uid)
    }

    override fun roomOwnerInRoom(): Boolean {
        return ownerInRoom
    }

    override fun onRoomOwnerStatueChange(inRoom: Boolean) {
        SLog.info(TAG, "onRoomOwnerStatueChange $inRoom")
        this.ownerInRoom = inRoom
    }

    override fun imeShowed(): Boolean {
        return imeShown
    }

    override fun onChatImeShow(showed: Boolean) {
        imeShown = showed
    }

    /**
     * Being kicked off leaves the room but keeps the UI, since destroyUi is false.
     */
    override fun onLoginKickedOff(uid: Long, reasonCode: Int, reasonStr: String) {
        exitRoom(false)
    }

    override fun onLogout(uid: Long) {
        exitRoom(false)
    }

    /**
     * When the service reconnects, the heartbeat resumes only if the user is still in a room.
     */
    override fun onSvcReady() {
        if (meInRoom) {
            roomHeartbeat.resumeHeartbeat()
        }
    }

    /**
     * Does nothing when no room info is held.
     */
    override fun onKickout(msg: String) {
        if (roomInfo != null)
            exitRoom(false)
    }

    override fun isMeMicOpen(): Boolean {
        return if (templateApi!=null){
            templateApi!!.isMicOpen()
        }else false
    }

    /**
     * A successful join result restarts the heartbeat, using the owner type when the current user
     * owns the room; a non-zero errorCode leaves the heartbeat unchanged.
     */
    override fun onResult(errorCode: Int, roomType: Int, errorMsg: String) {
        if (errorCode == 0)
            if (isRoomOwner())
                roomHeartbeat.startHeartbeat(HeartbeatType.ROOM_OWNER)
            else
                roomHeartbeat.startHeartbeat(HeartbeatType.DEFAULT)
    }

    /**
     * When the heartbeat reports the user missing from the room, this rejoins the same room id
     * with JoinType.PAGE; without room info nothing is sent.
     */
    override fun onNotInRoom() {
        roomInfo?.let {
            KxdRoomDispather.instance.sendJoinRoom(it.roomId, JoinType.PAGE, null, null, null, null, null)
        }
    }

    /**
     * These services are looked up through Transfer the first time they are used and then reused.
     */
    private val channel: IChannel by lazy {
        Transfer.getImpl(IChannel::class.java)
    }

    private val roomHeartbeat: IRoomHeartbeat by lazy {
        Transfer.getImpl(IRoomHeartbeat::class.java)
    }
    private val muteLogic: IRoomMuteLogic by lazy {
        Transfer.getImpl(IRoomMuteLogic::class.java)
    }

}
