/*
 * Drives a single YYLiveRtcEngine for voice rooms: init creates it once, joinChannel enters a room
 * and can start playback and the mic, and leaveChannel tears both down. Calls are ignored before
 * init, and opening the mic is also ignored until a channel is joined. The object's flags track
 * joined, mic and playback state and decide whether AiAudioEx is enabled. Engine volume callbacks
 * are forwarded to AudioApiCallback.AudioVolume listeners through Transfer.
 */
package com.duowan.makefriends.sdkp.audio

import android.content.Context
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.MethodStackTrace
import com.duowan.makefriends.sdkp.login.LoginApi
import com.yy.yylivesdk4cloud.YYLiveAPI
import com.yy.yylivesdk4cloud.YYLiveRtcEngine
import com.yy.yylivesdk4cloud.YYLiveRtcEventHandler
import com.yy.yylivesdk4cloud.YYLiveRtcEventHandler.AudioVolumeInfo
import com.yy.yylivesdk4cloud.YYLiveRtcEventHandler.RtcStats

object AudioApi {

    private var initialized:Boolean = false
    private var rtcEngine: YYLiveRtcEngine? = null

    private var micOpened = false
    private var joined = false
    private var aiAudioEnabled: Boolean = false
    /**
     * Set on each join and cleared on leave; while true, AI audio stays off regardless of
     * aiAudioEnabled.
     */
    private var aiAudioBlocked:Boolean = false
    private var remotePlaying: Boolean = false

    fun isRemotePlaying(): Boolean {
        return remotePlaying
    }

    fun init(applicationContext: Context, logPath: String, debug: Boolean) {
        SLog.info("AudioApi", "init $initialized $debug")
        if (initialized) {
            return
        }
        initialized = true

        HeadSetManager.registerHeadSetReceiver(applicationContext)
        // The engine id string is one of two fixed numbers chosen by the debug flag; msgHandler
        // receives all engine events.
        rtcEngine = YYLiveRtcEngine.create(applicationContext, (if (debug) 1429017956L else 1059445685L).toString(), 200, msgHandler)
        YYLiveRtcEngine.setLogFile(logPath)
        rtcEngine?.apply {
            // Both volume reports are requested with 500 as the interval, feeding the two
            // callbacks in msgHandler.
            enableAudioVolumeIndication(500, 0, 0, 0)
            enableCaptureVolumeIndication(500, 0, 0, 0)
            AiAudioEx.initAiAudio(this)
            // Seeds AiAudioEx with the current head-set state; the listener below keeps it updated
            // afterwards.
            AiAudioEx.updateHeadSetMode(HeadSetManager.isHeadSetMode())
        }

        HeadSetManager.setHeadSetStateListener(object : HeadSetManager.HeadSetStateListen{
            override fun onHeadSetStateChange(isHeadSetMode: Boolean) {
                AiAudioEx.updateHeadSetMode(isHeadSetMode)
            }
        })
    }

    fun setAiAudioEnabled(aiAudioEnabled: Boolean) {
        this.aiAudioEnabled = aiAudioEnabled
        SLog.info("AudioApi", "setAiAudioEnable $aiAudioEnabled $joined $initialized")
        if (!joined || !initialized) return
        // The stored preference only takes effect once joined. For example, enabled true with
        // aiAudioBlocked true passes false, so AI audio stays off in that room.
        AiAudioEx.enableAiAudio(aiAudioEnabled && !aiAudioBlocked)
    }

    fun setHeadSetMode(headSetMode: Boolean) {

    }

    fun isSpeakerOnly(): Boolean {
        return false
    }

    fun joinChannel(sid: Long, ssid: Long, token: ByteArray?, autoOpenMic: Boolean, openOther: Boolean, channelProfile: Int = 0, aiAudioBlocked: Boolean = false) {
        if (!initialized) return
        // Any previous channel is left first, which also closes the mic and clears the previous
        // block flag before the new one is stored.
        leaveChannel()
        this.aiAudioBlocked = aiAudioBlocked
        AiAudioEx.enableAiAudio(aiAudioEnabled && !aiAudioBlocked)
        joined = true
        SLog.info("AudioApi", "joinChannel sid $sid ssid $ssid token ${token!=null}" +
                " autoOpenMic $autoOpenMic openOther $openOther channelProfile $channelProfile")
        // For sid 10 and ssid 20 the channel name is 10_20_0.
        var channelName = sid.toString()+"_"+ssid+"_0"
        rtcEngine?.setChannelProfile(channelProfile)
        rtcEngine?.joinChannel(null, channelName, "", LoginApi.uid.toInt().toString(), true)
        YYLiveAPI.sharedInstance().joinMedia(LoginApi.uid, sid, ssid)
        if (openOther) {
            startPlay()
        }

        // The mic opens only when both a token and autoOpenMic are given; the shorter overload
        // passes neither.
        if (token != null && autoOpenMic) {
            openMic(token)
        }
    }

    fun joinChannel(sid: Long, ssid: Long, openOther: Boolean, channelProfile: Int = 0, aiAudioBlocked: Boolean = false) {
        joinChannel(sid, ssid, null, false, openOther, channelProfile, aiAudioBlocked)
    }

    fun startPlay() {
        if (!initialized) return
        SLog.info("AudioApi", "startPlay")
        rtcEngine?.muteAllRemoteAudioStreams(false)
        remotePlaying = true
    }

    fun stopPlayAll() {
        if (!initialized) return
        SLog.info("AudioApi", "stopPlayAll")
        rtcEngine?.muteAllRemoteAudioStreams(true)
        remotePlaying = false
    }

    fun openMic(token: ByteArray) {
        openMicWithProfile(token)
    }

    /**
     * Rejects an empty token. Otherwise it renews the engine token, applies the profile, enables
     * audio and turns on low latency, in that order, before marking the mic open.
     */
    fun openMicWithProfile(token: ByteArray, profile: Int = 0, commutMode: Int = 0, scenarioMode: Int = 0) {
        if (!initialized || !joined) return
        // Token bytes are logged only in builds where AppInfo.isSnapshot2 is true.
        if (AppInfo.isSnapshot2()) {
            SLog.debug("AudioApi", "openMicWithProfile token ${token.contentToString()}")
        }
        val tokenValid = isTokenValid(token)
        SLog.info("AudioApi", "openMicWithProfile profile $profile commutMode $commutMode token $tokenValid" +
                " scenarioMode $scenarioMode")
        if (!tokenValid) return
        rtcEngine?.renewToken(token)
        rtcEngine?.setAudioProfile(profile, commutMode, scenarioMode)
        rtcEngine?.enableAudio()
        YYLiveAPI.sharedInstance().enableLowLatency(true)
        micOpened = true
    }

    private fun isTokenValid(bs: ByteArray) = bs.isNotEmpty()


    /**
     * Unlike openMic, this runs whether or not a channel is joined.
     */
    fun closeMic() {
        if (!initialized) return
        SLog.info("AudioApi", "closeMic")
        micOpened = false
        rtcEngine?.disableAudio()
        YYLiveAPI.sharedInstance().enableLowLatency(false)
    }

    fun leaveChannel() {
        if (!initialized || !joined) return
        SLog.info("AudioApi", "leaveChannel")
        // Logs the caller stack to show which path requested the leave.
        MethodStackTrace.logStack("AudioApi", "leaveChannel")
        closeMic()
        stopPlayAll()
        rtcEngine?.leaveChannel()
        // AiAudioEx is not switched off here; the next joinChannel reapplies its state.
        remotePlaying = false
        joined = false
        aiAudioBlocked = false
    }

    fun isMicOpened(): Boolean {
        return micOpened
    }

    private fun reportLocalVolume(volume: Int) {
        Transfer.getDispatcher(AudioApiCallback.AudioVolume::class.java).onAudioVolume(true, LoginApi.uid, volume)
    }

    private fun reportRemoteVolume(uid: Long, volume: Int) {
        Transfer.getDispatcher(AudioApiCallback.AudioVolume::class.java).onAudioVolume(false, uid, volume)
    }

    /**
     * Only the two volume callbacks do work; every other engine event is ignored.
     */
    private val msgHandler = object : YYLiveRtcEventHandler {
        // Local capture volume is reported with the current user's uid and the local flag set to
        // true.
        override fun onCaptureVolumeIndication(volume: Int, cpt: Int) {
            reportLocalVolume(volume)
        }

        override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
            speakers?.forEach {
                // Remote uids arrive as strings; one that does not parse as a number is reported
                // as uid 0.
                reportRemoteVolume(it.uid.toLongOrNull() ?: 0, it.volume)
            }
        }

        override fun onError(error: Int) {

        }

        override fun onSdkAuthResult(result: Int) {

        }

        override fun onBizAuthResult(bPublish: Boolean, result: Int) {
        }

        override fun onJoinChannelSuccess(channel: String?, uid: String?, elapsed: Int) {
        }

        override fun onAudioRouteChanged(routing: Int) {
        }

        override fun onConnectionLost() {
        }

        override fun onConnectionInterrupted() {

        }

        override fun onLeaveChannel(status: RtcStats?) {
        }

        override fun onAudioQuality(uid: String?, quality: Int, delay: Short, lost: Short) {

        }

        override fun onAudioPlayData(data: ByteArray?, cpt: Long, pts: Long, uid: String?, duration: Long) {
        }

        override fun onAudioPlaySpectrumData(data: ByteArray?) {
        }

    }
}
