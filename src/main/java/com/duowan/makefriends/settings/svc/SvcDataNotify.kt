/*
 * Takes raw service data from the SVC SDK callback and passes it on to every ISvcNotify subscriber
 * through Transfer's dispatcher. It subscribes itself to Transfer when constructed.
 */
package com.duowan.makefriends.settings.svc

import com.duowan.makefriends.common.lannovo.ISvcNotify
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.sdkp.svc.SvcApiCallback

class SvcDataNotify : SvcApiCallback.SvcData {

    init {
        Transfer.subscribe(this)
    }

    override fun onSvcData(appid: Int, data: ByteArray) {
        Transfer.getDispatcher(ISvcNotify::class.java).onSvcData(appid, data)
    }
}
