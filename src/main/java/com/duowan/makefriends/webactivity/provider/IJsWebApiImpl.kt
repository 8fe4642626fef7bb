/*
 * Registered through HubInject as the IJsWebApi implementation. onCreate only logs. Each
 * getWbUIJBridge call builds a new JBridgeWebUIImpl, so separate callers get separate bridge
 * objects rather than a shared one.
 */
package com.duowan.makefriends.webactivity.provider

import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeWebUI
import com.duowan.makefriends.common.provider.js.IJsWebApi
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.webactivity.jbridge.JBridgeWebUIImpl
import com.silencedut.hub_annotation.HubInject

/**
 * 用于js 与app的交互  。
 */
@HubInject(api = [IJsWebApi::class])
class IJsWebApiImpl : IJsWebApi {
    override fun onCreate() {
        logger.info("onCreate")
    }
    private val logger = SLoggerFactory.getLogger("IJsWebApiImpl")
    override fun getWbUIJBridge(): IJBridgeWebUI {
        //直接返回,新建一个
        return JBridgeWebUIImpl()
    }

}
