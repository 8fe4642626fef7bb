/*
 * Passes page start and page finish notifications on to PKGameStatics as its load-URL start and
 * finish hooks. onCreate does nothing.
 */
package com.duowan.makefriends.game.statics

import com.duowan.makefriends.common.provider.game.IEngineStaticsApi
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IEngineStaticsApi::class])
class IEngineStaticsApiImpl : IEngineStaticsApi {

    override fun reportOnPageStarted() {
        PKGameStatics.getInstance().onLoadUrlStart()
    }


    override fun reportOnPageFinished() {
        PKGameStatics.getInstance().onLoadUrlFinish()
    }

    override fun onCreate() {

    }
}
