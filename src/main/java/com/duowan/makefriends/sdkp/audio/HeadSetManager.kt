/*
 * Tracks the headset state. registerHeadSetReceiver reads the current wired and bluetooth state
 * from AudioManager and registers one receiver. Each plug or bluetooth-headset broadcast then sets
 * its own flag and passes the OR of both flags to update. update stores the result and tells the
 * listener only when the combined mode changes.
 */
package com.duowan.makefriends.sdkp.audio

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.duowan.makefriends.framework.slog.SLog

/**
 * Follows whether a headset (wired or bluetooth) is plugged in, and tells the listener when that
 * changes.
 */
object HeadSetManager {

    interface HeadSetStateListen {
        fun onHeadSetStateChange(isHeadSetMode: Boolean)
    }

    private const val TAG = "HeadSetManager"

    /**
     * Volatile so that isHeadSetMode sees the latest value written by the receiver or by
     * registration, whatever thread it is called on.
     */
    @Volatile
    private var headSetMode = false
    private var listener: HeadSetStateListen? = null
    private var registered = false
    private var wiredPlugged = false
    private var bluetoothConnected = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // The plug broadcast's state extra is 1 while a wired headset is in; if the extra
                // is missing it counts as 0, unplugged.
                Intent.ACTION_HEADSET_PLUG -> wiredPlugged = intent.getIntExtra("state", 0) == 1
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED ->
                    bluetoothConnected = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED) == BluetoothProfile.STATE_CONNECTED
                else -> return
            }
            // Unplugging a wired headset while bluetooth stays connected leaves the mode true, so
            // nothing is sent.
            update(wiredPlugged || bluetoothConnected)
        }
    }

    fun registerHeadSetReceiver(context: Context) {
        if (registered) {
            return
        }
        // Set before anything else, so later calls do nothing, even with another context.
        registered = true
        val am = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        @Suppress("DEPRECATION")
        wiredPlugged = am != null && am.isWiredHeadsetOn
        @Suppress("DEPRECATION")
        bluetoothConnected = am != null && am.isBluetoothA2dpOn
        // Written directly rather than through update, so the listener is not told about the
        // starting state.
        headSetMode = wiredPlugged || bluetoothConnected
        val filter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        context.registerReceiver(receiver, filter)
        SLog.info(TAG, "registerHeadSetReceiver headSetMode $headSetMode")
    }

    fun isHeadSetMode(): Boolean = headSetMode

    fun setHeadSetStateListener(l: HeadSetStateListen?) {
        listener = l
    }

    private fun update(plugged: Boolean) {
        if (plugged == headSetMode) {
            return
        }
        headSetMode = plugged
        SLog.info(TAG, "headSetMode $plugged")
        listener?.onHeadSetStateChange(plugged)
    }
}
