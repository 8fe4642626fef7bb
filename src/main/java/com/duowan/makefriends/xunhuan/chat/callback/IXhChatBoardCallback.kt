/*
 * Groups two listener interfaces: one reports whether the chat input method is showing, the other
 * reports clicks on the chat view.
 */
package com.duowan.makefriends.xunhuan.chat.callback

interface IXhChatBoardCallback {

    interface IXhChatInputNotification {
        fun onChatImeShow(showed: Boolean)
    }

    interface IBottomViewNotification {
        fun onChatViewClick()
    }
}
