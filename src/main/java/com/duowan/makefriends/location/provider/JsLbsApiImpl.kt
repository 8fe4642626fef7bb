/*
 * Serves a JavaScript bridge request for the user's city and province, reading them from the
 * location service and returning them through the bridge callback. With grant set, it first
 * requests fine-location permission and reports only once that request answers; otherwise it
 * reports the values already held.
 */
package com.duowan.makefriends.location.provider

import android.Manifest
import android.content.Context

import com.duowan.makefriends.common.provider.helper.IPermission
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeLBSCallback
import com.duowan.makefriends.common.provider.js.IJsLbsApi
import com.duowan.makefriends.common.provider.location.api.ILocation
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.rx.SafeConsumer
import com.silencedut.hub_annotation.HubInject

import net.jbridge.runtime.JBridgeContext

@HubInject(api = [IJsLbsApi::class])
class JsLbsApiImpl : IJsLbsApi {


    override fun getLbs(context: JBridgeContext, callback: IJBridgeLBSCallback, grant: Boolean) {
        if (grant) {
            // The Boolean passed to safeAccept is not examined, so the callback gets whatever city
            // and province the location service holds once the permission request answers.
            Transfer.getImpl(IPermission::class.java).getPermission(context.contextReference().get(), object : SafeConsumer<Boolean>() {
                override fun safeAccept(t: Boolean) {
                    Transfer.getImpl(ILocation::class.java).getRealRecentLocation()
                    val city = Transfer.getImpl(ILocation::class.java).city
                    val province = Transfer.getImpl(ILocation::class.java).province
                    callback.lbsCallback(city, province)
                }

            }, Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            val city = Transfer.getImpl(ILocation::class.java).city
            val province = Transfer.getImpl(ILocation::class.java).province
            callback.lbsCallback(city, province)
        }
    }

    override fun onCreate() {
    }
}
