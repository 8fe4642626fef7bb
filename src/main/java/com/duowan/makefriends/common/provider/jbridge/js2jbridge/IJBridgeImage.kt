/*
 * Js2JBridge bridge saving an image locally from url, with toAlbum and base64 flags; success
 * arrives via IJBridgeImageCallback.
 */
package com.duowan.makefriends.common.provider.jbridge.js2jbridge

import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeImageCallback

import net.jbridge.annotation.Js2JBridge

@Js2JBridge
interface IJBridgeImage {


    /**
     * 保存图片到本地
     */
    fun saveImageToLocal(callback: IJBridgeImageCallback, url: String, toAlbum: Boolean, base64: Boolean)
}
