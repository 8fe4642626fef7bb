/*
 * Starts main-thread monitoring through OwlMonitor and pauses or resumes it as the app moves
 * between background and foreground. Nothing happens unless AppInfo.isSnapshot2() is true.
 */
package com.duowan.makefriends.settings.owlmonitor

import com.duowan.makefriends.common.provider.setting.IMFOwlMonitor
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.context.BackgroundCallback
import com.duowan.makefriends.framework.kt.postTaskWithLifecycle
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.owlmonitor.OwlMonitor
import com.duowan.makefriends.framework.slog.SLog
import com.silencedut.hub_annotation.HubInject

private const val TAG = "MFOwlMonitorImpl"

@HubInject(api = [IMFOwlMonitor::class])
class MFOwlMonitorImpl : IMFOwlMonitor, BackgroundCallback {

    override fun onCreate() {
    }

    override fun start() {
        // On other builds start returns before subscribing, so the pause and resume callbacks are
        // never registered.
        if (!AppInfo.isSnapshot2()) {
            return
        }
        SLog.info(TAG, "start")

        /** 注册前后台切换监听 */
        if (!alreadyRegistBackCall) {
            // The flag stops repeated start calls from subscribing twice, but the monitor start
            // below is still posted on every call.
            Transfer.subscribe(this)
            alreadyRegistBackCall = true
        }

        postTaskWithLifecycle {
            OwlMonitor.getInstance().start(MakeFriendsOwlCallback())
        }
    }

    override fun onBack2foreground() {
        OwlMonitor.getInstance().resume()
    }

    override fun onFore2background() {
        OwlMonitor.getInstance().pause()
    }

    private var alreadyRegistBackCall = false
}
