/*
 * Connects a game page's JavaScript to native game services. JBridgeBuilder produces an instance
 * of this abstract class, and newInstance fills in its per-game fields. The @JBridgeField objects
 * serve calls coming from JS, while the abstract @JBridgeMethod getters return callbacks for
 * pushing results back to JS. Engine messages arrive through onReceiveMessage and
 * onReceiveMessageSync, which forward to onJsToBridge and onJsToBridgeSync and log any exception
 * instead of rethrowing it.
 */
package com.duowan.makefriends.jbridge

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.gameengine.IEngineMsgCallback
import com.duowan.makefriends.common.provider.gamesdk.IGameSdk
import com.duowan.makefriends.common.provider.gamesdk.IJBridgeGameSdk
import com.duowan.makefriends.common.provider.jbridge.IGetPageStatusCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.GameDataCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.GameSdkCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeGameStatusCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePageStatusCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeSettingCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeShareCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeUlinkCallback
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeHiido
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeSetting
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeShare
import com.duowan.makefriends.common.provider.js.IJBridgeGame
import com.duowan.makefriends.common.provider.js.IJBridgeGameData
import com.duowan.makefriends.common.provider.js.IJBridgeLog
import com.duowan.makefriends.common.provider.js.IJBridgeUlink
import com.duowan.makefriends.common.provider.js.IJsHiidoApi
import com.duowan.makefriends.common.provider.js.IJsSettingApi
import com.duowan.makefriends.common.provider.js.IJsShareApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import net.jbridge.annotation.JBridge
import net.jbridge.annotation.JBridgeField
import net.jbridge.annotation.JBridgeMethod
import net.jbridge.common.JBridgeCallback
import net.jbridge.runtime.BaseJBridge
import net.jbridge.runtime.JBridgeBuilder

@DontProguard(attribute = Attribute.ALL, extend = Extend.SUBCLASS)
@JBridge
abstract class GameJBridge : BaseJBridge(), IEngineMsgCallback, IGetPageStatusCallback {

    companion object {
        private val log = SLoggerFactory.getLogger("GameJBridge")

        @JvmStatic
        fun newInstance(
            act: BaseSupportActivity,
            fragment: BaseSupportFragment,
            gameId: String,
            jsGame: IJBridgeGame,
            gameDataCallback: IJsGameDataCallback?,
            callback: JBridgeCallback
        ): GameJBridge {

            // The builder runs first and the fields are assigned afterwards, so jsGame,
            // jsGameData, jsLog and jBridgeUlink stay null until newInstance returns.
            val jBridge = JBridgeBuilder.create(GameJBridge::class.java).activity(act).fragment(fragment).build()
            jBridge.jsGame = jsGame

            // The data handler holds gameDataCallback only weakly through setCallbackRef. A null
            // callback is accepted and later yields an empty uid list.
            val jBridgeGameData = JBridgeGameDataImpl()
            jBridgeGameData.setCallbackRef(gameDataCallback)
            jBridge.jsGameData = jBridgeGameData

            // The logger and the ulink handler are built per gameId, so each game's log tag
            // includes its id.
            jBridge.jsLog = JBridgeGameLog(gameId)
            jBridge.jBridgeCallback = callback
            jBridge.jBridgeUlink = JBridgeUlinkImpl(gameId)

            return jBridge
        }
    }

    /**
     * Starts null; only newInstance sets it.
     */
    @JvmField
    @JBridgeField
    protected var jsGame: IJBridgeGame? = null

    @JvmField
    @JBridgeField
    protected var jsGameData: IJBridgeGameData? = null

    @JvmField
    @JBridgeField
    protected var jsLog: IJBridgeLog? = null

    /**
     * This field and the share, game SDK and setting fields are looked up from Transfer when the
     * object is constructed. Each is cast to its bridge-facing interface, and the cast throws
     * ClassCastException if the registered implementation does not also implement that interface.
     */
    @JvmField
    @JBridgeField
    protected var hiidoJBridge: IJBridgeHiido = Transfer.getImpl(IJsHiidoApi::class.java) as IJBridgeHiido

    @JvmField
    @JBridgeField
    protected val shareJBridge: IJBridgeShare = Transfer.getImpl(IJsShareApi::class.java) as IJBridgeShare


    @JvmField
    @JBridgeField
    protected var jBridgeUlink: IJBridgeUlink? = null

    @JvmField
    @JBridgeField
    protected var jBridgeGameSdk: IJBridgeGameSdk = Transfer.getImpl(IGameSdk::class.java) as IJBridgeGameSdk

    @JvmField
    @JBridgeField
    protected var jBridgeSetting: IJBridgeSetting = Transfer.getImpl(IJsSettingApi::class.java) as IJBridgeSetting


    /**
     * These getters are abstract here, so the subclass produced by the builder must supply each
     * callback used to push results to JS.
     */
    @JBridgeMethod
    abstract override fun getPageStatusCallback(): IJBridgePageStatusCallback

    @JBridgeMethod
    abstract fun getGameStatusCallback(): IJBridgeGameStatusCallback

    @JBridgeMethod
    abstract fun getGameDataCallback(): GameDataCallback

    @JBridgeMethod
    abstract fun getShareCallback(): IJBridgeShareCallback

    @JBridgeMethod
    abstract fun getGameSdkCallback(): GameSdkCallback

    @JBridgeMethod
    abstract fun getSettingCallback(): IJBridgeSettingCallback

    @JBridgeMethod
    abstract fun getUlinkCallback(): IJBridgeUlinkCallback

    /**
     * Catching here keeps a failing message from propagating back into the engine caller; the
     * error is only logged.
     */
    override fun onReceiveMessage(msg: String?, params: MutableMap<String, Any>?, tag: Int) {
        try {
            onJsToBridge(msg, params, tag)
        } catch (e: Exception) {
            log.error("onReceiveMessage error", e)
        }
    }

    /**
     * On failure a bare Any() is returned, so the caller still receives a non-null value.
     */
    override fun onReceiveMessageSync(msg: String?, params: MutableMap<String, Any>?, tag: Int): Any {
        return try {
            onJsToBridgeSync(msg, params, tag)
        } catch (e: Exception) {
            log.error("onReceiveMessageSync error", e)
            Any()
        }
    }

    /**
     * The send-message script comes first, followed by the on-receive script, joined with no
     * separator.
     */
    override fun getInjectJsMapping(): String {
        return getInjectSendMessageJs() + getInjectOnReceiveMessageJs()
    }
}
