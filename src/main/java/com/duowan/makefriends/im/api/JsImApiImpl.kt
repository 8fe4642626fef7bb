/*
 * Bridge entry point registered through HubInject for IJsImApi that opens a private chat with a
 * given uid. toIm takes the activity from the bridge context and goes on only when it is an
 * IFragmentSupport, then builds ChatArguments for the uid and hands them to the IImProvider
 * implementation.
 */
package com.duowan.makefriends.im.api

import android.app.Activity
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.im.ChatArguments
import com.duowan.makefriends.common.provider.im.api.IImProvider
import com.duowan.makefriends.common.provider.js.IJsImApi
import com.duowan.makefriends.common.provider.taglog.IBridgeLog
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.silencedut.hub_annotation.HubInject
import net.jbridge.runtime.JBridgeContext

@HubInject(api = IJsImApi::class)
class JsImApiImpl : IJsImApi {

    private val logger: SLogger = Transfer.getImpl(IBridgeLog::class.java).getLog("JsImApiImpl")

    override fun onCreate() {
    }

    override fun toIm(context: JBridgeContext, uid: Long) {
        logger.info("[toIm] uid: $uid")
        // A null result ends the call without opening anything.
        val activity = context.a().get() ?: return
        if (activity is IFragmentSupport) {
            val args = ChatArguments.ArgumentBuilder(uid).build()
            Transfer.getImpl(IImProvider::class.java).toChat(activity, args)
        }
    }

    override fun toIm(context: JBridgeContext, targetUid: Long, fromType: String?) {
        logger.info("[toIm] uid: $targetUid, fromType: $fromType")
    }
}
