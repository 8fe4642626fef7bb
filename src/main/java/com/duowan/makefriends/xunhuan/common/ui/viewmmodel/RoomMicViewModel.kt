/*
 * Turns room audio callbacks into LiveData for the UI. The states of my mic, seat forbid-speak and
 * speaker are posted straight through. Volume samples are counted per uid in lastMicTime, and each
 * window is reduced to an event that posts the uid to either the open-mic or the closed-mic
 * stream. A user's counters are dropped when they leave the room.
 */
package com.duowan.makefriends.xunhuan.common.ui.viewmmodel

import com.duowan.makefriends.common.protocol.nano.FtsRoom
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.sdkp.audio.AudioApiCallback
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks

class RoomMicViewModel : BaseViewModel(), AudioApiCallback.AudioVolume,
    XhRoomCallbacks.MyMicStatusChange, XhRoomCallbacks.MySeatForbidSpeakStatusChange,
    XhRoomCallbacks.MySpeakerStatusChange, XhRoomCallbacks.UserInOutRoomNotify {
    private val logger: SLogger = SLoggerFactory.getLogger("RoomMicViewModel")
    val liveDataMyMic by lazy { SafeLiveData<Boolean>() }
    val liveDataMySeatMic by lazy { SafeLiveData<Boolean>() }
    val liveDataSpeaker by lazy { SafeLiveData<Boolean>() }
    val liveDataOpenMicUid by lazy { SafeLiveData<Long>() }
    val liveDataCloseMicUid by lazy { SafeLiveData<Long>() }
    /**
     * Keyed by uid. Each entry holds the start time of the current window and its counts of loud
     * and quiet samples.
     */
    private val lastMicTime by lazy { mutableMapOf<Long, VolumeInfo>() }

    override fun onCreate() {
    }

    override fun onUserInOutRoomNotify(notify: FtsRoom.PUserInOutRoomBroadcast) {
        if (!notify.getInRoom()) {
            // Removing the entry means that a returning user starts with a new entry, and its
            // first sample produces an immediate decision.
            lastMicTime.remove(notify.getUid())
        }
    }

    override fun onMySeatForbidSpeakStatusChange(newStatus: Boolean, oldStatus: Boolean) {
        liveDataMySeatMic.postValueSafely(newStatus)
    }

    override fun onMicStatusChange(open: Boolean) {
        liveDataMyMic.postValueSafely(open)
    }

    override fun onSpeakerStatusChange(open: Boolean) {
        liveDataSpeaker.postValueSafely(open)
    }

    override fun onAudioVolume(me: Boolean, uid: Long, volume: Int) {
        val currentTime = System.currentTimeMillis()
        // A volume of 18 or more counts as a loud sample, and anything lower counts as a quiet
        // one.
        val currentTimeOperateMic = volume >= 18
        var volumeInfo = lastMicTime[uid]
        if (volumeInfo == null) {
            // The window start is set to the current time, so the first sample for a uid matches
            // the equality branch below and posts a decision at once.
            volumeInfo = VolumeInfo(currentTime, 0, 0)
            lastMicTime[uid] = volumeInfo
        }

        if (currentTimeOperateMic) {
            volumeInfo.openTimes++
        } else {
            volumeInfo.closeTimes++
        }

        // Every 500 ms, decide from the ratio of loud to quiet samples whether the user's mic counts as open
        if (currentTime == volumeInfo.lastTime || currentTime - volumeInfo.lastTime > 500) {
            // Loud samples are weighted by 1.5. For example, 4 loud and 6 quiet gives 6 >= 6, so
            // the mic counts as open, while 3 loud and 6 quiet gives 4.5 < 6, so it counts as
            // closed.
            val newTimeOperateMic: Boolean = (1.5 * volumeInfo.openTimes) >= volumeInfo.closeTimes
            // Only the uid is posted, so observers learn open or closed from which LiveData fires.
            postMicUidChange(uid, newTimeOperateMic)
            volumeInfo.lastTime = currentTime
            volumeInfo.openTimes = 0
            volumeInfo.closeTimes = 0
        }
    }

    private fun postMicUidChange(uid: Long, timeOperateMic: Boolean) {
        if (timeOperateMic) {
            liveDataOpenMicUid.postValueSafely(uid)
        } else {
            liveDataCloseMicUid.postValueSafely(uid)
        }
    }
}
