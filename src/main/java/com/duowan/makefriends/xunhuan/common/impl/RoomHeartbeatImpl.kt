/*
 * Keeps a room heartbeat running. Start or a role change picks a period from the stored
 * HeartbeatInfo and restarts an Rx timer that sends the room key and that period while the user is
 * in a room. Each successful send stamps lastSendTime. When the service becomes ready, a gap over
 * 30 seconds since the last success makes it join the room again, and a running timer is
 * restarted. stop disposes the timer.
 */
package com.duowan.makefriends.xunhuan.common.impl

import android.os.SystemClock
import com.duowan.makefriends.common.provider.location.api.ILocation
import com.duowan.makefriends.common.provider.login.callback.SvcCallback
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.xunhuan.common.api.IRoomHeartbeat
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.data.HeartbeatInfo
import com.duowan.makefriends.xunhuan.proto.FtsRoomLannoVo
import com.silencedut.hub_annotation.HubInject
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 用于开启房间后 发送心跳信息
 */
@HubInject(api = [IRoomHeartbeat::class])
class RoomHeartbeatImpl : SvcCallback,IRoomHeartbeat {

    /**
     * Period in seconds, used by both the timer and sendHeartbeat; only updateInterval changes it.
     */
    private var interval = 60L
    private var role : Int = 0

    private val logger = SLoggerFactory.getLogger("RoomHeartbeatImpl")

    private var heartbeatInfo : HeartbeatInfo? =null
    private var heartbeatDisposable : Disposable? = null

    /**
     * Elapsed-realtime of the last successful send; it is 0 until the first success, so the gap
     * checked in onSvcReady is then the time since boot.
     */
    private var lastSendTime: Long = 0L

    override fun onCreate() {
        Transfer.register(this)
    }

    override fun updateHeartInfo(info: HeartbeatInfo) {
        logger.info("updateHeartInfo")
        // The info is only stored here and the period is not recomputed, so new values take effect
        // at the next start or role change.
        heartbeatInfo = info
    }

    override fun updateRole(role: Int) {
        logger.info("updateRole $role")
        // An unchanged role returns early so the running timer is not reset; since role starts at
        // 0, updateRole(0) does nothing until the role has changed.
        if (role == this.role) {
            return
        }
        this.role = role
        updateInterval()
        restartHeartbeat()
    }

    override fun start() {
        updateInterval()
        restartHeartbeat()
    }

    override fun stop() {
        heartbeatDisposable?.dispose()
        heartbeatDisposable = null
    }

    // Picks the heartbeat period (seconds) for the current role, 60 by default
    private fun updateInterval() {
        // Example: role 1 with hb.timeout = 30 gives a 30-second period, while missing info or an
        // unknown role gives 60.
        interval = heartbeatInfo?.let { hb->
            when(role) {
                0 -> hb.timestamp
                1 -> hb.timeout
                2 -> hb.interval
                else -> 60L
            }
        } ?: 60L
        logger.info("updateInterval $interval")
    }

    private fun restartHeartbeat() {
        heartbeatDisposable?.dispose()
        // An initial delay of 0 sends the first beat at once and then one every interval seconds;
        // the old subscription is disposed first so only one timer runs.
        heartbeatDisposable = Observable.interval(0L, interval, TimeUnit.SECONDS)
            .subscribe {
                if (!commonLogic.isMeInRoom()) {
                    // Disposing from inside leaves the field non-null, so a later onSvcReady still
                    // restarts the timer.
                    heartbeatDisposable?.dispose()
                    return@subscribe
                }
                commonLogic.getRoomInfo()?.key?.let { thisSid->
                    FtsRoomLannoVo.instance.sendHeartbeat(thisSid, interval.toInt()) { code, isError->
                        if (AppInfo.isSnapshot2()) logger.debug("sendHeartbeat $code $isError")
                        if (!isError) {
                            // A failed send keeps the old stamp, which lets onSvcReady detect the
                            // gap.
                            lastSendTime = SystemClock.elapsedRealtime()
                        }
                    }
                }
            }
    }

    override fun onSvcReady() {
        // Example: a last success 45000 ms ago exceeds 30000, so the room is joined again with the
        // user's province and city numbers.
        if (SystemClock.elapsedRealtime() - lastSendTime > 30000) {
            commonLogic.getRoomInfo()?.let { roomInfo->
                Transfer.getImpl(ILocation::class.java).let { location->
                    FtsRoomLannoVo.instance.joinRoom(
                        roomInfo.key,
                        "",
                        location.getProvinceNum(),
                        location.getCityNum(),
                        true,
                        roomInfo.template.value,
                        null,
                        null
                    )
                }
            }
        }
        // A null field means stop was called or start never ran, so no timer is revived.
        if (heartbeatDisposable != null) {
            restartHeartbeat()
        }
    }

    /**
     * Resolved on first use, which is the first timer tick or onSvcReady.
     */
    private val commonLogic:IXhRoomCommonLogic by lazy { Transfer.getImpl(IXhRoomCommonLogic::class.java) }
}
