package com.duowan.makefriends.common.lannovo

interface ISvcNotify {
    /**
     * Receives raw svc payloads per appid; BaseLannoVo forwards them.
     */
    fun onSvcData(appid: Int, data: ByteArray)
}
