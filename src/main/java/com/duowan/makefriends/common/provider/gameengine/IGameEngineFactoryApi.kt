/*
 * Core service that creates an engine for a game id bound to a Lifecycle, with a safe area rect
 * that defaults to the full screen; it may return null.
 */
package com.duowan.makefriends.common.provider.gameengine

import android.arch.lifecycle.Lifecycle
import android.graphics.Rect
import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.home.IOrientation
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.DimensionUtil

interface IGameEngineFactoryApi : ICoreApi {

    /**
     * The default rect is built anew on each call that omits it.
     */
    fun getEngine(lifecycle: Lifecycle,
                  gameId: String,
                  safeArea: Rect = Rect().apply {
                      left = 0
                      top = 0
                      // In landscape the two screen sizes swap: if getScreenWidth gives 1080 and
                      // getScreenHeight 1920, the default is Rect(0, 0, 1920, 1080), otherwise
                      // Rect(0, 0, 1080, 1920).
                      right = if (Transfer.getImpl(IOrientation::class.java).isLandScapeGame()) {
                          DimensionUtil.getScreenHeight(AppContext.applicationContext)
                      } else {
                          DimensionUtil.getScreenWidth(AppContext.applicationContext)
                      }
                      bottom = if (Transfer.getImpl(IOrientation::class.java).isLandScapeGame()) {
                          DimensionUtil.getScreenWidth(AppContext.applicationContext)
                      } else {
                          DimensionUtil.getScreenHeight(AppContext.applicationContext)
                      }
                  }): IEngine?

}
