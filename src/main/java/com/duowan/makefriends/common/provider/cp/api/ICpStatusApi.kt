/*
 * Core API to check, query and cancel cp by uid, react to svc readiness and observe one's own cp.
 */
package com.duowan.makefriends.common.provider.cp.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

interface ICpStatusApi : ICoreApi {
    fun hasCp(): Boolean
    fun getOnesCp(uid: Long)
    fun cancelCpReq(uid: Long)
    fun onSvcReady()
    fun getMyCp(): SafeLiveData<Long>
}
