/*
 * Declares an abstract JBridge class that exposes one field, the web UI bridge taken from the
 * IJsWebApi implementation in Transfer. newInstance has JBridgeBuilder produce a concrete instance
 * bound to an activity, a fragment and a web view.
 */
package com.duowan.makefriends.common.web.jbridge

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeWebUI
import com.duowan.makefriends.common.provider.js.IJsWebApi
import com.duowan.makefriends.common.web.KxdWebView
import com.duowan.makefriends.framework.moduletransfer.Transfer

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import net.jbridge.annotation.JBridge
import net.jbridge.annotation.JBridgeField
import net.jbridge.runtime.BaseJBridge
import net.jbridge.runtime.JBridgeBuilder

@JBridge
@DontProguard(attribute = Attribute.ALL, extend = Extend.SUBCLASS)
abstract class BindPhoneJBridge : BaseJBridge() {

    /**
     * Assigned in init, so it is present from construction, before build returns.
     */
    @JvmField
    @JBridgeField
    protected val bindPhoneJBridge : IJBridgeWebUI

    init {
        bindPhoneJBridge = Transfer.getImpl(IJsWebApi::class.java)
                .wbUIJBridge
    }

    companion object {

        @JvmStatic
        fun newInstance(activity: BaseSupportActivity, fragment: BaseSupportFragment, webView: KxdWebView) : BindPhoneJBridge {
            // The class is abstract, so build yields a subclass supplied by the builder. Unlike
            // CommonJBridge.newInstance, nothing is set on the instance afterwards.
            return JBridgeBuilder.create(BindPhoneJBridge::class.java)
                    .activity(activity)
                    .fragment(fragment)
                    .view(webView).build()
        }

    }


}
