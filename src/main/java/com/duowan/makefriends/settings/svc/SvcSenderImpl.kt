package com.duowan.makefriends.settings.svc

import com.duowan.makefriends.common.lannovo.ISvcSender
import com.duowan.makefriends.sdkp.svc.SvcApi
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [ISvcSender::class])
class SvcSenderImpl : ISvcSender {

    /**
     * Passes straight to SvcApi, with no checks or sequencing added here.
     */
    override fun send(appId: Int, sid: Long, ssid: Long, msg: ByteArray) {
        SvcApi.instance.send(appId, sid, ssid, msg)
    }

    override fun onCreate() {
    }
}
