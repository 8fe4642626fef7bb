/*
 * Reports on/off and room-join events for the AI audio feature to a statistics reporter that
 * onCreate obtains. Each report goes through a nullable reference, so a call made before onCreate
 * sends nothing.
 */
package com.duowan.makefriends.settings.impl

import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.common.provider.setting.api.IAiAudioStatis
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.settings.statis.AiAudioStatis
import com.duowan.makefriends.settings.statis.SettingsStatis
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IAiAudioStatis::class])
class AiAudioStatisImpl : IAiAudioStatis {

    private var aiAudioStatis: AiAudioStatis? = null

    override fun onCreate() {
        aiAudioStatis =
            SettingsStatis.getInstance(AppContext.applicationContext).aiAudioReport
    }

    override fun reportSwitchOn() {
        aiAudioStatis?.report("audio_switch_on")
    }

    override fun reportSwitchOff() {
        aiAudioStatis?.report("audio_switch_off")
    }

    override fun reportJoinRoom() {
        // The join event carries the current enabled state, read from the settings provider at
        // call time, and this picks which of the two event names is sent.
        if (Transfer.getImpl(ISetting::class.java).isAiAudioEnable) {
            aiAudioStatis?.report("audio_stats_on")
        } else {
            aiAudioStatis?.report("audio_stats_off")
        }
    }
}
