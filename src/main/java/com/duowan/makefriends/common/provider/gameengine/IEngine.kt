/*
 * Web game engine handle: startGame loads a url and reports through IEngineStartCallback,
 * sendMessageToJs sends to JavaScript, added callbacks receive messages, and quitGame ends the
 * game.
 */
package com.duowan.makefriends.common.provider.gameengine

import android.support.v4.app.FragmentManager
import android.view.View
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import net.jbridge.common.JBridgeCallback

interface IEngine {

    fun startGame(act: BaseSupportActivity, gameUrl: String, callback: IEngineStartCallback?)
    /**
     * Container 0 and a null manager are used when callers omit them.
     */
    fun quitGame(
        quitLoadingContainer: Int = 0,
        quitLoadingManager: FragmentManager? = null,
        callback: ((Boolean?) -> Unit)?
    )
    fun addMsgCallback(callback: Any?)
    fun getGameView(): View?

    fun sendMessageToJs(type: String, msg: Map<String, Any>, tag: Int)
    fun getJBridgeCallback(): JBridgeCallback
    fun setPreloadJs(jsString: String)
    fun getSingleGameNewUserJs(): String
    fun getSingleGamePostMessageJs(): String
}
