/*
 * Sends a login report through IHome at most once per uid between logouts. tryReport compares the
 * current uid with the last reported one, and onLogout clears the stored uid so the next login
 * reports again.
 */
package com.duowan.makefriends.login.provider

import com.duowan.makefriends.common.provider.home.api.IHome
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.login.callback.LoginCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.login.api.ILoginReport
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [ILoginReport::class])
class LoginReportImpl: LoginCallback.LogoutEvent, ILoginReport {
    private var lastReportedUid = 0L
    override fun onCreate() {
        Transfer.subscribe(this)
    }
    override fun tryReport() {
        val myUid = Transfer.getImpl(ILogin::class.java).getMyUid()
        // Example: uid 100 reports once, and later calls with 100 do nothing until onLogout resets
        // the field to 0. A uid of 0 never reports while the field is still 0.
        if (myUid != lastReportedUid) {
            lastReportedUid = myUid
            reportLogin()
        }
    }
    private fun reportLogin() {
        Transfer.getImpl(IHome::class.java).reportLoginReq()
    }

    override fun onLogout(uid: Long) {
        lastReportedUid = 0L
    }
}
