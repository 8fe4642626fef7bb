/*
 * Listener contracts for incoming service data and channel readiness.
 */
package com.duowan.makefriends.sdkp.svc

interface SvcApiCallback {

    interface SvcData {
        fun onSvcData(appid: Int, data: ByteArray)
    }

    interface SvcReady {
        fun onSvcReady()
    }

}
