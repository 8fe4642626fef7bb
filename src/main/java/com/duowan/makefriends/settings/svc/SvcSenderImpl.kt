package com.duowan.makefriends.settings.svc

import com.duowan.makefriends.common.lannovo.ISvcSender
import com.duowan.makefriends.sdkp.svc.SvcApi
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [ISvcSender::class])
class SvcSenderImpl : ISvcSender {

    /**
     * Passes straight to SvcApi, with no checks or sequencing added here. SvcApi's data request
     * is addressed by app id alone, so sid and ssid are not sent.
     */
    override fun send(appId: Int, sid: Long, ssid: Long, msg: ByteArray) {
        SvcApi.sendData(appId, msg)
    }

    override fun onCreate() {
    }
}
