/*
 * Game SDK bridge contract to share content with a show type and to check real name certification,
 * optionally forced.
 */
package com.duowan.makefriends.common.provider.gamesdk

import com.duowan.makefriends.common.provider.jbridge.jbridge2js.GameSdkCallback
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeShareCallback
import net.jbridge.annotation.Js2JBridge
import net.jbridge.runtime.JBridgeContext

/**
 * Both methods take a JBridgeContext first and answer through a callback object, not a return
 * value.
 */
@Js2JBridge
interface IJBridgeGameSdk {

    fun nativeShareByShowType(
        context: JBridgeContext,
        shareCallback: IJBridgeShareCallback,
        showType: Int,
        showImgUrl: String,
        showTitle: String,
        showText: String,
        title: String,
        content: String,
        url: String,
        logoUrl: String
    )

    fun checkRealNameCertification(context: JBridgeContext, gameSdkCallback: GameSdkCallback, force: Boolean)


}
