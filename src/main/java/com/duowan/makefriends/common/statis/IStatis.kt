/*
 * Contract for the statistics backend that StatisHelper obtains through Transfer: content and
 * return-code reporting, login, activity lifecycle and device identifiers.
 */
package com.duowan.makefriends.common.statis

import android.app.Activity
import com.duowan.makefriends.common.provider.ICoreApi

interface IStatis : ICoreApi {
    fun reportStatisticContent(act:String, map:Map<String, String>)
    fun reportReturnCode(scode:Int,uri:String,timeConsumption:Long,code:String)
    fun reportLogin(uid:Long)
    fun onResume(activity: Activity)
    fun onPause(activity: Activity)
    fun getMac():String?
    fun getDeviceId():String?
    fun getHdid(): String?
}
