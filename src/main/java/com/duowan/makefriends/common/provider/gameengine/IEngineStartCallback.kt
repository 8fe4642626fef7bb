/*
 * Reports whether the engine started and when the game page is ready.
 */
package com.duowan.makefriends.common.provider.gameengine

interface IEngineStartCallback {

    fun onEngineStart(isSuc: Boolean)

    fun onGamePageReady()
}
