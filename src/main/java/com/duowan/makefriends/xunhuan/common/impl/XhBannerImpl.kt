/*
 * Registered under IXhBannerApi, it forwards each banner click's URL and showerId to the room-list
 * report in XhStatics; onCreate needs no setup.
 */
package com.duowan.makefriends.xunhuan.common.impl

import com.duowan.makefriends.common.provider.xunhuan.api.IXhBannerApi
import com.duowan.makefriends.xunhuan.statics.XhStatics
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IXhBannerApi::class])
class XhBannerImpl : IXhBannerApi {
    override fun reportBannerClick(url: String, showerId: Long) {
        XhStatics.instance.getRoomListReport().reportBannerClick(url,showerId)
    }

    override fun onCreate() {
    }
}
