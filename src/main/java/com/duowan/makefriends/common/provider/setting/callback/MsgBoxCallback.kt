/*
 * Callback with left and right click handlers, plus a nested listener that receives clicked text.
 */
package com.duowan.makefriends.common.provider.setting.callback

interface MsgBoxCallback {

    fun onLeftClick()

    fun onRightClick()

    interface ClickLinkListener{
        fun onClickLink(text: String)
    }
}
