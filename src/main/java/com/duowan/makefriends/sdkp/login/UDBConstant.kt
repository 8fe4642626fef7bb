/*
 * Holds the auth SDK's registration strings; appInfo is built once when the companion loads, so
 * later appName assignments never reach it.
 */
package com.duowan.makefriends.sdkp.login

import com.bratevik.outlet.SDKParam

class UDBConstant {
    companion object{
        var appName = "YOUR_APP_NAME"
        var appKey = "YOUR_APP_KEY"
        private var appId = "YOUR_APP_ID"

        val appInfo = SDKParam.AppInfo().also {
            it.appname = appName.toByteArray()
            it.appVer = appName.toByteArray()
            it.logLevel = 0
        }
    }
}
