/*
 * Repeatedly asks for a fresh location while the user is logged in and reports it to two location
 * services. startReportMySelfLocation schedules reportRunnable on the handler. Each run checks
 * login, requests a location, sets locationRequested and reschedules itself. When
 * onLocationUpdateSuccess is called, the stored province and city are sent only if this class made
 * the request, and the flag is then cleared.
 */
package com.duowan.makefriends.personaldata.provider

import com.duowan.makefriends.common.provider.location.api.ILocation
import com.duowan.makefriends.common.provider.location.callback.LocationCallback
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.api.ILocationReport
import com.duowan.makefriends.framework.SafeDispatchHandler
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.personaldata.dispather.FtsLocationLannoVo
import com.duowan.makefriends.personaldata.dispather.XhNearbyLannoVo
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [ILocationReport::class])
class LocationReportIml : LocationCallback.OnLocationUpdate, ILocationReport {

    val log: SLogger by lazy { SLoggerFactory.getLogger("LocationReportIml") }
    val handler: SafeDispatchHandler by lazy { SafeDispatchHandler() }
    private var reportInterval: Long = 1000
    private val reportRunnable: Runnable = object : Runnable {
        override fun run() {
            // Clearing pending posts first keeps a single scheduled run, even if run is triggered
            // while another run is queued.
            handler.removeCallbacks(this)
            val isLogin = Transfer.getImpl(ILogin::class.java).isLogin
            // When logged out, it returns without rescheduling, so reporting stops until
            // startReportMySelfLocation is called again.
            if (!isLogin) {
                return
            }
            requestLocation()
            handler.postDelayed(this, reportInterval)
        }

    }

    override fun onCreate() {
        Transfer.register(this)
    }
    override fun startReportMySelfLocation(duration: Long) {
        //第一次按当前间隔延迟上报，之后每隔 duration 上报一次
        handler.postDelayed(reportRunnable, reportInterval)
        // Example: a first call with 60000 posts after the initial 1000 ms, and each later run
        // then waits 60000 ms.
        reportInterval = duration
    }

    override fun stopReportMySelfLocation() {
        handler.removeCallbacks(reportRunnable)
    }

    private val location: ILocation by lazy {
        Transfer.getImpl(ILocation::class.java)
    }
    private var locationRequested: Boolean = false
    private fun requestLocation() {
        log.info("reqLocation")
        locationRequested = true
        location.getRealRecentLocation()
    }

    override fun onLocationUpdateSuccess() {
        if (locationRequested && !FP.empty(location.province) && !FP.empty(location.city)) {
            reportLocation(location.province, location.city, location.latitude.toFloat(), location.longitude.toFloat())
        }
        // Cleared on every success, so updates this class did not request are not reported.
        locationRequested = false
    }

    override fun onLocationUpdateFail(errorCode: Int) {
    }

    private fun reportLocation(province: String, city: String, lat: Float, lot: Float) {
        FtsLocationLannoVo.instance.reportLocation(city, lat, lot)
        XhNearbyLannoVo.instance.reportLocation(province, city, lat, lot)
    }

}
