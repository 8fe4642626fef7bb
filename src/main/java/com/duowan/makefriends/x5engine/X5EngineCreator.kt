/*
 * Factory entry point that turns a lifecycle, game id and safe-area rectangle into a new
 * X5GameEngine on each create call.
 */
package com.duowan.makefriends.x5engine

import android.arch.lifecycle.Lifecycle
import android.graphics.Rect

import com.duowan.makefriends.IEngineCreator
import com.duowan.makefriends.common.provider.gameengine.IEngine

/**
 * 引擎入口类
 */

class X5EngineCreator : IEngineCreator {
    override fun create(lifecycle: Lifecycle, gameId: String, safeArea: Rect): IEngine {
        return X5GameEngine(lifecycle, gameId, safeArea)
    }
}
