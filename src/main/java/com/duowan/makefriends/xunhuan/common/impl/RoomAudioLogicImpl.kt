/*
 * Drives the user's own microphone and speaker through AudioApi, and most actions return early
 * unless a channel was joined. micOpenFlag remembers whether the user wants the mic on, so that
 * lifting a forbid-speak can restore it. A token must be given to updateToken before openMic can
 * open anything. Seat and forbid-speak callbacks open or close the mic, and a repeating 10-second
 * check closes it once speaking is forbidden. In snapshot builds, speaking uids that are neither
 * seated nor the owner are batched into debug logs.
 */
package com.duowan.makefriends.xunhuan.common.impl

import android.os.Looper
import com.duowan.makefriends.framework.SafeDispatchHandler
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.debuglog.DebugLogApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.audio.AudioApi
import com.duowan.makefriends.sdkp.audio.AudioApiCallback
import com.duowan.makefriends.xunhuan.common.api.IRoomAudioLogic
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IRoomAudioLogic::class])
class RoomAudioLogicImpl : IRoomAudioLogic, XhRoomCallbacks.MeInRoomSeatNotify,
        XhRoomCallbacks.MeLeaveRoomSeatNotify, XhRoomCallbacks.MySeatForbidSpeakStatusChange, AudioApiCallback.AudioVolume {

    private val logger: SLogger = SLoggerFactory.getLogger("RoomAudioLogicImpl")

    /**
     * Set by updateToken and cleared by leaveChannel; openMicInternal opens the mic only while
     * this is non-null.
     */
    private var token: ByteArray? = null
    /**
     * Holds the intended mic state: openMic, closeMic, markMicOpen, joins and leaves write it, but
     * the forbid-speak callback leaves it alone so it can restore the mic later.
     */
    private var micOpenFlag = true

    /**
     * True between joinChannel and leaveChannel; isMicOpen and most mic and speaker actions bail
     * out while it is false.
     */
    private var inChannel = false

    private val commonLogic: IXhRoomCommonLogic by lazy {
        Transfer.getImpl(IXhRoomCommonLogic::class.java)
    }

    override fun onCreate() {
        Transfer.subscribe(this)
    }

    override fun joinChannel(sid: Long, ssid: Long, openSelfMic: Boolean) {

        // 重置
        micOpenFlag = true

        // This is set before openMic below, because openMicInternal does nothing while inChannel
        // is false.
        inChannel = true
        // 进频道
        logger.info("joinChannel $sid $ssid $openSelfMic")
        AudioApi.joinChannel(sid, ssid, true)
        if (openSelfMic) {
            openMic()
        }
        // The speaker is announced as on after every join, whatever openSelfMic is.
        Transfer.getDispatcher(XhRoomCallbacks.MySpeakerStatusChange::class.java).onSpeakerStatusChange(true)
    }

    override fun leaveChannel() {
        logger.info("leaveChannel $inChannel")
        // AudioApi.leaveChannel is called only for a joined channel, so a repeated leave does not
        // call it again.
        if (inChannel) {
            AudioApi.leaveChannel()
        }
        checkPermissionHandler.removeCallbacks(checkPermissionRunnable)
        // Dropping the token means a later join needs updateToken again before the mic can open.
        token = null
        inChannel = false
        micOpenFlag = true
        pendingUids.clear()
    }

    override fun openMic() {
        openMicInternal(true)
    }

    private fun openMicInternal(op: Boolean) {
        logger.info("innerOpenMic isOp $op $inChannel ${token != null}")
        // All three conditions must hold; the token is checked separately just below.
        if (inChannel &&
                !isMicOpen() &&
                !commonLogic.isMeForbidSpeak()) {
            token?.let {
                AudioApi.openMicWithProfile(it, 2, 1, 2)
                Transfer.getDispatcher(XhRoomCallbacks.MyMicStatusChange::class.java).onMicStatusChange(true)
                checkPermissionHandler.post(checkPermissionRunnable)
            }

            // User requests pass true and record their intent; the forbid-speak restore passes
            // false.
            if (op) {
                micOpenFlag = true
            }
        }
    }

    override fun closeMic() {
        closeMicInternal(true)
    }

    private fun closeMicInternal(op: Boolean) {
        logger.info("innerCloseMic isOp $op $inChannel")

        if (!inChannel) return

        // The mic is closed without checking isMicOpen, so listeners get the false event even if
        // it was already closed.
        AudioApi.closeMic()
        checkPermissionHandler.removeCallbacks(checkPermissionRunnable)

        Transfer.getDispatcher(XhRoomCallbacks.MyMicStatusChange::class.java).onMicStatusChange(false)
        // The forbid-speak close passes false, which keeps the earlier choice: mic on, then
        // forbidden, then unforbidden leads to the mic reopening.
        if (op) {
            micOpenFlag = false
        }
    }

    override fun isMicOpen(): Boolean {
        // This reports false outside a channel even if AudioApi still reports an open mic.
        return inChannel && AudioApi.isMicOpened()
    }

    override fun updateToken(token: ByteArray?) {
        logger.info("updateToken $inChannel ${token != null}")
        this.token = token
    }

    override fun isPlaying(): Boolean = AudioApi.isRemotePlaying()

    override fun closeAllAudioPlayer() {
        logger.info("closeAllAudioPlayer $inChannel")
        if (!inChannel) return

        AudioApi.stopPlayAll()
        Transfer.getDispatcher(XhRoomCallbacks.MySpeakerStatusChange::class.java).onSpeakerStatusChange(false)
    }

    override fun openAllAudioPlayer() {
        logger.info("openAllAudioPlayer $inChannel")
        if (!inChannel) return

        AudioApi.startPlay()
        Transfer.getDispatcher(XhRoomCallbacks.MySpeakerStatusChange::class.java).onSpeakerStatusChange(true)
    }

    override fun markMicOpen(open: Boolean) {
        // Only the remembered intent changes; there is no audio call and no event.
        this.micOpenFlag = open
    }

    override fun onMeInRoomSeat(isChangeByMaster: Boolean) {
        logger.info("onMeInRoomSeat $inChannel")
        if (!inChannel) return

        // Only a seat change not made by the room master opens the mic.
        if (!commonLogic.isMeForbidSpeak() && !isChangeByMaster) {
            openMic()
        }
    }

    override fun onMeLeaveRoomSeat(isChangeByMaster: Boolean) {
        logger.info("onMeLeaveRoomSeat $inChannel")
        if (!inChannel) return

        // This uses op = true, so leaving a seat also clears micOpenFlag.
        closeMic()
    }

    override fun onMySeatForbidSpeakStatusChange(newStatus: Boolean, oldStatus: Boolean) {
        // The change is ignored outside a channel or when the user is not seated.
        if (!inChannel || !commonLogic.isMeInSeat()) return

        logger.info("onMySeatForbidSpeakStatusChange $newStatus $micOpenFlag")
        // A forbid closes the mic without touching micOpenFlag; a lift reopens it only if that
        // flag is still true, so a user who had closed the mic stays muted.
        if (newStatus) {
            // 我被禁言了
            closeMicInternal(false)
        } else if (!newStatus && micOpenFlag) {    // 不再被禁言了
            // 之前麦序开关是开启的
            openMicInternal(false)
        }
    }

    private val checkPermissionRunnable = object : Runnable {
        override fun run() {
            logger.debug("do ...")
            // Pending copies are removed first, so only one instance stays queued after reposting.
            checkPermissionHandler.removeCallbacks(this)
            if (commonLogic.isMeForbidSpeak()) {
                // Unlike the forbid-speak callback, this path passes true and so clears
                // micOpenFlag.
                closeMicInternal(true)
            }
            // The check reposts itself 10,000 ms later; closeMicInternal and leaveChannel remove
            // pending posts.
            checkPermissionHandler.postDelayed(this, 1000 * 10)
        }
    }

    private val checkPermissionHandler by lazy {
        // The handler is created on first use and bound to the looper of the thread that first
        // touches it.
        SafeDispatchHandler(Looper.myLooper())
    }

    override fun onAudioVolume(me: Boolean, uid: Long, volume: Int) {
        // Only snapshot builds check speakers against the seat list.
        if (AppInfo.isSnapshot2()) {
            // A uid is flagged only when it is neither in the seat list nor the room owner.
            if (!Transfer.getImpl(IXhRoomCommonLogic::class.java).getSeatUserList().map { it.uid }.contains(uid) &&
                    uid != Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid()) {
                logger.debug("$uid open mic not in seat")
                addUidNotInSeat(uid)
            }
        }
    }

    /**
     * Buffer for addUidNotInSeat; leaveChannel empties it.
     */
    private val pendingUids = mutableListOf<Long>()

    fun addUidNotInSeat(uid: Long) {
        pendingUids.add(uid)
        // The buffer is flushed at 20 entries, and duplicates count separately, so one uid
        // reported 20 times gives 20 log lines.
        if (pendingUids.size >= 20) {
            // A copy is iterated so the list can be cleared afterwards.
            pendingUids.toList().forEach { item ->
                DebugLogApi.log("uid:$item 不在座位上发言")
            }
            pendingUids.clear()
        }
    }
}
