/*
 * Receives broadcasts, logs the intent action and pushes the current network availability to the
 * dispatcher Transfer returns for INetworkChangeCallback.
 */
package com.duowan.makefriends.framework.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.NetworkUtils

/**
 * 网络发生变化广播
 */
class NetworkBroadcast : BroadcastReceiver() {
    private val logger = SLoggerFactory.getLogger("NetworkBroadcast")

    override fun onReceive(context: Context?, intent: Intent?) {
        logger.info("onReceive cation: %s", intent?.action)
        // Availability is queried fresh rather than read from the intent, so any delivered intent
        // triggers the same callback.
        Transfer.getDispatcher(INetworkChangeCallback::class.java).onNetworkStateChange(NetworkUtils.isNetworkAvailable())
    }
}
