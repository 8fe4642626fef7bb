/*
 * Checks before each Kalle connection whether an IP has been resolved. With no resolved IP and a
 * stored IGslb error message, the request fails with a ConnectException carrying that message. A
 * resolved IP clears the stored message. In all other cases the request goes on unchanged.
 */
package com.duowan.makefriends.kalle

import com.duowan.makefriends.common.provider.gslb.api.IGslb
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.FP
import com.yanzhenjie.kalle.Response
import com.yanzhenjie.kalle.connect.Interceptor
import com.yanzhenjie.kalle.connect.http.Chain
import com.yanzhenjie.kalle.exception.ConnectException

class GslbConnectInterceptor : Interceptor {
    override fun intercept(chain: Chain): Response {
        if (FP.isEmpty(KalleDownloadUtils.getResolvedIp())) {
            val gblsErrorMsg = Transfer.get(IGslb::class.java).gblsErrorMsg
            if (!FP.isEmpty(gblsErrorMsg)) {
                throw ConnectException(gblsErrorMsg)
            }
        } else {
            Transfer.get(IGslb::class.java).clearGblsErrorMsg()
        }
        return chain.proceed(chain.request())
    }
}
