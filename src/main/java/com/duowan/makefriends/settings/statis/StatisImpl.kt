/*
 * Backs the IStatis service by forwarding each call, unchanged, to the HiidoApi singleton. It
 * keeps no state of its own. The pause and resume calls must come from the matching activity
 * lifecycle callbacks, because HiidoApi receives exactly the activity it is given.
 */
package com.duowan.makefriends.settings.statis

import android.app.Activity
import com.duowan.makefriends.common.statis.IStatis
import com.duowan.makefriends.sdkp.hiido.HiidoApi
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IStatis::class])
class StatisImpl : IStatis {

    /**
     * Nothing needs setting up here, since HiidoApi holds all the statistics state.
     */
    override fun onCreate() {
    }

    override fun onPause(activity: Activity) {
        HiidoApi.instance.onActivityPause(activity)
    }

    override fun onResume(activity: Activity) {
        HiidoApi.instance.onActivityResume(activity)
    }

    override fun reportReturnCode(scode: Int, uri: String, timeConsumption: Long, code: String) {
        HiidoApi.instance.reportReturnCode2(scode, uri, timeConsumption, code)
    }

    /**
     * This getter and the device-id and MAC getters may return null, passed through as HiidoApi
     * gives it.
     */
    override fun getHdid(): String? {
        return HiidoApi.instance.getHdid2()
    }

    override fun getDeviceId(): String? {
        return HiidoApi.instance.getDeviceId2()
    }

    override fun getMac(): String? {
        return HiidoApi.instance.getMac2()
    }

    override fun reportStatisticContent(act: String, map: Map<String, String>) {
        HiidoApi.instance.reportStatisticContent2(act, map)
    }

    override fun reportLogin(uid: Long) {
        HiidoApi.instance.reportLogin2(uid)
    }
}
