/*
 * Registers for connectivity changes when the module is created: it subscribes itself to Transfer
 * and registers a NetworkBroadcast receiver for CONNECTIVITY_ACTION on the application context.
 * Network-state callbacks that reach it are only logged, and it keeps no state.
 */
package com.duowan.makefriends.settings.net

import android.content.IntentFilter
import android.net.ConnectivityManager
import com.duowan.makefriends.common.provider.net.INet
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.net.INetworkChangeCallback
import com.duowan.makefriends.framework.net.NetworkBroadcast
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [INet::class])
class NetImpl : INet , INetworkChangeCallback {

    override fun onCreate() {
        Transfer.subscribe(this)

        /**
         * 注册网络变化监听
         */
        // 动态注册广播接收器
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // The receiver is registered on the application context, so it outlives any activity, and
        // each onCreate call adds a new receiver instance.
        AppContext.applicationContext.registerReceiver(NetworkBroadcast(), intentFilter)
    }

    override fun onNetworkStateChange(connect: Boolean) {
        logger.info("onNetworkStateChange connect: %b",connect)

    }


    private val logger = SLoggerFactory.getLogger("NetImpl")
}
