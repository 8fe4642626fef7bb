package com.duowan.makefriends.voiceroom.gameroom.ui.widget

/**
 * Each call switches the implementing UI between its host and guest forms.
 */
interface HostGuestUISwitch {
    /**
     * Host Guest UI上的切换
     */
    fun hostGuestUISwitch()
}
