package com.duowan.makefriends.sdkp.svc

/**
 * Receives the svc payloads of the app it is registered for in SvcDispatcher.
 */
interface ISvcDispatcher {
    fun onReceiveData(data: ByteArray)
}
