/*
 * Builds a new KxdGameEngine on every create call, and that engine starts observing the given
 * lifecycle at once.
 */
package com.duowan.makefriends.kxdengine

import android.arch.lifecycle.Lifecycle
import android.graphics.Rect
import com.duowan.makefriends.IEngineCreator
import com.duowan.makefriends.common.provider.gameengine.IEngine

class KxdGameEngineCreator : IEngineCreator {

    override fun create(lifecycle: Lifecycle, gameId: String, safeArea: Rect): IEngine {
        return KxdGameEngine(lifecycle,gameId, safeArea)
    }

}
