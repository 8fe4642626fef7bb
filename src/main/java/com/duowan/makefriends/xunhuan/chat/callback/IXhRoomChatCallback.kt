/*
 * Groups the listener interfaces for room chat: sending a text, delivering GodRich and system
 * texts, and updating the board with one message; XhChatImpl handles the second and dispatches the
 * third.
 */
package com.duowan.makefriends.xunhuan.chat.callback

import com.duowan.makefriends.xunhuan.chat.data.XhMessageData

interface IXhRoomChatCallback {

    interface SendChatMessageCallback {
        fun onSend(msg: String)
    }

    /**
     * 收集聊天另外显示在公屏上的消息
     */
    interface RoomChatMessageNotification {
        fun onGodRichMessageComing(msg: CharSequence)
        fun onSystemMessageComing(msg: CharSequence)
    }

    /**
     * 更新聊天板
     */
    interface UpdateChatBoardNotification {
        fun onMessageUpdate(message : XhMessageData)
    }

}
