/*
 * Js2JBridge share bridge with three nativeShare overloads, an image-only share and
 * shareWXMiniProgram. Overloads drop trailing arguments: the full form adds logoUrl and showToast,
 * a shorter one omits them, and the shortest also drops the context and link.
 * IJBridgeShareCallback, whose only method is shareSuccess, is nullable in every nativeShare form
 * but required for the image and mini program shares.
 */
package com.duowan.makefriends.common.provider.jbridge.js2jbridge

import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeShareCallback

import net.jbridge.annotation.Js2JBridge
import net.jbridge.runtime.JBridgeContext

@Js2JBridge
interface IJBridgeShare{

    /**
     * 分享
     */
    fun nativeShare(
        context: JBridgeContext,
        iJBridgeShareCallback: IJBridgeShareCallback?,
        type: Int,
        title: String,
        content: String,
        link: String,
        logoUrl: String,
        showToast: Boolean
    )

    /**
     * 分享
     */
    fun nativeShare(
        context: JBridgeContext,
        iJBridgeShareCallback: IJBridgeShareCallback?,
        type: Int,
        title: String,
        content: String,
        link: String
    )

    /**
     * 仅分享图片
     */
    fun shareOnlyImage(context: JBridgeContext, iJBridgeShareCallback: IJBridgeShareCallback, shareBy: Int, image: String, isBase64Str: Boolean)

    fun shareWXMiniProgram(
        iJBridgeShareCallback: IJBridgeShareCallback,
        wxUserName: String,
        wxPath: String,
        title: String,
        desc: String,
        imgUrl: String,
        url: String
    )

    fun nativeShare(
        iJBridgeShareCallback: IJBridgeShareCallback?,
        type: Int,
        title: String,
        content: String
    )


}
