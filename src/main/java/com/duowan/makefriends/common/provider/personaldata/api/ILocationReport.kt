/*
 * Starts and stops reporting the user's own location, and a start call sets a duration in
 * milliseconds.
 */
package com.duowan.makefriends.common.provider.personaldata.api

import com.duowan.makefriends.common.provider.ICoreApi

interface ILocationReport:ICoreApi {

    /**
     * 开启上报自己的地理位置
     * @param duration 持续时间(毫秒)
     */
    fun startReportMySelfLocation(duration: Long)

    /**
     * 停止上报自己的地理位置
     */
    fun stopReportMySelfLocation()

}
