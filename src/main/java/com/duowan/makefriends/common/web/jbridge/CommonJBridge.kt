/*
 * Declares the abstract JBridge class that gathers the JavaScript-to-native bridges a web page can
 * reach and the native-to-JavaScript callbacks it uses. At construction, init fills each bridge
 * field from an implementation registered in Transfer, cast to the bridge interface. The log
 * bridge is the exception: it is a new JBridgeCommonLog. newInstance then has JBridgeBuilder build
 * a concrete instance for an activity, a fragment and a web view. Only after that does it set the
 * web UI bridge and the bridge callback, so those two are absent during construction.
 */
package com.duowan.makefriends.common.web.jbridge

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.jbridge.IGetPageStatusCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeLBSCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePageStatusCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePersonalCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeSettingCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeShareCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeUploadImgCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeVoiceRoomCallback
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeBindPhone
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeGamePage
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeGift
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeHiido
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeIM
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeLBS
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeMall
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeMoney
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgePersonal
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeRelation
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeSetting
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeShare
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeVoiceRoom
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeWebUI
import com.duowan.makefriends.common.provider.js.IJBridgeLog
import com.duowan.makefriends.common.provider.js.IJsBindPhoneApi
import com.duowan.makefriends.common.provider.js.IJsGamePage
import com.duowan.makefriends.common.provider.js.IJsGiftApi
import com.duowan.makefriends.common.provider.js.IJsHiidoApi
import com.duowan.makefriends.common.provider.js.IJsImApi
import com.duowan.makefriends.common.provider.js.IJsLbsApi
import com.duowan.makefriends.common.provider.js.IJsMoneyApi
import com.duowan.makefriends.common.provider.js.IJsPersonalApi
import com.duowan.makefriends.common.provider.js.IJsRelationApi
import com.duowan.makefriends.common.provider.js.IJsSettingApi
import com.duowan.makefriends.common.provider.js.IJsShareApi
import com.duowan.makefriends.common.provider.js.IJsWebApi
import com.duowan.makefriends.common.provider.pistachio.api.ITaskPage
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.common.web.KxdWebView
import com.duowan.makefriends.framework.moduletransfer.Transfer

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import net.jbridge.annotation.JBridge
import net.jbridge.annotation.JBridgeField
import net.jbridge.annotation.JBridgeMethod
import net.jbridge.runtime.BaseJBridge
import net.jbridge.runtime.JBridgeBuilder

@JBridge
@DontProguard(attribute = Attribute.ALL, extend = Extend.SUBCLASS)
abstract class CommonJBridge : BaseJBridge(), IGetPageStatusCallback {

    /**
     * The only mutable, nullable bridge field. It stays null until newInstance assigns it after
     * build, so an instance built any other way keeps it null.
     */
    @JvmField
    @JBridgeField
    var webUIJBridge : IJBridgeWebUI? = null
    /**
     * Each val below has no initializer, so Kotlin requires it to be assigned exactly once in
     * init.
     */
    @JvmField
    @JBridgeField
    val lbsJBridge: IJBridgeLBS
    @JvmField
    @JBridgeField
    val settingJBridge: IJBridgeSetting
    @JvmField
    @JBridgeField
    val moneyJBridge: IJBridgeMoney
    @JvmField
    @JBridgeField
    val giftJBridge: IJBridgeGift
    @JvmField
    @JBridgeField
    val gamePageJBridge: IJBridgeGamePage
    @JvmField
    @JBridgeField
    val bindPhoneJBridge: IJBridgeBindPhone
    @JvmField
    @JBridgeField
    val relationJBridge: IJBridgeRelation
    @JvmField
    @JBridgeField
    val imJBridge: IJBridgeIM
    @JvmField
    @JBridgeField
    val logJBridge: IJBridgeLog
    @JvmField
    @JBridgeField
    val personalJBridge: IJBridgePersonal
    @JvmField
    @JBridgeField
    val hiidoJBridge: IJBridgeHiido
    @JvmField
    @JBridgeField
    val shareJBridge: IJBridgeShare
    @JvmField
    @JBridgeField
    val mallJBridge: IJBridgeMall
    @JvmField
    @JBridgeField
    val voiceRoomJBridge: IJBridgeVoiceRoom

    /**
     * Each `as` cast is checked at run time. If a Transfer implementation does not also implement
     * the matching bridge interface, construction fails with ClassCastException.
     */
    init {
        lbsJBridge = Transfer.getImpl(IJsLbsApi::class.java) as IJBridgeLBS
        settingJBridge = Transfer.getImpl(IJsSettingApi::class.java) as IJBridgeSetting
        moneyJBridge = Transfer.getImpl(IJsMoneyApi::class.java) as IJBridgeMoney
        giftJBridge = Transfer.getImpl(IJsGiftApi::class.java) as IJBridgeGift
        gamePageJBridge = Transfer.getImpl(IJsGamePage::class.java) as IJBridgeGamePage
        bindPhoneJBridge = Transfer.getImpl(IJsBindPhoneApi::class.java) as IJBridgeBindPhone
        relationJBridge = Transfer.getImpl(IJsRelationApi::class.java) as IJBridgeRelation
        imJBridge = Transfer.getImpl(IJsImApi::class.java) as IJBridgeIM
        // The log bridge does not come from Transfer. Every instance gets its own
        // JBridgeCommonLog.
        logJBridge = JBridgeCommonLog()
        personalJBridge = Transfer.getImpl(IJsPersonalApi::class.java) as IJBridgePersonal
        hiidoJBridge = Transfer.getImpl(IJsHiidoApi::class.java) as IJBridgeHiido
        shareJBridge = Transfer.getImpl(IJsShareApi::class.java) as IJBridgeShare
        // The mall and voice-room bridges come from the ITaskPage and IVoiceRoomProvider
        // implementations, not from IJs-prefixed APIs like the other Transfer lookups.
        mallJBridge = Transfer.getImpl(ITaskPage::class.java) as IJBridgeMall
        voiceRoomJBridge = Transfer.getImpl(IVoiceRoomProvider::class.java) as IJBridgeVoiceRoom
    }

    /**
     * The callback getters are abstract, so their bodies belong to the concrete subclass that the
     * JBridgeBuilder chain returns. Each getter yields an object from the native-to-JavaScript
     * callback package.
     */
    @JBridgeMethod
    abstract fun getUploadImgCallback():IJBridgeUploadImgCallback

    /**
     * Satisfies IGetPageStatusCallback by redeclaring its member as abstract and marking it as a
     * bridge method.
     */
    @JBridgeMethod
    abstract override fun getPageStatusCallback(): IJBridgePageStatusCallback

    @JBridgeMethod
    abstract fun getPersonalCallback(): IJBridgePersonalCallback

    @JBridgeMethod
    abstract fun getSettingCallback(): IJBridgeSettingCallback

    @JBridgeMethod
    abstract fun getLBSCallback(): IJBridgeLBSCallback

    @JBridgeMethod
    abstract fun getVoiceRoomCallback(): IJBridgeVoiceRoomCallback

    @JBridgeMethod
    abstract fun getShareCallback(): IJBridgeShareCallback

    /**
     * Compile-time String constants. Nothing in this class reads them.
     */
    companion object {
        const val JAVASCRIPT_MODE_NAME_EXTERNAL: String = "external"
        const val JAVASCRIPT_MODEL_NAME: String = "nativeApp"
        const val JAVASCRIPT_MODEL_NAME_XH: String = "AndroidJSInterfaceV2"
        const val JAVASCRIPT_MODEL_NAME_TZ: String = "TzOpen"

        @JvmStatic
        fun newInstance(activity: BaseSupportActivity, fragment: BaseSupportFragment, webView: KxdWebView) : CommonJBridge {
            // create receives the abstract class, so the object returned must be a concrete
            // subclass, since an abstract class cannot be instantiated.
            val instance = JBridgeBuilder.create(CommonJBridge::class.java)
                    .activity(activity)
                    .fragment(fragment)
                    .view(webView).build()
            // Set after build rather than in init, so the field is still null while the builder
            // constructs the instance.
            instance.webUIJBridge = Transfer.getImpl(IJsWebApi::class.java).wbUIJBridge
            // jBridgeCallback, inherited from BaseJBridge, gets a WebViewJBridgeCallback wrapping
            // the same web view that was given to the builder.
            instance.jBridgeCallback = WebViewJBridgeCallback(webView)
            return instance
        }
    }
}
