/*
 * Keeps a repeating user heartbeat going while logged in. init and onSvcReady post headerRunnable
 * to a Handler, and each run sends a heartbeat through XhOnlineLannoVo and reposts itself after
 * refreshInterval. The value delivered to delayReceiver replaces that interval.
 */
package com.duowan.makefriends.login.provider

import android.os.Handler
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.login.callback.SvcCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.login.api.ILoginUserHeaderLogic
import com.duowan.makefriends.login.svc.XhOnlineLannoVo
import com.silencedut.hub_annotation.HubInject
import net.lannovo.ProtoReceiver

@HubInject(api = [ILoginUserHeaderLogic::class])
class LoginUserHeaderLogic : SvcCallback, ILoginUserHeaderLogic {
    private val headerHandler by lazy {
        Handler()
    }

    override fun onCreate() {
        Transfer.subscribe(this)
    }

    override fun init() {
        if (Transfer.getImpl(ILogin::class.java).isLogin()) {
            headerHandler.post(headerRunnable)
        }
    }

    private val headerRunnable = object : Runnable {
        override fun run() {
            // Dropping pending posts of this runnable first keeps init and onSvcReady from
            // starting two parallel loops. Once isLogin is false, the loop ends until something
            // posts it again.
            headerHandler.removeCallbacks(this)
            if (Transfer.getImpl(ILogin::class.java).isLogin()) {
                XhOnlineLannoVo.instance.sendUserHeartBeat(delayReceiver)
                headerHandler.postDelayed(this, refreshInterval)
            }
        }
    }

    override fun onSvcReady() {
        headerHandler.post(headerRunnable)
    }

    private var refreshInterval: Long = 60 * 1000

    private val delayReceiver = ProtoReceiver<Long> {applyRefreshInterval(it) }

    /**
     * The value is taken as seconds: 30 becomes 30000 ms, read at the next reschedule; before any
     * value arrives, the interval stays at 60000 ms.
     */
    private fun applyRefreshInterval(intervalInSec:Long) {
        refreshInterval = intervalInSec * 1000
    }
}
