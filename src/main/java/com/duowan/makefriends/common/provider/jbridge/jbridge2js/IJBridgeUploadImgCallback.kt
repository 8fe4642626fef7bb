/*
 * JBridge2Js callback returning an image upload result code and message.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js

import net.jbridge.annotation.JBridge2Js

@JBridge2Js
interface IJBridgeUploadImgCallback{

    /**
     * 上传结果回调
     */
    fun unifiedResultToWeb(result: Int, msg: String)
}
