/*
 * Wraps the AudioSuperWrap processor for a YYLiveRtcEngine. initAiAudio runs its setup once on a
 * background task and, on success, attaches it as the engine's external audio processor.
 * enableAiAudio and updateHeadSetMode share the stored flags, so the head-set mode reaches the
 * processor only while it is enabled.
 */
package com.duowan.makefriends.sdkp.audio

import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.debuglog.DebugLogApi
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.silencedut.taskscheduler.Task
import com.silencedut.taskscheduler.TaskScheduler
import com.yy.audiosuper.AudioSuperWrap
import com.yy.yylivesdk4cloud.YYLiveRtcEngine

internal object AiAudioEx {

    private val logger = SLoggerFactory.getLogger("AiAudioEx")

    private var initialized = false

    private var enabled = false
    private var headSetMode = false

    fun initAiAudio(yyLiveEngine: YYLiveRtcEngine) {
        if (initialized) return

        logger.info("initAiAudio")
        // Marked before the background task runs, so repeated calls are ignored even while setup
        // is still pending.
        initialized = true

        TaskScheduler.execute(object : Task<Boolean>() {

            override fun doInBackground(): Boolean {
                AudioSuperWrap.init(AppContext.getContext())
                return true
            }

            override fun onSuccess(b: Boolean?) {
                if (b == true) {
                    logger.info("initAiAudio onSuccess")
                    yyLiveEngine.setExternalAudioProcessor(AudioSuperWrap.getAddressofAudioSuper())
                }
            }
        })
    }

    fun enableAiAudio(enable: Boolean) {
        logger.info("enableAiAudio $enable $initialized")
        if (!initialized) return
        enabled = enable
        // Enabled is set first, so this call pushes the stored head-set mode to the processor.
        updateHeadSetMode(headSetMode)
        AudioSuperWrap.enable(enable)

        DebugLogApi.log("ai_audio enable = $enable")
    }

    fun updateHeadSetMode(isHeadSetMode: Boolean) {
        logger.info("updateHeadSetMode $isHeadSetMode $initialized $enabled")
        // Stored even when disabled, so a later enableAiAudio can apply it.
        headSetMode = isHeadSetMode
        if (!enabled || !initialized) return
        AudioSuperWrap.setHeadSetMode(headSetMode)
    }
}
