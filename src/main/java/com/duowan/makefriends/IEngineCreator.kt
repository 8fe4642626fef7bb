/*
 * Declares the factory contract that GameEngineFactoryApiImpl selects between to build an IEngine.
 */
package com.duowan.makefriends

import android.arch.lifecycle.Lifecycle
import android.graphics.Rect

import com.duowan.makefriends.common.provider.gameengine.IEngine

interface IEngineCreator {

    fun create(lifecycle: Lifecycle, gameId: String, safeArea: Rect): IEngine
}
