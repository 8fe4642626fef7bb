/*
 * Supplies a message box's title, content, left and right texts, and the MsgBoxCallback it reports
 * to.
 */
package com.duowan.makefriends.common.provider.home.api

import com.duowan.makefriends.common.provider.setting.callback.MsgBoxCallback

interface IMsgBoxProxy{

    fun getTitle(): String

    fun getContent(): String

    fun getLeftContent(): String

    fun getRightContent(): String

    fun getMsgBoxCallBack(): MsgBoxCallback

}
