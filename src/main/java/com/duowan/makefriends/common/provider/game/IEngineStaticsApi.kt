/*
 * Declares report calls for a page starting and a page finishing.
 */
package com.duowan.makefriends.common.provider.game

import com.duowan.makefriends.common.provider.ICoreApi

interface IEngineStaticsApi : ICoreApi {
    fun reportOnPageStarted()

    fun reportOnPageFinished()

}
