/*
 * Contract for the splash ad model: fetch the ad configuration from the server and return the
 * current one.
 */
package com.duowan.makefriends.settings.splash.model

import android.content.Context
import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.settings.splash.ADConfig

interface ISplashModel : ICoreApi {

    fun loadADConfigFromServer(context: Context)

    fun getAdConfig():ADConfig

}
