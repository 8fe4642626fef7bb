/*
 * JBridge2Js callback that IJBridgeImage.saveImageToLocal takes, receiving whether the save
 * succeeded.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js

import net.jbridge.annotation.JBridge2Js

@JBridge2Js
interface IJBridgeImageCallback {


    /**
     * 保存图片到本地回调
     */
    fun saveImageCallback(isSuc: Boolean)
}
