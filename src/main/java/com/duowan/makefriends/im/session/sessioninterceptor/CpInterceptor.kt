/*
 * Listens for notifications delivered through Transfer and, when a marry action lists the current
 * user's uid, sends a become-cp message for the other uid. As a session interceptor it passes each
 * message down the chain unchanged.
 */
package com.duowan.makefriends.im.session.sessioninterceptor

import com.duowan.makefriends.common.provider.cp.callback.ICpStatusCallback
import com.duowan.makefriends.common.provider.cp.data.CpNotifyBean
import com.duowan.makefriends.common.provider.cp.data.ECpAction
import com.duowan.makefriends.common.provider.im.api.IImProvider
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.im.msg.ImMessage
import com.duowan.makefriends.im.session.Session

class CpInterceptor : ICpStatusCallback.ICpNotfyCallback, ISessionInterceptor {

    init {
        // Subscribing in init registers every instance for onCpNotify as soon as it is built.
        Transfer.subscribe(this)
    }
    override fun intercept(chain: ISessionInterceptor.Chain, imMessage: ImMessage): Session {
        // The returned session is exactly what the rest of the chain produced.
        var session = chain.proceed(imMessage)



        return session
    }

    override fun onCpNotify(cpNotifyBean: CpNotifyBean) {
        var cpuid: Long = 0
        var hasMyUid = false
        if (cpNotifyBean.action != null) {
            if (cpNotifyBean.action == ECpAction.EActionMarry) {
                var userInfo = Transfer.getImpl(ILogin::class.java) as ILogin
                val myUid = userInfo.myUid
                // For uids [5, 9] with myUid 9: 5 sets cpuid to 5, then 9 sets hasMyUid, so
                // sendBecomeCpMsg(5) runs once and the loop breaks. If myUid is absent, nothing is
                // sent.
                for (uid in cpNotifyBean.uids) {
                    if (uid.toLong() == myUid) {
                        hasMyUid = true
                    } else {
                        cpuid = uid.toLong()
                    }
                    if (hasMyUid && cpuid != 0L) {
                        Transfer.getImpl(IImProvider::class.java).sendBecomeCpMsg(cpuid)
                        break
                    }
                }
            }
        }
    }

}
