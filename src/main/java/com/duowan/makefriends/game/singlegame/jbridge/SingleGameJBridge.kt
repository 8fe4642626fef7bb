/*
 * Defines the JBridge object that a single-player game page talks to. Its JBridgeField properties
 * expose the JS-callable APIs, and its abstract JBridgeMethod getters supply the callback objects
 * the client uses to call back into JS. Because the class is abstract, JBridgeBuilder.create must
 * return a concrete subtype; newInstance builds one and then fills in the per-game pieces.
 * Incoming JS messages arrive through onReceiveMessage or its sync form, which route them to
 * onJsToBridge and keep any exception from escaping.
 */
package com.duowan.makefriends.game.singlegame.jbridge

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.game.singlegame.ISingleGameJsCallback
import com.duowan.makefriends.common.provider.gameengine.IEngineMsgCallback
import com.duowan.makefriends.common.provider.gamesdk.IGameSdk
import com.duowan.makefriends.common.provider.gamesdk.IJBridgeGameSdk
import com.duowan.makefriends.common.provider.jbridge.IGetGameExitCallback
import com.duowan.makefriends.common.provider.jbridge.IGetPageStatusCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.GameSdkCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeGameExitCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePageStatusCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeSettingCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeShareCallback
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeHiido
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeSetting
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeShare
import com.duowan.makefriends.common.provider.js.IJBridgeGameData
import com.duowan.makefriends.common.provider.js.IJBridgeLog
import com.duowan.makefriends.common.provider.js.IJsHiidoApi
import com.duowan.makefriends.common.provider.js.IJsSettingApi
import com.duowan.makefriends.common.provider.js.IJsShareApi
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.jbridge.JBridgeGameDataImpl
import com.duowan.makefriends.jbridge.JBridgeGameLog
import net.jbridge.annotation.JBridge
import net.jbridge.annotation.JBridgeField
import net.jbridge.annotation.JBridgeMethod
import net.jbridge.common.JBridgeCallback
import net.jbridge.runtime.BaseJBridge
import net.jbridge.runtime.JBridgeBuilder
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

@JBridge
@DontProguard(attribute = Attribute.ALL, extend = Extend.SUBCLASS)
abstract class SingleGameJBridge : BaseJBridge(), IEngineMsgCallback, IGetGameExitCallback, IGetPageStatusCallback {

    @JvmField
    @JBridgeField
    protected var jBridgeLog: IJBridgeLog? = null

    @JvmField
    @JBridgeField
    protected var jBridgeSingle: IJBridgeSingle? = null

    @JvmField
    @JBridgeField
    protected var jBridgeGameData: IJBridgeGameData = JBridgeGameDataImpl()

    @JvmField
    @JBridgeField
    protected val jBridgeGameSdk: IJBridgeGameSdk = Transfer.getImpl(IGameSdk::class.java) as IJBridgeGameSdk

    @JvmField
    @JBridgeField
    protected var jBridgeSetting: IJBridgeSetting = Transfer.getImpl(IJsSettingApi::class.java) as IJBridgeSetting

    @JvmField
    @JBridgeField
    protected var jBridgeHiido: IJBridgeHiido = Transfer.getImpl(IJsHiidoApi::class.java) as IJBridgeHiido

    @JvmField
    @JBridgeField
    protected val shareJBridge: IJBridgeShare = Transfer.getImpl(IJsShareApi::class.java) as IJBridgeShare

    /**
     * Fetched at construction for each instance, unlike the lazily fetched logger in
     * JBridgeSingleImpl.
     */
    private val mLog = Transfer.getImpl(IBridgeLog::class.java).getLog(SingleGameJBridge::class.java.simpleName)

    @JBridgeMethod
    abstract override fun getPageStatusCallback(): IJBridgePageStatusCallback

    @JBridgeMethod
    abstract fun getGameSdkCallback(): GameSdkCallback

    @JBridgeMethod
    abstract fun getSettingCallback(): IJBridgeSettingCallback

    @JBridgeMethod
    abstract fun getShareCallback(): IJBridgeShareCallback

    @JBridgeMethod
    abstract override fun getGameExitCallback(): IJBridgeGameExitCallback

    override fun getInjectJsMapping(): String {
        // The injected script is the send-message part followed by the receive-message part.
        return getInjectSendMessageJs() + getInjectOnReceiveMessageJs()
    }

    override fun onReceiveMessage(payload: String?, map: MutableMap<String, Any>?, jsMessageType: Int) {
        try {
            // Exceptions are logged and swallowed so that a failing handler does not propagate to
            // the caller of the bridge.
            onJsToBridge(payload, map, jsMessageType)
        } catch (e: Exception) {
            mLog.error("onReceiveMessage error", e)
        }
    }

    override fun onReceiveMessageSync(payload: String?, map: MutableMap<String, Any>?, jsMessageType: Int): Any {
        try {
            return onJsToBridgeSync(payload, map, jsMessageType)
        } catch (e: Exception) {
            mLog.error("onReceiveMessageSync error", e)
        }
        // Reached only after an exception, so the caller gets a new plain Any instead of a result.
        return Any()
    }

    companion object {
        @JvmStatic
        fun newInstance(act: BaseSupportActivity, fragment: BaseSupportFragment, gameId: String, jsCallback: ISingleGameJsCallback?, jBridgeCallback: JBridgeCallback?): SingleGameJBridge {
            // The activity and fragment go to the builder before build; the fields below are
            // assigned afterwards, so they are still unset while the object is being constructed.
            val jbridge = JBridgeBuilder.create(SingleGameJBridge::class.java)
                .activity(act)
                .fragment(fragment)
                .build()
            jbridge.jBridgeSingle = JBridgeSingleImpl(jsCallback)
            jbridge.jBridgeLog = JBridgeGameLog(gameId)
            // jBridgeCallback is stored as given, so it may be null.
            jbridge.jBridgeCallback = jBridgeCallback
            return jbridge
        }
    }
}
