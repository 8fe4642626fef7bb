/*
 * Runs a periodic room heartbeat on a SafeDispatchHandler. startHeartbeat records the heartbeat
 * type and posts the runnable. Each run cancels pending copies, requests the per-type interval
 * config if none has been loaded, sends a heartbeat for the current room and reposts itself after
 * the interval. When the config reply arrives, it updates the interval and reposts the runnable.
 * stopHeartbeat cancels it, and resumeHeartbeat posts it again.
 */
package com.duowan.makefriends.voiceroom.common.impl

import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.SafeDispatchHandler
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.voiceroom.common.api.IRoomHeartbeat
import com.duowan.makefriends.voiceroom.common.dispather.KxdRoomDispather
import com.duowan.makefriends.voiceroom.gameroom.data.HeartbeatType
import com.silencedut.hub_annotation.HubInject
import net.lannovo.ProtoReceiver

@HubInject(api = IRoomHeartbeat::class)
class RoomHeartbeatImpl: IRoomHeartbeat {

    private val handler by lazy { SafeDispatchHandler() }

    private val roomLogic: IRoomLogic by lazy { Transfer.getImpl(IRoomLogic::class.java) }

    private var heartbeatType: HeartbeatType = HeartbeatType.DEFAULT

    /**
     * Defaults to 30 s. Once config arrives it is replaced by the configured value for the current
     * type, and it keeps its previous value if the map has no entry for that type.
     */
    private var interval = 30 * 1000L

    private var intervals: Map<HeartbeatType, Long>? = null


    override fun onCreate() {
    }

    override fun startHeartbeat(heartbeatType: HeartbeatType) {
        SLog.info(TAG, "startHeartbeat $heartbeatType")
        this.heartbeatType = heartbeatType
        scheduleHeartbeat()
    }

    override fun stopHeartbeat() {
        SLog.info(TAG, "stopHeartbeat")
        handler.removeCallbacks(heartbeatRunnable)
    }

    override fun resumeHeartbeat() {
        // Restarts the loop with the current type and interval without touching the loaded config.
        handler.post(heartbeatRunnable)
    }

    private fun loadIntervals() {
        if(intervals != null) {
            return
        }
        KxdRoomDispather.instance.getRoomHeartbeatConfig(object : ProtoReceiver<Map<HeartbeatType, Long>> {
            override fun onProto(o: Map<HeartbeatType, Long>?) {
                intervals = o as Map<HeartbeatType, Long>
                scheduleHeartbeat()
            }
        })
    }

    private fun scheduleHeartbeat() {
        // If the map is not loaded or lacks the type, the interval set earlier stays in use.
        intervals?.get(heartbeatType)?.run {
            interval = this
        }
        handler.post(heartbeatRunnable)
    }

    private val heartbeatRunnable = object : Runnable {
        override fun run() {
            // Pending copies are removed first, so posts from start, resume or the config reply
            // never leave two loops queued.
            handler.removeCallbacks(this)
            loadIntervals()
            // When the user is outside a room or the room id is 0, the runnable does not repost
            // itself, so the loop ends until it is started or resumed again.
            if (roomLogic.isMeInRoom() && roomLogic.getCurrentRoomId() != 0L) {
                KxdRoomDispather.instance.sendRoomHeartbeat(roomLogic.getCurrentRoomId())
                handler.postDelayed(this, interval)
            } else {
                return
            }
        }
    }

    companion object {
        private const val TAG = "RoomHeartbeatImpl"
    }
}
