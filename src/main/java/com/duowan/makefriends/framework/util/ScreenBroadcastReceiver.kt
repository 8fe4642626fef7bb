/*
 * Tracks whether the screen is off from screen-on and screen-off broadcasts. The flag lives in the
 * companion object, so every instance shares it, and isScreenOff reads it. It stays false until a
 * screen-off broadcast is received.
 */
package com.duowan.makefriends.framework.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ScreenBroadcastReceiver: BroadcastReceiver() {

    private var action:String? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        action = intent?.action
        when {
            Intent.ACTION_SCREEN_ON == action ->  screenOff = false
            Intent.ACTION_SCREEN_OFF == action ->  screenOff = true
            // User-present broadcasts match but leave the flag unchanged.
            Intent.ACTION_USER_PRESENT == action -> {}
        }
    }

    companion object {

        private var screenOff:Boolean = false

        fun isScreenOff() = screenOff
    }
}
