/*
 * Routes incoming service data to handlers registered per app. It registers with Transfer on first
 * use so that SvcApi's data broadcasts reach it. It maps the numeric id back to an app through
 * SvcApi.findAppById and then hands the bytes to that app's handlers in registration order.
 * Handlers are also indexed by their concrete class so callers can fetch them.
 */
package com.duowan.makefriends.sdkp.svc

import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.svc.ISvcApp

object SvcDispatcher : SvcApiCallback.SvcData, SvcApiCallback.SvcReady {

    private val dispatchersByApp = HashMap<ISvcApp, MutableList<ISvcDispatcher>>()
    /**
     * One entry per concrete class. Registering a second instance of the same class replaces it
     * here, while both instances stay in the per-app list.
     */
    private val dispatchersByClass = HashMap<Class<out ISvcDispatcher>, ISvcDispatcher>()

    init {
        Transfer.listen(this)
    }

    fun register(svcApp: ISvcApp, svcDispatcher: ISvcDispatcher) {
        var itemList = dispatchersByApp[svcApp]
        if (itemList == null) {
            itemList = mutableListOf(svcDispatcher)
        } else {
            itemList.add(svcDispatcher)
        }

        dispatchersByApp[svcApp] = itemList
        dispatchersByClass[svcDispatcher::class.java] = svcDispatcher
    }

    /**
     * Looks up by the exact runtime class used at registration, not by supertype.
     */
    fun <T : ISvcDispatcher> getDispatcher(cls: Class<T>): T {
        return dispatchersByClass[cls] as T
    }

    /**
     * An id that matches no app, or an app without handlers, drops the data without any error.
     */
    override fun onSvcData(appid: Int, data: ByteArray) {
        val svcApp = SvcApi.findAppById(appid)
        val dislist = if (svcApp != null) dispatchersByApp[svcApp] else null
        dislist?.forEach { it.onReceiveData(data) }
    }

    override fun onSvcReady() {
    }

}
