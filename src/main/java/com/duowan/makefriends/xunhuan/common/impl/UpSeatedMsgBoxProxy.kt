/*
 * Holds a message box's title, body, left and right button texts and callback, and returns each
 * one unchanged through the IMsgBoxProxy getters, so the caller supplies all content at
 * construction.
 */
package com.duowan.makefriends.xunhuan.common.impl

import com.duowan.makefriends.common.provider.home.api.IMsgBoxProxy
import com.duowan.makefriends.common.provider.setting.callback.MsgBoxCallback

class UpSeatedMsgBoxProxy(
    private val title: String,
    private val content: String,
    private val leftContent: String,
    private val rightContent: String,
    private val cb: MsgBoxCallback
) : IMsgBoxProxy {

    override fun getTitle(): String {
        return title
    }

    override fun getContent(): String {
        return content
    }

    override fun getLeftContent(): String {
        return leftContent
    }

    override fun getRightContent(): String {
        return rightContent
    }

    override fun getMsgBoxCallBack(): MsgBoxCallback {
        return cb
    }

}
