/*
 * Core API that sends a raw payload for an app id to a channel sid and ssid.
 */
package com.duowan.makefriends.common.lannovo

import com.duowan.makefriends.common.provider.ICoreApi

interface ISvcSender : ICoreApi {
    fun send(appId: Int, sid: Long, ssid: Long, msg: ByteArray)
}
